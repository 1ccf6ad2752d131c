/*
 * Frame layout that takes every touch event away from its children, so nothing inside it can be
 * touched or clicked.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @Description 不支持点击事件
 */
public class NoTouchFrameLayout extends FrameLayout {
    public NoTouchFrameLayout(@NonNull Context context) {
        super(context);
    }

    public NoTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true for every event, including ACTION_DOWN, sends whole gestures to this layout's
     * own onTouchEvent instead.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
