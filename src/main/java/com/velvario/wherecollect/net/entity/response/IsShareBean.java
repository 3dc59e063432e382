/*
 * Serializable holder of one boolean share flag, read with getIsShared and set with setIsShared.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;

public class IsShareBean implements Serializable {
    /**
     * Starts false until setIsShared is called.
     */
    private boolean isShared;

    public boolean getIsShared() {
        return isShared;
    }

    public void setIsShared(boolean shared) {
        isShared = shared;
    }
}
