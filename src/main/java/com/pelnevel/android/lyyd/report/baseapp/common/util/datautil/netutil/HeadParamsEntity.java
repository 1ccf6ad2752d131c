/*
 * Holds the header values as private strings with setters only, and nothing here reads them back.
 * Whatever turns the object into JSON must therefore read the fields directly, and renaming a
 * field changes its key. Fields that are never set stay null.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * Access-Token 头部参数，按字段名转成JSON
 */
public class HeadParamsEntity implements INotProguard {
    private String userId;
    private String userType;
    private String sessionKey;
    private String xxdm;
    private String clientVersion;
    private String deviceModel;
    private String deviceId;
    /**
     * The time is carried as text, so its format is whatever the caller sets.
     */
    private String currentTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
