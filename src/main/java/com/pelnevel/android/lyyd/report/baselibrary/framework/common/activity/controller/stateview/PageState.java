package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview;

/**
 * 页面状态标识
 */
public interface PageState {
    
}
