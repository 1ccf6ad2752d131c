/*
 * Wraps an event code and its payload in an EventBusBean and posts it on the default EventBus.
 * post and postEvent2 are plain aliases of postEvent.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 以事件码发送EventBus消息，订阅者收到EventBusBean
 */
public class EventBusHelper {

    public static void postEvent(int code, Object data) {
        EventBus.getDefault().post(new EventBusBean(code, data));
    }

    public static void post(int code, Object data) {
        postEvent(code, data);
    }

    public static void postEvent2(int code, Object data) {
        postEvent(code, data);
    }
}
