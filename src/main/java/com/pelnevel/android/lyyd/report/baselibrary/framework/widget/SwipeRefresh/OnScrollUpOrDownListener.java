/*
 * Callbacks for an upward or a downward vertical drag.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh;

/**
 * 滑动监听器
 */
public interface OnScrollUpOrDownListener {
    void onScrollUp();

    void onScrollDown();
}
