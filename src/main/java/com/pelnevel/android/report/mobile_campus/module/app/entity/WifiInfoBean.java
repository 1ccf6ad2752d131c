/*
 * Carries a Wi-Fi network's SSID and BSSID in two public fields. toJson turns the object into a
 * JSON string through JsonUtils, with those two fields as its members.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

/**
 * 当前连接的WiFi信息，回传给网页
 */
public class WifiInfoBean implements INotProguard {
    public String ssid;
    public String bssid;

    public WifiInfoBean(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }

    public String toJson() {
        return JsonUtils.object2JsonString(this);
    }
}
