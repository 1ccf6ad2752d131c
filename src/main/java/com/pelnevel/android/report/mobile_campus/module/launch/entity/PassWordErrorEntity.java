/*
 * Carries a failed-login reply as two string fields, the failure count and a first-login flag,
 * read and written through accessors; because both are strings, using them as a number or a flag
 * needs parsing first.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 *  密码错误的实体类
 */
public class PassWordErrorEntity implements INotProguard{
     private String faildTime;//几次
     private String isFirstTimeLogin;//是否第一次登录系统

    public String getFaildTime() {
        return faildTime;
    }

    public String getIsFirstTimeLogin() {
        return isFirstTimeLogin;
    }

    public void setFaildTime(String faildTime) {
        this.faildTime = faildTime;
    }

    public void setIsFirstTimeLogin(String isFirstTimeLogin) {
        this.isFirstTimeLogin = isFirstTimeLogin;
    }
}
