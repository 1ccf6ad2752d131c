/*
 * Holds one notification as public fields; unlike MainNotification, EXT is already typed as
 * AppBean, so reading it needs no JSON parsing.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

public class MainNotificationV2 implements INotProguard{

    public String CONTENT;
    public String STATE;
    public String BATCHID;
    public AppBean EXT;
    public String SENDTIME;
    public String SENDBY;
    public int isEmc;
    public String TITLE;
    public String XLH;
    //扩展字段
    public boolean isSelected = false;//是否被选中
    public String channelCode;
}
