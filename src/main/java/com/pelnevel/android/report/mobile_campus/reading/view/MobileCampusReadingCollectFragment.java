/*
 * Shows the favourites page, a pull-to-refresh list of saved books loaded through the presenter.
 * initData finds the views, turns refresh on and load-more off, attaches the adapter, creates the
 * presenter and loads the list. refreshList, pull-to-refresh and every returning activity result
 * reload it the same way. Tapping a row opens the detail screen with the item and its position.
 * Results fill the adapter or show an empty or network-error state, and callbacks are cleared when
 * the view is destroyed.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.reading.R;
import com.pelnevel.android.report.mobile_campus.reading.adapter.MobileCampusReadingCollectingAdapter;
import com.pelnevel.android.report.mobile_campus.reading.presenter.ReadingPresenter;
import com.pelnevel.android.report.mobile_campus.reading.entity.SearchMyCollect;

import java.util.ArrayList;

public class MobileCampusReadingCollectFragment extends BaseFragmentEx {
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private ListView listView;
    private MobileCampusReadingCollectingAdapter adapter;
    private ReadingPresenter dataRequester;


    /**
     * The arguments bundle is empty because the page takes no inputs, and checkArguments accepts
     * any bundle.
     */
    public static MobileCampusReadingCollectFragment newInstance() {
        Bundle args = new Bundle();
        MobileCampusReadingCollectFragment fragment = new MobileCampusReadingCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The home activity calls this only once this fragment's view exists, since it uses
     * refreshLayout, which is set in initData.
     */
    public void refreshList(){
        refreshLayout.setEnabled(true);
        refreshLayout.setPullUpToLoadEnable(false);
        loadCollectList();
    }

    private void loadCollectList() {
        // Each load installs a new callback on the presenter and then starts the request.
        dataRequester.setMyCollectCallback(new ResponseAdapter<SearchMyCollect>(SearchMyCollect.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                // Stops the refresh indicator once the request finishes.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String code, String message, String extra, Object tag) {
                super.onError(code, message, extra, tag);
                // A failed load swaps the list for a network-error page that carries the server
                // code, and shows the message too.
                showEmptyView(stateView, Page.NETWORK_ERROR.extra(code));
                showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String extra, ArrayList<SearchMyCollect> entity, Object tag) {
                // A null or empty list shows the empty-reading page. Otherwise the state view is
                // reset and the adapter gets the new list.
                if (entity == null || entity.isEmpty()) {
                    showEmptyView(stateView, CampusPage.EMPTY_READING);
                } else {
                    setupStateView(stateView);
                    adapter.setData(entity);
                }
            }
        }).loadMyCollect();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reading_fragment;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                loadCollectList();
            }

            @Override
            public void onLoadMore() {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item goes into the bundle as a Parcelable under "data", which the detail
                // screen reads in handleIntent. The row position goes in beside it.
                SearchMyCollect data = (SearchMyCollect) listView.getItemAtPosition(position);
                Bundle fetchData = new Bundle();
                fetchData.putParcelable("data", data);
                fetchData.putInt("position", position);
                // Opens the detail screen for a result with the reading enter and exit animations,
                // using request code 110.
                RouterUtils.navigateForResultWithAnim(activity, MobileCampusStrings.readingDetail, fetchData, R.anim.mobile_campus_reading_enter_anim, R.anim.mobile_campus_reading_exit_anim, 110);
            }
        });
    }

    @Override
    public void initData() {
        listView = (ListView) findView(R.id.common_single_lv_sub);
        refreshLayout = (PullToRefreshLayout) findView(R.id.id_stickynavlayout_innerscrollview);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout.setEnabled(true);
        refreshLayout.setPullUpToLoadEnable(false);
        adapter = new MobileCampusReadingCollectingAdapter();
        listView.setAdapter(adapter);
        dataRequester = new ReadingPresenter();
        loadCollectList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every result, whatever its request or result code, so coming back from the
        // detail screen always refreshes the favourites.
        refreshList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks write to this fragment's views, so they are cleared along with the view.
        dataRequester.clearCallbacks();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
