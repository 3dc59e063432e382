/*
 * One request acts on many objects at once: every id in ids gets the same opt.
 */
package com.velvario.wherecollect.net.entity.request;

//回收站操作：opt 2 恢复，opt 1 彻底删除
public class OptRecycleReq {
    private String[] ids;
    private int opt;

    public void setIds(String[] ids) {
        this.ids = ids;
    }

    public void setOpt(int opt) {
        this.opt = opt;
    }
}
