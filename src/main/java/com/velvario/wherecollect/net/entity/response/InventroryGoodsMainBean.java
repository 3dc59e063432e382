/*
 * Wraps the list of InventroryGoodsBean objects in one Serializable holder; toString prints each
 * element through that element's own toString.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;
import java.util.List;

public class InventroryGoodsMainBean implements Serializable {

    /**
     * Null until setObjects is called; the setter stores the caller's list itself.
     */
    List<InventroryGoodsBean> objects;

    @Override
    public String toString() {
        return "InventroryGoodsMainBean{" +
                "objects=" + objects +
                '}';
    }

    public List<InventroryGoodsBean> getObjects() {
        return objects;
    }

    public void setObjects(List<InventroryGoodsBean> objects) {
        this.objects = objects;
    }
}
