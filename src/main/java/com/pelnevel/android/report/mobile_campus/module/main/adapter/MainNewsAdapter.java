/*
 * Supplies a vlayout linear section listing news items, each drawn by a MainNewsView from picture,
 * title, subtitle and time plus the current layout and item style codes. The list passed to
 * setData is used as is, not copied, so later changes made by the caller show on the next refresh.
 * A null list makes getItemCount throw. Taps report the item and position to the optional click
 * callback.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainNewsView;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickCallback;

import java.util.ArrayList;
import java.util.List;

public class MainNewsAdapter extends DelegateAdapter.Adapter<MainNewsAdapter.NewsViewHolder> {
    private List<MainList.Data2Bean.NEWSLISTBean> newsList = new ArrayList<>();
    private ItemClickCallback<MainList.Data2Bean.NEWSLISTBean> clickListener;
    /**
     * Both style codes default to "1" and are passed straight to each MainNewsView. Their setters
     * do not refresh the list, so a change shows only on the next bind.
     */
    private String layoutStyle = "1";
    private String itemStyle = "1";

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public MainList.Data2Bean.NEWSLISTBean getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {
        final MainList.Data2Bean.NEWSLISTBean data = getItem(position);
        MainNewsView itemView = (MainNewsView) holder.itemView;
        String imgSrc = data.PICTURE;
        String title = data.TITLE;
        String brief = data.SUBTITLE;
        String time = data.TIME;
        itemView.setData(layoutStyle, itemStyle, imgSrc, title, brief, time);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at tap time by the bound position, so it reflects
                // the list as it stands then.
                if (clickListener != null) {
                    clickListener.onItemClick(v, getItem(position), position);
                }
            }
        });
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new NewsViewHolder(new MainNewsView(context));
    }

    @Override
    public int getItemViewType(int position) {
        // A constant type for every row.
        return 7;
    }

    public void setOnItemClickListener(ItemClickCallback<MainList.Data2Bean.NEWSLISTBean> listener) {
        clickListener = listener;
    }


    public void setLayoutStyle(String layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public void setItemStyle(String itemStyle) {
        this.itemStyle = itemStyle;
    }

    public void setData(List<MainList.Data2Bean.NEWSLISTBean> data) {
        newsList = data;
        notifyDataSetChanged();
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {

        public NewsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
