/*
 * Carries an app id and its unread count, both as strings, plus a type and an app name. The
 * two-argument constructor leaves TYPE and YYMC null.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class UnreadNum implements INotProguard {
    public String YYID;
    public String READ_NUM;
    public String TYPE;
    public String YYMC; //可组装到外链应用中

    public UnreadNum() {
    }

    public UnreadNum(String YYID, String READ_NUM) {
        this.YYID = YYID;
        this.READ_NUM = READ_NUM;
    }
}
