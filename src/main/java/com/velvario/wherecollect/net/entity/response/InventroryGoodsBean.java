/*
 * Describes one object in an inventory list: its id, image, name, current and previous counts, a
 * difference value, a notify value stored as an int, its locations, and a selection flag. The data
 * fields are package-private, while isSelect is private and reached only through isSelect and
 * setSelect. The selection flag is kept next to the received fields in the same Serializable
 * object.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;
import java.util.List;

//查询清单物品
public class InventroryGoodsBean implements Serializable {
    String _id;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are stored unchanged.
     */
    int notify;
    String object_url;
    String name;
    int count;
    int yestday_count;
    /**
     * Starts at 0 on a new instance; count and yestday_count also start at 0 as int defaults, and
     * none of the three is computed from the others here.
     */
    int diff=0;

    /**
     * Null until setLocations is called, and toString then prints locations=null.
     */
    List<LocationBean> locations;

    /**
     * Named isSelect, while the accessors are isSelect() and setSelect(boolean), the usual bean
     * form for a boolean property called select; it starts false.
     */
    private boolean isSelect;

    @Override
    public String toString() {
        return "InventroryGoodsBean{" +
                "_id='" + _id + '\'' +
                ", object_url='" + object_url + '\'' +
                ", name='" + name + '\'' +
                ", count=" + count +
                ", yestday_count=" + yestday_count +
                ", diff=" + diff +
                ", notify=" + notify +
                ", locations=" + locations +
                ", isSelect=" + isSelect +
                '}';
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;

    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getObject_url() {
        return object_url;
    }

    public void setObject_url(String object_url) {
        this.object_url = object_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getYestday_count() {
        return yestday_count;
    }

    public void setYestday_count(int yestday_count) {
        this.yestday_count = yestday_count;
    }

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public List<LocationBean> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationBean> locations) {
        this.locations = locations;
    }
}
