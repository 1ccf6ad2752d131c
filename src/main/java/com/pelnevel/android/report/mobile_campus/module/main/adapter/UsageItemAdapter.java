/*
 * Supplies a vlayout DelegateAdapter section that holds exactly one row, inflated from
 * mobile_campus_view_usage_item and placed by a SingleLayoutHelper. That helper is created once
 * and kept, so setMargins changes the same object vlayout lays the section out with. Clicks on the
 * row's text view go to the listener given to setOnUsageClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 单条目适配器，点击条目文字时回调监听
 */
public class UsageItemAdapter extends DelegateAdapter.Adapter<UsageItemAdapter.UsageViewHolder> {

    /**
     * Kept in a field so that onCreateLayoutHelper and setMargins act on one shared instance.
     */
    private SingleLayoutHelper layoutHelper;

    private OnUsageClickListener listener;

    public UsageItemAdapter() {
        layoutHelper = new SingleLayoutHelper();
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(UsageViewHolder holder, int position) {
        // The listener is read at click time, so setting it after binding still takes effect;
        // while it is null, clicks do nothing.
        holder.usageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if(listener!=null){
                listener.onUsageClick(v);
            }
            }
        });

    }

    @Override
    public UsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.mobile_campus_view_usage_item, parent, false);
        return new UsageViewHolder(view);
    }


    public void setOnUsageClickListener(OnUsageClickListener listener) {
        this.listener = listener;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        // Changes the helper returned by onCreateLayoutHelper instead of creating a new one.
        layoutHelper.setMargin(left, top, right, bottom);
    }

    static class UsageViewHolder extends RecyclerView.ViewHolder {
        TextView usageView;

        UsageViewHolder(View itemView) {
            super(itemView);
            usageView = itemView.findViewById(R.id.tvUsage);
        }
    }

    @Override
    public int getItemCount() {
        // The section always has one row, and it has no data to bind.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // ZhyCenterButtonAdapter and ZhyFourCriterionAdapter return the same constant.
        return 5;
    }

    public interface OnUsageClickListener {
        void onUsageClick(View view);
    }
}
