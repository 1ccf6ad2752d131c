/*
 * A single-row vlayout section holding a full-width ViewPager of banners. Each bind gives the
 * pager a new AppBannerAdapter over the current banner list.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;

import java.util.List;

/**
 * vlayout分段中的轮播图行
 */
public class AppBannerAdapterV22 extends DelegateAdapter.Adapter<AppBannerAdapterV22.BannerViewHolder> {
    private List<YDXYBannerInfo> banners;

    public void setBanners(List<YDXYBannerInfo> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewPager pager = new ViewPager(parent.getContext());
        pager.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (160 * parent.getResources().getDisplayMetrics().density)));
        return new BannerViewHolder(pager);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // A new adapter is made on each bind, so every page is rebuilt from the latest banners.
        AppBannerAdapter adapter = new AppBannerAdapter(holder.itemView.getContext());
        adapter.setData(banners);
        ((ViewPager) holder.itemView).setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // Zero rows when there are no banners, which hides the section; otherwise exactly one row.
        return banners == null || banners.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        BannerViewHolder(ViewPager itemView) {
            super(itemView);
        }
    }
}
