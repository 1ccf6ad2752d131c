/*
 * Message posted on EventBus that pairs an integer code with any payload. It has no setters, and
 * BaseActivity hands it to onEventBusReceived.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.bean;

/**
 * EventBus消息：事件码及其携带的数据
 */
public class EventBusBean {
    private int code;
    private Object data;

    public EventBusBean(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
