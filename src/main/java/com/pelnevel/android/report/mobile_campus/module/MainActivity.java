/*
 * Hosts the bottom-tab home screen. handleIntent keeps the push extra, and initData passes it to
 * the application, then fetches tabs from the user or tourist endpoint depending on whether a
 * session key exists. The response is stored in HomeTabConfig, and onFinish builds the bar from
 * whatever is stored. setupTabs sorts and filters the tabs, adds one hidden fragment per known
 * tab, and selects the default tab. onActivityResult sends every result to the scan handler and
 * then to the visible tab's fragment.
 */
package com.pelnevel.android.report.mobile_campus.module;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.contact.view.ContactFragment;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.util.HomeTabConfig;
import com.pelnevel.android.report.mobile_campus.module.app.view.WorkFragment;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.HomeTabBean;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.RemoteHomeTabBean;
import com.pelnevel.android.report.mobile_campus.module.main.view.LocalNewsFragment;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainFragment;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainFragmentV3;
import com.pelnevel.android.report.mobile_campus.module.main.view.WebViewNewsFragment;
import com.pelnevel.android.report.mobile_campus.module.my.view.MyPageFragment;
import com.pelnevel.android.report.mobile_campus.module.remote.service.HomeTabService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 主界面（route launchMain）：底部Tab取自服务器的用户/游客Tab（HomeTabConfig），
 * 每个Tab承载对应的Fragment，切换时 show/hide。
 */
public class MainActivity extends BaseActivityEx {

