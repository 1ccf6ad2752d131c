// Stand-in for haibin CalendarView: stacks the CalendarView over a content view; a vertical drag collapses it to one week or expands it to the month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expand = true;
    private float downY;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean expand() {
        return setExpand(true);
    }

    /**
     * Private here, while the library's shrink() is public.
     */
    private boolean shrink() {
        return setExpand(false);
    }

    /**
     * Swaps the month and week views at once, where the library animates the change.
     */
    private boolean setExpand(boolean expand) {
        CalendarView calendarView = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                calendarView = (CalendarView) getChildAt(i);
            }
        }
        if (calendarView == null || this.expand == expand) {
            return false;
        }
        this.expand = expand;
        calendarView.showMonthView(expand);
        return true;
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarScrollView) {
                return ((CalendarScrollView) child).isScrollToTop();
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3;
            if (dy < -slop && expand) {
                return shrink();
            }
            if (dy > slop && !expand && contentAtTop()) {
                return expand();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public interface CalendarScrollView {
        boolean isScrollToTop();
    }
}
