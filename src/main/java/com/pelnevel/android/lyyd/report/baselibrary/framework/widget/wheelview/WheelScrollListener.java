/*
 * Notified when a drag on a WheelView begins and when it is released.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview;

/**
 * 滚轮开始、停止滚动的监听
 */
public interface WheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
