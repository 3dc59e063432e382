/*
 * Object record from the server plus a local selection flag; it is Serializable, so
 * GoodsDetailsActivity can receive it whole through an intent.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;
import java.util.List;

//物品
public class ObjectBean implements Serializable {
    String _id;
    String name;
    /**
     * An image address (contains "http") or a colour such as "#32BE74".
     */
    String object_url;
    int count;
    String category_name;
    List<LocationBean> locations;

    /**
     * The only field with a setter holds a selection mark set on the device, and it travels with
     * the object when the object is serialized into an intent.
     */
    private boolean isSelect;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getObject_url() {
        return object_url;
    }

    public int getCount() {
        return count;
    }

    public String getCategory_name() {
        return category_name;
    }

    public List<LocationBean> getLocations() {
        return locations;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
