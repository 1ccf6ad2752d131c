/*
 * Carries one home-page list entry: a URL, a jump target, an icon, a title, an app id and type,
 * and two platform heights, all as Strings, plus one int height kept on the device side. It is a
 * plain holder with no checks, so every String may be null, and any consumer must turn the height
 * Strings into numbers itself.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class GetHomePageListEntity implements INotProguard {
    private String URL;
    /**
     * Heights arrive as text; nothing here converts them, so a value such as "300" stays the
     * String "300".
     */
    private String IOS_HEIGHT;
    private String ANDROID_HEIGHT;
    private String JUMP_TARGET;
    private String ICON;
    private String TITLE;
    private String APPID;
    private String APPTYPE;

    /**
     * Kept apart from the String heights and left out of toString; it is 0 until setLocalPXHeight
     * is called.
     */
    private int localPXHeight;

    public String getANDROID_HEIGHT() {
        return ANDROID_HEIGHT;
    }

    public String getAPPID() {
        return APPID;
    }

    public String getAPPTYPE() {
        return APPTYPE;
    }

    public String getICON() {
        return ICON;
    }

    public String getIOS_HEIGHT() {
        return IOS_HEIGHT;
    }

    public String getJUMP_TARGET() {
        return JUMP_TARGET;
    }

    public int getLocalPXHeight() {
        return localPXHeight;
    }

    public String getTITLE() {
        return TITLE;
    }

    public String getURL() {
        return URL;
    }

    public void setANDROID_HEIGHT(String ANDROID_HEIGHT) {
        this.ANDROID_HEIGHT = ANDROID_HEIGHT;
    }

    public void setAPPID(String APPID) {
        this.APPID = APPID;
    }

    public void setAPPTYPE(String APPTYPE) {
        this.APPTYPE = APPTYPE;
    }

    public void setICON(String ICON) {
        this.ICON = ICON;
    }

    public void setIOS_HEIGHT(String IOS_HEIGHT) {
        this.IOS_HEIGHT = IOS_HEIGHT;
    }

    public void setJUMP_TARGET(String JUMP_TARGET) {
        this.JUMP_TARGET = JUMP_TARGET;
    }

    public void setLocalPXHeight(int localPXHeight) {
        this.localPXHeight = localPXHeight;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    @Override
    public String toString() {
        // Each String is wrapped in single quotes, so a null field prints as URL='null'.
        return "GetHomePageListEntity{" +
                "URL='" + URL + '\'' +
                ", IOS_HEIGHT='" + IOS_HEIGHT + '\'' +
                ", ANDROID_HEIGHT='" + ANDROID_HEIGHT + '\'' +
                ", JUMP_TARGET='" + JUMP_TARGET + '\'' +
                ", ICON='" + ICON + '\'' +
                ", TITLE='" + TITLE + '\'' +
                ", APPID='" + APPID + '\'' +
                ", APPTYPE='" + APPTYPE + '\'' +
                '}';
    }
}
