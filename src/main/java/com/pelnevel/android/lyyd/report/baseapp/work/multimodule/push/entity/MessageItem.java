package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class MessageItem implements INotProguard {
    private MessageExt ext;
    private String sendTime;
    private String readStatus;
    private String state;

    public MessageExt getExt() {
        return ext;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public String getState() {
        return state;
    }
}
