/*
 * Lists the current borrow records passed in at creation and opens a detail screen when one is
 * tapped. newInstance puts the list into the arguments, onCreate restores it into borrowList, and
 * initData binds it to MobileCampusReadingHomeAdapter and then picks the empty or content state by
 * row count. Pull-down refresh and pull-up loading are switched off, because nothing is fetched
 * here. setBorrowData lets the host swap in a new list later, once initData has created the
 * adapter. Taps are throttled so that rapid repeat taps open only one detail screen.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.reading.R;
import com.pelnevel.android.report.mobile_campus.reading.adapter.MobileCampusReadingHomeAdapter;
import com.pelnevel.android.report.mobile_campus.reading.entity.HomePageData;

import java.util.ArrayList;

public class MobileCampusReadingFragment extends BaseFragmentEx {

    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private MobileCampusReadingHomeAdapter adapter;

    /**
     * Stays null when the fragment has no arguments, and is passed to the adapter as it is.
     */
    private ArrayList<HomePageData.CurrentBorrowBean> borrowList;//当前借阅

    public MobileCampusReadingFragment() {
    }

    public static MobileCampusReadingFragment newInstance(ArrayList<HomePageData.CurrentBorrowBean> data) {
        MobileCampusReadingFragment fragment = new MobileCampusReadingFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            borrowList = getArguments().getParcelableArrayList("data");
        }
    }

    /**
     * Returns true for every bundle, including an empty one.
     */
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
        refreshLayout = (PullToRefreshLayout)findView(R.id.id_stickynavlayout_innerscrollview);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout.setEnabled(false);
        //关闭下拉刷新及上拉加载
        refreshLayout.setPullUpToLoadEnable(false);
        adapter = new MobileCampusReadingHomeAdapter();
        listView.setAdapter(adapter);
        adapter.setData(borrowList);
        // Zero rows selects showEmptyDefault and any row selects setupStateView; setBorrowData
        // repeats the same check.
        if (adapter.getCount() == 0){
            showEmptyDefault(stateView);
        } else {
            setupStateView(stateView);
        }
    }

    /**
     * Time of the previous tap in milliseconds, starting at 0 so the first tap passes the 500 ms
     * check.
     */
    long lastClickTime;

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long time = System.currentTimeMillis();
                // lastClickTime moves on every tap, even a dropped one: taps at 1000, 1300 and
                // 1700 ms open only the first, since each later tap is under 500 ms after the one
                // before it.
                if (time - lastClickTime > 500) {
                    HomePageData.CurrentBorrowBean item = (HomePageData.CurrentBorrowBean) listView.getItemAtPosition(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", item);
                    // Request code 110 differs from the 111 used by the history list.
                    RouterUtils.navigateForResultWithAnim(activity, MobileCampusStrings.readingDetail,
                            bundle, R.anim.mobile_campus_reading_enter_anim,
                            R.anim.mobile_campus_reading_exit_anim, 110);
                }
                lastClickTime = time;
            }
        });
        // Both callbacks only reset the layout's indicators, since this list loads nothing itself.
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }

            @Override
            public void onLoadMore() {
                refreshLayout.setHasNoMoreData(true);
            }
        });
    }

    /**
     * Needs adapter and stateView, so it must not be called before initData has run.
     */
    public void setBorrowData(ArrayList<HomePageData.CurrentBorrowBean> data) {
        adapter.setData(data);
        if (adapter.getCount() == 0){
            showEmptyDefault(stateView);
        } else {
            setupStateView(stateView);
        }
    }
}
