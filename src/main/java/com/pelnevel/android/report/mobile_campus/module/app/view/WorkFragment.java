/*
 * Hosts the work tab, which is a TabLayout bound to a ViewPager whose pages come from
 * MarketAppServer.createFragment. initData binds views, tints the status bar and back icon, and
 * calls setupTabs. initListeners dereferences tabLayout, viewPager, backButton, searchButton and
 * appFragment, so it must run after those are assigned. With the single title added in initData,
 * setupTabs builds one AppFragmentV2 page. Tab events are forwarded to an optional external
 * listener, and activity results are passed on to every page.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.api.MarketAppServer;
import com.pelnevel.android.report.mobile_campus.module.app.service.AppModelHolder;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.WorkAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.util.HomeTabConfig;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends BaseFragmentEx {
    /**
     * 按钮
     */
    private ImageView searchButton, backButton;
    private MultiStateView stateView;
    private TabLayout tabLayout;
    private AppModelHolder presenter;
    private ViewPager viewPager;
    /**
     * Assigned in setupTabs and dereferenced by the tab and search listeners and by the app-count
     * callback.
     */
    private AppFragmentV2 appFragment;
    private MarketFragment marketFragment;
    /**
     * 标签
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Passed together with tabTitles to WorkAdapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The HomeTabConfig title for appTabId, or the built-in literal when that is empty.
     */
    private String defaultTabTitle;
    private WorkAdapter pagerAdapter;
    /**
     * Optional and set through setTabSelectedListener; it receives each tab event after this
     * fragment's own handling.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_work;
    }

    @Override
    public void initListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // On page 0 the back button is hidden and search appears only when appFragment
                // reports many apps. Every other page shows back and hides search.
                if (tab.getPosition() == 0) {
                    backButton.setVisibility(View.GONE);
                    if (appFragment.hasManyApps()) {
                        searchButton.setVisibility(View.VISIBLE);
                    } else {
                        searchButton.setVisibility(View.GONE);
                    }
                } else {
                    backButton.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.GONE);
                }
                viewPager.setCurrentItem(tab.getPosition());
                if (tabSelectedListener != null) {
                    tabSelectedListener.onTabSelected(tab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tabSelectedListener != null) {
                    tabSelectedListener.onTabUnselected(tab);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tabSelectedListener != null) {
                    tabSelectedListener.onTabReselected(tab);
                }
            }
        });
        // Swiping also selects the matching tab through setupWithViewPager, so onTabSelected still
        // updates the search button; this only keeps back in step.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    backButton.setVisibility(View.GONE);
                } else {
                    backButton.setVisibility(View.VISIBLE);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {//市场返回按钮
            @Override
            public void onClick(View v) {
                // Does nothing while marketFragment is null.
                if(marketFragment != null) {
                    marketFragment.goBack();
                }

            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The cached app list goes to the search route as a Serializable under "data".
                bundle.putSerializable("data", appFragment.getCachedAppInfos());
                openRoute(activity, MobileCampusStrings.appSearchRoute, bundle);
            }
        });
    }

    @Override
    public void initData() {

        int sdkVersion = Build.VERSION.SDK_INT;
        // The status bar color is set only on API 23 and above.
        if (sdkVersion >= 23) {
            Window window = activity.getWindow();
            if (sdkVersion >= 23) {
                // 修改状态栏的背景颜色
                window.setStatusBarColor(getResources().getColor(R.color.mobile_campus_title_color));
            }
        }

        stateView = (MultiStateView) findView(R.id.work_multi_state_view);
        tabLayout = (TabLayout) findView(R.id.title_tablayout);
        backButton = (ImageView) findView(R.id.img);
        searchButton = (ImageView) findView(R.id.imgSearch);//搜索按钮

        //实现图标变色
        Drawable tintIcon = ContextCompat.getDrawable(activity, R.mipmap.arrow_left_blue_desk_widget);
        DrawableCompat.setTint(tintIcon, ContextCompat.getColor(activity, R.color.mobile_campus_indicator_color));
        backButton.setImageDrawable(tintIcon);

        int textColor = getResources().getColor(R.color.mobile_campus_title_text_color);
        // Normal and selected text share one color, so only the indicator marks the current tab.
        tabLayout.setTabTextColors(textColor, textColor);
        presenter = new AppModelHolder();
        String tabTitle = HomeTabConfig.getTabTitle(HomeTabConfig.appTabId);
        defaultTabTitle = TextUtils.isEmpty(tabTitle) ? "应用" : tabTitle;
        viewPager = (ViewPager) findView(R.id.fragments);
        // Exactly one title exists before setupTabs, so it takes the single-tab branch.
        tabTitles.add(defaultTabTitle);
        setupTabs();

    }

    /**
     * Handles three cases. With no titles, it adds the default title and one app page. With one
     * title, it builds a page from that title. With several, it creates pages only for titles
     * equal to the default literal. It then binds the adapter, links the tabs to the pager and
     * selects tab 0.
     */
    private void setupTabs() {
        if (tabTitles.isEmpty()) {
            tabTitles.add(defaultTabTitle);
            appFragment = (AppFragmentV2) MarketAppServer.createFragment(defaultTabTitle);
            fragments.add(appFragment);
        } else if (1 == tabTitles.size()) {//只有一个标签
            appFragment = (AppFragmentV2) MarketAppServer.createFragment(tabTitles.get(0));
            fragments.add(appFragment);
        } else {
            for (String tab : tabTitles) {
                if (tab.equals("应用")) {
                    appFragment = (AppFragmentV2) MarketAppServer.createFragment(tab);//应用
                    fragments.add(appFragment);
                }
            }
        }
        pagerAdapter = new WorkAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns null when there are no tabs, hence the check.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
        appFragment.setAppCountListener(new AppFragmentV2.AppCountListener() {
            @Override
            public void onResult(boolean isChildLess60) {
                // When the callback reports true the search button is shown, and when it reports
                // false it is hidden.
                if (isChildLess60) {
                    searchButton.setVisibility(View.VISIBLE);
                } else {
                    searchButton.setVisibility(View.GONE);
                }
            }
        });
        // Without a session key the indicator height is set to 0, so no selected-tab indicator is
        // drawn.
        if (SessionHelper.hasSessionKey()) {
            updateIndicator();
        } else {
            tabLayout.setSelectedTabIndicatorHeight(0);
        }

    }

    /**
     * Supplies an empty Bundle so getArguments is non-null and checkArguments accepts it.
     */
    public static WorkFragment newInstance() {
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void setToolbarHelper(ToolbarHolder toolbarHolder) {

    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pagerAdapter != null) {
            // Passes the same request, result and data to each page the adapter returns, skipping
            // null ones.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (pagerAdapter.getItem(i) != null) {
                    pagerAdapter.getItem(i).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    private int startIndex = 1;

    /**
     * Called from setupTabs only when a session key exists; otherwise the indicator height is set
     * to 0 instead.
     */
    private void updateIndicator() {

    }

    /**
     * 是否隐藏
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
