/*
 * Lists inspection records and opens InspectionActivity's route, either to create a new record or
 * to open a tapped one. The yyId taken from the "appInfo" extra goes with every navigation, so the
 * detail screen can store and restore its chosen building per yyId. Each navigation uses request
 * code 100, and onActivityResult branches only on the result code that InspectionActivity sets.
 * 101 renames an item in place. 102 removes the item and reloads. 103 reloads the whole list from
 * getCheckRecordsList.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.inspection.adapter.InspectionRecordAdapter;
import com.pelnevel.android.lyyd.inspection.entity.CheckRecord;
import com.pelnevel.android.lyyd.inspection.facade.InspectionFacade;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

public class InspectionRecordActivity extends BaseActivityEx {

    private TextView addRecordView;
    private ListView recordListView;
    private MultiStateView multiStateView;

    private InspectionRecordAdapter recordAdapter;
    private InspectionFacade recordService;
    private String yyId;
    /**
     * Required extra; yyId is read from it in handleIntent.
     */
    private AppInfo appInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.inspection_activity_record;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle(getString(R.string.inspection_title));
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
        addRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A new record is described only by "addRecord" and "yyid". InspectionActivity
                // creates the record on the server itself.
                bundle.putBoolean("addRecord", true);
                bundle.putString("yyid", yyId);
                navigateToRouteForResult((Activity) activityContext, getString(R.string.inspection_detail), bundle, 100);
            }
        });
        recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is fetched through parent.getAdapter(), which returns whichever adapter
                // the list is using for that position.
                CheckRecord item = (CheckRecord) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("XLH", item.XLH);
                bundle.putString("JCJLMC", item.JCJLMC);
                bundle.putString("yyid", yyId);
                // Both navigations share request code 100, so the return is told apart by the
                // result code.
                navigateToRouteForResult((Activity) activityContext, getString(R.string.inspection_detail), bundle, 100);
            }
        });
        //拿数据
        loadRecords();
    }

    @Override
    public void initData() {
        multiStateView = findView(R.id.common_multi_state_view);
        addRecordView = findView(R.id.tvAddRecord);
        recordListView = findView(R.id.lvRecord);
        recordAdapter = new InspectionRecordAdapter();
        recordListView.setAdapter(recordAdapter);
        setupStateView(multiStateView);
        recordService = new InspectionFacade();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. When InspectionActivity finishes without calling
        // setResult, as on a plain back, data is null and the list is not reloaded.
        if (data == null) {
            return;
        }
        String updateXlh = data.getStringExtra("XLH");
        switch (resultCode) {
            // A rename updates the adapter row matching the XLH without a network call.
            case 101:
                String updateName = data.getStringExtra("JCJLMC");
                recordAdapter.updateItem(updateXlh, updateName);
                return;
            case 102:
                // The item is removed locally first, and the list is then fetched again.
                recordAdapter.deleteItem(updateXlh);
                loadRecords();
                break;
            case 103:
                // 103 comes from saving or creating in add mode, so the whole list is fetched.
                loadRecords();
                break;
        }
    }


    /**
     * 获取记录列表
     **/
    private void loadRecords() {

        // A loading dialog is shown in onStart and removed in onFinish. Errors are only shown as a
        // message and leave the current list unchanged.
        recordService.getCheckRecordsList(new ResponseAdapter<CheckRecord>(CheckRecord.class) {

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onFinish(Object extra) {
                super.onFinish(extra);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String result, String msg, String code, Object extra) {
                super.onError(result, msg, code, extra);
                showMessage(msg);
            }

            @Override
            public void onSuccess(String result, String msg, String total, ArrayList<CheckRecord> data, Object extra) {
                // A successful fetch replaces the adapter's content.
                recordAdapter.setData(data);
            }
        });
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // The launching intent must carry "appInfo", since getYYID is called on it directly.
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        yyId = appInfo.getYYID();
        return true;
    }
}
