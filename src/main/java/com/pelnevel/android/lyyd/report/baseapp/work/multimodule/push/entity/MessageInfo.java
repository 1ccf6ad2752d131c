package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 未读消息数
 */
public class MessageInfo implements INotProguard {
    private String count;

    public String getCount() {
        return count;
    }
}
