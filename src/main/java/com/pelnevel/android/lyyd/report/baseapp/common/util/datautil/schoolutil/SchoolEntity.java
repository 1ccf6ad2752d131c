/*
 * Holds one school's branding and connection settings as plain fields set through setters: names,
 * image references, colors, server address and codes. The two color getters do not return the
 * stored strings. They turn them into ARGB ints through getColor and fall back to app color
 * resources when a string is empty or cannot be parsed. The map key is split in two. The public
 * getter returns a constant and the public setter drops its input. The protected realGetMapKey and
 * realSetMapKey reach the field, which the default entity built in SchoolEntityUtils exposes by
 * overriding the public pair.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil;

import android.graphics.Color;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 学校实体信息类，包含资源的名字，资源的配色方案，服务器地址以及学校代码等。
 */

public class SchoolEntity implements INotProguard {

    private String appName;

    private String campusHead;

    /**
     * In the default entity from SchoolEntityUtils, this and the other image fields hold mipmap
     * resource ids written as decimal strings.
     */
    private String campusIcon;

    private String campusLaunch;

    private String campusLoginBg;

    private String campusLoginIcon;

    private String campusLoginLaunch;

    private String createTime;

    private int id;

    private String mainColor;

    private String mapKey;

    /**
     * The default entity sets this to -1.
     */
    private int newHome;

    private String operator;

    private String schoolCode;

    private String schoolName;

    private String secondaryColor;

    private String serverUrl;

    /**
     * Typed Object, so callers must check the runtime type before using it.
     */
    private Object sort;

    private int status;

    private String updateTime;

    private String validTime;

    /**
     * 获取颜色值，解析失败或为空时使用默认颜色资源。
     * @param color 使用 Color.parseColor() 合法的颜色字符串
     */
    private int getColor(String color, int defaultColorRes) {
        // TextUtils.isEmpty treats both null and "" as empty, so either goes straight to the
        // default resource without trying a parse.
        if (TextUtils.isEmpty(color))
            return BaselibarayApplication.getApplication().getResources().getColor(defaultColorRes);
        int resultColor;
        try {
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB"; for example
            // "#FF0000" gives 0xFFFF0000, with alpha set to opaque.
            resultColor = Color.parseColor(color);
        } catch (Exception e) {
            // Color.parseColor throws IllegalArgumentException for input such as "#12345". The
            // exception is logged, and the default resource color is returned instead of failing
            // the caller.
            e.printStackTrace();
            resultColor = BaselibarayApplication.getApplication().getResources().getColor(defaultColorRes);
        }
        return resultColor;
    }

    public String getAppName() {
        return appName;
    }

    public String getCampusHead() {
        return campusHead;
    }

    public String getCampusIcon() {
        return campusIcon;
    }

    public String getCampusLaunch() {
        return campusLaunch;
    }

    public String getCampusLoginBg() {
        return campusLoginBg;
    }

    public String getCampusLoginIcon() {
        return campusLoginIcon;
    }

    public String getCampusLoginLaunch() {
        return campusLoginLaunch;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns a resolved ARGB int, falling back to mobile_campus_primary_color when mainColor is
     * empty or invalid.
     */
    public int getMainColor() {
        return getColor(mainColor, R.color.mobile_campus_primary_color);
    }

    /**
     * 返回当前数据的map key，此处为固定值
     */
    public String getMapKey() {
        // Returns the same constant whatever mapKey holds; only the default entity subclass
        // overrides this to return the field.
        return "YOUR_MAP_KEY";
    }

    protected String realGetMapKey() {
        // Turns a null field into "", so callers never receive null.
        return TextUtils.isEmpty(mapKey) ? "" : mapKey;
    }

    protected void realSetMapKey(String mapKey) {
        this.mapKey = mapKey;
    }

    public int getNewHome() {
        return newHome;
    }

    public String getOperator() {
        return operator;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getSecondaryColor() {
        // Same resolution as getMainColor, with mobile_campus_normal_color as the fallback.
        return getColor(secondaryColor, R.color.mobile_campus_normal_color);
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public Object getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCampusHead(String campusHead) {
        this.campusHead = campusHead;
    }

    public void setCampusIcon(String campusIcon) {
        this.campusIcon = campusIcon;
    }

    public void setCampusLaunch(String campusLaunch) {
        this.campusLaunch = campusLaunch;
    }

    public void setCampusLoginBg(String campusLoginBg) {
        this.campusLoginBg = campusLoginBg;
    }

    public void setCampusLoginIcon(String campusLoginIcon) {
        this.campusLoginIcon = campusLoginIcon;
    }

    public void setCampusLoginLaunch(String campusLoginLaunch) {
        this.campusLoginLaunch = campusLoginLaunch;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    /**
     * The empty body drops the value on a plain SchoolEntity; the default entity overrides this to
     * call realSetMapKey.
     */
    public void setMapKey(String mapKey) {
    }

    public void setNewHome(int newHome) {
        this.newHome = newHome;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
