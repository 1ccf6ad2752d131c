/*
 * A RecyclerView preset as a single horizontally scrolling row. Each constructor calls init after
 * super, and init installs a horizontal LinearLayoutManager, so the view needs no layout manager
 * setup whether it is built in code or inflated from XML.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalListView extends RecyclerView {

    private LinearLayoutManager mLayoutManager;

    public HorizontalListView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs after super, so getContext() is already set; a later setLayoutManager call would
     * replace this manager while mLayoutManager still refers to it.
     */
    private void init() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        setLayoutManager(mLayoutManager);
    }

    public HorizontalListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
