package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 定位结果
 */
public class LocationEntity implements INotProguard {
    private String addr;
    private double latitude;
    private double longitude;

    public LocationEntity(String addr, double latitude, double longitude) {
        this.addr = addr;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddr() {
        return addr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
