/*
 * Mutable holder for a single code; App creates it and sets the code from the family_code
 * resource.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;

/** The selected family; its code scopes inventory lists, goods and categories. */
public class FamilyBean implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
