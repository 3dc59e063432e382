/*
 * One page of objects; items stays null when the reply carries no list.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;
import java.util.List;

//物品分页列表
public class MainGoodsDetailsBean implements Serializable {
    List<ObjectBean> items;

    public List<ObjectBean> getItems() {
        return items;
    }
}
