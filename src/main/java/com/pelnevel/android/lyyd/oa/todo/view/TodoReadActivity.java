package com.pelnevel.android.lyyd.oa.todo.view;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.api.TodoRequester;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoTab;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * OA待阅事宜
 */
public class TodoReadActivity extends BaseActivityEx {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    TabPagerAdapter pagerAdapter;
    private MultiStateView multiStateView;
    private TodoRequester todoApi;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_todo_main;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("待阅事宜");
        toolbarHolder.showRightImage(R.mipmap.mobile_campus_oa_search);
        // The search icon in the toolbar opens the search route without extra arguments.
        toolbarHolder.getToolbar().findViewById(R.id.mRightImage1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToRoute(activityContext, MobileCampusStrings.oaTodoSearch, null);
            }
        });
    }

    @Override
    public void initListeners() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false jumps straight to the page without a smooth scroll animation.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int pos) {

            }
        });
    }

    @Override
    public void initData() {
        tabLayout = (SlidingTabLayout) findView(R.id.tab);
        viewPager = (ViewPager) findView(R.id.pager);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);

        todoApi = new TodoRequester();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragments == null)
            return;
        // Every fragment receives every result, so each fragment must check the requestCode
        // itself.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void updateBadge(int pos, int number) {
        // For example, 5 gives margin (0, 15) and 50 gives (-15, 15). 10 and 150 fall through to
        // the last branch, which also gives (-15, 15), and zero or a negative count hides the
        // badge.
        if (number > 0) {
            tabLayout.showMsg(pos, number);
            if (number > 0 && number < 10) {
                tabLayout.setMsgMargin(pos, 0, 15);
            } else if (number > 10 && number < 100) {
                tabLayout.setMsgMargin(pos, -15, 15);
            } else {
                tabLayout.setMsgMargin(pos, -15, 15);
            }
        } else {
            tabLayout.hideMsg(pos);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        todoApi.clearListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge counts refresh after returning from a tab's detail
        // screens.
        loadTabs();
    }

    /**
     * 加载标签页
     */
    private void loadTabs() {
        todoApi.setTabCallback(new ResponseAdapter<TodoTab>(TodoTab.class) {
            @Override
            public void onStart(Object handle) {
                showLoading(multiStateView);
            }

            @Override
            public void onError(String responseCode, String responseMsg, String failureReason, Object handle) {
                showMessage(responseMsg);
                // An error shows a full error page only when no tabs exist yet; code -3010 gets
                // the network-error page with retry. Otherwise the existing tabs stay visible.
                if (pagerAdapter == null || pagerAdapter.getCount() <= 0) {
                    if (responseCode.equals(String.valueOf(-3010))) {
                        bindStateViewWithRetry(multiStateView, CampusPage.ERROR_NETWORK);
                    } else {
                        showError(multiStateView);
                    }
                } else {
                    setupStateView(multiStateView);
                }
            }

            @Override
            public void onSuccess(String responseCode, String responseMsg, String failureReason, ArrayList<TodoTab> objList, Object handle) {
                // An empty or null list leaves existing tabs visible, or shows the empty page when
                // no tabs have been built yet.
                if (objList == null || objList.size() <= 0) {
                    if (tabTitles.size() > 0) {
                        setupStateView(multiStateView);
                    } else {
                        showEmpty(multiStateView);
                    }
                    return;
                }

                // The tabs are built only while the tab bar is empty. Later responses never
                // rebuild them, even if the server returns a different set of tabs.
                if (tabLayout.getTabCount() == 0) {
                    tabTitles.clear();
                    for (int i = 0; i < objList.size(); i++) {
                        TodoTab item = objList.get(i);
                        tabTitles.add(item.TAB_NAME);
                        // Each fragment gets the tab's TYPE and BPM_GZ, and tabTitles gets its
                        // name, so both lists keep the same order.
                        fragments.add(TodoFragment.newInstance(item.TYPE, item.BPM_GZ));
                    }
                    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setViewPager(viewPager);
                }

                // Badges are set by index, so badge i lands on tab i only while the server keeps
                // the order from the first build.
                for (int i = 0; i < objList.size(); i++) {
                    TodoTab item = objList.get(i);
                    updateBadge(i, item.TOTALNUM);
                }

                if (tabTitles.size() > 0) {
                    setupStateView(multiStateView);
                } else {
                    showEmpty(multiStateView);
                }
            }
        }).loadTabs();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Reads the shared lists by position: the page count comes from fragments and the titles from
     * tabTitles, which the success callback fills in step.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
