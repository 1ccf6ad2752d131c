package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.BannerHomeAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-looping banner built on the youth Banner library, with a 5s loop and pill-shaped indicators
 * in the bottom corner.
 */
public class MainBannerView extends FrameLayout {

    private Banner mBanner;
    List<MainList.Data4Bean> mDatas = new ArrayList<>();

    public MainBannerView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.mobile_campus_banner, this, true);
        mBanner = findViewById(R.id.mBanner);
        BannerHomeAdapter homeAdapter = new BannerHomeAdapter(context);
        mBanner.setAdapter(homeAdapter)
                .setIndicator(new RectangleIndicator(context))
                .setIndicatorNormalColor(ColorUtil.parseColorString("#80ffffff")) //正常指示颜色
                .setIndicatorSelectedColor(ColorUtil.parseColorString("#ffffff")) //选中指示颜色
                .setIndicatorNormalWidth(DensityUtil2.dip2px(context, 6)) //正常指示宽度
                .setIndicatorSelectedWidth(DensityUtil2.dip2px(context, 12)) //选中指示宽度
                .setIndicatorHeight(DensityUtil2.dip2px(context, 6))
                .setIndicatorSpace(DensityUtil2.dip2px(context, 6))
                .setIndicatorRadius(1024)
                .setIndicatorGravity(2)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, DensityUtil2.dip2px(context, 12), DensityUtil2.dip2px(context, 6)))
                .setLoopTime(5000)
                .isAutoLoop(true)
                .setOnBannerListener(new OnBannerListener<MainList.Data4Bean>() {
                    @Override
                    public void OnBannerClick(MainList.Data4Bean data, int position) {
                        // Only items with a target URL navigate. The URL itself is read from
                        // mDatas by position rather than from data, so both must stay the same
                        // list; setDatas keeps them in step.
                        if (!TextUtils.isEmpty(data.toUrl)) {
                            AppStatistics.instance.send("banner", "");
                            Bundle extras = new Bundle();
                            extras.putString("navigationBarTitle", "");
                            extras.putString("url", mDatas.get(position).toUrl);
                            ((BaseActivity) context).navigateToRoute(context, MobileCampusStrings.webRoute, extras);
                        }
                    }
                })
                .start();
    }

    public void setDatas(List<MainList.Data4Bean> list) {
        // The list is kept by reference, not copied, so outside changes show up in both mDatas and
        // the banner.
        mDatas = list;
        mBanner.setDatas(list);
    }
}
