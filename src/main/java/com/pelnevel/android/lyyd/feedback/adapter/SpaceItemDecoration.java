/*
 * Spaces the photos of a three-column grid. The left offset grows by spacing for each column, and
 * every row after the first gets a 10dp top gap.
 */
package com.pelnevel.android.lyyd.feedback.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

/**
 * 设置照片间隔
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // The column is position mod 3, and spacing is used as given, in pixels. With spacing 8,
        // position 4 is column 1 and gets left 8 with top 10dp, while position 2 gets left 16 with
        // top 0.
        if (position % 3 == 0) {// 每三个
            outRect.left = 0;
        } else if (position % 3 == 1) {
            outRect.left = spacing;
        } else {// 0 1 2
            outRect.left = spacing * 2;
        }
        if (parent.getChildAdapterPosition(view) >= 3) {
            outRect.top = DensityUtil2.dip2px(parent.getContext(), 10f);
        } else {
            outRect.top = 0;
        }
    }
}
