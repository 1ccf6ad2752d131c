package com.pelnevel.android.lyyd.oa.todo.view;

import android.content.Intent;
import android.text.TextUtils;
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
 * <p>
 * 此类描述的是：待办事宜主页面Activity
 * </p>
 */
public class TodoMainActivity extends BaseActivityEx {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MultiStateView stateView;

    /**
     * Created in initData and reused by each loadTabs call; onDestroy clears its listeners.
     */
    private TodoRequester remoteService;

    //fragment页面集合
    private ArrayList<Fragment> fragments = new ArrayList<>();
    //标题集合
    List<String> tabTitles = new ArrayList<>();
    //动态设置Adapter
    TodoPagerAdapter pagerAdapter;
    //根据跳转确定显示哪一个tab
    String whichTab;


    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_todo_main;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbar) {
        super.onToolbarCreated(toolbar);
        //设置标题
        toolbar.setTitle(getString(R.string.mobile_campus_oa_todo_title));
        //显示搜索图标
        toolbar.showRightImage(R.mipmap.mobile_campus_oa_search);
        //图片点击事件
        toolbar.getToolbar().findViewById(R.id.mRightImage1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon opens the search route with no extras.
                navigateToRoute(activityContext, MobileCampusStrings.oaTodoSearch, null);
            }
        });
    }

    @Override
    public void initListeners() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switches pages without scroll animation; reselecting a tab does nothing.
                viewPager.setCurrentItem(position,false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initData() {
        checkSystemSwitch = false;
        tabLayout = (SlidingTabLayout) findView(R.id.tab);
        viewPager = (ViewPager) findView(R.id.pager);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        // The tab request itself is sent from onResume, not here.
        remoteService = new TodoRequester();
    }

    /***
     * 加载tab数据
     */
    private void loadTabs(){

        remoteService.setTabCallback(new ResponseAdapter<TodoTab>(TodoTab.class) {
            @Override
            public void onStart(Object loadingController) {
                // The full-page loader shows on each load, including the reload on every resume.
                showLoading(stateView);
            }

            @Override
            public void onSuccess(String code, String msg, String allCount, ArrayList<TodoTab> data, Object loadingController) {
                if (data != null && data.size() > 0) {
                    // Pages are created only while the tab bar is empty, so a later resume neither
                    // rebuilds the fragments nor resets the chosen tab.
                    if(tabLayout.getTabCount() == 0){
                        tabTitles.clear();
                        for(int i = 0;i < data.size(); i++){
                            TodoTab tab = data.get(i);
                            tabTitles.add(tab.TAB_NAME);
                            // Fragment i pairs with title i; the pager adapter reads both lists by
                            // the same position.
                            fragments.add(TodoFragment.newInstance(tab.TYPE, tab.BPM_GZ));
                        }
                        // The pager gets its adapter first, then the tab bar is bound to it and
                        // the starting tab is selected.
                        pagerAdapter = new TodoPagerAdapter(getSupportFragmentManager());
                        viewPager.setAdapter(pagerAdapter);
                        tabLayout.setViewPager(viewPager);
                        //根据跳转传过来的 type 确定显示哪一个tab
                        int tabIndex = findCurrentTabIndex(data);
                        tabLayout.setCurrentTab(tabIndex);
                    }

                    // Badges refresh on every successful load by position, so the count of data
                    // entry i goes to tab i.
                    for(int i = 0;i < data.size(); i++){
                        TodoTab tab = data.get(i);
                        // 设置角标
                        updateTabBadge(i, tab.TOTALNUM);
                    }

                    // Tabs built on an earlier load keep the content page even when this load
                    // built none.
                    if(tabTitles.size() > 0){
                        setupStateView(stateView);
                    } else {
                        showEmpty(stateView);
                    }

                } else if (tabTitles.size() > 0) {
                    // An empty list leaves existing tabs visible, or shows the empty page when no
                    // tabs have been built yet.
                    setupStateView(stateView);
                } else {
                    showEmpty(stateView);
                }
            }

            @Override
            public void onError(String code, String msg, String allCount, Object loadingController) {
                showMessage(msg);
                // The error text is always toasted. Tabs already built stay visible; otherwise
                // code -3010 gives the network-error page with retry and any other code the
                // generic error page.
                if(pagerAdapter != null && pagerAdapter.getCount() > 0){
                    setupStateView(stateView);
                } else {
                    if(code.equals(String.valueOf(-3010))){
                        //显示网络错误
                        bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                    } else {
                        showError(stateView);
                    }
                }
            }
        }).loadTabList();
    }

    /**
     * 根据传递过来的type返回所要进入待办事宜的tab
     * @param data Tab列表Bean
     * @return index
     */
    private int findCurrentTabIndex(ArrayList<TodoTab> data){
        // With no which value or no tabs, the first tab is used.
        if(TextUtils.isEmpty(whichTab) ||  data == null || data.size() <= 0){ //无传递指定type，进入列表第一个tab
            return 0;
        }
        for(int i = 0;i < data.size(); i++){
            TodoTab tab = data.get(i);
            // The first tab whose TYPE equals which wins. For example, which jj with tabs of types
            // db and jj picks index 1; no match falls back to 0.
            if(whichTab.equals(tab.TYPE)){
                return i;
            }
        }

        return 0;

    }

    /**
     * 设置角标
     * @param index 哪一个Tab
     * @param newSize 更新数值
     */
    public void updateTabBadge(int index, int newSize){
        // A count of zero or less hides the badge.
        if(newSize > 0){ //大于零才进行显示
            tabLayout.showMsg(index, newSize);
            // Only counts 1 to 9 get margins (0, 15); 10, 42 and 150 all end up with (-15, 15).
            if(newSize > 0 && newSize < 10){        //个位长度偏移量
                tabLayout.setMsgMargin(index, 0, 15);
            } else if(newSize > 10 && newSize < 100){ //十位长度偏移量
                tabLayout.setMsgMargin(index, -15, 15);
            } else {
                tabLayout.setMsgMargin(index, -15, 15); //TODO 超过100，是否需要做样式区分
            }
        } else {
            tabLayout.hideMsg(index);
        }

    }

    /***
     * 待办主页面viewpager 适配器
     */
    private class TodoPagerAdapter extends FragmentPagerAdapter {

        public TodoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the activity's lists directly, so they are filled before the adapter is set.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the tab callback from the requester once the activity is destroyed.
        remoteService.clearListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //加载tab数据
        loadTabs();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        whichTab = intent.getStringExtra("which");
        return true;
    }
}
