/*
 * Supplies a single-row vlayout section holding a MainMoreView, whose taps go to the listener
 * given through setOnClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainMoreView;

public class MainMoreAdapter extends DelegateAdapter.Adapter<MainMoreAdapter.MoreViewHolder> {

    private View.OnClickListener clickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, laid out by the SingleLayoutHelper above.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull MoreViewHolder holder, int position) {
        // The listener is attached only while binding, so one set after the row is bound has no
        // effect until the section is rebound. A null listener leaves any earlier one in place.
        if (clickListener != null)
            holder.itemView.setOnClickListener(clickListener);
    }

    @NonNull
    @Override
    public MoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new MoreViewHolder(new MainMoreView(context));
    }

    @Override
    public int getItemViewType(int position) {
        // One constant type for the single row.
        return 4;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
