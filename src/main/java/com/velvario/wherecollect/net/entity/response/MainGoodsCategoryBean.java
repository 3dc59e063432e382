/*
 * Read-only category pair: a code that identifies the category and a name to show.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;

//物品分类，code "all" 为全部
public class MainGoodsCategoryBean implements Serializable {
    String code;
    String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
