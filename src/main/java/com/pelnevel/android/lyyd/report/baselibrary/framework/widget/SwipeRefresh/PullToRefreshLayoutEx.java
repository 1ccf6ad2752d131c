/*
 * Adds a horizontal-swipe check to PullToRefreshLayout's touch interception. It records the press
 * point on ACTION_DOWN, and on a move where the horizontal distance from that point is larger than
 * the vertical one it declines to intercept, leaving the gesture to the children; in every other
 * case the parent's interception decides.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

@SuppressWarnings("unused")
public class PullToRefreshLayoutEx extends PullToRefreshLayout {
    private float mPrevX, mPrevY;
    private int mTouchSlop;

    public PullToRefreshLayoutEx(Context context) {
        super(context);
        init();
    }

    public PullToRefreshLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = ev.getX();
                mPrevY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = ev.getX();
                final float eventY = ev.getY();
                // Distances are measured from the press point, since mPrevX and mPrevY are only
                // set on ACTION_DOWN: press (100,100) and move (160,130) give 60 against 30, so
                // the move is not intercepted.
                float xdiff = Math.abs(eventX - mPrevX);
                float ydiff = Math.abs(eventY - mPrevY);
                //横向滑动时不拦截
                if (xdiff > ydiff) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
