/*
 * A ViewPager whose swipe paging can be switched off: while noScroll is true, both touch hooks
 * return false, so the pager neither intercepts nor consumes touches, and pages change only
 * through setCurrentItem.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不加滑动的viewpaper
 *
 */

public class NoScrollViewPager extends ViewPager {

    /**
     * Starts true, so swiping stays off until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /**
     * 切换页面时不用平滑滚动
     */
    @Override
    public void setCurrentItem(int item) {
        // The one-argument form always jumps without animation; the two-argument form keeps the
        // caller's choice.
        super.setCurrentItem(item, false);
    }
}
