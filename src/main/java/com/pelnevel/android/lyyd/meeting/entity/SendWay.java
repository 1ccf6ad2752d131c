/*
 * Wraps a single string code that selects how notices are sent.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class SendWay implements INotProguard {
    /**
     * 0：短信 1：短信+邮件
     */
    public String sendWay;
}
