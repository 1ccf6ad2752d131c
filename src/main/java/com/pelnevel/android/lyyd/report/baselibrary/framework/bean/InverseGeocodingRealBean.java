/*
 * Lombok's @Getter and @Setter generate accessors for the five address strings at compile time.
 * The class carries the INotProguard marker.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import lombok.Getter;
import lombok.Setter;

/**
 * 逆地理编码结果：地址及省、市、区县、国家
 */
@Getter
@Setter
public class InverseGeocodingRealBean implements INotProguard {
    private String address;
    private String province;
    private String city;
    private String area;
    private String country;
}
