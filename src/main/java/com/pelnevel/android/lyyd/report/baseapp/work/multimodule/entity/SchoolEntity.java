/*
 * Holds one school's configuration: login and school addresses, policy texts, a VPN address,
 * numeric codes and flags that decide which home tabs and the tourist button are hidden or shown.
 * Every field is private and has a plain getter and setter with no checks, so values are stored
 * exactly as given. It is Serializable, so whole instances can be written out and read back with
 * Java serialization.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field can make instances serialized earlier fail to deserialize.
 */
public class SchoolEntity implements INotProguard, Serializable {
    private int captchaNumber;   //验证码
    private String loginUrl;         //登录地址
    private String privacyPolicy;    //隐私政策
    private String schoolId;         //学校ID
    private String schoolName;       //学校名称
    private String schoolUrl;        //学校地址
    private String servicePolicy;    //服务协议
    /**
     * Stays 0, like captchaNumber and schoolType, until a setter or deserialization assigns it;
     * the code gives no meaning to particular values.
     */
    private int status;
    /**
     * Every boolean flag here starts false on a new instance. Each is read through an is-prefixed
     * getter and written through a setter that drops the is prefix, such as setHideTouristBtn.
     */
    private boolean isHideTouristBtn;  //游客登录是否隐藏
    private boolean isHideWorkTab;  //默认谁不隐藏，主页工作栏
    private boolean isHideContactTab;  //默认谁不隐藏，主页联系人栏
    private boolean isHideCircleTab;
    private boolean isHideToDoTab;
    private boolean isOpenNewsTab;   //默认谁不开启，主页新闻栏
    private int schoolType;
    /**
     * Null until set; the getter returns it unchanged, so callers must handle null, as with the
     * other String fields.
     */
    private String vpnAddress;

    public int getCaptchaNumber() {
        return captchaNumber;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getSchoolType() {
        return schoolType;
    }

    public String getSchoolUrl() {
        return schoolUrl;
    }

    public String getServicePolicy() {
        return servicePolicy;
    }

    public int getStatus() {
        return status;
    }

    public String getVpnAddress() {
        return vpnAddress;
    }

    public boolean isHideCircleTab() {
        return isHideCircleTab;
    }

    public boolean isHideContactTab() {
        return isHideContactTab;
    }

    public boolean isHideToDoTab() {
        return isHideToDoTab;
    }

    public boolean isHideTouristBtn() {
        return isHideTouristBtn;
    }

    public boolean isHideWorkTab() {
        return isHideWorkTab;
    }

    public boolean isOpenNewsTab() {
        return isOpenNewsTab;
    }

    public void setCaptchaNumber(int captchaNumber) {
        this.captchaNumber = captchaNumber;
    }

    public void setHideCircleTab(boolean hideCircleTab) {
        isHideCircleTab = hideCircleTab;
    }

    public void setHideContactTab(boolean hideContactTab) {
        isHideContactTab = hideContactTab;
    }

    public void setHideToDoTab(boolean hideToDoTab) {
        isHideToDoTab = hideToDoTab;
    }

    public void setHideTouristBtn(boolean hideTouristBtn) {
        isHideTouristBtn = hideTouristBtn;
    }

    public void setHideWorkTab(boolean hideWorkTab) {
        isHideWorkTab = hideWorkTab;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void setOpenNewsTab(boolean openNewsTab) {
        isOpenNewsTab = openNewsTab;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSchoolType(int schoolType) {
        this.schoolType = schoolType;
    }

    public void setSchoolUrl(String schoolUrl) {
        this.schoolUrl = schoolUrl;
    }

    public void setServicePolicy(String servicePolicy) {
        this.servicePolicy = servicePolicy;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVpnAddress(String vpnAddress) {
        this.vpnAddress = vpnAddress;
    }
}
