/*
 * Keeps only a location's name; GoodsDetailsActivity joins these names with slashes.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;

//物品位置（一级）
public class LocationBean implements Serializable {
    String name;

    public String getName() {
        return name;
    }
}
