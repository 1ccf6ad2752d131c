/*
 * Loads and lists the reimbursement records for one project, with pull-to-refresh and a detail
 * dialog for each row. newInstance puts the project number into the fragment arguments and
 * onCreate reads it back, so the value is still there when the fragment is recreated. initData
 * finds the views, creates the dialog, adapter and presenter, and starts the first load.
 * initListeners uses those same fields, so it must run after initData. Every load goes through
 * loadData, whose callback drives the loading, content and empty states of the multi-state view.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.adapter.ExpenseAdapter;
import com.pelnevel.android.lyyd.reimburse.presenter.ReimbursePresenter;
import com.pelnevel.android.lyyd.reimburse.entity.Reimbursed;
import com.pelnevel.android.lyyd.reimburse.widget.ReimburseDetailDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 未报销
 */
public class UnExpenseFragment extends BaseFragmentEx {


    private MultiStateView multiStateView;
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private ExpenseAdapter adapter;
    private ReimbursePresenter requester;
    private String projectNumber;
    private ReimburseDetailDialog detailDialog;

    public static UnExpenseFragment newInstance(String projectNumber) {
        UnExpenseFragment expenseFragment = new UnExpenseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PROJECT_NUMBER", projectNumber);
        expenseFragment.setArguments(bundle);
        return expenseFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_fragment_unexpense;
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
                // The clicked position indexes straight into the adapter, and that item fills the
                // one dialog created in initData, which is reused for every row.
                detailDialog.fillDetail(adapter.getItem(position));
                detailDialog.show();
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                // A refresh repeats the full request for the same project. onLoadMore does
                // nothing, so there is no paging.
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
        detailDialog = new ReimburseDetailDialog(getContext());
        adapter = new ExpenseAdapter();
        listView.setAdapter(adapter);
        requester = new ReimbursePresenter();
        loadData(projectNumber);
    }

    @Override
    public String getPageName() {
        return null;
    }

    public void loadData(String projectNumber) {
        // Each call installs a fresh callback on the presenter created in initData before issuing
        // the request, so the request made here is answered through this callback.
        requester.setReimbursedCallback(new ResponseAdapter<Reimbursed>(Reimbursed.class) {
            @Override
            public void onFinish(Object tag) {
                // Both refresh indicators are cleared, whichever gesture started the load. The
                // state is then chosen from the adapter's current count rather than from this
                // response, so rows left from an earlier load still show as content, and zero rows
                // shows the empty view.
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
                // An error only shows the message; nothing here touches the adapter, so it keeps
                // whatever it held before.
                showMessage(errMessage);
            }

            @Override
            public void onSuccess(String requestTime, String responseTime, String msg, ArrayList<Reimbursed> data, Object tag) {
                adapter.setData(data);
            }
        }).loadReimbursedForProject(projectNumber);

    }


}
