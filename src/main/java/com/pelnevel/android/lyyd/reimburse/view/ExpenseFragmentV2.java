/*
 * Shows the reimbursed expense records of one research project in a pull-to-refresh list, where
 * tapping a row opens a detail dialog. newInstance puts the project number into the arguments, and
 * onCreate reads it back. initData binds the views and the adapter, then starts the first load.
 * loadExpenses moves the state view through loading, content or empty from the presenter
 * callbacks, and pull-to-refresh runs it again.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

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

/**
 * @description：已报销
 */
public class ExpenseFragmentV2 extends BaseFragmentEx {
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private ReimburseDetailDialogV2 detailDialog;
    private ExpenseAdapterV2 adapter;
    /**
     * One presenter serves every load; each call to loadExpenses registers a fresh callback on it
     * before requesting.
     */
    private ReimburseV2Presenter expenseRequest;
    private MultiStateView stateView;

    /**
     * 根据科研项目编号创建报销单据页面
     */
    public static ExpenseFragmentV2 newInstance(String projectNumber) {
        ExpenseFragmentV2 fragmentV2 = new ExpenseFragmentV2();
        Bundle bundle = new Bundle();
        // onCreate reads this same key back. A null projectNumber is stored as it is and reaches
        // the request unchanged.
        bundle.putString("PROJECT_NUMBER", projectNumber);
        fragmentV2.setArguments(bundle);
        return fragmentV2;
    }

    /**
     * Stays null when the fragment has no arguments, and loadReimbursed then receives null.
     */
    private String projectNumber;

    private void loadExpenses() {
        // The setter returns the presenter, so the chained loadReimbursed starts the request right
        // after this callback is registered.
        expenseRequest.setReimbursedCallback(new ResponseAdapter<ReimbursedV2>(ReimbursedV2.class) {
            @Override
            public void onFinish(Object ext) {
                // Both the refresh and the load-more indicators are cleared, whatever way the
                // request ended.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // The state follows what the adapter holds, not this response alone. A failed
                // refresh leaves earlier rows and the content view in place, while a failed first
                // load shows the empty view.
                if (adapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmptyDefault(stateView);
                }
            }

            @Override
            public void onStart(Object ext) {
                super.onStart(ext);
                showLoadingDefault(stateView);
            }

            @Override
            public void onError(String state, String errorMsg, String url, Object ext) {
                // Only a message is shown here; onFinish still decides the view state.
                showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String hint, String version, String serverTime, ArrayList<ReimbursedV2> list, Object ext) {
                // Replaces the rows with this result. Nothing is appended, since onLoadMore does
                // nothing.
                adapter.setData(list);
            }
        }).loadReimbursed(projectNumber);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_fragment_exxpensev2;
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter directly, because this class adds no header
                // views to the list.
                detailDialog.setItems(adapter.getItem(position));
                detailDialog.show();
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                loadExpenses();
            }

            // Load-more is ignored, so the list holds only what one request returns.
            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void initData() {
        // initListeners dereferences listView and refreshLayout, so this method must have assigned
        // them first.
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        detailDialog = new ReimburseDetailDialogV2(getContext());
        adapter = new ExpenseAdapterV2();
        listView.setAdapter(adapter);

        expenseRequest = new ReimburseV2Presenter();
        loadExpenses();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            projectNumber = getArguments().getString("PROJECT_NUMBER");
        }
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        // Accepts any arguments, including none. A missing project number only shows up as a null
        // passed to the request.
        return true;
    }
}
