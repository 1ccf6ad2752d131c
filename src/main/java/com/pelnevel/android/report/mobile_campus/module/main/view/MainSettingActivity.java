/*
 * Shows server-provided app groups in an expandable list and moves an app out of its group when
 * tapped. initData sets up the list, the AppGroupAdapter and an AppHomePresenter, then loadApps
 * fills the groups once, with pull-to-refresh and paging turned off. A tap calls hideApp, which
 * sends a config request. On success it puts the first returned app at the head of the group whose
 * TYPE matches the response and removes the tapped app from the group at the tapped position. It
 * also sets RESULT_OK so the calling screen receives a result.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetRequest;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.FlatAppGroupAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.service.AppHomePresenter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.AppGroupAdapter;

import java.util.ArrayList;

public class MainSettingActivity extends BaseActivityEx {

    private MultiStateView stateView;
    private ExpandableListView expandableListView;
    private PullToRefreshLayout refreshLayout;
    private AppGroupAdapter adapter;
    private AppHomePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_message_setting;
    }

    /**
     * Shows the loading view while fetching, sets the groups on success, then picks the empty or
     * content state by group count and stops the refresh indicator.
     */
    public void loadApps() {
        presenter.setAppCallback(new BaseNetRequest<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onSuccess(String resCode, String msgType, String jsonStr, ArrayList<YDAPPInfo> data, Object isCache) {
                adapter.setGroups(data);
            }

            @Override
            public void onFinish(Object isCache) {
                if (adapter.getGroupCount() == 0) {
                    showEmpty(stateView);
                } else {
                    setupStateView(stateView);
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart(Object isCache) {
                showLoading(stateView);
            }

            @Override
            public void onError(String resCode, String resDes, String jsonStr, Object isCache) {
                showMessage(resDes);
            }
        }).loadAppListRemote("2", false);
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle(getString(R.string.mobile_campus_message_setting_title));
        // Hides the toolBarView found in the toolbar's root view, while the title set above stays
        // in the holder.
        toolbarHolder.getRootView().findViewById(R.id.toolBarView).setVisibility(View.GONE);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
        adapter.setItemClickListener(new FlatAppGroupAdapter.OnGridItemClickListener() {
            @Override
            public void onItemClick(AppBean option, int position) {
                // hideApp later uses this position as a group index in adapter.getGroup(position).
                hideApp(option, position);
            }
        });
    }

    /**
     * 不显示该应用
     */
    private void hideApp(final AppBean option, final int position) {
        presenter.setAppConfigCallback(new BaseNetTask<YDAPPInfo>(YDAPPInfo.class) {

            @Override
            public void onSuccess(String resCode, String msgType, String jsonStr, YDAPPInfo data, Object isCache) {
                // Only the first group whose TYPE equals the response's TYPE receives the item,
                // and only the first element of the response DATA is inserted. When no TYPE
                // matches, nothing is added, but the tapped app is still removed.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    YDAPPInfo group = adapter.getGroup(i);
                    if (group.TYPE.equals(data.TYPE)) {
                        group.DATA.add(0, data.DATA.get(0));
                        break;
                    }
                }
                // The tapped app is removed by object equality from the group at the listener's
                // position, after the insertion loop has run.
                adapter.getGroup(position).DATA.remove(option);
                adapter.notifyDataSetChanged();
                // RESULT_OK is set after each successful change; a failed request leaves the
                // result unset.
                setResult(RESULT_OK);
            }

            @Override
            public void onFinish(Object isCache) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object isCache) {
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String resCode, String resDes, String jsonStr, Object isCache) {
                showMessage(resDes);
            }
        }).loadAppConfig(option.getYYID(), "2");
    }

    @Override
    public void initData() {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        expandableListView = (ExpandableListView) findView(R.id.exListView);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        // Refresh, pull-up and "has more" are all turned off, so the list is filled only by the
        // single loadApps call below.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(false);
        refreshLayout.setHasNoMoreData(true);
        adapter = new AppGroupAdapter();
        expandableListView.setAdapter(adapter);
        expandableListView.setDivider(null);
        expandableListView.setBackgroundColor(Color.parseColor("#ffffff"));
        presenter = new AppHomePresenter();
        loadApps();
    }

    @Override
    protected void onDestroy() {
        // Callbacks are cleared before the superclass teardown, and only when a presenter was
        // created.
        if (presenter != null) {
            presenter.clearCallbacks();
        }
        super.onDestroy();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }
}
