/*
 * An id/type pair that is fixed at construction and has no getters. Outside this class its fields
 * can only be read reflectively, for example by a JSON serializer.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * setRead 请求数组的一项。
 */
public class UnifyNotificationReadBean implements INotProguard {
    private String id;
    private String type;

    public UnifyNotificationReadBean(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
