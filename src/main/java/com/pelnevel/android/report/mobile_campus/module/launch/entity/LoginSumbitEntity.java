package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.SumbitCommonEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * Login request body; adds password, school id, student number and, for SMS login, phone and
 * code to the common submit fields.
 */
public class LoginSumbitEntity extends SumbitCommonEntity implements INotProguard {
    /**
     * Holds the password as given; nothing in this class changes it.
     */
    private String passw;
    private String schoolId;//学校Id
    private String userId;//学号
    private String phoneNum;//手机号
    private String checkCode;//短信验证码

    public String getPassw() {
        return passw;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getUserId() {
        return userId;
    }

    public void setPassw(String passw) {
        this.passw = passw;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
