/*
 * Main step-rankings screen: two ranking tabs, each a SportStepsRankingsFragment created with 1 or
 * 2, under a collapsing app bar, plus setting and history buttons that open other routes. The tab
 * strip's navigator and the ViewPager2 adapter share the titles and fragments lists, so their
 * orders must match. Tab clicks move the pager, and the pager's callbacks drive the
 * MagicIndicator, keeping both in step. initListeners uses the buttons found in initData, so it
 * depends on initData having run first.
 */
package com.pelnevel.android.report.mobile_campus.module.app.newUI.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImmersionBarUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MToolBar;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.newUI.fragment.SportStepsRankingsFragment;
import com.pelnevel.android.report.mobile_campus.module.app.widget.ScaleTransitionPagerTitleView;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.Viewpager2FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * @FileName: com.pelnevel.android.report.mobile_campus.module.app.newUI.activity.SportStepsRankingsActivity.java
 * @Destription: 运动步数排行
 */
public class SportStepsRankingsActivity extends BaseActivityEx {

    MToolBar toolBar;
    LinearLayout rootLayout;
    /**
     * Setting and history buttons; their clicks are wired in initListeners.
     */
    ImageView settingButton, historyButton;

    AppBarLayout appBar;
    MagicIndicator tabIndicator;
    ViewPager2 viewPager;

    List<Fragment> fragments = new ArrayList<>();
    /**
     * Parallel lists: title i labels fragment i.
     */
    List<String> titles = new ArrayList<>();

    CommonNavigator navigator;


    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_app_sport_steps_rankings;
    }

    @Override
    public boolean handleIntent(Intent intentData) {
        return true;
    }

    @Override
    public void initData() {
        rootLayout = findViewById(R.id.mRootView);
        toolBar = findViewById(R.id.mToolBar);
        ImmersionBarUtils.setImmersionBarWithView(getFragmentActivity(), rootLayout);

        settingButton = findView(R.id.ivSetting);
        historyButton = findView(R.id.ivHistory);
        tabIndicator = findView(R.id.mTabLayout);
        viewPager = findView(R.id.mViewPager);
        appBar = findView(R.id.mAppBarLayout);

        //使用AppBarLayout.OnOffsetChangedListener()
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                //折叠高度
                int collapseHeight = DensityUtil2.dpToPx(getActivityContext(), 280);
                //获取实际移动的距离
                int move = Math.abs(offset);
                // offset is 0 when expanded and negative while collapsing. Only a distance exactly
                // equal to 280dp in pixels counts as collapsed: at density 2 that is 560, so
                // offset -560 turns the bar white while -559 keeps the green tint. move != 0 keeps
                // the expanded bar tinted even if the conversion gives 0.
                if (move != 0 && move == collapseHeight) {
                    //折叠状态
                    appBar.setBackgroundColor(ColorUtil.parseColorString("#ffffff"));
                } else {
                    //不是折叠状态
                    appBar.setBackgroundColor(ColorUtil.parseColorString("#7FC573"));
                }
            }
        });

        initTabs();
    }

    private void initTabs() {
        // Clearing first lets a repeated call rebuild the tabs rather than add a second pair.
        titles.clear();
        fragments.clear();
        titles.add("全校排行TOP10");
        titles.add("部门排行TOP10");

        // By list position, 1 goes with the school-wide title and 2 with the department title.
        fragments.add(SportStepsRankingsFragment.newInstance(1));
        fragments.add(SportStepsRankingsFragment.newInstance(2));

        tabIndicator.setBackgroundColor(ColorUtil.getColor(R.color.white));

        navigator = new CommonNavigator(getActivityContext());
        // With adjust mode off, each title keeps its own width and the strip can scroll, rather
        // than splitting the width evenly.
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ColorUtil.parseColorString("#3A7DF0"));
                // The line spans the title's content width; its height and corner radius are both
                // 2dp.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(DensityUtil2.dpToPx(context, 2));
                indicator.setLineHeight(DensityUtil2.dpToPx(context, 2));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // The title and the click target share index, so a title always opens the fragment
                // at the same position.
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                titleView.setMinScale(0.95f);
                titleView.setNormalColor(ColorUtil.parseColorString("#999999"));
                titleView.setSelectedColor(ColorUtil.parseColorString("#3A7DF0"));
                titleView.setPadding(DensityUtil2.dpToPx(context, 12), 0, DensityUtil2.dpToPx(context, 12), 0);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the tab position; setting the pager item leads to
                        // onPageSelected below, which moves the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        tabIndicator.setNavigator(navigator);

        // Each ViewPager2 callback is passed to the indicator by hand, so its line and title
        // colours follow swipes.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                tabIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabIndicator.onPageSelected(position);
            }
        });
        viewPager.setAdapter(new Viewpager2FragmentAdapter(getFragmentActivity(), fragments));
        // A limit equal to the tab count, 2, keeps every page attached rather than only the
        // visible one.
        viewPager.setOffscreenPageLimit(titles.size());
    }

    @Override
    public String getPageName() {
        return null;
    }

    //所有的点击监听放这里执行
    @Override
    public void initListeners() {
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // activityContext comes from the base class; the route is looked up by its
                // constant and gets no extra argument.
                navigateToRoute(activityContext, MobileCampusStrings.sportStepsSetting, null);
            }
        });

        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the step-history route the same way.
                navigateToRoute(activityContext, MobileCampusStrings.sportStepsHistory, null);
            }
        });
    }
}
