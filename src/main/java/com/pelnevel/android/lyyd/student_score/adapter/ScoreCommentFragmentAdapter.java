package com.pelnevel.android.lyyd.student_score.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * <p>课程评分fragment
 */

public class ScoreCommentFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    /** Counts setFragments calls, so each list's pages get item ids of their own. */
    private long generation;

    public ScoreCommentFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list is used as given, not copied. Call this again after changing it so the pager
     * re-reads the count.
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        generation++;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is dropped on a change, so a new list's pages replace the old ones.
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        return (generation << 32) + position;
    }

    @Override
    public Fragment getItem(int position) {
        // This is only called for positions below getCount, so a null list is never reached here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Before setFragments is called, the pager shows zero pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }
}
