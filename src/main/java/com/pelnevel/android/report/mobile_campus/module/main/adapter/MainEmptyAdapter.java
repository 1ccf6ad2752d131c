/*
 * Shows one MainEmptyView row in its own vlayout section, filled with the type and text given to
 * the constructor.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainEmptyView;

public class MainEmptyAdapter extends DelegateAdapter.Adapter<MainEmptyAdapter.EmptyViewHolder> {

    /**
     * Both values are set only in the constructor and there is no setter, so showing a different
     * message needs a new adapter.
     */
    private int emptyType;
    private String emptyText;

    public MainEmptyAdapter(int type, String text) {
        this.emptyType = type;
        this.emptyText = text;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // The empty row reports view type 3.
        return 3;
    }

    @Override
    public EmptyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new EmptyViewHolder(new MainEmptyView(context));
    }

    @Override
    public void onBindViewHolder(EmptyViewHolder holder, int position) {
        MainEmptyView emptyView = (MainEmptyView) holder.itemView;
        // Layout params are set on every bind, making the view full width with a height that wraps
        // its content.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView.setData(emptyType, emptyText);
    }

    @Override
    public int getItemCount() {
        // There is always one row, whatever text is stored.
        return 1;
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
