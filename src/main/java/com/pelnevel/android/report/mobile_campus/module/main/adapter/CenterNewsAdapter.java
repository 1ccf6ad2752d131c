/*
 * Shows a news sub-module of the home page as one CenterNewsView row, tinted by a colour string.
 * setColor and setSubModule store their values, the bind step pushes the colour first and then the
 * data into the view, and clicks on news items are forwarded to the listener set with
 * setItemClickListener, if one is set.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterNewsView;

/**
 * 功能: 首页新闻适配器
 */
public class CenterNewsAdapter extends DelegateAdapter.Adapter<CenterNewsAdapter.NewsViewHolder> {

    private ZhyBean.CenterBean.SubModuleListBean subModule;
    /**
     * Passed to the view as is; its format is whatever CenterNewsView accepts.
     */
    private String color;
    NewsItemClickListener itemClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        CenterNewsView itemView = (CenterNewsView) holder.itemView;
        // The colour is set before the data on every bind.
        itemView.setColor(color);
        itemView.setData(subModule);
        itemView.setOnItemClickListener(new CenterNewsView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (itemClickListener != null) {
                    // The position is the index the view reports for the clicked news item, passed
                    // on unchanged.
                    itemClickListener.onItemClick(itemView, position);
                }
            }
        });
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        CenterNewsView itemView = new CenterNewsView(context);
        return new NewsViewHolder(itemView);
    }

    public void setColor(String color) {
        // No refresh here; the colour reaches the view on the next bind, so set it before
        // setSubModule, whose notifyDataSetChanged triggers that bind.
        this.color = color;
    }

    public void setSubModule(ZhyBean.CenterBean.SubModuleListBean subModule) {
        this.subModule = subModule;
        // Rebinds the single row with the new sub-module and the current colour.
        notifyDataSetChanged();
    }

    public void setItemClickListener(NewsItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Always one row, even while subModule is still null, in which case the view is given
        // null.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {

        public NewsViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface NewsItemClickListener {
        void onItemClick(View view, int position);
    }
}
