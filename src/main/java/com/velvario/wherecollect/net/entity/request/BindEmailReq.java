/*
 * Request body shared by three actions, each filling only the fields it needs. Among the plain
 * fields, only uid has a getter, while objects is readable so the file can travel apart from the
 * JSON.
 */
package com.velvario.wherecollect.net.entity.request;

import java.io.File;

//发送邮件、消耗能量点、导入Excel
public class BindEmailReq {
    private String uid;
    private String mail;
    /**
     * count is held as a String, so it is sent as text.
     */
    private String count;
    /**
     * The Excel file to upload. transient: it goes as a multipart part, never inside JSON.
     */
    private transient File objects;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public File getObjects() {
        return objects;
    }

    public void setObjects(File objects) {
        this.objects = objects;
    }
}
