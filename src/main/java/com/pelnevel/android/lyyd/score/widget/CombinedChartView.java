/*
 * Hosts a TabLayout above a ViewPager and shows one CombinedChartFragment per class name. setData
 * links the tabs to the pager, installs a new ScoreFragmentAdapter and then gives it the list of
 * fragments, whose class names become the tab titles.
 */
package com.pelnevel.android.lyyd.score.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.entity.ScoreFragment;
import com.pelnevel.android.lyyd.score.view.CombinedChartFragment;

import java.util.ArrayList;

/**
 * 组合图视图
 */
public class CombinedChartView extends FrameLayout {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public CombinedChartView(@NonNull Context context) {
        super(context);
        init();
    }

    public CombinedChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.mobile_campus_score_view_combined_chart, this, true);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    /**
     * Each call builds a new adapter, so all pages are rebuilt. For example, classes A and B yield
     * two tabs titled A and B, each backed by CombinedChartFragment.newInstance for its name.
     */
    public void setData(FragmentManager manager, ArrayList<String> classes) {
        ScoreFragmentAdapter adapter = new ScoreFragmentAdapter(manager);
        // Linked before the adapter is set: the TabLayout follows adapter changes on its ViewPager
        // and rebuilds the tabs when setFragments calls notifyDataSetChanged.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
        ArrayList<ScoreFragment> fragments = new ArrayList<>();
        for (String className : classes) {
            ScoreFragment fragment = new ScoreFragment();
            fragment.className = className;
            fragment.fragment = CombinedChartFragment.newInstance(className);
            fragments.add(fragment);
        }
        adapter.setFragments(fragments);
    }

    /**
     * Serves prebuilt fragments. The list stays null until setFragments runs, and getCount reports
     * 0 until then, so no page is requested.
     */
    static class ScoreFragmentAdapter extends FragmentPagerAdapter {
        ArrayList<ScoreFragment> fragments;

        public ScoreFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<ScoreFragment> fragments) {
            this.fragments = fragments;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position).fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = fragments.get(position).className;
            // A null or empty class name gives an empty tab title.
            return TextUtils.isEmpty(title) ? "" : title;
        }
    }
}
