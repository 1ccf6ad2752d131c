/*
 * ExpandableListView that paints the current group's header over the top of the list. The header
 * view comes from OnHeaderUpdateListener and is measured along with the list in onMeasure. It is
 * never added as a child; dispatchDraw lays it out, refreshes it through updatePinnedHeader and
 * draws it after the rows. When the next group's row reaches the top, the pinned header is shifted
 * up so it looks pushed away. When headerClickable is set, dispatchTouchEvent turns a tap inside
 * the header's height into a group click.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 顶部固定显示当前分组标题的ExpandableListView，分组标题视图由OnHeaderUpdateListener提供和更新
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {
    private OnHeaderUpdateListener headerUpdateListener;
    private View headerView;
    private OnGroupClickListener groupClickListener;
    private boolean headerClickable;
    private boolean headerTouched;

    public interface OnHeaderUpdateListener {
        View getPinnedHeaderView();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerUpdateListener = listener;
        headerView = listener == null ? null : listener.getPinnedHeaderView();
        // Default layout params are supplied so that measureChild in onMeasure has params to read.
        if (headerView != null && headerView.getLayoutParams() == null) {
            headerView.setLayoutParams(generateDefaultLayoutParams());
        }
        requestLayout();
    }

    /**
     * @param headerClickable 点击固定标题时是否也回调该分组的点击
     */
    public void setOnGroupClickListener(OnGroupClickListener listener, boolean headerClickable) {
        super.setOnGroupClickListener(listener);
        groupClickListener = listener;
        this.headerClickable = headerClickable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int firstVisibleGroup() {
        // Maps the first visible flat position to its group index. A negative result, as when the
        // first row is neither a group nor a child, makes callers skip the header.
        return getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView == null || headerUpdateListener == null || getChildCount() == 0) {
            return;
        }
        int group = firstVisibleGroup();
        if (group < 0) {
            return;
        }
        headerUpdateListener.updatePinnedHeader(headerView, group);
        int height = headerView.getMeasuredHeight();
        headerView.layout(0, 0, headerView.getMeasuredWidth(), height);
        int offset = 0;
        // The next group's flat position minus the first visible position gives its child index.
        // It is used only when that row is on screen.
        int nextGroupPosition = getFlatListPosition(getPackedPositionForGroup(group + 1)) - getFirstVisiblePosition();
        if (nextGroupPosition > 0 && nextGroupPosition < getChildCount()) {
            // Example: a header 48 tall and a next-group row whose top is at 30 gives offset -18,
            // sliding the header up. Once that row's top is 48 or more, min keeps the offset at 0.
            offset = Math.min(0, getChildAt(nextGroupPosition).getTop() - height);
        }
        canvas.save();
        canvas.translate(0, offset);
        drawChild(canvas, headerView, getDrawingTime());
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Records whether the gesture began on the header, so an UP there counts only when the
            // DOWN did too.
            headerTouched = headerView != null && ev.getY() < headerView.getMeasuredHeight();
        }
        if (headerView != null && headerTouched && ev.getAction() == MotionEvent.ACTION_UP && ev.getY() < headerView.getMeasuredHeight()
                && headerClickable && groupClickListener != null && getChildCount() > 0) {
            int group = firstVisibleGroup();
            if (group >= 0) {
                groupClickListener.onGroupClick(this, headerView, group, getExpandableListAdapter().getGroupId(group));
                // the row beneath the header had the touch so far: it is cancelled there, not tapped
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(ev);
                ev.setAction(MotionEvent.ACTION_UP);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
