/*
 * Screen listing step-history entries in a RecyclerView under a pull-to-refresh layout with the
 * Material header, filled from seven entries built in code and passed through the inherited
 * setListData. initData must assign refreshLayout4 before setupRefresh, because getRefreshLayout
 * returns that field and setupRefresh reads it only once. Tapping any entry opens the
 * history-detail route.
 */
package com.pelnevel.android.report.mobile_campus.module.app.newUI.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImmersionBarUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MToolBar;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.newUI.adapter.SportStepsHistoryAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.newUI.bean.SportStepsHistoryBean;
import com.pelnevel.android.report.mobile_campus.module.app.widget.NoSnapItemAnimator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @FileName: com.pelnevel.android.report.mobile_campus.module.app.newUI.activity.SportStepsHistoryActivity.java
 * @Destription: 我的运动步数历史
 */
public class SportStepsHistoryActivity extends RefreshActivity {

    MToolBar toolBar;
    LinearLayout rootLayout;
    /**
     * Returned by getRefreshLayout; the inherited refreshLayout field is set from it inside
     * setupRefresh.
     */
    SmartRefreshLayout refreshLayout4;
    RecyclerView recyclerView;

    SportStepsHistoryAdapter stepsAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_app_sport_steps_history;
    }

    @Override
    public boolean handleIntent(Intent intentData) {
        return true;
    }

    @Override
    public void initData() {
        rootLayout = findViewById(R.id.mRootView);
        toolBar = findViewById(R.id.mToolBar);
        ImmersionBarUtils.setImmersionBarWithView(getFragmentActivity(), rootLayout);

        //初始化refreshLayout
        refreshLayout4 = findView(R.id.mRefreshLayout);
        //初始化recyclerView
        recyclerView = findView(R.id.mRecyclerView);
        //设置刷新头
        setupRefresh(1);

        recyclerView.setItemAnimator(new NoSnapItemAnimator());

        stepsAdapter = new SportStepsHistoryAdapter(getActivityContext());
        recyclerView.setAdapter(stepsAdapter);

        // Runs after the adapter is attached because setListData writes into stepsAdapter, and
        // after setupRefresh because setListData calls into the inherited refreshLayout.
        addSampleData();
    }

    private void addSampleData() {
        List<SportStepsHistoryBean> detailDTOS = new ArrayList<>();
        // All seven entries share the same first three arguments and differ only in the last one,
        // which falls from each entry to the next.
        SportStepsHistoryBean t1 = new SportStepsHistoryBean(1234, 5, 1, 1664245510000L);
        detailDTOS.add(t1);
        SportStepsHistoryBean t2 = new SportStepsHistoryBean(1234, 5, 1, 1664072710000L);
        detailDTOS.add(t2);
        SportStepsHistoryBean t3 = new SportStepsHistoryBean(1234, 5, 1, 1663986310000L);
        detailDTOS.add(t3);
        SportStepsHistoryBean t4 = new SportStepsHistoryBean(1234, 5, 1, 1663899910000L);
        detailDTOS.add(t4);
        SportStepsHistoryBean t5 = new SportStepsHistoryBean(1234, 5, 1, 1663813510000L);
        detailDTOS.add(t5);
        SportStepsHistoryBean t6 = new SportStepsHistoryBean(1234, 5, 1, 1663727110000L);
        detailDTOS.add(t6);
        SportStepsHistoryBean t7 = new SportStepsHistoryBean(1234, 5, 1, 1663640710000L);
        detailDTOS.add(t7);
        // page is still 1 here, so the list is replaced; seven entries against pageSize 10 count
        // as a short page, so load-more is held off while the content does not fill the screen.
        setListData(stepsAdapter, detailDTOS);
    }

    @Override
    public String getPageName() {
        return null;
    }

    //所有的点击监听放这里执行
    @Override
    public void initListeners() {
        // Relies on stepsAdapter having been created in initData.
        stepsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is ignored, so every entry opens the same route with no
                // extra argument.
                navigateToRoute(getActivityContext(), MobileCampusStrings.sportStepsHistoryDetail, null);
            }
        });
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout4;
    }

    @Override
    public void loadData() {

    }
}
