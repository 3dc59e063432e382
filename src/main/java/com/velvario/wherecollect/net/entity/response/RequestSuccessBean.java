/*
 * Result of an action. Check ok before relying on count or tempUrl, which stay 0 or null when the
 * reply lacks them.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;

//操作结果：ok 为 1 表示成功，其他值表示被拒绝
public class RequestSuccessBean implements Serializable {
    int ok;
    /**
     * Energy points (getEnergyCount, consumeEnergy) or imported objects (importObjectsByExcel).
     */
    int count;
    /**
     * Path of the import template on the server, e.g. "/tpl/import_template.xlsx".
     */
    String tempUrl;

    public int getOk() {
        return ok;
    }

    public int getCount() {
        return count;
    }

    public String getTempUrl() {
        return tempUrl;
    }
}
