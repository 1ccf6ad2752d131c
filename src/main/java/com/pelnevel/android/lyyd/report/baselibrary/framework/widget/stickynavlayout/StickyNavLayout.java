/*
 * Vertical layout that scrolls its top view away before its content scrolls, leaving the nav view
 * stuck stickOffset pixels below the top. Children are found by id after inflation. onMeasure
 * sizes the content to fill the space under the stuck nav and sets the scroll range topHeight. The
 * intercept step takes vertical drags while the top view can still move, and onTouchEvent turns
 * them into scrolls clamped by scrollTo.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.stickynavlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 上滑时先把顶部视图滚出，导航栏吸顶（距顶stickOffset），再由下方内容自己滚动
 */
public class StickyNavLayout extends LinearLayout {
    private View topView;
    private View navView;
    private View contentView;
    private int topHeight;
    private int stickOffset;
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.id_stickynavlayout_topview);
        navView = findViewById(R.id.id_stickynavlayout_indicator);
        contentView = findViewById(R.id.id_stickynavlayout_viewpager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView != null && navView != null) {
            // Measured twice: the first pass gives this view's and the nav's heights, and the
            // second applies the new content height. With 1000 total, nav 100 and offset 50, the
            // content gets 850.
            contentView.getLayoutParams().height = getMeasuredHeight() - navView.getMeasuredHeight() - stickOffset;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Scroll range: a 300-pixel top view with offset 50 can scroll 250, and the range never
        // drops below zero.
        topHeight = topView == null ? 0 : Math.max(0, topView.getMeasuredHeight() - stickOffset);
    }

    public void setStickOffset(int stickOffset) {
        this.stickOffset = stickOffset;
        requestLayout();
    }

    /**
     * 滚到导航栏吸顶的位置
     */
    public void setShowStickNavAndScrollToNav() {
        // Posted so it runs after a pending layout has computed topHeight.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, topHeight);
            }
        });
    }

    /**
     * 顶部视图内容变化后重新计算高度
     */
    public void updateTopViews() {
        requestLayout();
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy also lands here, so every scroll stays in [0, topHeight].
        super.scrollTo(x, Math.max(0, Math.min(topHeight, y)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (Math.abs(dy) > touchSlop) {
                    boolean contentAtTop = contentView == null || !contentView.canScrollVertically(-1);
                    // A finger moving up (dy < 0) is taken while the top view is not fully
                    // scrolled away. A finger moving down is taken only once the content cannot
                    // scroll further up.
                    if ((dy < 0 && getScrollY() < topHeight) || (dy > 0 && getScrollY() > 0 && contentAtTop)) {
                        dragging = true;
                        // Reset to the intercept point so the first scroll does not jump by the
                        // touch slop.
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (dragging || Math.abs(dy) > 0) {
                    // A finger moving up 30 pixels raises scrollY by 30, hiding more of the top
                    // view.
                    scrollBy(0, (int) -dy);
                }
                return true;
            default:
                dragging = false;
                return super.onTouchEvent(ev);
        }
    }
}
