/*
 * Shows Yiban news items as one linear vlayout section. Each row is a YiBanNewsView built in code
 * rather than inflated from XML. Binding passes an item's TITLE and TP to that view, and a tap
 * reports the item to an optional ItemClickCallback. setData swaps the list and refreshes the
 * whole section.
 */
package com.pelnevel.android.report.mobile_campus.module.yiban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickCallback;
import com.pelnevel.android.report.mobile_campus.module.yiban.entity.YiBanNews;
import com.pelnevel.android.report.mobile_campus.module.yiban.widget.YiBanNewsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 易班新闻适配器
 *
 */
public class YiBanNewsAdapter extends DelegateAdapter.Adapter<YiBanNewsAdapter.YiBanNewsViewHolder> {

    /**
     * Starts empty so the section shows no rows until setData is called.
     */
    private List<YiBanNews> news;
    private ItemClickCallback<YiBanNews> listener;

    /**
     * 构造器
     *
     */
    public YiBanNewsAdapter() {
        this.news = new ArrayList<>();
    }

    /**
     * 获取LayoutHelper
     *
     * @return
     */
    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * 获取item
     *
     * @param position 位置
     * @return
     */
    public YiBanNews getItem(int position) {
        // Throws if position is outside the current list.
        return news.get(position);
    }

    /**
     * 获取总个数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return news.size();
    }

    /**
     * 为ViewHolder绑定数据
     *
     * @param holder   ViewHolder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(YiBanNewsViewHolder holder, final int position) {
        YiBanNews article = getItem(position);
        // The cast is valid because onCreateViewHolder always wraps a YiBanNewsView as the
        // holder's itemView.
        YiBanNewsView view = (YiBanNewsView) holder.itemView;
        view.setData(article.TITLE, article.TP);
        // The listener is replaced on each bind and looks up the item by the bound position when
        // tapped. Taps are ignored while no callback is set.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, getItem(position), position);
                }
            }
        });
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   父布局
     * @param viewType ViewType
     * @return
     */
    @Override
    public YiBanNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The view is created in code, so this adapter does not depend on a layout resource.
        return new YiBanNewsViewHolder(new YiBanNewsView(context));
    }

    /**
     * 设置ItemClickCallback
     *
     * @param listener ItemClickCallback
     */
    public void setOnItemClickListener(ItemClickCallback<YiBanNews> listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     *
     * @param news 新闻列表
     */
    public void setData(List<YiBanNews> news) {
        // Keeps the caller's list by reference and redraws every row.
        this.news = news;
        this.notifyDataSetChanged();
    }

    /**
     * 获取itemViewType
     *
     * @param position 位置
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // A fixed type of 4, kept apart from the app and article sections' types 3 and 5 so their
        // holders are never mixed.
        return 4;
    }

    /**
     * 易班新闻ViewHolder
     *
     */
    static class YiBanNewsViewHolder extends RecyclerView.ViewHolder {

        /**
         * 构造函数
         *
         * @param itemView 视图项
         */
        public YiBanNewsViewHolder(View itemView) {
            // Holds no extra fields, because binding reads and writes the YiBanNewsView directly.
            super(itemView);
        }
    }

}
