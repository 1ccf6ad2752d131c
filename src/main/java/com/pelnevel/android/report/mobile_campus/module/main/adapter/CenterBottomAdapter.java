/*
 * Adds one fixed row at the bottom of the home page by inflating a layout and binding nothing to
 * it, placed by a linear helper inside a vlayout DelegateAdapter.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 功能:  首页底部空视图适配器
 */
public class CenterBottomAdapter extends DelegateAdapter.Adapter<CenterBottomAdapter.BottomViewHolder> {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the view itself while the parent still
        // supplies layout params.
        return new BottomViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.mobile_campus_activity_center_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(BottomViewHolder holder, int position) {
        // do nothing
    }

    @Override
    public int getItemCount() {
        // Exactly one row, independent of any data.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 5, the same value returned by the course, news,
        // office-hall and style adapters here.
        return 5;
    }

    static class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
