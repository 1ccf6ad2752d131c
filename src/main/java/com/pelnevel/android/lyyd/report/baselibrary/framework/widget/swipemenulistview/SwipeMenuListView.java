/*
 * ListView whose rows slide left to reveal menu buttons. setAdapter wraps the caller's adapter so
 * every row view is a SwipeRow: the caller's content at list width, with the creator's buttons
 * laid out to its right and revealed by scrolling the row horizontally. onTouchEvent tracks the
 * touched row and turns mostly horizontal drags into that row's scroll, then snaps it open or shut
 * on release. It remembers one open row and closes it when a different row is touched.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可左滑显示菜单的ListView：每行右侧接上由SwipeMenuCreator创建的按钮，左滑超过一半宽度时展开
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private final int touchSlop;
    private float downX, downY;
    /**
     * Adapter position under the last ACTION_DOWN, or ListView.INVALID_POSITION when the touch
     * missed every row.
     */
    private int touchPosition = -1;
    private SwipeRow touchRow;
    /**
     * Row left showing its menu after the last swipe, or null.
     */
    private SwipeRow openRow;
    private boolean swiping;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);

        void onSwipeCancel(int position);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // Every call but getView passes straight through, so counts, ids, view types and data
        // observers stay the caller's.
        super.setAdapter(adapter == null ? null : new android.widget.BaseAdapter() {
            @Override
            public void registerDataSetObserver(android.database.DataSetObserver observer) {
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(android.database.DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : null;
                // The recycled row's own content goes back to the caller as convertView. The row,
                // with its menu, is reused only if the caller returns that same view.
                View content = adapter.getView(position, row == null ? null : row.content, parent);
                if (row == null || row.content != content) {
                    // A new row runs the menu creator again for this position's view type.
                    row = new SwipeRow(getContext(), content, adapter.getItemViewType(position));
                }
                row.position = position;
                // A recycled row may have been left open, so it is shown closed.
                row.scrollTo(0, 0);
                return row;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchPosition = pointToPosition((int) downX, (int) downY);
                // An invalid position gives a negative child index, for which getChildAt returns
                // null, so no row is swiped.
                View child = getChildAt(touchPosition - getFirstVisiblePosition());
                touchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
                if (openRow != null && openRow != touchRow) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = downX - ev.getX();
                // A swipe starts only on a row with a menu, once the horizontal travel passes the
                // touch slop and outruns the vertical travel.
                if (!swiping && touchRow != null && touchRow.menuWidth > 0 && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    if (swipeListener != null) {
                        swipeListener.onSwipeStart(touchPosition);
                    }
                }
                if (swiping) {
                    // An open row starts from its full menu width, so dragging it right by dx
                    // closes it gradually. The scroll is clamped to [0, menuWidth].
                    int base = touchRow == openRow ? touchRow.menuWidth : 0;
                    touchRow.scrollTo((int) Math.max(0, Math.min(touchRow.menuWidth, base + dx)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // The row opens past the halfway mark: with a 200-pixel menu, a scroll of 120
                    // snaps to 200 and a scroll of 90 snaps back to 0.
                    boolean open = touchRow.getScrollX() > touchRow.menuWidth / 2;
                    touchRow.scrollTo(open ? touchRow.menuWidth : 0, 0);
                    openRow = open ? touchRow : null;
                    if (swipeListener != null) {
                        if (open) {
                            swipeListener.onSwipeEnd(touchPosition);
                        } else {
                            swipeListener.onSwipeCancel(touchPosition);
                        }
                    }
                    // Sends ListView a cancel in place of this up event, so the swipe does not
                    // also count as a press or item click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 一行：内容宽度与列表相同，菜单排在内容右侧，滚动该行即露出菜单
     */
    private class SwipeRow extends LinearLayout {
        final View content;
        final SwipeMenu menu;
        int menuWidth;
        int position;

        SwipeRow(Context context, View content, int viewType) {
            super(context);
            this.content = content;
            setOrientation(HORIZONTAL);
            // Content starts at the list's current width, and onMeasure corrects it on every pass.
            addView(content, new LayoutParams(SwipeMenuListView.this.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            menu = new SwipeMenu(viewType);
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            for (int i = 0; i < menu.items.size(); i++) {
                final SwipeMenuItem item = menu.items.get(i);
                final int index = i;
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                button.setTextColor(item.titleColor);
                if (item.titleSize > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                }
                if (item.backgroundRes != 0) {
                    button.setBackgroundResource(item.backgroundRes);
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the row and clears openRow before the listener runs. position is
                        // the row's latest adapter position, set in getView.
                        scrollTo(0, 0);
                        openRow = null;
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                addView(button, new LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
                menuWidth += item.width;
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            content.getLayoutParams().width = width;
            // Lays out content plus menu at exact width, then reports only the list width, so the
            // buttons sit beyond the visible edge until the row scrolls.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width + menuWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            setMeasuredDimension(width, getMeasuredHeight());
        }
    }
}
