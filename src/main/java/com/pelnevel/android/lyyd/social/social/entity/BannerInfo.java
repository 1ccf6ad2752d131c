/*
 * Holds three strings for one banner entry behind plain getters and setters. Nothing is checked or
 * derived, and each field stays null until its setter runs.
 */
package com.pelnevel.android.lyyd.social.social.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class BannerInfo implements INotProguard {
   private String PICTURE;
   private String TOPIC;
   private String URL;

    public String getPICTURE() {
        return PICTURE;
    }

    public String getTOPIC() {
        return TOPIC;
    }

    public String getURL() {
        return URL;
    }

    public void setPICTURE(String PICTURE) {
        this.PICTURE = PICTURE;
    }

    public void setTOPIC(String TOPIC) {
        this.TOPIC = TOPIC;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
