/*
 * Holds the fields of a request that adds objects to an inventory list: an array of object ids
 * plus a list id and a family code, each read and written through getters and setters. The nested
 * static class carries the same three fields but keeps the object ids as a single String instead
 * of an array. A caller holding the ids as an array fills the outer class, and one holding them as
 * one string fills the nested class.
 */
package com.velvario.wherecollect.net.entity.request;

import java.util.Arrays;

//添加物品
public class AddInventoryObBean {

    @Override
    public String toString() {
        // Arrays.toString prints the elements, e.g. an array of "a" and "b" gives [a, b], where
        // plain concatenation would print only the array's type and hash; a null array prints as
        // null.
        return "AddInventoryObBean{" +
                "object_ids=" + Arrays.toString(object_ids) +
                ", inventory_list_id='" + inventory_list_id + '\'' +
                ", family_code='" + family_code + '\'' +
                '}';
    }

    /**
     * Kept by reference: the setter stores the caller's array and the getter returns that same
     * array, so later changes to it show up here.
     */
    private String[] object_ids;
    private String inventory_list_id;
    private String family_code;

    public String[] getObject_ids() {
        return object_ids;
    }

    public void setObject_ids(String[] object_ids) {
        this.object_ids = object_ids;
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
     * Static, so an instance can be created without an outer AddInventoryObBean.
     */
    public static  class AddInventoryObBeanReq {
        /**
         * One String, unlike the outer class's String array.
         */
        private String object_ids;
        private String inventory_list_id;
        private String family_code;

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

        public String getObject_ids() {
            return object_ids;
        }

        public void setObject_ids(String object_ids) {
            this.object_ids = object_ids;
        }
    }
}
