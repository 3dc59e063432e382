/*
 * Groups a mail address, an inventory list id and a family code into one request object, all kept
 * as Strings.
 */
package com.velvario.wherecollect.net.entity.request;

public class ExportInGoodHistoryReq {
    /**
     * The fields are public as well as having accessors, so any code can assign them directly and
     * the setters are not the only way in.
     */
    public String mail;
    public  String inventory_list_id;
    public String family_code;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' inside the
        // quotes.
        return "ExportInGoodHistoryReq{" +
                "mail='" + mail + '\'' +
                ", inventory_list_id='" + inventory_list_id + '\'' +
                ", family_code='" + family_code + '\'' +
                '}';
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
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
}
