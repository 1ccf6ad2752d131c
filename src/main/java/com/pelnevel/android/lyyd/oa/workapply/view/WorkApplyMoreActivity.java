/*
 * Shows the work-application types passed in the "list" extra as a grid, and opens the
 * apply-configuration route for the tapped item with its process id and name. When that screen
 * returns RESULT_OK, this one also sets RESULT_OK and finishes, passing the success on to its own
 * caller. An empty adapter switches the state view to its empty state.
 */
package com.pelnevel.android.lyyd.oa.workapply.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.workapply.adapter.WorkApplyMoreAdapter;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务申请更多
 */
public class WorkApplyMoreActivity extends BaseActivityEx {

    private List<WorkApply> applies = new ArrayList<>();

    private MultiStateView stateView;
    private GridView applyGrid;
    private WorkApplyMoreAdapter gridAdapter;

    @Override
    public boolean handleIntent(Intent intent) {
        // The extra replaces the initial empty list; the list is handed to the adapter later in
        // initData.
        applies = (List<WorkApply>) intent.getSerializableExtra("list");
        Log.e("传送过来的数据",JsonUtils.object2JsonString(applies));
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_workapply_more;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("更多");
    }

    @Override
    public void initListeners() {
        applyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is read back through the grid's adapter by position; only a non-null
                // item launches the configuration screen.
                WorkApply apply = ((WorkApplyMoreAdapter) adapterView.getAdapter()).getItem(i);
                if (apply!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("processid", apply.processId);
                    bundle.putString("title", apply.processName);
                    // The request code must match the check in onActivityResult, which is what
                    // closes this screen after a successful application.
                    navigateToRouteForResult(WorkApplyMoreActivity.this, MobileCampusStrings.oaApplyConfig,bundle,5347);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The grid must be found here because initListeners attaches its click listener to
        // applyGrid.
        stateView =  findView(R.id.common_multi_state_view);
        applyGrid = findView(R.id.apply_grid);
        //设置网格适配器
        gridAdapter = new WorkApplyMoreAdapter();
        applyGrid.setAdapter(gridAdapter);
        gridAdapter.setData(applies);
        // The count is taken after setData, so it reflects the list passed in the intent.
        if(gridAdapter.getCount()==0){
            showEmpty(stateView);
        }else {
            setupStateView(stateView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this screen's own request closes it; cancelling the configuration
        // screen leaves the grid open.
        if (resultCode==RESULT_OK){
            if (requestCode==5347){
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
