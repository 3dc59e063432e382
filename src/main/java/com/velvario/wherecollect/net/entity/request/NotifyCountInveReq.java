/*
 * Request that reports object counts for an inventory list: the outer class carries the list id,
 * the family code and an objects field, and the nested class pairs one object id with a count. The
 * objects field is a single String, not a list of the nested type, so per-object entries must be
 * turned into one string before setObjects is called.
 */
package com.velvario.wherecollect.net.entity.request;

public class NotifyCountInveReq {
    /**
     * One String for all objects, not one field per object.
     */
    private String objects;
    private String inventory_list_id;
    private String family_code;

    @Override
    public String toString() {
        return "NotifyCountInveReq{" +
                "objects='" + objects + '\'' +
                ", inventory_list_id='" + inventory_list_id + '\'' +
                ", family_code='" + family_code + '\'' +
                '}';
    }

    public String getObjects() {
        return objects;
    }

    public void setObjects(String objects) {
        this.objects = objects;
    }

    public String getInventory_list_id() {
        return inventory_list_id;
    }

    public void setInventory_list_id(String inventory_list_id) {
        this.inventory_list_id = inventory_list_id;
    }

    public String getFamily_code() {
        return family_code;
    }

    public void setFamily_code(String family_code) {
        this.family_code = family_code;
    }

    /**
     * Static, so an entry can be built without an outer NotifyCountInveReq.
     */
    public static class NotifyCountInveTempReq {
        private String object_id;
        /**
         * A String, not a number, so no range or sign is checked here; e.g. "5" and "-1" are both
         * stored as given.
         */
        private String count;

        @Override
        public String toString() {
            return "NotifyCountInveTempReq{" +
                    "object_id='" + object_id + '\'' +
                    ", count='" + count + '\'' +
                    '}';
        }

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
