/*
 * Shows a project's receipts in two swipeable tabs, reimbursed and not yet reimbursed, each backed
 * by its own fragment. handleIntent stores the project number from the launching intent, and
 * initData passes that value into both fragments, so the intent must be handled before initData
 * runs or both fragments receive null. initData then attaches the pager adapter to the ViewPager,
 * links the TabLayout to the pager and widens the gaps between the tab views.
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
 * 报销单(项目)
 */
public class ReceiptListActivityV2 extends BaseActivityEx {

    /**
     * Titles are looked up by page position, so their order must match the fragments list: index 0
     * is the reimbursed fragment and index 1 the unreimbursed one. Adding a third fragment without
     * a title here would make getPageTitle throw.
     */
    private static final String[] tabTitles = {"已报销单据", "未报销单据"};

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ReceiptPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private String projectNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_activity_receipt_listv2;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("科研项目");
    }

    @Override
    public void initData() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        fragments.add(ExpenseFragmentV2.newInstance(projectNumber));
        fragments.add(UnExpenseFragmentV2.newInstance(projectNumber));
        pagerAdapter = new ReceiptPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        //设置tab标题的间距
        ViewGroup tabLayoutGroup = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabLayoutGroup.getChildCount() - 1; i++) {
            View tabChildAt = tabLayoutGroup.getChildAt(i);
            //获取视图的间隔
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tabChildAt.getLayoutParams();
            p.rightMargin = DensityUtil2.dpToPx(activityContext, 48.0F);
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        projectNumber = intent.getStringExtra("PROJECT_NUMBER");
        return true;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public String getPageName() {
        return null;
    }


    static class ReceiptPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public ReceiptPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Keeps the caller's list itself rather than a copy, so later changes to that list change
         * the pages. notifyDataSetChanged makes the pager ask for the count again.
         */
        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager stays empty until setFragments is
            // called.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
