/*
 * Posts an event identified only by its integer key, with null data, through EventBusHelper.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.manager.sync;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;

/**
 * 分发应用内事件
 */
public class EventDispatcher {
    public static void dispatch(int eventKey) {
        EventBusHelper.postEvent(eventKey, null);
    }
}
