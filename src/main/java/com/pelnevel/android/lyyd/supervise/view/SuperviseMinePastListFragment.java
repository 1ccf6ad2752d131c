/*
 * Lists the user's expired observation records with pull-to-refresh and offers two routes per row:
 * tapping the row opens the finished page, and the row's comment control opens the evaluation
 * page. loadStaleData installs a callback on the presenter and requests the records. The callback
 * shows loading, fills the adapter on success and, when done, shows the list or an empty view
 * based on the adapter's count, then stops both refresh indicators. Both routes use request code
 * 120, and any RESULT_OK return with that code reloads the list.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.adapter.SuperviseMinePastAdapter;
import com.pelnevel.android.lyyd.supervise.entity.StaleListening;
import com.pelnevel.android.lyyd.supervise.presenter.SupervisePresenter;

import java.util.ArrayList;

public class SuperviseMinePastListFragment extends BaseFragmentEx {
    private SupervisePresenter api;
    private ListView listView;
    private SuperviseMinePastAdapter pastAdapter;
    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;

    /**
     * Requires api, pastAdapter, stateView and refreshLayout from initData. A new callback is
     * registered on the presenter before each request.
     */
    private void loadStaleData() {
        api.setStaleListeningCallback(new ResponseAdapter<StaleListening>(StaleListening.class) {
            @Override
            public void onFinish(Object response) {
                super.onFinish(response);
                // Uses the adapter's current rows, not the reply, to choose between the list and
                // the empty view.
                if (pastAdapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmptyDefault(stateView);
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }

            @Override
            public void onStart(Object response) {
                super.onStart(response);
                showLoadingDefault(stateView);
            }

            @Override
            public void onError(String responseCode, String responseDescription, String returnCode, Object response) {
                super.onError(responseCode, responseDescription, returnCode, response);
                showMessage(responseDescription);
            }

            @Override
            public void onSuccess(String responseCode, String responseDescription, String returnCode, ArrayList<StaleListening> dataStorage, Object response) {
                pastAdapter.setData(dataStorage);
            }
        }).getStaleListening();
    }

    /**
     * Sets an empty Bundle as arguments; checkArguments accepts any bundle.
     */
    public static SuperviseMinePastListFragment newInstance() {
        SuperviseMinePastListFragment fragment = new SuperviseMinePastListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_supervise_fragment_mine_past_list;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition maps the list position to an adapter row; no header views are
                // added to this list, so the two positions coincide.
                StaleListening notListening = (StaleListening) listView.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("xlh", notListening.XLH);
                // Request code 120: a deletion there (RESULT_OK) reloads this list, as an evaluation does.
                openRouteForResult(activity, MobileCampusStrings.superviseFinished, bundle, 120);
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                loadStaleData();
            }

            // Does nothing, so there is no paging: the whole list comes from one request.
            @Override
            public void onLoadMore() {

            }
        });
        // Requires pastAdapter, so it only works after initData has run. The reported position
        // indexes pastAdapter directly, and the evaluation page returns through the same request
        // code as the row tap.
        pastAdapter.setOnClickCommentListener(new SuperviseMinePastAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("xlh", pastAdapter.getItem(position).XLH);
                openRouteForResult(activity, MobileCampusStrings.superviseEvaluate, bundle, 120);
            }
        });
    }

    @Override
    public void initData() {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        listView = (ListView) findView(R.id.common_refresh_lv);
        listView.setDivider(null);

        api = new SupervisePresenter();
        // Created before it is attached, before the first load, and before initListeners sets the
        // comment listener on it.
        pastAdapter = new SuperviseMinePastAdapter();
        listView.setAdapter(pastAdapter);

        loadStaleData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The host activity forwards every RESULT_OK result, so the 120 check keeps unrelated
        // results from triggering a reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            loadStaleData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }
}