    /**
     * Parallel to fragments and to the tabBar children: index i in each refers to the same tab,
     * because addTab appends to all three together.
     */
    private final List<HomeTabBean> homeTabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private LinearLayout tabBar;
    /**
     * -1 means no tab has been shown yet, so selectTab has nothing to hide on its first call.
     */
    private int currentIndex = -1;
    /**
     * Stays null when the intent has no "jpush_extra"; it is held from handleIntent until initData
     * forwards it unchanged.
     */
    private Object jpushExtra;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_main;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        jpushExtra = intent.getSerializableExtra("jpush_extra");
        return true;
    }

    @Override
    public void initData() {
        tabBar = findView(R.id.main_bottom_bar);
        ((BaseApplication) BaseApplication.getApplication()).initAtMain(jpushExtra);
        ListResponseHandler<RemoteHomeTabBean> handler = new ListResponseHandler<RemoteHomeTabBean>(RemoteHomeTabBean.class) {
            @Override
            public void onSuccess(String code, String msg, String time, ArrayList<RemoteHomeTabBean> list, Object o) {
                // The session key decides which store the list is saved to, matching the endpoint
                // chosen below.
                if (SessionHelper.hasSessionKey()) {
                    HomeTabConfig.saveRemoteTabs(list);
                } else {
                    HomeTabConfig.saveTouristTabs(list);
                }
            }

            @Override
            public void onError(String code, String msg, String time, Object o) {
            }

            @Override
            public void onFinish(Object o) {
                // Skips adding fragments once the activity is finishing, since fragment
                // transactions on a dying activity are pointless.
                if (!isFinishing()) {
                    setupTabs();
                }
            }
        };
        if (SessionHelper.hasSessionKey()) {
            new HomeTabService().getUserTabs(handler);
        } else {
            new HomeTabService().getTouristTabs(handler);
        }
    }

    /**
     * Builds the bar from the stored tabs (sorted by SORT, STATUS "0" hidden); with none stored
     * only the home tab is shown.
     */
    private void setupTabs() {
        List<RemoteHomeTabBean> remoteTabs = HomeTabConfig.loadRemoteTabs();
        // Sorts by numeric SORT, where unparseable values sink to the end; for example SORT values
        // "2", "x", "1" give the order 1, 2, x. Collections.sort is stable, so tabs with equal
        // SORT keep their stored order.
        Collections.sort(remoteTabs, new Comparator<RemoteHomeTabBean>() {
            @Override
            public int compare(RemoteHomeTabBean o1, RemoteHomeTabBean o2) {
                return Integer.compare(parseSort(o1.getSORT()), parseSort(o2.getSORT()));
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (RemoteHomeTabBean remote : remoteTabs) {
            // Only the exact string "0" hides a tab; a null STATUS still shows it.
            if ("0".equals(remote.getSTATUS())) {
                continue;
            }
            addTab(transaction, remote);
        }
        // Fallback for when no stored tab has a recognised id, or nothing is stored, so the screen
        // always has a home tab.
        if (homeTabs.isEmpty()) {
            RemoteHomeTabBean home = new RemoteHomeTabBean();
            home.setIDENTIFYING(HomeTabConfig.homeTabId);
            home.setTITLE("首页");
            addTab(transaction, home);
        }
        // A synchronous commit, so every fragment is attached before selectTab runs its own
        // transaction; allowing state loss avoids an exception if state was already saved.
        transaction.commitNowAllowingStateLoss();
        tabBar.setVisibility(homeTabs.size() > 1 ? View.VISIBLE : View.GONE);
        // selectTab ignores an out-of-range index, so a -1 returned here leaves every tab hidden.
        selectTab(HomeTabConfig.indexOfDefaultTab(homeTabs));
    }

    private void addTab(FragmentTransaction transaction, RemoteHomeTabBean remote) {
        String id = remote.getIDENTIFYING();
        String tabId;
        Fragment fragment;
        // Unrecognised ids return before any list is touched, which keeps homeTabs, fragments and
        // the bar aligned.
        if (HomeTabConfig.homeTabId.equals(id)) {
            tabId = HomeTabBean.TAB_HOME;
            fragment = MainFragmentV3.newInstance();
        } else if (HomeTabConfig.newsTabId.equals(id)) {
            tabId = HomeTabBean.TAB_LOCAL_NEWS;
            fragment = LocalNewsFragment.newInstance();
        } else if (HomeTabConfig.newsWebviewTabId.equals(id)) {
            tabId = HomeTabBean.TAB_WEBVIEW_NEWS;
            AppBean app = new AppBean();
            app.setYYID(remote.getNAVIGATION_ID());
            app.setYYMC(remote.getTITLE());
            // The web news tab receives its navigation id and title as a serialised AppBean JSON
            // string.
            fragment = WebViewNewsFragment.newInstance(new Gson().toJson(app), false);
        } else if (HomeTabConfig.appTabId.equals(id)) {
            tabId = HomeTabBean.TAB_WORK;
            fragment = WorkFragment.newInstance();
        } else if (HomeTabConfig.contactsTabId.equals(id)) {
            tabId = HomeTabBean.TAB_CONTACTS;
            fragment = ContactFragment.newInstance();
        } else if (HomeTabConfig.mineTabId.equals(id)) {
            tabId = HomeTabBean.TAB_MY;
            fragment = MyPageFragment.newInstance();
        } else {
            return;
        }
        // The title is preferred; NAVIGATION_NAME is used only when the title is null.
        String name = remote.getTITLE() == null ? remote.getNAVIGATION_NAME() : remote.getTITLE();
        homeTabs.add(new HomeTabBean(id, tabId, name, 0, 0));
        fragments.add(fragment);
        // The fragment is tagged with its tab constant and starts hidden until it is selected.
        transaction.add(R.id.main_fragment_container, fragment, tabId).hide(fragment);

        // The captured index is valid as a tabBar child index only if the bar holds only the views
        // added here, in the same order.
        final int index = homeTabs.size() - 1;
        TextView tabView = new TextView(this);
        tabView.setText(name);
        tabView.setGravity(android.view.Gravity.CENTER);
        // Zero width with weight 1 gives each tab an equal share of the bar.
        tabView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        tabBar.addView(tabView);
    }

    /**
     * A null or non-numeric SORT makes parseInt throw, so such a tab gets MAX_VALUE and sorts
     * last.
     */
    private static int parseSort(String sort) {
        try {
            return Integer.parseInt(sort);
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    private void selectTab(int index) {
        // Reselecting the current tab, or an index outside the fragment list, does nothing.
        if (index == currentIndex || index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragments.get(currentIndex));
            tabBar.getChildAt(currentIndex).setSelected(false);
        }
        // The new fragment is shown in the same transaction that hides the old one, so both
        // changes apply together.
        transaction.show(fragments.get(index)).commitNowAllowingStateLoss();
        tabBar.getChildAt(index).setSelected(true);
        currentIndex = index;
    }

    /**
     * Results of pages the tabs open through this activity (for example request 110 of the home
     * tab) go to the tab on screen; the scanner's answer to 扫一扫 (request 415, opened here by
     * BaseActivityEx) is handled as MainFragment handles it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the scan handler first, then directly to the visible fragment
        // regardless of request code.
        MainFragment.onScanResult(this, requestCode, resultCode, data);
        if (currentIndex >= 0) {
            fragments.get(currentIndex).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
