/*
 * Supplies a vlayout section that always holds exactly one MainBannerView, and hands it the whole
 * banner list on every bind. setData swaps the list and calls notifyDataSetChanged, so the single
 * row is rebound with the new banners.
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
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainBannerView;

import java.util.ArrayList;
import java.util.List;

public class MainBannerAdapter extends DelegateAdapter.Adapter {

    private List<MainList.Data4Bean> banners;

    public MainBannerAdapter() {
        banners = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // The single banner row reports view type 9.
        return 9;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new BannerViewHolder(new MainBannerView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainBannerView bannerView = (MainBannerView) holder.itemView;
        // The view receives the full list, not one item, because the section has one row for all
        // banners.
        bannerView.setDatas(banners);
    }

    @Override
    public int getItemCount() {
        // There is one row even when the list is empty; the banner view is then bound with an
        // empty list.
        return 1;
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 设置数据，刷新视图
     */
    public void setData(List<MainList.Data4Bean>  banners) {
        // Keeps the caller's list reference rather than a copy.
        this.banners = banners;
        notifyDataSetChanged();
    }
}
