/*
 * Shows the news area: it sets the title, asks LocalNewsPresenter for the list of news tabs, and
 * then shows one of three panels. An error shows the error panel with the returned code. A null or
 * empty list shows the placeholder panel. Otherwise the content panel holds one
 * NewsTabNewsFragment per tab. The tab strip (a MagicIndicator fed by a CommonNavigator) and the
 * ViewPager share the tabBeans and fragments lists by index, so title i and page i come from the
 * same entry. The pager relays its scroll events to the strip, and tapping a title moves the
 * pager, which keeps the two in step.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.app.util.HomeTabConfig;
import com.pelnevel.android.report.mobile_campus.module.app.widget.ScaleTransitionPagerTitleView;
import com.pelnevel.android.report.mobile_campus.module.main.entity.HomeNewsTabBean;
import com.pelnevel.android.report.mobile_campus.module.main.presenter.LocalNewsPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LocalNewsFragment extends BaseFragmentEx {
    /**
     * Child pages in tab order; the pager adapter returns entry i for position i, paired with
     * tabBeans entry i.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab descriptors behind the strip's count and titles; createTabFragments replaces the whole
     * list with the one last received.
     */
    List<HomeNewsTabBean> tabBeans = new ArrayList<>();
    /**
     * Created in initData right before the first loadNewsTabs call, which dereferences it.
     */
    LocalNewsPresenter presenter;

    TextView titleText;
    LinearLayout contentLayout;
    MagicIndicator magicIndicator;
    ViewPager viewPager;

    LinearLayout errorLayout;
    LinearLayout buildLayout;
    TextView tipsText;
    TextView reloadText;

    /**
     * 获取新闻tab栏
     */
    private void loadNewsTabs() {
        // The config flag only picks which presenter endpoint supplies the tabs. Both branches
        // handle the response the same way: onError shows the error panel with the code, onSuccess
        // hands the list to showNewsTabs, and onFinish clears the loading indicator through
        // UiUtils.dismissLoading2.
        if (AppConfigHelper.isLifeManagerEnabled()) {
            presenter.getCustomNewsTabs(new ListResponseHandler<HomeNewsTabBean>(HomeNewsTabBean.class) {
                @Override
                public void onFinish(Object data) {
                    UiUtils.dismissLoading2();
                }

                @Override
                public void onError(String code, String msg, String url, Object data) {
                    showErrorTips(code);
                }

                @Override
                public void onSuccess(String code, String msg, String url, ArrayList<HomeNewsTabBean> list, Object data) {
                    showNewsTabs(list);
                }
            });
        } else {
            presenter.getNewsTabs(new ListResponseHandler<HomeNewsTabBean>(HomeNewsTabBean.class) {
                @Override
                public void onFinish(Object data) {
                    UiUtils.dismissLoading2();
                }

                @Override
                public void onError(String code, String msg, String url, Object data) {
                    showErrorTips(code);
                }

                @Override
                public void onSuccess(String code, String msg, String url, ArrayList<HomeNewsTabBean> list, Object data) {
                    showNewsTabs(list);
                }
            });
        }
    }

    /**
     * Swaps the content panel for the error panel and puts the code into the tip, e.g. code "500"
     * gives "(错误代码：500)". The placeholder panel's visibility is left unchanged.
     */
    private void showErrorTips(String markId) {
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        tipsText.setText("(错误代码：" + markId + ")");
    }

    /**
     * A non-empty list shows content and hides both other panels; null or empty shows only the
     * placeholder. With exactly one tab the strip is hidden, but the pager still shows that tab's
     * page. Fragments are built before the strip and the pager because both read their counts from
     * tabBeans and fragments.
     */
    private void showNewsTabs(ArrayList<HomeNewsTabBean> beans) {
        if (beans != null && beans.size() > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            buildLayout.setVisibility(View.GONE);
            if (beans.size() == 1) {
                magicIndicator.setVisibility(View.GONE);
            }

            createTabFragments(beans);

            initMagicIndicator();
            initViewPager();
        } else {
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            buildLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建子页面
     *
     * @param beans
     */
    private void createTabFragments(ArrayList<HomeNewsTabBean> beans) {
        // Stores the list for the strip, then creates one child page per tab, handing each bean to
        // NewsTabNewsFragment.newInstance as a Gson JSON string.
        tabBeans = beans;
        if (beans != null && beans.size() > 0) {
            for (HomeNewsTabBean bean : beans) {
                fragments.add(NewsTabNewsFragment.newInstance(new Gson().toJson(bean)));
            }
        }
    }

    /**
     * 初始化tab
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(ColorUtil.getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their own width instead of being spread evenly across
        // the strip.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Count comes from tabBeans, the list last passed to createTabFragments.
                return tabBeans.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ColorUtil.getColor(R.color.mobile_campus_primary_color));
                // MODE_EXACTLY draws the underline at the fixed 24dp width set below, whatever the
                // title's width. dp2px converts each dp size to pixels for the current screen.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil2.dp2px(context,24));
                indicator.setRoundRadius(DensityUtil2.dp2px(context,2));
                indicator.setLineHeight(DensityUtil2.dp2px(context,3));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int position) {
                // Each title is drawn at 16sp. An unselected title shrinks to 95% scale and is
                // grey; the selected title is black. The 12dp side padding spaces the titles
                // apart.
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(tabBeans.get(position).getTabName());
                scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                scaleTransitionPagerTitleView.setMinScale(0.95f);
                scaleTransitionPagerTitleView.setNormalColor(ColorUtil.parseColorString("#999999"));
                scaleTransitionPagerTitleView.setSelectedColor(ColorUtil.parseColorString("#000000"));
                scaleTransitionPagerTitleView.setPadding(DensityUtil2.dp2px(context,12), 0, DensityUtil2.dp2px(context,12), 0);
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to the same index, and the pager
                        // listener then moves the strip's highlight.
                        viewPager.setCurrentItem(position);
                    }
                });
                return scaleTransitionPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 拼接viewpager
     */
    private void initViewPager() {
        // The adapter serves the shared fragments list, so it is set only after createTabFragments
        // has filled it.
        viewPager.setAdapter(new LocalNewsPagerAdapter(getChildFragmentManager()));
        // Every pager event is passed to the strip so that the underline and title scaling follow
        // a swipe.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // An offscreen limit equal to the page count keeps every tab's page alive while the user
        // swipes between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Pages come straight from the shared fragments list. getPageTitle returns an empty string
     * because the strip draws its own title views.
     */
    class LocalNewsPagerAdapter extends FragmentPagerAdapter {

        public LocalNewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    public static LocalNewsFragment newInstance() {
        // Creates the fragment with an empty argument bundle.
        LocalNewsFragment fragment = new LocalNewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_local_news;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public void initListeners() {
        // Retry from the error panel: shows the loading dialog, then repeats the request; the
        // handler's onFinish closes it.
        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showLoading(getContext());
                loadNewsTabs();
            }
        });
    }

    @Override
    public void initData() {
        // Looks up every view that showErrorTips, showNewsTabs and the strip and pager setup later
        // write to.
        titleText = (TextView) findView(R.id.tvTitle);
        contentLayout = (LinearLayout) findView(R.id.llContentLayout);
        magicIndicator = (MagicIndicator) findView(R.id.mTabLayout);
        viewPager = (ViewPager) findView(R.id.mViewPager);
        errorLayout = (LinearLayout) findView(R.id.llErrorLayout);
        buildLayout = (LinearLayout) findView(R.id.llBuildLayout);
        tipsText = (TextView) findView(R.id.tvTips);
        reloadText = (TextView) findView(R.id.tvReload);

        String newsTitle = HomeTabConfig.getTabTitle(HomeTabConfig.newsTabId);
        // Falls back to "新闻" when the configured title for the news tab id is null or empty.
        titleText.setText(TextUtils.isEmpty(newsTitle) ? "新闻" : newsTitle);

        presenter = new LocalNewsPresenter();
        loadNewsTabs();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
}
