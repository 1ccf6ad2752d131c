/*
 * Feeds ViewPager2 one page per fragment from the list given at construction, in list order.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class Viewpager2FragmentAdapter extends FragmentStateAdapter {
    /**
     * The constructor replaces this initial list, and both the page count and each page's fragment
     * are read from the list it receives.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    public Viewpager2FragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the list's own fragment for each position, not a newly created one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
