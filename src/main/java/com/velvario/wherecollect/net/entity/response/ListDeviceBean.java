/*
 * Wraps a reply's device list; getDevices may return null, which MainActivity checks for.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;
import java.util.List;

//设备列表
public class ListDeviceBean implements Serializable {
    List<DeviceBean> devices;

    public List<DeviceBean> getDevices() {
        return devices;
    }
}
