/*
 * Carries the name, family code and inventory list id of a request that creates an inventory list;
 * the single constructor sets all three at once, so there is no no-argument constructor, and the
 * setters change fields afterwards.
 */
package com.velvario.wherecollect.net.entity.request;

//创建清单
public class AddInvetnoryListBean {
    private String name;
    private String family_code;
    private String inventory_list_id;

    /**
     * Arguments are stored in the order name, family code, list id; all three are Strings, so
     * swapping two still compiles.
     */
    public AddInvetnoryListBean(String name, String family_code, String inventory_list_id) {
        this.name = name;
        this.family_code = family_code;
        this.inventory_list_id = inventory_list_id;
    }

    public String getInventory_list_id() {
        return inventory_list_id;
    }

    public void setInventory_list_id(String inventory_list_id) {
        this.inventory_list_id = inventory_list_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFamily_code() {
        return family_code;
    }

    public void setFamily_code(String family_code) {
        this.family_code = family_code;
    }


}
