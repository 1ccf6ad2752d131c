/*
 * Lists the user's pending observation records in a pull-to-refresh list and opens a record's
 * detail page when it is tapped. loadListenData registers a fresh callback on the presenter and
 * fires the request. The callback shows the loading state, fills the adapter on success and, at
 * the end, shows either the list or an empty view based on the adapter's count, then stops both
 * refresh indicators. A successful return from the detail page with request code 120 opens the
 * finished page for the returned record and reloads the list.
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
import com.pelnevel.android.lyyd.supervise.adapter.SuperviseMineAdapter;
import com.pelnevel.android.lyyd.supervise.entity.NotListening;
import com.pelnevel.android.lyyd.supervise.presenter.SupervisePresenter;

import java.util.ArrayList;

public class SuperviseMineListenFragment extends BaseFragmentEx {

    private SupervisePresenter api;
    private ListView listView;
    private SuperviseMineAdapter listenAdapter;
    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;

    /**
     * Needs initData to have created api, listenAdapter, stateView and refreshLayout first,
     * because the callback dereferences all of them. Each call installs a new callback before it
     * sends the request.
     */
    private void loadListenData() {
        api.setNotListeningCallback(new ResponseAdapter<NotListening>(NotListening.class) {
            @Override
            public void onFinish(Object response) {
                super.onFinish(response);
                // The choice is made from the adapter's current rows rather than from the reply,
                // so rows kept from an earlier load still count as content.
                if (listenAdapter.getCount() > 0) {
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
            public void onSuccess(String responseCode, String responseDescription, String returnCode, ArrayList<NotListening> dataStorage, Object response) {
                listenAdapter.setData(dataStorage);
            }
        }).getNotListening();
    }

    /**
     * Sets an empty Bundle as arguments; checkArguments accepts any bundle.
     */
    public static SuperviseMineListenFragment newInstance() {
        SuperviseMineListenFragment fragment = new SuperviseMineListenFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_supervise_fragment_mine_listen;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
        // Depends on listView from initData. The tapped record's XLH goes under the key xlh, and
        // request code 120 is the one onActivityResult below checks.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NotListening notListening = (NotListening) listView.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("xlh", notListening.XLH);
                openRouteForResult(activity, MobileCampusStrings.superviseComing, bundle, 120);
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                loadListenData();
            }

            // Does nothing, so there is no paging: the whole list comes from one request.
            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void initData() {
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listenAdapter = new SuperviseMineAdapter();
        listView.setDivider(null);
        // The adapter is attached before the first load so that onSuccess has a target and
        // onFinish can count its rows.
        listView.setAdapter(listenAdapter);

        api = new SupervisePresenter();
        loadListenData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed because the host activity forwards every RESULT_OK result to this
        // fragment. The finished page opens only when result data is present, but the list reloads
        // either way.
        if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            if (data != null) {
                data.getStringExtra("xlh");
                Bundle bundle = new Bundle();
                bundle.putString("xlh", data.getStringExtra("xlh"));
                openRoute(activity, MobileCampusStrings.superviseFinished, bundle);
            }
            loadListenData();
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
