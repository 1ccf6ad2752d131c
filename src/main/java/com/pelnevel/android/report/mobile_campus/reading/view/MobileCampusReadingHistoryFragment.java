/*
 * Shows a paged borrowing history fetched through ReadingPresenter, ten records per request, and
 * opens a detail screen when a record is tapped. initData builds the list with a footer note and
 * requests page 1. requestPage attaches a fresh callback to the presenter and asks for the current
 * page; that callback appends the rows and advances page. Pull-up loading, a tap on the footer and
 * the return from the detail screen all go through requestPage, and pull-to-refresh and reload
 * reset page to 1 first. The presenter's callbacks are cleared in onDestroyView.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.reading.R;
import com.pelnevel.android.report.mobile_campus.reading.adapter.MobileCampusReadingHistoryAdapter;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;
import com.pelnevel.android.report.mobile_campus.reading.entity.ReturnData;
import com.pelnevel.android.report.mobile_campus.reading.presenter.ReadingPresenter;

public class MobileCampusReadingHistoryFragment extends BaseFragmentEx {

    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private MobileCampusReadingHistoryAdapter adapter;
    private TextView footerView;

    /**
     * 1-based page sent with the next request; it only advances after a non-empty reply, so an
     * error or empty reply leaves the next request on the same page.
     */
    private int page = 1;

    /**
     * Created in initData; requestPage and onDestroyView both depend on it existing.
     */
    private ReadingPresenter repository;

    public MobileCampusReadingHistoryFragment() {
    }

    public static MobileCampusReadingHistoryFragment newInstance() {
        MobileCampusReadingHistoryFragment fragment = new MobileCampusReadingHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reading_fragment;
    }

    @Override
    public void initData() {
        listView = (ListView) findView(R.id.common_single_lv_sub);
        refreshLayout = (PullToRefreshLayout) findView(R.id.id_stickynavlayout_innerscrollview);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout.setEnabled(false);
        //关闭下拉刷新，开启上拉加载
        refreshLayout.setPullUpToLoadEnable(true);
        adapter = new MobileCampusReadingHistoryAdapter();
        footerView = new TextView(activity);
        footerView.setText("仅显示最近一个月的数据");
        footerView.setBackgroundColor(Color.WHITE);
        int dp8 = DensityUtil2.dp2px(activity, 8.0F);
        footerView.setPadding(dp8, dp8, dp8, dp8);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Passing false for isSelectable keeps the footer out of the list's item clicks, so the
        // item click handler only receives records; the footer has its own click listener.
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        repository = new ReadingPresenter();
        requestPage();
    }

    private void requestPage() {
        // A new ResultAdapter is built on each call and set on the presenter before loadReturnData
        // sends the page and the page size 10 as strings.
        repository.setReturnDataCallback(new ResultAdapter<ReturnData>(ReturnData.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, ReturnData returnData, Object o) {
                // A null or empty reply turns pull-up loading off and leaves page and the adapter
                // unchanged.
                if (returnData == null || returnData.returnData.isEmpty()) {
                    refreshLayout.setPullUpToLoadEnable(false);
                    return;
                } else {
                    // Page 1 replaces the list instead of appending to it, which is how
                    // pull-to-refresh starts over.
                    if (page == 1) {
                        adapter.clear();
                    }
                    // Fewer than the 10 requested rows marks the last page: 7 rows sets
                    // no-more-data, while exactly 10 leaves loading open even if the next page is
                    // empty, which the branch above then handles.
                    if (returnData.returnData.size() < 10) {
                        refreshLayout.setHasNoMoreData(true);
                    } else {
                        refreshLayout.setHasNoMoreData(false);
                    }
                    adapter.addData(returnData.returnData);
                    // After page 1 returns 10 rows, page becomes 2 and the next load requests page
                    // 2.
                    page++;
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                super.onError(s, s1, s2, o);
                // Shows the second string argument to the user as the error text.
                showMessage(s1);
            }

            @Override
            public void onFinish(Object o) {
                // The state is chosen from the adapter's total row count, not from the last reply,
                // so a failed later page keeps rows that were already shown.
                super.onFinish(o);
                UiUtils.dismissLoading2();
                if (adapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmptyDefault(stateView);
                }
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
            }
        }).loadReturnData(String.valueOf(page), "10");
    }

    @Override
    public void initListeners() {
        // Tapping the footer removes it and loads the next page; nothing in this class adds the
        // footer back.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.removeFooterView(footerView);
                requestPage();
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                // Resetting to 1 makes the success callback clear the list before adding rows.
                page = 1;
                requestPage();
            }

            @Override
            public void onLoadMore() {
                // Removes the footer note before loading more, the same way a tap on it does.
                listView.removeFooterView(footerView);
                requestPage();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long time = System.currentTimeMillis();
                // Same 500 ms throttle as the current-borrow list: every tap updates
                // lastClickTime, so only a tap more than 500 ms after the previous one opens a
                // screen.
                if (time - lastClickTime > 500) {
                    BaseReadingData item = (BaseReadingData) listView.getItemAtPosition(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", item);
                    // Request code 111; onActivityResult reloads for any request or result code.
                    RouterUtils.navigateForResultWithAnim(activity, MobileCampusStrings.readingDetail,
                            bundle, R.anim.mobile_campus_reading_enter_anim,
                            R.anim.mobile_campus_reading_exit_anim, 111);
                }
                lastClickTime = time;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads every time, without checking requestCode or resultCode.
        reload();
    }

    /**
     * Clears the rows at once, reopens pull-up loading and requests from page 1; a footer removed
     * earlier stays removed.
     */
    public void reload() {
        page = 1;
        adapter.clear();
        refreshLayout.setEnabled(false);
        //关闭下拉刷新，开启上拉加载
        refreshLayout.setPullUpToLoadEnable(true);
        requestPage();
    }

    /**
     * Time of the previous accepted or dropped tap, used by the 500 ms throttle in the item click
     * listener.
     */
    private long lastClickTime;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks made in requestPage refer to refreshLayout, adapter and stateView, so they
        // are cleared together with the view.
        repository.clearCallbacks();
    }
}
