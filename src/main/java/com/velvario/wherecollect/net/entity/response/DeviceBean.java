/*
 * Read-only device record with no setters. It and LocationsBean are both Serializable, so a whole
 * device can be put into an intent extra.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;

//设备
public class DeviceBean implements Serializable {
    String _id;
    String name;
    String device_no;
    /**
     * An unset int stays 0, so a reply without power reads as 0.
     */
    int power;
    LocationsBean[] locations;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getDevice_no() {
        return device_no;
    }

    public int getPower() {
        return power;
    }

    public LocationsBean[] getLocations() {
        return locations;
    }

    //设备所在位置
    public static class LocationsBean implements Serializable {
        String name;

        public String getName() {
            return name;
        }
    }
}
