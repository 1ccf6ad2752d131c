/*
 * Lists research projects loaded through ReimbursePresenter and routes from them. Tapping a row
 * opens the receipt list for that project, and the adapter's detail button opens the project
 * detail page; both carry the project's PROJECT_NUMBER in a Bundle. initData binds the views,
 * styles the list and starts the first load. loadPrograms maps request start, success, error and
 * finish onto the MultiStateView, and pull-to-refresh repeats it.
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
import com.pelnevel.android.lyyd.reimburse.adapter.ProgramAdapter;
import com.pelnevel.android.lyyd.reimburse.presenter.ReimbursePresenter;
import com.pelnevel.android.lyyd.reimburse.entity.Reimbursement;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 科研项目列表
 */
public class ProgramListActivity extends BaseActivityEx {
    private MultiStateView stateView;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private ProgramAdapter adapter;
    /**
     * Created in initData and reused for every load.
     */
    private ReimbursePresenter request;

    private void loadPrograms() {
        // The setter returns the presenter, so the chained loadReimbursement fires immediately
        // with the new callback. It takes no project filter.
        request.setReimbursementCallback(new ResponseAdapter<Reimbursement>(Reimbursement.class) {
            @Override
            public void onFinish(Object ext) {
                // Runs the ResponseAdapter behaviour first, then clears both refresh indicators.
                super.onFinish(ext);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // The choice between content and empty uses the adapter's row count after the
                // request. An error during refresh therefore keeps the earlier rows showing.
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
                // After the base handling, the server's error text is shown to the user.
                showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String hint, String version, String serverTime, ArrayList<Reimbursement> list, Object ext) {
                // Replaces all adapter rows with the returned list.
                adapter.setData(list);
            }
        }).loadReimbursement();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_activity_program_list;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Always accepts the intent; this screen reads no extras.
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
                // Uses the same PROJECT_NUMBER key that ReceiptListActivity and
                // ProjectDetailActivity read from their intent extras.
                bundle.putString("PROJECT_NUMBER", adapter.getItem(position).PROJECT_NUMBER);
                navigateToRoute(activityContext, MobileCampusStrings.reimburseList, bundle);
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

        // Like the other listeners, this needs the adapter that initData creates, so initData must
        // run before initListeners.
        adapter.setOnClickProjectDetailListener(new ProgramAdapter.ProgramAdapterClickListener() {
            @Override
            public void onProjectDetailClick(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("PROJECT_NUMBER", adapter.getItem(position).PROJECT_NUMBER);
                // Same key as the row click, but it goes to the detail route instead of the
                // receipt list.
                navigateToRoute(activityContext, MobileCampusStrings.reimburseDetail, bundle);
            }
        });
    }

    @Override
    public void initData() {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);

        request = new ReimbursePresenter();
        adapter = new ProgramAdapter();
        // The 12 dp top padding is converted to pixels with dpToPx, so the gap scales with screen
        // density.
        listView.setPadding(0, DensityUtil2.dpToPx(activityContext, 12.0F), 0, 0);
        listView.setDivider(getResources().getDrawable(R.drawable.mobile_campus_reimburse_divider));
        listView.setAdapter(adapter);

        // First load; later loads come only from pull-to-refresh.
        loadPrograms();
    }
}
