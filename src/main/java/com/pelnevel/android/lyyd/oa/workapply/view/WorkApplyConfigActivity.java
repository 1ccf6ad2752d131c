package com.pelnevel.android.lyyd.oa.workapply.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.apply.presenter.ApplyApi;
import com.pelnevel.android.lyyd.oa.data.RowsBeanHelper;
import com.pelnevel.android.lyyd.oa.todo.entity.MapParcelable;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.lyyd.oa.todo.view.TodoViewType;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApplyDetail;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.AllSubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发起业务申请：loads the process's form (formConfig), has it filled on the edit page, then hands
 * it to process handling as a new document. RESULT_OK once it is submitted.
 */
public class WorkApplyConfigActivity extends BaseActivityEx {

    private String processId;
    private String title;
    private ApplyApi applyApi;
    private TodoDetail detail;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        processId = intent.getStringExtra("processid");
        title = intent.getStringExtra("title");
        // Only an intent with a processid extra is accepted. The title may be absent, and then
        // RowsBean.subject is null.
        return processId != null;
    }

    @Override
    public void initData() {
        applyApi = new ApplyApi();
        applyApi.setDetailListener(new ResultAdapter<WorkApplyDetail>(WorkApplyDetail.class) {
            @Override
            public void onSuccess(String code, String msg, String content, WorkApplyDetail data, Object tag) {
                detail = JsonUtils.getGson().fromJson(content, TodoDetail.class);
                RowsBean bean = new RowsBean();
                bean.subject = title;
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                bundle.putSerializable("data", detail);
                navigateToRouteForResult(WorkApplyConfigActivity.this, MobileCampusStrings.oaApplyEdit, bundle, 1563);
            }

            @Override
            public void onError(String code, String msg, String content, Object tag) {
                showMessage(msg);
                // A failed load closes the activity after the message without calling setResult,
                // so the caller receives RESULT_CANCELED.
                finish();
            }
        }).loadDetail(processId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit continues. A cancelled edit falls through to finish() below
        // without RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 1563) {
            detail = (TodoDetail) data.getSerializableExtra("data");
            HashMap<String, String> map = new HashMap<>();
            ArrayList<AllSubmitFileBean> allSubmitFiles = new ArrayList<>();
            // Each field goes to at most one place: editable file fields to allSubmitFiles, other
            // editable non-READ fields to the map, and read-only or READ-type fields nowhere.
            for (TodoDetail.FormFieldConfigListBean field : detail.formFieldConfigList) {
                if (TodoViewType.FILE.getType().equals(field.fieldType)) {
                    // a file field's local paths ("a/x.doc,b/y.pdf") are uploaded after the submit, one group per field
                    if (!"true".equals(field.fieldReadOnly) && !TextUtils.isEmpty(field.fieldValue)) {
                        ArrayList<SubmitFileBean> files = new ArrayList<>();
                        for (String path : field.fieldValue.split(",")) {
                            SubmitFileBean file = new SubmitFileBean();
                            file.setFilePath(path);
                            // The file name is the last path segment, so "a/x.doc" is uploaded as
                            // "x.doc", and every file goes under the form key "selectfile".
                            file.setFileName(new File(path).getName());
                            file.setKeyName("selectfile");
                            files.add(file);
                        }
                        AllSubmitFileBean group = new AllSubmitFileBean();
                        group.setFdName(field.fieldName);
                        group.setSubmitFileBean(files);
                        allSubmitFiles.add(group);
                    }
                } else if (!"true".equals(field.fieldReadOnly) && !TodoViewType.READ.getType().equalsIgnoreCase(field.fieldType)) {
                    // A field named "subject" in any letter case is sent under "SUBJECT"; other
                    // names keep their exact case. A later field with the same key overwrites an
                    // earlier one.
                    map.put("subject".equalsIgnoreCase(field.fieldName) ? "SUBJECT" : field.fieldName, field.fieldValue);
                    // a picker field also fills its related field (fieldRule "relevance") with the picked names
                    if (field.fieldRule != null && field.fieldRule.contains("\"relevance\"")) {
                        try {
                            // With fieldRule {"relevance":"DEPT_NAME"}, the key DEPT_NAME is set
                            // to fieldAnotherValue. A rule that fails to parse skips only this
                            // extra entry.
                            map.put((String) JsonUtils.parseJsonToMap(field.fieldRule).get("relevance"), field.fieldAnotherValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            RowsBeanHelper.fixEmptyValues(map);
            MapParcelable parcelable = new MapParcelable();
            parcelable.data = map;
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", parcelable);
            bundle.putString("processid", processId);
            // unid is sent empty, and bmpurl falls back to "" when the detail has no
            // itemBasicInfoMap.
            bundle.putString("unid", "");
            bundle.putString("bmpurl", detail.itemBasicInfoMap == null ? "" : detail.itemBasicInfoMap.bpmRequestRuleUrl);
            bundle.putSerializable("allSubmitFiles", allSubmitFiles);
            navigateToRouteForResult(this, MobileCampusStrings.oaTodoProcedure, bundle, 1567);
            return;
        }
        // Reached for request 1567 and for any other request code: RESULT_OK is passed on, and any
        // other result finishes without it.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (applyApi != null) {
            // Drops the detail listener set in initData before the activity is destroyed.
            applyApi.clearListeners();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
