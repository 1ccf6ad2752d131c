package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.AutoScrollViewPager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.indicator.PageIndicatorView;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainBannerPagerAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 */
public class MainBannerView2 extends FrameLayout {
    /**
     * Milliseconds.
     */
    private static final int BANNER_INTERVAL = 3000; // banner切换间隔
    private MainBannerPagerAdapter bannerAdapter; // 展示多条消息用的adapter
    private PageIndicatorView indicatorView; // 指示器小圆点
    private ViewPager.OnPageChangeListener onPageChangeListener; // 展示多条数据的时候滚动的监听事件
    private AutoScrollViewPager autoScrollViewPager; // 自动轮播控件
    private TextView tvTitle;
    private ImageView bannerImage; // 展示单条数据的时候的ImageView
    private List<MainList.Data4Bean> mDataset = new ArrayList<>();
    private DisplayOptions displayNetImgOption =
            ImageUtils.buildDisplayOptions(0, R.mipmap.social_banner_default,
                    R.mipmap.social_banner_default, R.mipmap.social_banner_default, true);

    public MainBannerView2(@NonNull Context context) {
        super(context);
        init();
    }

    public MainBannerView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //初始化列表适配器
        bannerAdapter = new MainBannerPagerAdapter(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_main_banner, this, true);
        autoScrollViewPager = (AutoScrollViewPager) findViewById(R.id.main_head_viewpager); // 自动轮播控件
        tvTitle = findViewById(R.id.tvTitle);
        bannerImage = (ImageView) findViewById(R.id.main_head_image);
        indicatorView = (PageIndicatorView) findViewById(R.id.main_head_indicator);  // 指示器小圆点
        // Auto-scroll starts before the adapter is set or any data exists. The pager stays hidden
        // until setData receives two or more items.
        autoScrollViewPager.setIsHandMoveScroll(true);
        //间隔3秒开始切换
        autoScrollViewPager.setInterval(BANNER_INTERVAL);
        //开始自动滚动
        autoScrollViewPager.startAutoScroll();
        //设置数据适配器
        autoScrollViewPager.setAdapter(bannerAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setData(List<MainList.Data4Bean> data) {
        mDataset = data;
        // Null or empty data shows a fixed local image with no click handling.
        if (mDataset == null || mDataset.isEmpty()) {
            indicatorView.setCount(0);
            indicatorView.setVisibility(View.GONE);
            autoScrollViewPager.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setOnClickListener(null);
            ImageUtils.displayImageWithOptions(getContext(), R.mipmap.icon_share, null, bannerImage, true, null, 1);
        } else if (mDataset.size() == 1) {
            indicatorView.setCount(0);
            indicatorView.setVisibility(View.GONE);
            autoScrollViewPager.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(mDataset.get(0).toUrl)) {
                        AppStatistics.instance.send("banner", "");
                        Bundle extras = new Bundle();
                        extras.putString("navigationBarTitle", "");
                        extras.putString("url", mDataset.get(0).toUrl);
                        ((BaseActivity) v.getContext()).navigateToRoute(v.getContext(), MobileCampusStrings.webRoute, extras);
                    }
                }
            });
            tvTitle.setText(mDataset.get(0).title);
            ImageUtils.displayImage(0, ImageUrls.buildImageUrl(mDataset.get(0).pics), bannerImage, displayNetImgOption);
        } else {
            indicatorView.setCount(mDataset.size());
            indicatorView.setVisibility(View.VISIBLE);
            autoScrollViewPager.setVisibility(View.VISIBLE);
            // A new listener is added on every call with two or more items, so repeated setData
            // calls stack listeners that all fire.
            autoScrollViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageScrollStateChanged(state);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // position is reduced modulo the size because the pager may report positions
                    // past the list's end; with 3 items, position 7 maps to 1.
                    if (mDataset == null || mDataset.isEmpty()) {
                        return;
                    }
                    tvTitle.setText(mDataset.get(position % mDataset.size()).title);
                    if (mDataset != null && mDataset.size() > 0) {
                        int pos = position % mDataset.size();
                        indicatorView.setSelection(pos);
                    }
                    if (onPageChangeListener != null) {
                        int selection = position % mDataset.size();
                        onPageChangeListener.onPageSelected(selection);
                    }
                }
            });
            bannerImage.setVisibility(View.GONE);
            bannerAdapter.setData(mDataset);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
