/*
 * Request naming one inventory list by its id; it extends RequestBase and adds only that id.
 */
package com.velvario.wherecollect.net.entity.request;

import com.velvario.wherecollect.net.entity.base.RequestBase;

public class DeleteInventoryReq extends RequestBase {

    /**
     * Package-private, not private, so code in this package can read or set it without the
     * accessors.
     */
    String inventory_list_id;

    @Override
    public String toString() {
        // Prints only the id declared here, not anything inherited from RequestBase.
        return "DeleteInventoryReq{" +
                "inventory_list_id='" + inventory_list_id + '\'' +
                '}';
    }

    public String getInventory_list_id() {
        return inventory_list_id;
    }

    public void setInventory_list_id(String inventory_list_id) {
        this.inventory_list_id = inventory_list_id;
    }
}
