package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.SumbitCommonEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * Login request body; adds password, school id and student number to the common submit fields.
 */
public class LoginSumbitEntity extends SumbitCommonEntity implements INotProguard {
    /**
     * Holds the password as given; nothing in this class changes it.
     */
    private String passw;
    private String schoolId;//学校Id
    private String userId;//学号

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
}
