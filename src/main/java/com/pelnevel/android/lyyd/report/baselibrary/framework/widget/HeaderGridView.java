/*
 * GridView that places header views before the adapter's items, each header filling a whole row.
 * setAdapter wraps the given adapter: the first headers.size() × columns cells are header cells,
 * and every later position is shifted back by that count. In a header row, only the first cell
 * holds the header, measured to the grid's full width; the other cells are invisible placeholders.
 * With no headers or a null adapter, the adapter is set unwrapped.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部视图的GridView：每个头部占满一整行（该行其余格子为空）
 */
public class HeaderGridView extends GridView {
    /**
     * The three lists are parallel: index i holds a header's view, its item data, and whether it
     * is selectable.
     */
    private final List<View> headers = new ArrayList<>();
    private final List<Object> headerData = new ArrayList<>();
    private final List<Boolean> headerSelectable = new ArrayList<>();

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 须在setAdapter之前调用
     */
    public void addHeaderView(View view, Object data, boolean isSelectable) {
        headers.add(view);
        headerData.add(data);
        headerSelectable.add(isSelectable);
    }

    private int columns() {
        // At least 1, so the divisions and modulos below never use 0 or a negative count.
        return Math.max(1, getNumColumns());
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        if (headers.isEmpty() || adapter == null) {
            super.setAdapter(adapter);
            return;
        }
        super.setAdapter(new BaseAdapter() {
            private int headerCells() {
                // Recomputed on every call, so it follows the current column count. With 3 columns
                // and 2 headers there are 6 header cells: position 3 is header 1, position 4 is a
                // placeholder, and position 6 is adapter item 0.
                return headers.size() * columns();
            }

            @Override
            public int getCount() {
                return headerCells() + adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                if (position < headerCells()) {
                    // Only the first cell of a header row returns the header data; placeholders
                    // give null.
                    return position % columns() == 0 ? headerData.get(position / columns()) : null;
                }
                return adapter.getItem(position - headerCells());
            }

            @Override
            public long getItemId(int position) {
                // Header cells, placeholders included, report id -1.
                return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
            }

            @Override
            public boolean areAllItemsEnabled() {
                // False, because placeholder cells and unselectable headers are disabled.
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position < headerCells()) {
                    return position % columns() == 0 && headerSelectable.get(position / columns());
                }
                return adapter.isEnabled(position - headerCells());
            }

            @Override
            public int getViewTypeCount() {
                // All header cells share one extra view type, numbered after the adapter's own
                // types so the two never collide.
                return adapter.getViewTypeCount() + 1;
            }

            @Override
            public int getItemViewType(int position) {
                return position < headerCells() ? adapter.getViewTypeCount() : adapter.getItemViewType(position - headerCells());
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (position >= headerCells()) {
                    return adapter.getView(position - headerCells(), convertView, parent);
                }
                View header = headers.get(position / columns());
                // A new cell is made on every call; convertView is not reused for header rows.
                FullWidthCell cell = new FullWidthCell(getContext());
                if (position % columns() == 0) {
                    // A view can have only one parent, so the header is detached from the cell
                    // that held it before; otherwise addView would throw.
                    if (header.getParent() instanceof ViewGroup) {
                        ((ViewGroup) header.getParent()).removeView(header);
                    }
                    cell.addView(header);
                } else {
                    // The placeholder matches the header's height, which is 0 if the header has
                    // not been laid out yet.
                    cell.setMinimumHeight(header.getHeight());
                    cell.setVisibility(INVISIBLE);
                }
                return cell;
            }
        });
    }

    /**
     * 宽度按整个GridView计算的格子
     */
    private class FullWidthCell extends FrameLayout {
        FullWidthCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Spans the grid's content width rather than one column: a 720-pixel grid with 16
            // pixels of padding on each side gives 688.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
