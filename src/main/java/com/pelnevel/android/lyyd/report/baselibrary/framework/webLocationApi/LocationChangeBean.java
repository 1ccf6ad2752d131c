/*
 * Holds the Amap coordinate conversion reply as three strings with Lombok accessors.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import lombok.Getter;
import lombok.Setter;

/**
 * 高德坐标转换返回：locations为"经度,纬度"
 */
@Getter
@Setter
public class LocationChangeBean implements INotProguard {
    private String status;
    private String info;
    /**
     * Kept as one raw string; splitting it and parsing the numbers is left to callers.
     */
    private String locations;
}
