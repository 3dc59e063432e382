/*
 * Mutable user holder. App builds one with setId from the user_id resource and never sets is_vip,
 * so isIs_vip returns false unless some code calls setIs_vip(true).
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;

/**
 * The signed-in user. Its id goes as the token of every request; is_vip opens the VIP-only
 * actions and is false unless set.
 */
public class UserBean implements Serializable {
    private String id;
    private boolean is_vip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }
}
