/*
 * Vertical picker that shows visibleItems rows with the current item centred. rebuild recreates
 * child views for offsets around currentItem and tags each with its offset. onLayout places each
 * child by that tag plus the live drag offset. Dragging moves rows with the finger and advances
 * currentItem whenever the drag passes a whole row. On release it snaps to the nearest row and
 * notifies the scroll listeners.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示visibleItems项，当前项居中；拖动时跟随手指，松手后停在最近的一项
 */
public class WheelView extends ViewGroup {
    private WheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private boolean cyclic;
    private int itemHeight;
    private float downY;
    /**
     * Pixels the rows are shifted from their rest positions during a drag, and zero at rest.
     */
    private int scrollOffset;
    private boolean scrolling;
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelTextAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Cyclic wheels wrap, so -1 with 10 items becomes 9. Non-cyclic wheels clamp to the
            // ends.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        currentItem = index;
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public void setWheelBackground(int colorResource) {
        setBackgroundResource(colorResource);
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * 按当前项重建可见的子View（当前项上下各visibleItems/2+1项）
     */
    private void rebuild() {
        removeAllViews();
        int count = itemsCount();
        // With 5 visible items half is 3, so seven children cover offsets -3 to 3, one more on
        // each side than shows.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half && count > 0; i++) {
            int index = cyclic ? ((i % count) + count) % count : i;
            // Non-cyclic offsets past either end become blank views, so the layout math still has
            // a child for each offset.
            View item = index >= 0 && index < count ? adapter.getItem(index, null, this) : null;
            if (item == null) {
                item = new View(getContext());
            }
            item.setTag(i - currentItem);
            addView(item);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // In a 200-pixel wheel with 40-pixel rows, the current row's top is 80. A child tagged -2
        // sits at 0 and one tagged 2 sits at 160.
        int centerTop = (b - t - itemHeight) / 2 + scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = centerTop + (Integer) child.getTag() * itemHeight;
            child.layout(0, top, r - l, top + itemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Stops parent views from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (WheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollOffset = (int) (event.getY() - downY);
                // Integer division truncates toward zero: dragging up 90 pixels with 40-pixel rows
                // gives offset -90 and two steps.
                int steps = -scrollOffset / itemHeight;
                if (steps != 0) {
                    int before = currentItem;
                    setCurrentItem(currentItem + steps);
                    // Moves the drag origin by the rows actually advanced and keeps the remainder,
                    // so offset -90 becomes -10. A non-cyclic wheel stuck at an end gets no shift,
                    // so its offset keeps growing.
                    downY += (cyclic ? -steps : before - currentItem) * itemHeight;
                    scrollOffset = (int) (event.getY() - downY);
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds to the nearest row: an offset of -25 with 40-pixel rows snaps one item
                // forward.
                int snap = Math.round(-scrollOffset / (float) itemHeight);
                scrollOffset = 0;
                setCurrentItem(currentItem + snap);
                if (scrolling) {
                    scrolling = false;
                    for (WheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
