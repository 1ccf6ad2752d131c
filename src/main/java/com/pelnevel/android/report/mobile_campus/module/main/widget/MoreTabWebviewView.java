/*
 * Builds a fixed-height tab strip over a ViewPager2 whose pages are MoreTabWebviewFragment
 * instances, one per tab in a MainList.Data22Bean. setDatas sizes the pager from the bean's HEIGHT
 * in dp and builds a MagicIndicator CommonNavigator whose titles come from TABS. It wires both
 * directions: tapping a title moves the pager, and the pager's page callbacks drive the indicator.
 * Swiping is disabled, so title taps are the only way to change page. Each tab's APPLICATION bean
 * is serialized to JSON for its fragment, and the view's Context must be a FragmentActivity
 * because the adapter is built from a cast of it.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.view.MoreTabWebviewFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 首页更多tab布局类型
 *
 * @ClassName MoreTabWebviewView
 */
public class MoreTabWebviewView extends FrameLayout {
    Context mContext;
    MagicIndicator mTabLayout;
    ViewPager2 mViewPager;


    public MoreTabWebviewView(@NonNull Context context) {
        super(context);
        init();
    }

    public MoreTabWebviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        // Inflates into this FrameLayout with attachToRoot true, so the returned view is this view
        // and the lookups below search its new children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mobile_campus_view_more_tab_webview, this, true);
        mTabLayout = view.findViewById(R.id.mTabLayout);
        mViewPager = view.findViewById(R.id.mViewPager);
    }

    public void setDatas(MainList.Data22Bean data22Bean) {
        // HEIGHT is in dp; e.g. 300 becomes dp2px(300), about 900 px on a 3x density screen.
        int HEIGHT = data22Bean.getHEIGHT();
        List<MainList.Data22Bean.MoreTabWebviewTabBean> TABS = data22Bean.getTABS();

        // LinearLayout params are used, which assumes the pager's parent in the inflated layout is
        // a LinearLayout.
        mViewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(mContext, HEIGHT)));
        // Swipes are turned off, so the page only changes through setCurrentItem from a title tap.
        mViewPager.setUserInputEnabled(false);


        // tab导航
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        int padding = DensityUtil2.dp2px(mContext, 20f);
        commonNavigator.setRightPadding(padding);
        commonNavigator.setLeftPadding(padding);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null tab list gives zero titles here, and the pager below gets no pages.
                if (TABS == null) {
                    return 0;
                } else {
                    return TABS.size();
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                float lineHeight = DensityUtil2.dp2px(mContext, 40f);
                float lineWidth = DensityUtil2.dp2px(mContext, 1f);
                indicator.setLineHeight(lineHeight);
                // A radius of half the line height gives the bar rounded ends.
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setColors(ColorUtil.getColor(R.color.mobile_campus_primary_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                // Called only for indexes below getCount, so TABS is non-null here.
                clipPagerTitleView.setText(TABS.get(index).getTABNAME());
                clipPagerTitleView.setTextSize(DensityUtil2.spToPx(mContext, 16f));
                clipPagerTitleView.setTextColor(ColorUtil.parseColorString("#555555"));
                clipPagerTitleView.setClipColor(ColorUtil.parseColorString("#ffffff"));
                clipPagerTitleView.setPadding(DensityUtil2.dp2px(mContext, 16f), 0, DensityUtil2.dp2px(mContext, 16f), 0);
                // 点击切换tab
                clipPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index also works as the pager position because titles and pages both
                        // come from TABS in the same order.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }
        });

        mTabLayout.setNavigator(commonNavigator);

        // Forwards each pager event to the MagicIndicator so the indicator follows page changes
        // made by setCurrentItem.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mTabLayout.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.onPageSelected(position);
            }
        });

        // A null TABS becomes an empty list, giving an adapter with no pages to match the
        // navigator's zero titles.
        mViewPager.setAdapter(new MoreTabWebviewAdapter((FragmentActivity) mContext, TABS == null ? new ArrayList<MainList.Data22Bean.MoreTabWebviewTabBean>() : TABS));
        if (TABS != null && TABS.size() > 0) {
            // Keeps every tab's page alive once created, so switching tabs does not rebuild it;
            // this is skipped for an empty list because ViewPager2 rejects a limit of 0.
            mViewPager.setOffscreenPageLimit(TABS.size());
        }
    }


    public class MoreTabWebviewAdapter extends FragmentStateAdapter {
        /**
         * Fragments are created up front in the constructor, one per tab, and createFragment hands
         * them back by position instead of building new ones.
         */
        private List<Fragment> fragments = new ArrayList<>();

        public MoreTabWebviewAdapter(@NonNull FragmentActivity fragmentActivity, List<MainList.Data22Bean.MoreTabWebviewTabBean> list) {
            super(fragmentActivity);

            for (MainList.Data22Bean.MoreTabWebviewTabBean bean : list) {
                AppBean application = bean.getAPPLICATION();
                // Each tab's AppBean becomes a JSON string for newInstance; Gson turns a null
                // APPLICATION into the string "null".
                Gson gson = new Gson();
                String applicationStr = gson.toJson(application);
                fragments.add(MoreTabWebviewFragment.newInstance(applicationStr));
            }
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
