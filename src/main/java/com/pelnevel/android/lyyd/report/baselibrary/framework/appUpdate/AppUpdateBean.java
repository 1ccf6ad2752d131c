/*
 * Holds the update details of a new app version and hands them to the update library through its
 * LibraryUpdateEntity getters. Those getters read the plain fields filled through the setters.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.appUpdate;

import com.cretin.www.cretinautoupdatelibrary.model.LibraryUpdateEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * @类名：AppUpdateBean
 */
public class AppUpdateBean implements INotProguard, LibraryUpdateEntity {
    private int versionCode;
    private String versionName;
    private String url;
    private String updateDesc;
    /**
     * Returned unchanged by forceAppUpdateFlag for the update library to read.
     */
    private int forceAppUpdate;//是否强制更新


    public String getAppVersionName() {
        return getVersionName();
    }

    public int forceAppUpdateFlag() {
        return getForceAppUpdate();
    }

     public int getAppVersionCode() {
        // Any code of zero or below is reported as 1; for example, an unset versionCode of 0 is
        // passed on as 1.
        return getVersionCode() <= 0 ? 1 : getVersionCode();
    }

    public String getAppUpdateLog() {
        // The update log handed to the library is updateDesc as set, and may be null.
        return getUpdateDesc();
    }

    public String getAppApkUrls() {
        // The library's download address is the url field exactly as set.
        return getUrl();
    }

    public String getFileMd5Check(){
        return "4a69863ff2158c59c3d723fb8a62566d";
    }

    public String getAppApkSize(){
        return "0";
    }

    public String getAppHasAffectCodes(){
        return null;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public int getForceAppUpdate() {
        return forceAppUpdate;
    }

    public void setForceAppUpdate(int forceAppUpdate) {
        this.forceAppUpdate = forceAppUpdate;
    }

}
