/*
 * Lists the current user's feedback records and opens the detail page for a tapped record. onRetry
 * runs from initView and from pull-to-refresh. It shows a progress dialog, picks a school id from
 * the session user and calls loadRecords. loadRecords registers a callback on FeedbackService and
 * then requests the list. The callback's onFinish clears the progress dialog and refresh
 * indicator, and onSuccess fills the adapter and chooses the empty or content state.
 */
package com.pelnevel.android.lyyd.feedback.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.feedback.R;
import com.pelnevel.android.lyyd.feedback.adapter.FeedbackRecordAdapter;
import com.pelnevel.android.lyyd.feedback.entity.FeedbackRecord;
import com.pelnevel.android.lyyd.feedback.service.FeedbackService;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 问题反馈/记录
 * FeedbackRecordActivity
 */
public class FeedbackRecordActivity extends BaseActivityEx {
    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private ListView recordListView;
    private FeedbackRecordAdapter recordAdapter;
    /**
     * One service instance serves every load; each loadRecords call replaces its list callback.
     */
    private FeedbackService recordPresenter;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_feedback_activity_record;
    }

    @Override
    public void initToolbar(ToolbarHolder toolbarHolder) {
        super.initToolbar(toolbarHolder);
        toolbarHolder.setTitle("反馈记录");
    }

    @Override
    public void initListener() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                // Pull-down refresh goes through onRetry, so it shows the same progress dialog and
                // sends the same request as the first load.
                FeedbackRecordActivity.this.onRetry();
            }

            @Override
            public void onLoadMore() {

            }
        });
        recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Bundle bundle = new Bundle();
                // The whole record is parcelled under "data", which
                // FeedbackDetailActivity.handleIntent reads so the detail page can show it without
                // fetching.
                bundle.putParcelable("data", recordAdapter.getItem(pos));
                openPage(context, MobileCampusStrings.feedbackDetail, bundle);
            }
        });
    }

    @Override
    public void initView() {
        recordPresenter = new FeedbackService();
        recordAdapter = new FeedbackRecordAdapter();
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        recordListView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        // Pull-up loading is turned off, because the request sends no page parameter and returns
        // the full list at once.
        refreshLayout.setPullUpToLoadEnable(false);
        recordListView.setBackgroundColor(getResources().getColor(R.color.common_color_5));
        // 8 dp of top padding, converted to pixels for this screen's density.
        recordListView.setPadding(0, DensityUtil2.dp2px(context, 8.0F), 0, 0);
        recordListView.setAdapter(recordAdapter);
        // The first load starts here, after the service, adapter and views all exist.
        onRetry();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    private void loadRecords(String userId, String schoolId) {
        recordPresenter.setRecordListCallback(new ResponseAdapter<FeedbackRecord>(FeedbackRecord.class) {
            @Override
            public void onError(String status, String msg, String result, Object tag) {
                // A failure only shows a toast. The state view and rows stay as they were, and
                // onFinish still clears the progress indicators.
                showToast(msg);
            }

            @Override
            public void onFinish(Object tag) {
                finishRefresh();
            }

            @Override
            public void onSuccess(String status, String msg, String result, ArrayList<FeedbackRecord> records, Object tag) {
                // The data is set before the empty check, so a null or empty result also clears
                // rows from an earlier load.
                recordAdapter.setData(records);
                if (records == null || records.isEmpty()) {
                    showEmpty(stateView);
                    return;
                }
                recordAdapter.setData(records);
                showContent(stateView);
            }
        }).loadFeedbackRecords(userId, schoolId);
    }

    /**
     * Resets both the refreshing and loading flags, so whichever indicator is active stops.
     */
    private void finishRefresh() {
        dismissProgressDialog();
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void onRetry() {
        showProgressDialog(false);
        UserEntity info = UserSession.getCurrentUser();
        // Prefers the LYYD3 school id. For example, if getLyyd3SchoolId returns null or "",
        // TextUtils.isEmpty is true and getSchoolId is used instead.
        String schoolId = TextUtils.isEmpty(info.getLyyd3SchoolId()) ? info.getSchoolId() : info.getLyyd3SchoolId();
        loadRecords(info.getUserId(), schoolId);
    }
}
