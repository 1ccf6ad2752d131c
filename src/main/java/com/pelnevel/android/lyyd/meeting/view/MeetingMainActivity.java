/*
 * Hosts the meeting tabs. initData connects a FragmentPagerAdapter to the ViewPager and TabLayout,
 * then asks the server which tabs are enabled. The success callback builds the fragment list from
 * the "on" flags, and onFinish falls back to both tabs when the TabLayout still has none.
 * setupTabs hands the list to the adapter and then widens the side margins of each tab.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.MeetingTab;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：会议主页
 */

public class MeetingMainActivity extends BaseActivityEx {
    /**
     * Tab titles are taken from TAB_TITLES by fragment type, so the adapter can hold at most two
     * fragments.
     */
    static class MeetingPagerAdapter extends FragmentPagerAdapter {
        /**
         * Index 1 is used for MeetingWeekPlanFragment and index 0 for any other fragment, so order
         * in the list does not affect titles.
         */
        static final String[] TAB_TITLES = new String[]{"我的会议", "周程会议"};
        /**
         * Null until setFragments; getCount reports 0 meanwhile, so the pager shows no pages.
         */
        private List<Fragment> fragments;

        public MeetingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
            // notifyDataSetChanged makes the ViewPager rebuild its pages and, through
            // setupWithViewPager, the TabLayout its tabs.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position) instanceof MeetingWeekPlanFragment ? TAB_TITLES[1] : TAB_TITLES[0];
        }
    }


    private MeetingPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MeetingApi meetingApi;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_meeting_activity;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle(getString(R.string.mobile_campus_meeting_main_title));
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void initData() {
        tabLayout = (TabLayout) findView(R.id.tab);
        viewPager = (ViewPager) findView(R.id.pager);
        meetingApi = new MeetingApi();
        pagerAdapter = new MeetingPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tabs mirror the adapter, which stays empty until loadMeetingTabs supplies a list.
        tabLayout.setupWithViewPager(viewPager);
        loadMeetingTabs();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MeetingArrangementFragment.newInstance());
        fragments.add(MeetingWeekPlanFragment.newInstance());
    }

    @Override
    public void initListeners() {

    }

    private void loadMeetingTabs() {
        meetingApi.setMeetingTabCallback(new ObjectResponseHandler<MeetingTab>(MeetingTab.class) {
            @Override
            public void onError(String code, String message, String content, Object o) {

            }

            @Override
            public void onSuccess(String code, String message, String content, MeetingTab meetingTab, Object o) {
                // Each tab is added only when its flag equals "on"; with both flags off the list
                // is empty, no tabs appear, and onFinish adds both.
                if ("0".equals(code) & meetingTab != null) {
                    List<Fragment> fragments = new ArrayList<>();
                    if ("on".equals(meetingTab.myMeeting)) {
                        fragments.add(MeetingArrangementFragment.newInstance());
                    }
                    if ("on".equals(meetingTab.weekplan)) {
                        fragments.add(MeetingWeekPlanFragment.newInstance());
                    }
                    setupTabs(fragments);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                // The loading dialog shown here is dismissed in onFinish.
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onFinish(Object o) {
                UiUtils.dismissLoading2();
                // A tab count of zero here covers an error, a code other than "0", a null body, or
                // both flags off; in each of these cases both default tabs are shown.
                if (tabLayout.getTabCount() == 0) {
                    List<Fragment> fragments = new ArrayList<>();
                    fragments.add(MeetingArrangementFragment.newInstance());
                    fragments.add(MeetingWeekPlanFragment.newInstance());
                    setupTabs(fragments);
                }
            }
        }).loadMeetingTabs();
    }

    private void setupTabs(List<Fragment> fragments) {
        pagerAdapter.setFragments(fragments);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The TabLayout's first child is the strip that holds one view per tab. Each tab gets
            // left and right margins of 37 dp converted to pixels, and requestLayout applies them.
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(DensityUtil2.dpToPx(activityContext, 37), 0, DensityUtil2.dpToPx(activityContext, 37), 0);
            tab.requestLayout();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
