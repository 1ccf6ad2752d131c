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

    public ScoreCommentFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list is used as given, not copied. Call this again after changing it so the pager
     * re-reads the count.
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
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
