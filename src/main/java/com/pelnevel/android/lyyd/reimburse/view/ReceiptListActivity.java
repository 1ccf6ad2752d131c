/*
 * Hosts two tabbed pages of one project's receipts, reimbursed and not yet reimbursed, in a
 * ViewPager linked to a TabLayout. handleIntent stores the project number, and initData creates
 * one fragment per tab from it. initData then hands the fragments to ReceiptPagerAdapter and
 * widens the spacing between tabs. Page titles come from the static titles array by position.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.ArrayList;

/**
 * @desc ：单据列表，包括已报销和未报销
 */
public class ReceiptListActivity extends BaseActivityEx {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ReceiptPagerAdapter pagerAdapter;
    private String projectNumber;
    /**
     * Indexed by page position, so its order must match the fragments list: entry 0 titles the
     * first fragment added.
     */
    private static final String[] titles = {"已报销单据", "未报销单据"};
    /**
     * Filled in initData; the adapter holds this same list object.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_activity_receipt_list;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("科研项目");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // projectNumber must already be set by handleIntent. The order of these two adds fixes the
        // tab order.
        fragments.add(ExpenseFragment.newInstance(projectNumber));
        fragments.add(UnExpenseFragment.newInstance(projectNumber));

        pagerAdapter = new ReceiptPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per page, titled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        //调整tabs间距
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        // The loop stops before the last tab, so only the gaps between tabs get the 48 dp right
        // margin. With two tabs, only the first tab changes.
        for (int i = 0; i < tabStrip.getChildCount() - 1; i++) {
            View tabView = tabStrip.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
            layoutParams.rightMargin = DensityUtil2.dpToPx(activityContext, 48.0F);
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        projectNumber = intent.getStringExtra("PROJECT_NUMBER");
        return true;
    }


    /**
     * Static, so it refers to the outer class only through the static titles array.
     */
    static class ReceiptPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public ReceiptPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
            // Tells the pager that getCount may have changed after the list is swapped in.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reports zero pages until setFragments has been called.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance stored in the list. FragmentPagerAdapter calls this only when
            // it has no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 and 1 match the two entries in titles.
            return titles[position];
        }
    }
}
