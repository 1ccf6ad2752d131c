/*
 * Fills a SumbitCommonEntity in place with app version data, device data from DeviceUtils and the
 * last known location, logs the result as JSON, and returns the same instance. A null argument is
 * returned unchanged.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity;

import android.location.Location;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 用于初始化SumbitCommonEntity
 */
public class InitSumbitCommonEntity implements INotProguard {

    /**
     * @param sumbitCommonEntity 对象
     * @return 统一信息对象
     */
    public static SumbitCommonEntity initSumbitEntity(SumbitCommonEntity sumbitCommonEntity) {
        // Nothing is filled for null; the caller gets null back.
        if (null == sumbitCommonEntity)
            return sumbitCommonEntity;
        // City and province are cleared to "" on every call, overwriting any earlier values.
        sumbitCommonEntity.setCity("");
        sumbitCommonEntity.setProvince("");
        sumbitCommonEntity.setClientVersion(DeviceUtils.getAppVersionName());
        // The same app version name is used for both the client and the server API version fields.
        sumbitCommonEntity.setServerApiVersion(DeviceUtils.getAppVersionName());//客户端服务器通信接口版本
        // The version code is turned into a String by concatenating it with "".
        sumbitCommonEntity.setAndroidClientVersionCode(DeviceUtils.getAppVersionCode(BaselibarayApplication.getApplication().getBaseContext()) + "");
        sumbitCommonEntity.setDeviceModel(DeviceUtils.getPhoneModel());
        sumbitCommonEntity.setDeviceType("1");
        sumbitCommonEntity.setDeviceVersion(DeviceUtils.getOsVersion());

        // May be null, which the two setters below handle.
        Location location = DeviceUtils.getLastKnownLocation(BaselibarayApplication.getApplication());

        // With no location the ternary yields "", so String.valueOf gives "". Otherwise the double
        // is boxed, and latitude 31.23 becomes "31.23".
        sumbitCommonEntity.setLatitude(String.valueOf(null == location ? "" : location.getLatitude()));
        sumbitCommonEntity.setLongitude(String.valueOf(null == location ? "" : location.getLongitude()));
        sumbitCommonEntity.setImei(DeviceUtils.getUniqueId());
        sumbitCommonEntity.setDeviceId(DeviceUtils.getAndroidId(BaselibarayApplication.getApplication().getBaseContext()));
        // The entity is serialized only so that it can be written to the debug log.
        String temp = JsonUtils.object2JsonString(sumbitCommonEntity);
        LogUtil.d(InitSumbitCommonEntity.class, "登录时的数据" + temp);
        return sumbitCommonEntity;

    }

}
