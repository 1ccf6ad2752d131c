/*
 * Serves fragments from a list given at construction, so the pager's page count and order follow
 * that list.
 */
package com.pelnevel.android.lyyd.examination.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the add-exam screen: term-end exams, then level exams.
 */
public class AddExamPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public AddExamPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position indexes straight into the list held by reference.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
