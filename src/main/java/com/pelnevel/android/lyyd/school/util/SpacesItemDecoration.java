/*
 * Gives every RecyclerView item the same offset of space pixels on all four sides. Neighbouring
 * items therefore end up twice that apart, and edge items sit space from the border; for example,
 * space 8 gives 16 between items.
 */
package com.pelnevel.android.lyyd.school.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;
    }
}
