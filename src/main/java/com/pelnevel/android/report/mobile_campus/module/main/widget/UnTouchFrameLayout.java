/*
 * Wraps its children in a FrameLayout that claims every touch for itself. Touches go to this
 * layout's own onTouchEvent instead of reaching any child.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 带拦截的FrameLayout
 */
public class UnTouchFrameLayout extends FrameLayout {
    public UnTouchFrameLayout(Context context) {
        super(context);
    }

    public UnTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return true;// always intercept, so children never receive touch events
    }
}
