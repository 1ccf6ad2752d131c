/*
 * Feeds a state-saving view pager from a list of ScoreFragment entries, using each entry's
 * fragment as the page and its className as the tab title.
 */
package com.pelnevel.android.lyyd.score.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelnevel.android.lyyd.score.entity.ScoreFragment;

import java.util.ArrayList;

/**
 * 滑动Fragment适配器
 */
public class FragmentTabAdapter extends FragmentStatePagerAdapter {
    /**
     * Stays null until setFragments is called, and getCount reports 0 while it is null.
     */
    private ArrayList<ScoreFragment> fragments;

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list
     * reach the pager only after another notifyDataSetChanged.
     */
    public void setFragments(ArrayList<ScoreFragment> fragList){
        fragments = fragList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).className;
    }
}
