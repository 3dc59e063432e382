/*
 * Read-only inventory list record; a list holds object ids rather than objects, so showing its
 * contents needs the objects looked up separately.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;
import java.util.List;

//库存清单
public class InventroryListBean implements Serializable {
    String _id;
    String name;
    /**
     * Ids of the objects in this list.
     */
    List<String> inventory_list;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public List<String> getInventory_list() {
        return inventory_list;
    }
}
