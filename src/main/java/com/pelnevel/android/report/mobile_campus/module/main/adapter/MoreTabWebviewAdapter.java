/*
 * Puts a single MoreTabWebviewView into a vlayout DelegateAdapter as a one-row section. The
 * Data22Bean passed to the constructor is handed to the view only on the first bind. The first
 * holder bound is kept in the public viewHolder field, and any later bind, whether to that holder
 * or another, changes nothing.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MoreTabWebviewView;

public class MoreTabWebviewAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter<MoreTabWebviewAdapter.MoreTabWebviewViewHolder> {

    /**
     * Null until the first bind; after that it stays the first holder that was bound.
     */
    public MoreTabWebviewViewHolder viewHolder;
    MainList.Data22Bean data;

    public MoreTabWebviewAdapter(MainList.Data22Bean data) {
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public MoreTabWebviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new MoreTabWebviewViewHolder(new MoreTabWebviewView(context));
    }

    @Override
    public void onBindViewHolder(MoreTabWebviewViewHolder holder, int position) {
        // The null check makes setDatas run once per adapter instance, so a holder created and
        // bound later would not receive the data.
        if (this.viewHolder == null) {
            this.viewHolder = holder;
            MoreTabWebviewView webView = ((MoreTabWebviewView) holder.itemView);
            webView.setDatas(data);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for this single row.
        return 654;
    }

    public static class MoreTabWebviewViewHolder extends RecyclerView.ViewHolder {

        public MoreTabWebviewViewHolder(View itemView) {
            super(itemView);
        }

    }

}
