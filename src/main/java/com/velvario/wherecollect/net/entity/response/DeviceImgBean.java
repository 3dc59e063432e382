/*
 * Serializable holder for one image string, read with getImg and written with setImg.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;

/*
获取设备图片模型

 */
public class DeviceImgBean implements Serializable {

    String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
