/*
 * Shows an attendance screen whose pages depend on a server check. The activity asks the presenter
 * whether the current user is a leader, then fills a ViewPager through the nested pager adapter.
 * When the reply's isBoss is "1" it shows two tabbed pages, a personal page and a leader page,
 * with a divider and side margins on the tabs; for any other value, or when the request fails, it
 * hides the tabs and shows only the personal page. The fragments list is shared by reference
 * between the activity and the adapter.
 */
package com.pelnevel.android.lyyd.attendance.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import attendance.presenter.AttendancePresenter;

import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.attendance.entity.AttendanceIsBoss;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.ArrayList;

public class AttendanceMainActivity extends BaseActivityEx {
    /**
     * Indexed by page position in getPageTitle, so the order must match the order fragments are
     * added: personal page first, leader statistics second.
     */
    private static final String[] tabTitles = {"个人考勤记录", "院系月份统计"};
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AttendancePresenter presenter;
    /**
     * Each callback appends to this list before creating an adapter, and the adapter keeps this
     * same list rather than a copy.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.attendance_activity_main;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        super.onToolbarCreated(holder);
        holder.setTitle("考勤月历");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Views are looked up before loadIsBoss because every callback branch uses tabLayout and
        // viewPager.
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewPager);
        presenter = new AttendancePresenter();
        loadIsBoss();
    }

    /**
     * The listener is set on the presenter before requestIsBoss is called, so the reply reaches
     * these callbacks.
     */
    private void loadIsBoss() {
        presenter.setIsBossListener(new ResultAdapter<AttendanceIsBoss>(AttendanceIsBoss.class) {
            @Override
            public void onSuccess(String msg, String resultCode, String errorMsg, AttendanceIsBoss result, Object extra) {
                // The flag is compared as the string "1"; any other value, such as "0", takes the
                // single-page branch.
                if (result.isBoss.equals("1")) {
                    fragments.add(AttendancePersonalFragment.newInstance());
                    fragments.add(AttendanceLeaderFragment.newInstance());
                    // The ViewPager is linked before it has an adapter; TabLayout builds its tabs
                    // from the adapter's page titles once setAdapter runs below.
                    tabLayout.setupWithViewPager(viewPager);

                    // 添加分割线
                    View childAt = tabLayout.getChildAt(0);
                    // The first child of TabLayout is the strip holding the tab views; the type
                    // check guards the cast.
                    if (childAt instanceof LinearLayout) {
                        LinearLayout linearLayout = (LinearLayout) childAt;
                        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers appear only between
                        // tabs, which means one line for two tabs.
                        linearLayout.setShowDividers(2);
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(Color.parseColor("#CECECE"));
                        // A 1x1 drawable gives a divider one pixel wide, and the padding of 10
                        // pixels trims it at the top and bottom.
                        drawable.setSize(1, 1);
                        linearLayout.setDividerPadding(10);
                        linearLayout.setDividerDrawable(drawable);
                    }

                    AttendanceTabPagerAdapter adapter = new AttendanceTabPagerAdapter(getSupportFragmentManager());
                    adapter.setFragments(fragments);
                    viewPager.setAdapter(adapter);

                    // This runs after setAdapter so the tab views exist; each tab gets 48dp of
                    // margin on its left and right.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                        // The cast assumes the tab strip gives its children margin layout params.
                        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                        p.setMargins(DensityUtil2.dpToPx(48), 0, DensityUtil2.dpToPx(48), 0);
                        tabLayout.requestLayout();
                    }
                } else {
                    // For a non-leader the tabs are never linked to the pager, and the one
                    // personal page fills the screen.
                    tabLayout.setVisibility(View.GONE);
                    fragments.add(AttendancePersonalFragment.newInstance());
                    AttendanceTabPagerAdapter adapter = new AttendanceTabPagerAdapter(getSupportFragmentManager());
                    adapter.setFragments(fragments);
                    viewPager.setAdapter(adapter);
                }
            }

            @Override
            public void onError(String requestURL, String msg, String resultCode, Object extra) {
                // A failed check falls back to the same single personal page as a non-leader.
                super.onError(requestURL, msg, resultCode, extra);
                tabLayout.setVisibility(View.GONE);
                fragments.add(AttendancePersonalFragment.newInstance());
                AttendanceTabPagerAdapter adapter = new AttendanceTabPagerAdapter(getSupportFragmentManager());
                adapter.setFragments(fragments);
                viewPager.setAdapter(adapter);
            }
        }).requestIsBoss();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Serves pages straight from the list passed to setFragments.
     */
    static class AttendanceTabPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public AttendanceTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
            // Tells the pager that the page count may have changed.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before setFragments is called, the pager sees zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (fragments == null || fragments.isEmpty()) {
                return null;
            } else {
                // Titles come from tabTitles by position, so this holds for at most two pages.
                return tabTitles[position];
            }
        }
    }
}
