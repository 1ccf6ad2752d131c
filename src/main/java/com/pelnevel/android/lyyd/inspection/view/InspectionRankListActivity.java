/*
 * Rank screen for one record and LDMC, taken from the "XLH" and "ldmc" extras that
 * InspectionActivity puts. initData builds the list, pull-to-refresh layout and adapter.
 * initListeners then triggers the first load and wires pull refresh. A network reload, the first
 * load and pull refresh all go through loadRankList, whose body is empty, so the adapter receives
 * no data.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.inspection.adapter.InspectionRankAdapter;
import com.pelnevel.android.lyyd.inspection.facade.InspectionFacade;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

@Deprecated
public class InspectionRankListActivity extends BaseActivityEx {

    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView multiStateView;

    private InspectionRankAdapter rankAdapter;
    private InspectionFacade rankService;
    private String recordXlh;
    private String dormitoryBuilding;

    @Override
    protected int getLayoutId() {
        return R.layout.inspection_activity_recordlist;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Unlike InspectionActivity, this reads from the intent parameter.
        recordXlh = intent.getStringExtra("XLH");
        dormitoryBuilding = intent.getStringExtra("ldmc");
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("寝室评分列表");
    }

    /**
     * A reload after a network check repeats the same load as pull refresh.
     */
    @Override
    public void checkNetworkAndReload() {
        loadRankList(recordXlh, dormitoryBuilding);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
        // The first load is started here rather than in initData.
        loadRankList(recordXlh, dormitoryBuilding);
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {

            @Override
            public void onRefresh2() {
                loadRankList(recordXlh, dormitoryBuilding);
            }

            // Nothing happens on load-more, which matches pull-up being disabled in initData.
            @Override
            public void onLoadMore() {

            }
        });

    }

    @Override
    public void initData() {
        listView = findView(R.id.common_refresh_lv);
        listView.setDivider(null);
        refreshLayout = findView(R.id.common_refresh_layout);
        multiStateView = findView(R.id.common_multi_state_view);
        // Only pull-down refresh stays active.
        refreshLayout.setPullUpToLoadEnable(false);
        listView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        rankAdapter = new InspectionRankAdapter();
        listView.setAdapter(rankAdapter);
        rankService = new InspectionFacade();
    }

    /**
     * 已停用：不加载任何数据
     **/
    private void loadRankList(String xlh, String ldmc) {
    }
}
