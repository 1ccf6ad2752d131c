/*
 * Fixes a five-column GridLayoutManager at construction. Only the attribute constructor exists,
 * and a later setLayoutManager call would replace the grid.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView laid out as a 5-column grid.
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 5));
    }
}
