/*
 * Shows the score list for one xlh/ldmc pair in a pull-to-refresh list, with a loading, error or
 * content state. handleIntent keeps the two extras and initViews builds the views, adapter and
 * facade. initListeners, onRetry, a pull-down refresh and a saved detail screen then each call
 * loadRankList with the same pair. initViews must run before any of these, because loadRankList
 * uses the presenter, the state view, the refresh layout and the adapter. Tapping a row opens the
 * record route for result, and a RESULT_OK reply reloads the list.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.inspection.adapter.InspectionRankAdapter;
import com.pelnevel.android.lyyd.inspection.facade.InspectionFacade;
import com.pelnevel.android.lyyd.inspection.entity.NewHadScore;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 宿舍评分列表
 */
public class NewInspectionRankListActivity extends BaseActivityEx {
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;

    private InspectionRankAdapter adapter;
    private InspectionFacade presenter;

    private String xlh;
    private String ldmc;

    /**
     * Every call sends a fresh request through the facade; the callbacks drive the screen. onStart
     * shows the loading state, onError shows the error page, and onSuccess shows the content and
     * gives the rows to the adapter. onFinish clears both refresh indicators.
     */
    private void loadRankList(String xlh, String ldmc) {
        presenter.getHadScoreList(xlh, ldmc, new ResponseAdapter<NewHadScore>(NewHadScore.class) {
            @Override
            public void onStart(Object content) {
                super.onStart(content);
                showLoading(stateView);
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // The whole list comes in one response, so the layout is told there is nothing
                // more to page in.
                refreshLayout.setHasNoMoreData(true);
            }

            @Override
            public void onError(String error_code, String error_description, String detail, Object tag) {
                super.onError(error_code, error_description, detail, tag);
                showPage(stateView, Page.ERROR);
            }

            @Override
            public void onSuccess(String error_code, String error_description, String detail, ArrayList<NewHadScore> data, Object tag) {
                showContent(stateView);
                adapter.setData(data);
            }
        });
    }

    @Override
    public boolean handleIntent(Intent extras) {
        // getStringExtra yields null for a missing extra, so a launch without XLH or ldmc sends
        // the request with null for that value.
        xlh = extras.getStringExtra("XLH");
        ldmc = extras.getStringExtra("ldmc");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_inspection_activity_recordlist;
    }

    @Override
    public void initToolbar(ToolbarHolder holder) {
        super.initToolbar(holder);
        holder.setTitle("寝室评分列表");
    }

    @Override
    public void initViews() {
        listView = (ListView) findView(R.id.common_refresh_lv);
        listView.setDivider(null);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        // Pull-up paging is off, which is why onLoadMore below does nothing.
        refreshLayout.setPullUpToLoadEnable(false);
        listView.setBackgroundColor(Color.parseColor("#f2f2f2"));

        adapter = new InspectionRankAdapter();
        listView.setAdapter(adapter);

        presenter = new InspectionFacade();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onRetry() {
        // Reloads the same pair, for example after the error page was shown.
        loadRankList(xlh, ldmc);
    }

    @Override
    public void initListeners() {
        // The first load starts here, so it runs once the adapter and refresh layout from
        // initViews exist.
        loadRankList(xlh, ldmc);

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadRankList(xlh, ldmc);
            }

            @Override
            public void onLoadMore() {

            }
        });

        adapter.setOnInspectionRecordListener(new InspectionRankAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(NewHadScore data) {

                // The detail route gets the tapped row's XLH and QSH, plus comment_state set to
                // true.
                Bundle bundle = new Bundle();
                bundle.putBoolean("comment_state", true);
                bundle.putString("recorddetailxlh", data.XLH);
                bundle.putString("dormitory_name", data.QSH);
                // Request code 1234: a saved change (RESULT_OK) reloads the ranking in onActivityResult.
                navigateToRouteForResult((Activity) activityContext, getString(R.string.inspection_add_record), bundle, 1234);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must match: a cancelled or other result leaves the current list on screen.
        if (resultCode == RESULT_OK && requestCode == 1234) {
            loadRankList(xlh, ldmc);
        }
    }
}
