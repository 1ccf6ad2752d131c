/*
 * Lists the V2 reimbursement records for one project, with pull-to-refresh and a V2 detail dialog
 * for each row. The project number travels through the fragment arguments: newInstance writes it
 * and onCreate reads it, so it survives recreation of the fragment. initData binds the views,
 * builds the dialog, adapter and presenter and triggers the first load. initListeners dereferences
 * those fields and therefore depends on initData having run first. loadData is the single path for
 * requests, and its callback switches the multi-state view between loading, content and empty.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.adapter.ExpenseAdapterV2;
import com.pelnevel.android.lyyd.reimburse.presenter.ReimburseV2Presenter;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;
import com.pelnevel.android.lyyd.reimburse.widget.ReimburseDetailDialogV2;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class UnExpenseFragmentV2 extends BaseFragmentEx {

    private MultiStateView multiStateView;
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private ExpenseAdapterV2 adapter;
    private ReimburseV2Presenter requester;

    private String projectNumber;
    private ReimburseDetailDialogV2 detailDialog;

    public static UnExpenseFragmentV2 newInstance(String projectNumber) {
        UnExpenseFragmentV2 expenseFragment = new UnExpenseFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("PROJECT_NUMBER", projectNumber);
        expenseFragment.setArguments(bundle);
        return expenseFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_fragment_unexpensev2;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            projectNumber = getArguments().getString("PROJECT_NUMBER");
        }
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as the adapter index, and the selected item is
                // handed to the single dialog instance that all rows share.
                detailDialog.setItems(adapter.getItem(position));
                detailDialog.show();
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                // Pull-to-refresh reissues the whole request for the same project. onLoadMore is
                // empty, so no further pages are ever fetched.
                loadData(projectNumber);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void initData() {
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        detailDialog = new ReimburseDetailDialogV2(getContext());
        adapter = new ExpenseAdapterV2();
        listView.setAdapter(adapter);
        requester = new ReimburseV2Presenter();
        loadData(projectNumber);
    }

    @Override
    public String getPageName() {
        return null;
    }

    public void loadData(String projectNumber) {
        // Every load replaces the presenter's callback with a new one before the request is sent,
        // so this response is handled by the callback defined here.
        requester.setReimbursedCallback(new ResponseAdapter<ReimbursedV2>(ReimbursedV2.class) {
            @Override
            public void onFinish(Object tag) {
                // Both the refreshing and loading indicators are reset, regardless of which
                // gesture started the request. Content or empty is then picked from what the
                // adapter currently holds, not from this response, so earlier rows still count as
                // content and an empty adapter shows the empty view.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                if (adapter.getCount() > 0) {
                    setupStateView(multiStateView);
                } else {
                    showEmptyDefault(multiStateView);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                showLoadingDefault(multiStateView);
            }

            @Override
            public void onError(String errCode, String errMessage, String errDetail, Object tag) {
                // A failed request only shows its message. The adapter is left as it was.
                showMessage(errMessage);
            }

            @Override
            public void onSuccess(String requestTime, String responseTime, String msg, ArrayList<ReimbursedV2> data, Object tag) {
                adapter.setData(data);
            }
        }).loadReimbursedForProject(projectNumber);

    }

}
