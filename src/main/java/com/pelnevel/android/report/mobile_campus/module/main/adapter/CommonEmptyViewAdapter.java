/*
 * Adds a single placeholder row inflated from the layout id given at construction, with nothing
 * bound to it. Its SingleLayoutHelper is created once and returned whenever vlayout asks, and the
 * view type is whatever setViewType last stored, 0 by default.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * 功能: 通用空视图适配器,可指定布局文件
 */
public class CommonEmptyViewAdapter extends DelegateAdapter.Adapter<CommonEmptyViewAdapter.EmptyViewHolder> {

    /**
     * One helper per instance, returned on every onCreateLayoutHelper call.
     */
    private SingleLayoutHelper layoutHelper;
    private int layoutId;
    private int viewType;

    public CommonEmptyViewAdapter(@LayoutRes int layoutId) {
        layoutHelper = new SingleLayoutHelper();
        this.layoutId = layoutId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public EmptyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the view itself while the parent still
        // supplies layout params.
        return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Stays 0 unless setViewType was called; set it before the adapter is added so the first
        // layout uses the intended type.
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public void onBindViewHolder(EmptyViewHolder holder, int position) {
        //do nothing
    }

    @Override
    public int getItemCount() {
        // Always one row, holding the inflated layout.
        return 1;
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
