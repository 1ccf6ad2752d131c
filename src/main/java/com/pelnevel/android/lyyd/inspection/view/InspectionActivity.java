/*
 * Shows one inspection record. In add mode it first creates the record on the server under a
 * default name. Otherwise it opens the record whose XLH came in the intent. Either way it then
 * loads the Ldmc list, picks a building and loads that record's detail rows for the building into
 * an expandable list. A TYPE "1" row goes through the camera and then opens the add-record route;
 * any other row opens the same route in comment state. When that route returns RESULT_OK, the
 * detail reloads. addMode decides the toolbar button, what back does, and which result code (101,
 * 102 or 103) is handed back to InspectionRecordActivity.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.inspection.adapter.InspectionExpandableAdapter;
import com.pelnevel.android.lyyd.inspection.entity.DormitoryCheckRecords;
import com.pelnevel.android.lyyd.inspection.entity.Ldmc;
import com.pelnevel.android.lyyd.inspection.entity.RecordsDetail;
import com.pelnevel.android.lyyd.inspection.facade.InspectionFacade;
import com.pelnevel.android.lyyd.inspection.preferences.DormitoryPreferences;
import com.pelnevel.android.lyyd.inspection.widget.InspectionDialog;
import com.pelnevel.android.lyyd.inspection.widget.InspectionHeaderView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoPickerIntents;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractCustomContentSureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DialogActionListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SettingTipDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InspectionActivity extends BaseActivityEx {

    private ExpandableListView expandListView;
    private TextView commentView;
    private RelativeLayout moreLayout;

    private MultiStateView multiStateView;
    private InspectionExpandableAdapter expandAdapter;
    private InspectionHeaderView headerView;
    private InspectionDialog buildingDialog;

    private InspectionFacade inspectionService;
    /**
     * True when opened with "addRecord". It is cleared when the toolbar save succeeds, after which
     * back, the toolbar button and the loadRecords callback act as for an existing record.
     */
    private boolean addMode = false;
    private String recordName;
    /**
     * Server key of the record. In add mode it stays null until addDormitoryCheckRecords succeeds
     * and loadRecords stores the returned recordXlh.
     */
    private String recordXlh;
    /**
     * LDMC currently shown. It is passed to the rank list and the add-record route, and it is used
     * to reload the detail when request 1234 returns.
     */
    private String dormitoryBuilding;
    private String yyId;
    /**
     * Path handed to createCameraIntent as the camera's output location.
     */
    private String defaultValue = StoragePaths.submitImagePath;

    private SettingTipDialog saveDialog;
    private SettingTipDialog deleteDialog;
    /**
     * Row tapped before the camera starts. It is read back when request 59730 returns; a null
     * there makes the user retry.
     */
    private RecordsDetail.DatalistBean.DataBean selectedChild;

    @Override
    protected int getLayoutId() {
        return R.layout.inspection_activity;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Values are read from getIntent(). The keys match the bundles built in
        // InspectionRecordActivity: "addRecord" and "yyid" for a new record, or "XLH", "JCJLMC"
        // and "yyid" for an existing one.
        addMode = getIntent().getBooleanExtra("addRecord", false);
        recordName = getIntent().getStringExtra("JCJLMC");
        recordXlh = getIntent().getStringExtra("XLH");
        yyId = getIntent().getStringExtra("yyid");
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle(getString(R.string.inspection_title));
        // The label is chosen once, when the toolbar is created, so clearing addMode later does
        // not relabel the button.
        if (addMode) {
            toolbarHolder.showRightText(getString(R.string.inspection_save));
        } else {
            toolbarHolder.showRightText(getString(R.string.inspection_delete));
        }
        //右上方的保存/删除按钮
        toolbarHolder.getToolbar().findViewById(R.id.mRightText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addMode) {
                    String inputText = headerView.getInputText();
                    // The record already exists on the server from loadRecords, so saving only
                    // returns 103 so the list reloads. Disabling the button stops a second tap
                    // before finish takes effect.
                    if (!TextUtils.isEmpty(inputText)) {
                        addMode = false;//表示非新增状态，
                        v.setEnabled(false);
                        setResult(103, new Intent());
                        finish();
                    } else {
                        showMessage("请输入记录标题");
                    }
                } else {
                    // For an existing record, the same button asks before deleting.
                    showDeleteConfirm();
                }
            }

        });
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
        headerView.setInputKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press sends one rename request rather
                // than two.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    EditText et = (EditText) v;
                    updateRecord(et.getText().toString(), recordXlh);
                    return true;
                }
                return false;
            }
        });
        headerView.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tvUpdate) {
                    //更新记录名称
                    String name = (String) v.getTag();
                    updateRecord(name, recordXlh);
                } else if (id == R.id.tvSelect) {
                    //选择楼栋信息
                    showBuildingPicker();
                }
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看排名列表
                Bundle bundle = new Bundle();
                // InspectionRankListActivity reads these same two keys.
                bundle.putString("XLH", recordXlh);
                bundle.putString("ldmc", dormitoryBuilding);
                navigateToRoute(activityContext, getString(R.string.inspection_rank_list), bundle);
            }
        });
        //子条目点击监听
        expandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A TYPE of "1" sends the row through the camera first. Any other value opens the
                // existing detail by its RECORDDETAILXLH.
                RecordsDetail.DatalistBean.DataBean childItem = expandAdapter.getChild(groupPosition, childPosition);
                //子条目1表示打分
                if (childItem.TYPE.equals("1")) {
                    //打分
                    selectedChild = childItem;
                    //选择照片
                    Glide.get(activityContext.getApplicationContext()).clearMemory();//先清空一次缓存
                    FileUtils.deleteFilesAsync(new ArrayList<>(Collections.singletonList(Glide.getPhotoCacheDir(activityContext))), null);//清空图片缓存
                    // The camera starts only from the granted callback of permission request 131.
                    // The photo result comes back as request 59730.
                    requestPermissionsWithListener(131, new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> perms) {
                            // The photo is taken into defaultValue; its result comes back as
                            // request code 59730, handled in onActivityResult.
                            startActivityForResult(PhotoPickerIntents.createCameraIntent(activityContext, defaultValue), 59730);
                        }
                    });
                } else {
                    //评分
                    openCommentRecord(childItem);
                }
                // Returning true consumes the click.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        commentView = findView(R.id.tvComment);
        moreLayout = findView(R.id.rlMore);
        expandListView = findView(R.id.exListView);
        multiStateView = findView(R.id.common_multi_state_view);
        expandAdapter = new InspectionExpandableAdapter();
        headerView = new InspectionHeaderView(activityContext, expandListView);
        // The header is added before setAdapter, which older Android versions require. Passing
        // false makes the header row non-selectable.
        expandListView.addHeaderView(headerView.getView(), null, false);
        expandListView.setAdapter(expandAdapter);
        buildingDialog = new InspectionDialog(activityContext);
        inspectionService = new InspectionFacade();
        // In add mode the rank link stays hidden until a detail load reports scored rooms. The
        // default name is the current date in DateUtil.monthDayFormat, two spaces, then a fixed
        // title.
        if (addMode) {
            moreLayout.setVisibility(View.GONE);
            setupStateView(multiStateView);
            String defaultName = DateUtil.formatCurrentTime(DateUtil.monthDayFormat) + "  寝室卫生检查";
            //新增记录需要先添加记录命名并拿到xlh
            headerView.setInputText(defaultName);
            loadRecords(defaultName);
        } else {
            headerView.setInputText(recordName);
            // An existing record skips creation and goes straight to loadBuildings with the known
            // key.
            showLoading(multiStateView);
            //获取列表数据==
            loadBuildings(recordXlh);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled camera or add-record screen leaves the list as
        // it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1234:
                    // Request 1234 comes from both openAddRecord and openCommentRecord. Reloading
                    // the same record and building shows the new scores.
                    loadRecordDetail(recordXlh, dormitoryBuilding);
                    break;
                case 59730:
                    if (selectedChild != null) {
                        openAddRecord(selectedChild);
                    } else {
                        YBGToastUtil.showInfoWithDuration(activityContext, "操作错误，请重试", 0);
                        // This path returns before super.onActivityResult is called.
                        return;
                    }

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 新增检查记录
     **/
    private void loadRecords(String recordName) {
        // Creates a record with the given name. The loading dialog shows in onStart and is removed
        // in onFinish. In add mode, success stores the returned recordXlh and chains to
        // loadBuildings.
        inspectionService.addDormitoryCheckRecords(recordName, new ResultAdapter<DormitoryCheckRecords>(DormitoryCheckRecords.class) {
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
            public void onSuccess(String result, String msg, String total, DormitoryCheckRecords data, Object extra) {
                // When addMode is already false, success reports the save and hands back 103 so
                // the list reloads.
                if (!addMode) {
                    showToastCenter("保存成功");
                    setResult(103, new Intent());
                    finish();
                } else {
                    recordXlh = data.recordXlh;
                    loadBuildings(data.recordXlh);
                }
            }
        });
    }

    private void deleteRecord(final String deleteXlh) {
        // On success, 102 is handed back with the deleted XLH, so InspectionRecordActivity drops
        // that item and reloads. Errors are toasted only while this activity is on top.
        inspectionService.deleteDormitoryCheckRecords(deleteXlh, new ResultAdapter<String>(String.class) {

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
                ToastUtil.showMsgIfTopActivity(activityContext, msg);
            }

            @Override
            public void onSuccess(String result, String msg, String total, String data, Object extra) {
                showToastCenter("删除成功");
                //目的：返回上一页面进行刷新
                Intent userData = new Intent();
                userData.putExtra("XLH", deleteXlh);
                setResult(102, userData);
                finish();
            }
        });
    }

    //获取楼栋列表
    private void loadBuildings(String xlh) {
        // Fetches the Ldmc list for the record. Both onError and onSuccess call setupStateView,
        // moving multiStateView out of the loading state set in initData.
        inspectionService.getLdmcList(xlh, new ResponseAdapter<Ldmc>(Ldmc.class) {

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
            }

            @Override
            public void onFinish(Object extra) {
                super.onFinish(extra);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String result, String msg, String code, Object extra) {
                super.onError(result, msg, code, extra);
                setupStateView(multiStateView);
                showMessage(msg);
            }

            @Override
            public void onSuccess(String result, String msg, String total, ArrayList<Ldmc> data, Object extra) {
                // The dialog gets the full list whether or not it is empty.
                buildingDialog.setLdmcList(data);
                setupStateView(multiStateView);
                // With an empty list, no building is chosen and no detail is loaded, so the list
                // stays empty.
                if (!data.isEmpty()) {
                    //之前选择过楼栋就用之前的楼栋，否则默认用第一个楼栋
                    dormitoryBuilding = data.get(0).LDMC;
                    // A value stored under yyId wins over the first entry. It is used as is,
                    // without checking it against data.
                    String selectedBuilding = DormitoryPreferences.getString(yyId);
                    if (!TextUtils.isEmpty(selectedBuilding)) {
                        dormitoryBuilding = selectedBuilding;
                        loadRecordDetail(recordXlh, selectedBuilding);
                        headerView.setSelectText(selectedBuilding);
                    } else {
                        loadRecordDetail(recordXlh, dormitoryBuilding);
                        headerView.setSelectText(dormitoryBuilding);
                    }
                }
            }
        });
    }

    //获取每条记录的评分明细
    private void loadRecordDetail(String xlh, final String selectedBuilding) {
        // Loads the detail rows for one record and building. The building is captured as final, so
        // the value saved on success is the one that was requested.
        inspectionService.getRecordsDetail(xlh, selectedBuilding, new ResultAdapter<RecordsDetail>(RecordsDetail.class) {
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
            public void onSuccess(String result, String msg, String total, RecordsDetail data, Object extra) {
                expandAdapter.setData(data.datalist);
                //加载成功 记录楼栋信息
                DormitoryPreferences.saveString(yyId, selectedBuilding);

                // For example, a hadScoreSize of 3 shows the link with the text "3个寝室已评分".
                if (data.hadScoreSize > 0) {
                    moreLayout.setVisibility(View.VISIBLE);
                    commentView.setText(data.hadScoreSize + "个寝室已评分");
                } else {
                    moreLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    private void showDeleteConfirm() {
        // A new dialog is built on each call and kept in the field so onDestroy can dismiss it.
        deleteDialog = new SettingTipDialog(activityContext, "是否删除该条记录", new AbstractCustomContentSureCancelDialog(activityContext) {
            @Override
            public void onConfirm() {
                deleteRecord(recordXlh);
            }
        });
        deleteDialog.show();
    }

    private void showSaveConfirm() {
        // Used only when leaving in add mode. Confirm keeps the record and returns 103. Cancel
        // deletes the record that loadRecords created, which then returns 102.
        saveDialog = new SettingTipDialog(activityContext, "是否保存记录", new DialogActionListener() {
            @Override
            public void onConfirm() {
                setResult(103, new Intent());
                finish();
            }

            @Override
            public void onCancel() {
                //删除新增的记录
                deleteRecord(recordXlh);
            }
        });
        saveDialog.show();
    }

    private void openAddRecord(RecordsDetail.DatalistBean.DataBean childItem) {
        Bundle bundle = new Bundle();
        // comment_state false identifies the target by record key, LDMC and QSH. The result
        // returns as request 1234.
        bundle.putBoolean("comment_state", false);
        bundle.putString("recordxlh", recordXlh);
        bundle.putString("ldmc", dormitoryBuilding);
        bundle.putString("dormitory_name", childItem.QSH);
        navigateToRouteForResult((Activity) activityContext, getString(R.string.inspection_add_record), bundle, 1234);
    }

    private void openCommentRecord(RecordsDetail.DatalistBean.DataBean childItem) {
        Bundle bundle = new Bundle();
        // comment_state true identifies the existing entry by RECORDDETAILXLH instead.
        bundle.putBoolean("comment_state", true);
        bundle.putString("recorddetailxlh", childItem.RECORDDETAILXLH);
        bundle.putString("dormitory_name", childItem.QSH);
        navigateToRouteForResult((Activity) activityContext, getString(R.string.inspection_add_record), bundle, 1234);
    }

    private void showBuildingPicker() {
        // The listener is set again on each opening. Choosing an entry reloads the detail, and a
        // successful load saves the choice under yyId.
        buildingDialog.setOnLdmcChosenListener(new InspectionDialog.OnLdmcChosenListener() {
            @Override
            public void onLdmcChosen(String name) {
                dormitoryBuilding = name;
                headerView.setSelectText(name);
                loadRecordDetail(recordXlh, name);
            }
        });

        buildingDialog.show();
    }

    /**
     * 更新记录名称
     **/
    private void updateRecord(final String name, final String xlh) {
        // Renames the record but does not finish. It only sets the result, so when the screen
        // closes the list gets 101 with XLH and the new name, or 103 in add mode. A later
        // setResult, such as from a delete, replaces it.
        inspectionService.updateRecordName(name, xlh, new ResultAdapter<String>(String.class) {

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
            public void onSuccess(String result, String msg, String total, String data, Object extra) {
                showToastCenter("更新成功");
                if (!addMode) {
                    //目的：返回上一页面进行刷新
                    Intent userData = new Intent();
                    userData.putExtra("XLH", xlh);
                    userData.putExtra("JCJLMC", name);
                    setResult(101, userData);
                } else {
                    setResult(103, new Intent());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any dialog still showing is dismissed so its window does not outlive the activity.
        if (buildingDialog != null && buildingDialog.isShowing()) {
            buildingDialog.dismiss();
        }
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like back.
        if (item.getItemId() == android.R.id.home) {
            if (!addMode) {
                finish();
            } else {
                showSaveConfirm();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // In add mode, leaving asks whether to keep the record that was already created on the
        // server.
        if (!addMode) {
            finish();
        } else {
            showSaveConfirm();
        }
    }
}
