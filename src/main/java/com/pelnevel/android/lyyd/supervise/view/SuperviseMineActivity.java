/*
 * Shows the user's own lesson-observation lists as two swipeable tabs, with pending records first
 * and expired records second. initData links a ViewPager to a TabLayout, builds or recovers the
 * two page fragments, hands them to the adapter, and then pads each tab. The activity keeps its
 * own references to both fragments so that onActivityResult can pass each successful result to
 * both; each page then decides from the request code whether to reload.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.supervise.R;

import java.util.ArrayList;
import java.util.List;

public class SuperviseMineActivity extends BaseActivityEx {
    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_supervise_activity_supervise_mine;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("我的听课");
    }

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void initData() {
        tabLayout = (TabLayout) findView(R.id.tab);
        viewPager = (ViewPager) findView(R.id.pager);
        pagerAdapter = new MinePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Linked before any fragments exist, so the adapter reports zero pages at this point;
        // setFragments later calls notifyDataSetChanged, which makes the TabLayout rebuild its
        // tabs from the two page titles.
        tabLayout.setupWithViewPager(viewPager);
        /**
         * 设置 Fragments
         */
        List<Fragment> fragments = new ArrayList<>();
        // After recreation the pager reuses fragments the manager restored under its own tags.
        FragmentManager fm = getSupportFragmentManager();
        // FragmentPagerAdapter tags each page it adds as android:switcher:<pager id>:<position>,
        // so for a pager with id 7 these look up android:switcher:7:0 and android:switcher:7:1.
        // Without this, listenFragment and pastListFragment could point at fragments the pager
        // never shows, and forwarded results would reach the wrong objects.
        Fragment restoredListen = fm.findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        Fragment restoredPast = fm.findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        listenFragment = restoredListen instanceof SuperviseMineListenFragment
                ? (SuperviseMineListenFragment) restoredListen : SuperviseMineListenFragment.newInstance();
        pastListFragment = restoredPast instanceof SuperviseMinePastListFragment
                ? (SuperviseMinePastListFragment) restoredPast : SuperviseMinePastListFragment.newInstance();
        // The order fixes the tabs: index 0 is the pending list and index 1 the expired list,
        // matching pageTitles.
        fragments.add(listenFragment);
        fragments.add(pastListFragment);
        pagerAdapter.setFragments(fragments);
        // 设置 Tab 左右间距
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(DensityUtil2.dp2px(activityContext, 37.0F),
                    0,
                    DensityUtil2.dp2px(activityContext, 37.0F), 0);
            tab.requestLayout();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are dropped. Both pages receive every successful result
        // and filter by request code themselves.
        if (resultCode == RESULT_OK) {
            listenFragment.onActivityResult(requestCode, resultCode, data);
            pastListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    /**
     * Serves a fixed list of fragments; getCount is 0 until setFragments runs, so the pager asks
     * for no page before then.
     */
    static class MinePagerAdapter extends FragmentPagerAdapter {
        /**
         * Indexed by position, so it needs an entry for each fragment passed to setFragments.
         */
        static final String[] pageTitles = new String[]{"待听课", "已过期"};
        private List<Fragment> fragments;
        public MinePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * Replaces the page list and notifies the pager and the linked TabLayout so they rebuild.
         */
        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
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
            return pageTitles[position];
        }
    }

    /**
     * Fragment
     */
    private SuperviseMineListenFragment listenFragment;
    private SuperviseMinePastListFragment pastListFragment;

    private MinePagerAdapter pagerAdapter;
}
