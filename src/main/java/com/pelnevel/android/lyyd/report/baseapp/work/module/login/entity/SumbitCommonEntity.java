package com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 登录等提交时的统一设备信息，按字段名转成JSON
 */
public class SumbitCommonEntity implements INotProguard {
    private String city;
    private String province;
    private String clientVersion;
    private String serverApiVersion;
    private String androidClientVersionCode;
    private String deviceModel;
    private String deviceType;
    private String deviceVersion;
    private String latitude;
    private String longitude;
    private String imei;
    private String deviceId;

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setServerApiVersion(String serverApiVersion) {
        this.serverApiVersion = serverApiVersion;
    }

    public void setAndroidClientVersionCode(String androidClientVersionCode) {
        this.androidClientVersionCode = androidClientVersionCode;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
