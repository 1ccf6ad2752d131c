/*
 * Extends the X5 WebView with top and bottom scroll flags, plus touch data that outside touch
 * handling reads and writes. The flags change only through mOnScrollChangeListener, which the
 * class hands out through its getter. Reaching the top or bottom sets the flags directly, and any
 * other scroll recomputes them from the scroll offset and isReachBottom. The down coordinates and
 * the slide count are plain holders set by the caller.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * MainNewsScrollWebView 的 X5 版本：记录触摸与滑动状态，由外部的触摸监听决定是否把滑动交给父容器
 */
public class X5MainNewsScrollWebView extends WebView {
    private boolean isTop = true;
    private boolean isDown = false;
    private float lastDownX;
    private float lastDownY;
    private int slideCount;
    /**
     * Zero until setMaxScrollY is called; with zero, the second test in isReachBottom holds only
     * for a page whose content height is 0.
     */
    private int maxScrollY;
    private MainNewsScrollWebView.OnScrollStartListener onScrollStartListener;

    private final MainNewsScrollWebView.ScrollChangeListener mOnScrollChangeListener = new MainNewsScrollWebView.ScrollChangeListener() {
        @Override
        public void onReachTop(int l, int t, int oldl, int oldt) {
            isTop = true;
            isDown = false;
        }

        @Override
        public void onReachBottom(int l, int t, int oldl, int oldt) {
            isTop = false;
            isDown = true;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            isTop = getWebScrollY() == 0;
            isDown = isReachBottom();
        }
    };

    public X5MainNewsScrollWebView(Context context) {
        super(context);
    }

    public X5MainNewsScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 内容底部与可见区域底部相差不足3像素即到底；内容高度不超过maxScrollY时也算到底
     */
    public boolean isReachBottom() {
        // Example: content height 1000 at scale 1.5 gives 1500; a height of 600 at scroll 898
        // leaves 2 pixels, under 3, so this is the bottom, while scroll 890 leaves 10, which is
        // not.
        return getContentHeight() * getScale() - (getHeight() + getWebScrollY()) < 3 || getContentHeight() <= maxScrollY;
    }

    public void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = maxScrollY;
    }

    public boolean isTop() {
        return isTop;
    }

    public boolean isDown() {
        return isDown;
    }

    public float getLastDownY() {
        return lastDownY;
    }

    public void setLastDownY(float lastDownY) {
        this.lastDownY = lastDownY;
    }

    public void setLastDownX(float lastDownX) {
        this.lastDownX = lastDownX;
    }

    public int getSlideCount() {
        return slideCount;
    }

    public void setSlideCount(int slideCount) {
        this.slideCount = slideCount;
    }

    public MainNewsScrollWebView.OnScrollStartListener getOnScrollStartListener() {
        return onScrollStartListener;
    }

    public MainNewsScrollWebView.ScrollChangeListener getmOnScrollChangeListener() {
        return mOnScrollChangeListener;
    }
}
