/*
 * Lists the reimbursements of one project and opens a detail dialog for a tapped row. The project
 * number arrives in the fragment arguments through newInstance and is read back in onCreate.
 * initData builds the views, adapter and presenter and starts the first load. Each pull-to-refresh
 * repeats loadData, and every load installs a fresh ResponseAdapter callback that updates the
 * adapter, the refresh indicators and the MultiStateView.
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

public class ExpenseFragment extends BaseFragmentEx {

    /**
     * Set from the arguments in onCreate. It stays null when the fragment was created without
     * arguments, and is then passed to loadReimbursed as null.
     */
    private String projectNumber;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private ReimbursePresenter presenter;
    private ReimburseDetailDialog detailDialog;
    private ExpenseAdapter adapter;

    public ExpenseFragment() {
    }

    /**
     * Unlike constructor parameters, arguments are kept when the system recreates the fragment.
     * The "PROJECT_NUMBER" key must match the one read in onCreate.
     */
    public static ExpenseFragment newInstance(String projectNumber) {
        ExpenseFragment fragment = new ExpenseFragment();
        Bundle args = new Bundle();
        args.putString("PROJECT_NUMBER", projectNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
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
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_fragment_exxpense;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
        // Needs initData to have set listView, refreshLayout, adapter and detailDialog first. The
        // tapped row's item is filled into the dialog before show().
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                detailDialog.fillDetail(adapter.getItem(position));
                detailDialog.show();
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }


    /**
     * Each call installs a new callback on the presenter before loadReimbursed runs with the
     * current projectNumber.
     */
    private void loadData() {
        presenter.setReimbursedCallback(new ResponseAdapter<Reimbursed>(Reimbursed.class) {

            @Override
            public void onFinish(Object aClass) {
                // Clears both refresh indicators, then picks the state from the adapter's row
                // count. Because onError leaves the adapter untouched, a finish after a failed
                // refresh still finds the earlier rows and shows the list.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);

                if (adapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmptyDefault(stateView);
                }
            }

            @Override
            public void onStart(Object aClass) {
                super.onStart(aClass);
                showLoadingDefault(stateView);
            }

            // Shows only the message; super is not called, and the adapter keeps whatever rows it
            // last held.
            @Override
            public void onError(String code, String msg, String detail, Object aClass) {
                showMessage(msg);
            }

            @Override
            public void onSuccess(String code, String msg, String detail, ArrayList<Reimbursed> reimburseds, Object aClass) {
                // Replaces the adapter's rows with the received list, and onFinish then picks the
                // list or empty view from that count.
                adapter.setData(reimburseds);
            }

        }).loadReimbursed(projectNumber);
    }

    @Override
    public void initData() {
        stateView = findView(R.id.common_multi_state_view);
        listView = findView(R.id.common_refresh_lv);
        refreshLayout = findView(R.id.common_refresh_layout);
        detailDialog = new ReimburseDetailDialog(getContext());
        adapter = new ExpenseAdapter();
        listView.setAdapter(adapter);
        presenter = new ReimbursePresenter();
        // loadData comes last because its callbacks use stateView, refreshLayout and adapter, all
        // of which are set above.
        loadData();
    }

}
