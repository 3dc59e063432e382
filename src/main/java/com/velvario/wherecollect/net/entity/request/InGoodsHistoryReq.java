/*
 * Holds a history query for one inventory list: a start date, an end date, the list id and the
 * family code, all as public Strings.
 */
package com.velvario.wherecollect.net.entity.request;

public class InGoodsHistoryReq {
    /**
     * Dates are plain Strings with no format check, and nothing here checks that startDate comes
     * before endDate; any such rule belongs to the code that fills or reads them.
     */
    public String startDate;
    public  String inventory_list_id;
    public String family_code;
    public  String endDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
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

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
