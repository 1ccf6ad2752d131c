package com.pelnevel.android.lyyd.report.modules.common.newUi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores swipes by default and switches pages without animation unless the caller
 * asks for smooth scrolling.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The one-argument form always jumps without animation. Use the two-argument form to animate.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }


    /**
     * Returning false here and in onTouchEvent passes touches to the children and the parent, so
     * pages change only through code while noScroll is true.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev) {

        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);

    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
