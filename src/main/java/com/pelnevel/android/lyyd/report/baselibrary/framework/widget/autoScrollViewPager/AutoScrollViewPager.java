/*
 * ViewPager that advances one page every interval milliseconds once startAutoScroll is called. It
 * posts a single Runnable on the view's handler, and schedule removes any pending copy before
 * posting, so at most one is queued. A touch DOWN removes it, UP or CANCEL schedules it again, and
 * detaching removes it. setIsHandMoveScroll(false) blocks swiping by refusing touch handling.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 定时翻页的ViewPager（到最后一页后回到第一页）；触摸时暂停，松手后继续
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 3000;
    private boolean autoScroll;
    private boolean handMoveScroll = true;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Wraps to page 0 after the last page, without animation. Example with 3 pages:
                // from page 2 the next index is 3, so item 0 is set with smoothScroll false; from
                // page 1, item 2 is set with smoothScroll true.
                setCurrentItem(next >= getAdapter().getCount() ? 0 : next, next < getAdapter().getCount());
            }
            // Reposts even with fewer than two pages, so paging starts once the adapter has more.
            // schedule ends the chain when autoScroll is false.
            schedule();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * 是否允许手动滑动
     */
    public void setIsHandMoveScroll(boolean handMoveScroll) {
        this.handMoveScroll = handMoveScroll;
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scrollTask);
    }

    private void schedule() {
        removeCallbacks(scrollTask);
        if (autoScroll) {
            postDelayed(scrollTask, interval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(scrollTask);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Reposts only while autoScroll is true, and the full interval starts again.
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handMoveScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handMoveScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoScroll stays true, so after reattaching, the cycle resumes only on startAutoScroll
        // or on the next touch release.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
