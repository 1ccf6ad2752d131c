/*
 * Supplies a one-row vlayout section backed by MainBannerView2, which is given the full banner
 * list on every bind. setData replaces the list and triggers a rebind through
 * notifyDataSetChanged.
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
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainBannerView2;

import java.util.ArrayList;
import java.util.List;

public class MainBannerAdapter2 extends DelegateAdapter.Adapter {

    private List<MainList.Data4Bean> banners;

    public MainBannerAdapter2() {
        banners = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // The single row reports view type 5.
        return 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new Banner2ViewHolder(new MainBannerView2(context));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainBannerView2 bannerView2 = (MainBannerView2) holder.itemView;
        // Each bind passes the list held at that moment, so the rebind that follows setData shows
        // the new data.
        bannerView2.setData(banners);
    }

    @Override
    public int getItemCount() {
        // There is always one row, even when the banner list is empty.
        return 1;
    }

    static class Banner2ViewHolder extends RecyclerView.ViewHolder {
        public Banner2ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 设置数据，刷新视图
     */
    public void setData(List<MainList.Data4Bean> banners) {
        // Keeps the caller's list reference; notifyDataSetChanged makes the single row bind again
        // with it.
        this.banners = banners;
        notifyDataSetChanged();
    }
}
