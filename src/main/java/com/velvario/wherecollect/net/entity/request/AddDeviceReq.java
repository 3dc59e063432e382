/*
 * Write-only request body: it has setters and no getters, so whatever serializes it reads the
 * fields directly, and any field left unset stays null.
 */
package com.velvario.wherecollect.net.entity.request;

//绑定设备（只有device_no）、修改设备名称（device_id+name）、解绑设备
public class AddDeviceReq {
    private String device_no;
    private String device_id;
    private String name;

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
