/*
 * Adds spacing around RecyclerView grid items by column, using each item's span index, with
 * optional outer margins.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge = true;

    public GridItemDecoration(Context context, int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        // spacing arrives in dp and is stored in pixels.
        this.spacing = DensityUtil2.dpToPx(context, spacing);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        int column = layoutParams.getSpanIndex();
        // Outer columns get the full spacing on their outer side only when includeEdge is set.
        // Inner sides get half, so neighbours add up to one gap: 16px spacing gives 8px plus 8px.
        if (column == 0) {
            if (includeEdge) {
                outRect.left = spacing;
            }
        } else {
            outRect.left = spacing / 2;
        }
        if (column == (spanCount - 1)) {
            if (includeEdge) {
                outRect.right = spacing;
            }
        } else {
            outRect.right = spacing / 2;
        }
        if (includeEdge) {
            // The first spanCount adapter positions count as the top row, which holds only when
            // each item spans one column.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, every row after the first gets a top gap, and no item gets a bottom
            // gap.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
