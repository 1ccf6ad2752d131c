/*
 * Splits a pixel spacing across grid columns so that each item gives up the same total width, with
 * or without outer margins.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration1 extends RecyclerView.ItemDecoration {

    /**
    * @name 网格间的间隔
    */
    protected int spacing;
    private boolean includeEdge;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Requires a GridLayoutManager. The column is the position modulo the span count, which
        // holds only when each item spans one column.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // item position
        int position = parent.getChildLayoutPosition(view);
        // item column position
        int column = position % spanCount;

        if (includeEdge) {
            // With 3 columns and spacing 30, the left/right offsets are 30/10 for column 0, 20/20
            // for column 1 and 10/30 for column 2, each totalling 40.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // In the same case without edges, the offsets are 0/20, 10/10 and 20/0, each totalling
            // 20.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
