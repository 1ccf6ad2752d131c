/*
 * Supplies a FragmentPagerAdapter from two parallel lists, pairing the page at index i with the
 * tab title at index i. Both lists are kept by reference, so later changes to them show through.
 * The page count comes only from fragments, so titles needs at least that many entries or
 * getPageTitle throws for the extra positions.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 工作台标签页
 */
public class WorkAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public WorkAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
