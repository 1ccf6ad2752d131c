/*
 * Groups the work-application types passed in the "list" extra by folder name and shows them as an
 * expandable list. Tapping a child runs a screening query for that item's process id through
 * ApplyApi; on success the keyword, process id and returned list are set as the result and the
 * activity finishes one second later. handleIntent fills groups before initData gives them to the
 * adapter, and initListeners needs the adapter that initData creates. The listener registered on
 * the requester is cleared in onDestroy.
 */
package com.pelnevel.android.lyyd.oa.workapply.view;

import android.content.Intent;
import android.util.Log;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.apply.presenter.ApplyApi;
import com.pelnevel.android.lyyd.oa.workapply.adapter.ScreenAdapter;
import com.pelnevel.android.lyyd.oa.workapply.entity.MyApplyList;
import com.pelnevel.android.lyyd.oa.workapply.entity.ScreenGroup;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选界面
 */
public class WorkApplyScreenActivity extends BaseActivityEx {

    /**
     * Raw list from the intent; groupAppliesByFolder reads it, so it must not be null when
     * handleIntent groups it.
     */
    List<WorkApply> applies = new ArrayList<>();
    List<ScreenGroup> groups = new ArrayList<>();

    private ExpandableListView expandableList;
    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;

    private ScreenAdapter screenAdapter;
    private ApplyApi requester;

    /**
     * 按照文件夹来分组
     */
    private List<ScreenGroup> groupAppliesByFolder(){

        Map<String, List<WorkApply>> workApplyMap = new HashMap<>();
        for (WorkApply apply : applies){
            if (!workApplyMap.containsKey(apply.folderName)){
                List<WorkApply> dataList = new ArrayList<>();
                dataList.add(apply);
                workApplyMap.put(apply.folderName, dataList);
            }else {
                workApplyMap.get(apply.folderName).add(apply);
            }
        }
        List<ScreenGroup> screenGroups = new ArrayList<>();
        for (Map.Entry<String, List<WorkApply>> item : workApplyMap.entrySet()){
            ScreenGroup group = new ScreenGroup();
            group.folderName = item.getKey();
            group.data = item.getValue();
            screenGroups.add(group);
        }
        return screenGroups;
    }

    /**
     * 查询申请单
     */
    private void searchApplies(final String keyword, final String processId){
        // Each call registers a fresh listener before starting the query for the given process id.
        requester.setMyApplyScreenListener(new ResultAdapter<MyApplyList>(MyApplyList.class) {
            @Override
            public void onStart(Object o) {
                showSchedule();
            }

            @Override
            public void onSuccess(String s, String s1, String s2, MyApplyList applyList, Object o) {
                // The caller receives keyword, processid and the full result list; initListeners
                // passes the item's processName as keyword.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("keyword", keyword);
                resultIntent.putExtra("processid", processId);
                resultIntent.putExtra("applyList", applyList);
                setResult(RESULT_OK, resultIntent);
                // Finishing is posted 1000 ms later on the list view rather than done at once, so
                // the result is already set before the screen closes.
                WorkApplyScreenActivity.this.expandableList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000L);
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                // On failure only a message is shown and the screen stays open, so another item
                // can be tried.
                showMessage("筛选数据失败");
            }

            @Override
            public void onFinish(Object o) {
                // Runs after success and after failure, undoing the progress display started in
                // onStart.
                setDefaultStatusBar();
            }
        }).loadScreen("10", "1", processId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_workapply_screen;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("筛选");
    }

    @Override
    public void initListeners() {

        screenAdapter.setOnChildClickListener(new ScreenAdapter.ScreenItemListener() {
            @Override
            public void onChildClick(WorkApply apply) {
                if (apply!=null) {
                    Log.e("数据为空", "获取不到数据，请求失败");
                    searchApplies(apply.processName, apply.processId);
                }
            }
        });

    }

    @Override
    public void initData() {

        requester = new ApplyApi();
        // 视图初始化
        expandableList = findView(R.id.exListView);
        stateView = findView(R.id.common_multi_state_view);

        refreshLayout = findView(R.id.common_refresh_layout);
        // Pull-up loading and the refresh layout are disabled; the list is filled only from the
        // intent.
        refreshLayout.setPullUpToLoadEnable(false);
        refreshLayout.setEnabled(false);

        screenAdapter = new ScreenAdapter();
        expandableList.setAdapter(screenAdapter);
        // Groups are already built by handleIntent, so the adapter receives them here only when at
        // least one exists.
        if (groups!=null && !groups.isEmpty()){
            screenAdapter.setGroups(groups);
        }

    }

    @Override
    public boolean handleIntent(Intent intent) {
        applies = (List<WorkApply>) intent.getSerializableExtra("list");
        // Appends the grouped result to the existing list instead of replacing it.
        groups.addAll(groupAppliesByFolder());
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (requester!=null){
            // Detaches the listener registered in searchApplies before the activity goes away, so
            // a query still running has nothing to call back into.
            requester.clearListeners();
        }
        super.onDestroy();
    }
}
