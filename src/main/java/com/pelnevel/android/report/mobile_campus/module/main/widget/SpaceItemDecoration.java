/*
 * Adds spacing around the items of a horizontal RecyclerView list: the first item gets leftOffset
 * on its left, and every item gets rightOffset on its right.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView itemview 横滑布局 item间距封装类
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 左偏移
     */
    private int leftOffset;
    /**
     * 右偏移
     */
    private int rightOffset;

    public SpaceItemDecoration(int leftOffset, int rightOffset) {
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();
        // Vertical lists get no offsets. With offsets 16 and 8, item 0 gets left 16 and right 8,
        // and later items get only right 8.
        if(layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = leftOffset;
            }
            outRect.right = rightOffset;
        }
    }
}
