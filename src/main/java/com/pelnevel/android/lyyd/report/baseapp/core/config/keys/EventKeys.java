package com.pelnevel.android.lyyd.report.baseapp.core.config.keys;

/**
 * 应用内事件的 EventBus code
 */
public class EventKeys {
    //当前用户信息已变更
    public static final int USER_INFO_CHANGED = 80;
}
