/*
 * Carries two fields, canSendSms and timeFrequency, each with a getter and a setter; nothing
 * checks or derives them, so they stay false and 0 until set.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class CheckPhoneBean implements INotProguard {
    private boolean canSendSms;
    private int timeFrequency;

    public int getTimeFrequency() {
        return timeFrequency;
    }

    public boolean isCanSendSms() {
        return canSendSms;
    }

    public void setCanSendSms(boolean canSendSms) {
        this.canSendSms = canSendSms;
    }

    public void setTimeFrequency(int timeFrequency) {
        this.timeFrequency = timeFrequency;
    }
}
