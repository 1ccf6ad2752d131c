/*
 * Same project list flow as ProgramListActivity, but backed by ReimburseV2Presenter and
 * ProgramAdapterV2, and routing to the V2 receipt-list and detail screens. Both navigation paths
 * send the item's PROJECT_ID under the PROJECT_NUMBER key. initData builds the list and starts
 * loadPrograms, whose callbacks drive the MultiStateView. Pull-to-refresh repeats that load.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.adapter.ProgramAdapterV2;
import com.pelnevel.android.lyyd.reimburse.presenter.ReimburseV2Presenter;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursementV2;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 科研项目列表
 */
public class ProgramListActivityV2 extends BaseActivityEx {
    private MultiStateView stateView;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private ProgramAdapterV2 adapter;
    /**
     * Separate from ReimbursePresenter; its setReimbursementCallback takes the ReimbursementV2
     * entity type.
     */
    private ReimburseV2Presenter request;

    private void loadPrograms() {
        // Registers a new callback, then starts the request through the chained loadReimbursement.
        request.setReimbursementCallback(new ResponseAdapter<ReimbursementV2>(ReimbursementV2.class) {
            @Override
            public void onFinish(Object ext) {
                super.onFinish(ext);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // Decides by the adapter's current rows, so a refresh that fails after a good load
                // still shows the old list.
                if (adapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmpty(stateView);
                }
            }

            @Override
            public void onStart(Object ext) {
                super.onStart(ext);
                showLoading(stateView);
            }

            @Override
            public void onError(String state, String errorMsg, String url, Object ext) {
                super.onError(state, errorMsg, url, ext);
                // The error reaches the user only as a message; the view state is settled in
                // onFinish.
                showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String hint, String version, String serverTime, ArrayList<ReimbursementV2> list, Object ext) {
                // Overwrites the adapter data with the new list rather than appending.
                adapter.setData(list);
            }
        }).loadReimbursement();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_activity_program_listv2;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // No extras are needed, so every intent is accepted.
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("科研项目");
    }

    @Override
    public void initListeners() {
        //单据查询列表
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The V2 entity exposes PROJECT_ID. It is stored under the PROJECT_NUMBER key,
                // because ProjectDetailActivityV2 reads that key from its intent.
                bundle.putString("PROJECT_NUMBER", adapter.getItem(position).PROJECT_ID);
                // Goes to the V2 receipt-list route, not the one ProgramListActivity uses.
                navigateToRoute(activityContext, MobileCampusStrings.reimburseV2List, bundle);
            }
        });

        //刷新
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                loadPrograms();
            }

            @Override
            public void onLoadMore() {

            }
        });

        adapter.setOnClickProjectDetailListener(new ProgramAdapterV2.ProgramAdapterV2ClickListener() {
            @Override
            public void onProjectDetailClick(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("PROJECT_NUMBER", adapter.getItem(position).PROJECT_ID);
                // Opens the V2 project detail with the same key and value as the row click.
                navigateToRoute(activityContext, MobileCampusStrings.reimburseV2Detail, bundle);
            }
        });
    }

    @Override
    public void initData() {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);

        request = new ReimburseV2Presenter();
        adapter = new ProgramAdapterV2();
        // The top gap is given in dp and converted with dpToPx before it is applied as padding.
        listView.setPadding(0, DensityUtil2.dpToPx(activityContext, 12.0F), 0, 0);
        listView.setDivider(getResources().getDrawable(R.drawable.mobile_campus_reimburse_divider));
        listView.setAdapter(adapter);

        // The adapter is attached before this call, so results land in a list that is already
        // bound.
        loadPrograms();
    }
}
