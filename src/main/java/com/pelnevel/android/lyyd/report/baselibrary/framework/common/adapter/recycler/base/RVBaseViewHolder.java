/*
 * Thin RecyclerView.ViewHolder subclass that only passes itemView on; RecyclerView rejects a null
 * itemView.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.recycler.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表单元的ViewHolder
 */
public class RVBaseViewHolder extends RecyclerView.ViewHolder {

    public RVBaseViewHolder(View itemView) {
        super(itemView);
    }
}
