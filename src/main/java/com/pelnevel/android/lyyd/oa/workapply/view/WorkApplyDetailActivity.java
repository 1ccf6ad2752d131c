/*
 * Shows one submitted work application and lets the user edit, handle or urge it. The application
 * bean and display type come from the intent; initData then fills the header and asks the
 * requester for the item's detail. On success the detail is rendered into one shared container in
 * this order: the process flow, one widget per form field, then the attachment list. Each widget
 * is stored by its field number, and the required-field check and the refresh after editing both
 * look widgets up that way. Handling turns the field configs into a key/value bundle and opens the
 * procedure route for a result. An OK result from that route closes this screen with OK.
 */
package com.pelnevel.android.lyyd.oa.workapply.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.download.FileDownloadCallback;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.apply.presenter.ApplyApi;
import com.pelnevel.android.lyyd.oa.data.RowsBeanHelper;
import com.pelnevel.android.lyyd.oa.todo.api.TodoRequester;
import com.pelnevel.android.lyyd.oa.todo.entity.MapParcelable;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.lyyd.oa.todo.view.TodoViewType;
import com.pelnevel.android.lyyd.oa.todo.widget.AttachmentListLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.CheckBoxFormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.DatePickWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.FileUploadLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.FormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.MeetingSelectWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.ProcedureLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.RadioBoxLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.SelectField;
import com.pelnevel.android.lyyd.oa.todo.widget.SelectorWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SingleTextField;
import com.pelnevel.android.lyyd.oa.todo.widget.TextAreaField;
import com.pelnevel.android.lyyd.oa.todo.widget.listener.AttachmentItemListener;
import com.pelnevel.android.lyyd.oa.workapply.entity.MyApplyList;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkApplyDetailActivity extends BaseActivityEx {

    /**
     * Both ids are copied from the application bean in handleIntent. orUnid is sent to the detail
     * request and written as XLH in the request JSON.
     */
    private String processId;
    private String orUnid;
    private String priority;
    private String subject;
    /**
     * Bottom edge of the title view, in pixels, read after the first layout. The scroll listener
     * uses it as the point past which the toolbar title is shown.
     */
    private int titleBottom;
    private TextView toolBarTitle;
    private TextView editButton;
    private ImageView backIcon;
    private LinearLayout editContainer;

    private LinearLayout tagContainer;
    private TextView urgeTagView;
    private TextView pendingView;
    private TextView emergencyView;
    private TextView titleView;

    private NestedScrollView scroller;

    // 保存当前表单解析控件集
    private SparseArray<FormWidget<TodoDetail.FormFieldConfigListBean>> fieldWidgets = new SparseArray<>();
    /**
     * Opens the procedure route. initData shows it only when the display type is "db".
     */
    private TextView handleButton;

    private ApplyApi presenter;
    private TodoRequester repository;

    /**
     * Both JSON strings are rebuilt on each successful detail load and are null until then. The
     * urge button sends whatever values they hold when it is tapped.
     */
    private String requestJson;
    private String summaryJson;

    // 判断是代办还是已办
    private String displayType = "db";
    private TextView urgeButton;
    /**
     * Comes from the "applybean" intent extra. It supplies the subject, priority, processId and
     * orUnid, and is passed on to the edit route.
     */
    private MyApplyList.RowsBean applyBean;
    /**
     * Assigned when the detail loads and replaced by refreshFields after an edit. It is null until
     * the first load, which is why the handle button checks it.
     */
    private TodoDetail todoDetail;

    private boolean checkRequiredFields() {
        // 先去判断是否都填写过
        List<TodoDetail.FormFieldConfigListBean> configV2s = todoDetail.formFieldConfigList;

        if (configV2s != null && configV2s.size() > 0) {
            for (TodoDetail.FormFieldConfigListBean ele : configV2s) {
                // 获取解析控件
                int fieldNumber = ele.fieldNumber;
                FormWidget<TodoDetail.FormFieldConfigListBean> widget = fieldWidgets.get(fieldNumber);
                if (widget != null) {

                    if (!widget.isModified()) {
                        String msg = widget.getEmptyMessage();
                        YBGToastUtil.showToast(activityContext, msg, 0);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void downloadAndPreview(final String fileName, final String url) {
        // The download callback is registered on the presenter before downloadFile is called, so
        // each download carries its own target name and preview step.
        presenter.setDownloadListener(new FileDownloadCallback() {

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
            }

            @Override
            public void onProgress(long cur, long max, boolean done, Object tag) {
                super.onProgress(cur, max, done, tag);
            }

            @Override
            public void onFailure(int statusCode, String message, String url, Object tag) {
                YBGToastUtil.showInfo(activityContext, "下载失败");
                super.onFailure(statusCode, message, url, tag);
            }

            @Override
            public void onDownloaded(File file, Object tag) {
                YBGToastUtil.showInfo(activityContext, "下载完成");
                // If the downloader saved the file under another path, the file is moved to
                // fileName, the path the open-file intent below is built for.
                if (!fileName.equals(file.getAbsolutePath())) {
                    file.renameTo(new File(fileName));
                }
                Intent intent = FileIntentUtil.getOpenFileIntent(fileName);
                // A null intent means there is no viewer for this file type, so the user gets a
                // toast instead.
                if (intent == null) {
                    YBGToastUtil.showToast(activityContext, "文件不支持预览", 0);
                } else {
                    openActivityWithAnim(intent);
                }
            }
        }).downloadFile(fileName, url);
    }

    /**
     * Returns an empty bundle when the detail has not loaded. Otherwise it maps every submitted
     * field to a string value, passes the map through RowsBeanHelper.fixEmptyValues, wraps it in a
     * MapParcelable under "data", and adds processId under "processid".
     */
    private Bundle buildSubmitBundle() {
        Bundle bundle = new Bundle();
        if (todoDetail != null) {
            // 插入subject
            HashMap<String, String> map = new HashMap<>();

            List<TodoDetail.FormFieldConfigListBean> configV2s = todoDetail.formFieldConfigList;
            if (configV2s != null && configV2s.size() > 0) {
                for (TodoDetail.FormFieldConfigListBean ele : configV2s) {
                    // A field named "subject", in any letter case, is submitted under the fixed
                    // key "SUBJECT" rather than under its own name.
                    if ("subject".equalsIgnoreCase(ele.fieldName)) {
                        map.put("SUBJECT", ele.fieldValue);
                    } else if (TodoViewType.SINGLE_USER_PICKER.getType().equalsIgnoreCase(ele.fieldType)
                            || TodoViewType.MULTI_USER_PICKER.getType().equalsIgnoreCase(ele.fieldType)
                            || TodoViewType.SINGLE_DEPT_PICKER.getType().equalsIgnoreCase(ele.fieldType)
                            || TodoViewType.MULTI_DEPT_PICKER.getType().equalsIgnoreCase(ele.fieldType)
                            || TodoViewType.DOC_NUMBER_PICKER.getType().equalsIgnoreCase(ele.fieldType)) {
                        // 这里人数选择器的属性也要做key/value提交
                        map.put(parseRelevance(ele), ele.fieldValue);
                    } else if (TodoViewType.READ.getType().equalsIgnoreCase(ele.fieldType)) {
                        // 纯只读字段 不做提交操作
                        continue;
                    } else if (TodoViewType.MEETING_PICKER.getType().equalsIgnoreCase(ele.fieldType)) {
                        // A meeting field stores parallel comma lists in its name and value.
                        // Example: name "a,b,c" and value "1,2" give a=1, b=2 and c="".
                        // String.split drops trailing empty parts, so a value of "1,," also yields
                        // only one value.
                        String temp = ele.fieldName;
                        String[] keys = temp.split(",");
                        temp = ele.fieldValue;
                        String[] values = temp.split(",");
                        for (int i = 0; i < keys.length; i++) {
                            // Keys with no matching value are submitted as empty strings instead
                            // of being dropped.
                            if (i >= values.length) {
                                map.put(keys[i], "");
                            } else {
                                map.put(keys[i], values[i]);
                            }
                        }
                    } else {
                        // Fields of every other type are submitted under their own name. This
                        // includes types that renderDetail logs and skips.
                        map.put(ele.fieldName, ele.fieldValue);
                    }
                }
            }
            RowsBeanHelper.fixEmptyValues(map);
            MapParcelable parcelable = new MapParcelable();
            parcelable.data = map;
            // The click handler reads "data" back from this bundle for its log, so the key must
            // stay "data".
            bundle.putParcelable("data", parcelable);
            bundle.putString("processid", processId);
        }
        return bundle;
    }


    // 提取relevance字段
    private String parseRelevance(TodoDetail.FormFieldConfigListBean config) {
        // Returns the "relevance" entry of the field's JSON rule, or null. A null or malformed
        // rule, or a non-string value (ClassCastException), lands in the catch and also yields
        // null. Picker fields are submitted under this key, and HashMap accepts a null key.
        String relevance = null;
        String fieldRule = config.fieldRule;
        try {
            Map<String, Object> store = JsonUtils.parseJsonToMap(fieldRule);
            if (store.containsKey("relevance")) {
                relevance = (String) store.get("relevance");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return relevance;
    }

    // 加载事务详情数据
    private void loadDetail(String processId, String orUnid) {
        // The callback is set before loadTodoDetail fires. The third argument is the bean's
        // current node id, or "" when there is no bean.
        repository.setDetailCallback(new ResultAdapter<TodoDetail>(TodoDetail.class) {
            @Override
            public void onSuccess(String code, String reason, String url, TodoDetail data, Object tag) {
                todoDetail = data;
                // With no form fields there is nothing to edit, so the edit button is hidden even
                // for a "db" item.
                if (todoDetail.formFieldConfigList==null || todoDetail.formFieldConfigList.isEmpty()){
                    editButton.setVisibility(View.GONE);
                }
                // The basic info is prepared before rendering and before buildRequestJson reads
                // its author and nodeName.
                RowsBeanHelper.prepare(data.itemBasicInfoMap);
                renderDetail(data);
                // 保存请求参数
                requestJson = buildRequestJson(data);
                // 保存todo详情请求参数
                summaryJson = buildSummaryJson();
            }
        }).loadTodoDetail(orUnid, displayType, applyBean==null?"":applyBean.currentnodeid);
    }

    // 代办待表单解释数据
    private void bindRelevanceValue(TodoDetail.FormFieldConfigListBean config, TodoDetail data) {
        // 看看有没有relevance字段 设置relevance字段 取对应数据 备用
        String fieldRule = config.fieldRule;
        // Parses the relevance name in the same way as parseRelevance. It then copies the value of
        // the first field whose name matches exactly (case-sensitive) into this config's
        // fieldAnotherValue. Example: a rule of {"relevance":"deptName"} plus a field deptName
        // with value "X" sets fieldAnotherValue to "X". If nothing matches, the config is left
        // unchanged.
        String relevance = null;
        try {
            Map<String, Object> store = JsonUtils.parseJsonToMap(fieldRule);
            if (store.containsKey("relevance")) {
                relevance = (String) store.get("relevance");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(relevance)) {
            // 找到去给他赋值
            if (data.formFieldConfigList.size() > 0) {
                for (TodoDetail.FormFieldConfigListBean ele : data.formFieldConfigList) {
                    // The break makes the first match win when two fields share the name.
                    if (ele.fieldName.equals(relevance)) {
                        config.fieldAnotherValue = ele.fieldValue;
                        break;
                    }
                }
            }
        }
    }

    /**
     * The three sections are appended to editContainer in a fixed order: flow, fields,
     * attachments. Each section that is present is followed by a grey divider, and an empty
     * section adds neither content nor divider.
     */
    private void renderDetail(TodoDetail data) {
        // 1.流程
        List<TodoDetail.ProcessFlowDocListBean> procedures = data.processFlowDocList;
        DebugPrinter.print("输出流程数据", new Gson().toJson(procedures));

        if (procedures != null && procedures.size() > 0) {
            // 最后一个节点没有下一节点名称时默认显示审核
            TodoDetail.ProcessFlowDocListBean last = procedures.get(procedures.size() - 1);
            // An empty next-node name on the last flow step is shown as "审核". This changes the
            // data object itself, not a copy.
            if (TextUtils.isEmpty(last.nextNodeName)) {
                last.nextNodeName = "审核";
            }

            ProcedureLayout<TodoDetail.ProcessFlowDocListBean> layout = new ProcedureLayout<>(WorkApplyDetailActivity.this,
                    editContainer, ProcedureLayout.FLOW_TYPE.FLOWING, TodoDetail.ProcessFlowDocListBean.class);
            layout.setEntities(procedures);

            // Inflating with a root and no attach flag adds the divider straight into
            // editContainer.
            LayoutInflater.from(WorkApplyDetailActivity.this).inflate(R.layout.divider_horizontal_grey_normal, editContainer);
        }

        // 2.解析处理表单数据 合并和normal
        List<TodoDetail.FormFieldConfigListBean> configV2s = data.formFieldConfigList;
        if (configV2s != null && configV2s.size() > 0) {
            for (TodoDetail.FormFieldConfigListBean config : configV2s) {
                // Every config goes through prepare before any widget is built, so the relevance
                // lookups in the loop below read prepared values, even for fields later in the
                // list.
                RowsBeanHelper.prepare(config);
            }
        }

        // 2.解析处理表单数据
        if (configV2s != null && configV2s.size() > 0) {
            for (TodoDetail.FormFieldConfigListBean config : configV2s) {
                if (TextUtils.isEmpty(config.fieldValue)) {
                    if ("true".equals(config.fieldNullable)) {

                    } else {

                    }
                }

                // Dispatch compares fieldType with case-sensitive equals, while buildSubmitBundle
                // compares with equalsIgnoreCase. Each branch binds the config to a new widget,
                // registers it under fieldNumber (a later field with the same number replaces the
                // earlier one in the array), and appends its view.
                if (TodoViewType.INPUT.getType().equals(config.fieldType)) {
                    // INPUT单文本框
                    SingleTextField<TodoDetail.FormFieldConfigListBean> txt = new SingleTextField<>(WorkApplyDetailActivity.this, editContainer);
                    txt.setEntity(config);
                    fieldWidgets.put(config.fieldNumber, txt);
                    editContainer.addView(txt.getView());
                } else if (TodoViewType.SELECT.getType().equals(config.fieldType)) {
                    // SELECT选择字段
                    SelectField<TodoDetail.FormFieldConfigListBean> select = new SelectField<>(WorkApplyDetailActivity.this, editContainer);
                    select.setEntity(config);
                    fieldWidgets.put(config.fieldNumber, select);
                    editContainer.addView(select.getView());
                } else if (TodoViewType.CHECKBOX.getType().equals(config.fieldType)) {
                    // CHECKBOX多选字段
                    CheckBoxFormWidget<TodoDetail.FormFieldConfigListBean> checkbox = new CheckBoxFormWidget<>(WorkApplyDetailActivity.this, editContainer);
                    checkbox.setEntity(config);
                    fieldWidgets.put(config.fieldNumber, checkbox);
                    editContainer.addView(checkbox.getView());
                } else if (TodoViewType.Radio.getType().equals(config.fieldType)) {
                    // RADIO单选字段
                    RadioBoxLayout<TodoDetail.FormFieldConfigListBean> radio = new RadioBoxLayout<>(WorkApplyDetailActivity.this,
                            editContainer);
                    radio.setEntity(config);
                    fieldWidgets.put(config.fieldNumber, radio);
                    editContainer.addView(radio.getView());
                } else if (TodoViewType.DATE.getType().equals(config.fieldType)) {
                    // DATE日期字段
                    DatePickWidget<TodoDetail.FormFieldConfigListBean> date = new DatePickWidget<>(WorkApplyDetailActivity.this,
                            editContainer);
                    date.setEntity(config);
                    fieldWidgets.put(config.fieldNumber, date);
                    editContainer.addView(date.getView());
                } else if (TodoViewType.TEXTAREA.getType().equals(config.fieldType)) {
                    // TEXTAREA长文本字段
                    TextAreaField<TodoDetail.FormFieldConfigListBean> textArea = new TextAreaField<>(
                            WorkApplyDetailActivity.this, editContainer);
                    textArea.setEntity(config);
                    fieldWidgets.put(config.fieldNumber, textArea);
                    editContainer.addView(textArea.getView());
                } else if (TodoViewType.SINGLE_USER_PICKER.getType().equals(config.fieldType)
                        || TodoViewType.MULTI_USER_PICKER.getType().equals(config.fieldType)
                        || TodoViewType.SINGLE_DEPT_PICKER.getType().equals(config.fieldType)
                        || TodoViewType.MULTI_DEPT_PICKER.getType().equals(config.fieldType)) {
                    // 这里的人数选择器数据要做处理
                    bindRelevanceValue(config, data);
                    // SINGLE_USER_PICKER单选人员
                    // MULTI_USER_PICKER多选人员
                    // SINGLE_DEPT_PICKER单选部门
                    // MULTI_DEPT_PICKER多选部门
                    SelectorWidget selectorWidget = new SelectorWidget<TodoDetail.FormFieldConfigListBean>(
                            WorkApplyDetailActivity.this, editContainer, null);
                    // The picker is built with a raw type, so setEntity and the fieldWidgets.put
                    // below are unchecked.
                    selectorWidget.setEntity(config);
                    fieldWidgets.put(config.fieldNumber, selectorWidget);
                    editContainer.addView(selectorWidget.getView());
                } else if (TodoViewType.FILE.getType().equals(config.fieldType)) {
                    // FILE文件字段
                    FileUploadLayout<TodoDetail.FormFieldConfigListBean> fileUpload = new FileUploadLayout<>(
                            WorkApplyDetailActivity.this, editContainer, null);
                    fileUpload.setEntity(config);
                    fieldWidgets.put(config.fieldNumber, fileUpload);
                    editContainer.addView(fileUpload.getView());
                } else if (TodoViewType.MEETING_PICKER.getType().equals(config.fieldType)) {
                    // 会议选择器
                    bindRelevanceValue(config, data);
                    MeetingSelectWidget<TodoDetail.FormFieldConfigListBean> meetingSelectWidget = new MeetingSelectWidget<>(
                            WorkApplyDetailActivity.this, editContainer, null);
                    meetingSelectWidget.setEntity(config);
                    fieldWidgets.put(config.fieldNumber, meetingSelectWidget);
                    editContainer.addView(meetingSelectWidget.getView());
                } else {
                    // Unmatched types, including read-only and document-number fields, get no
                    // widget. They are therefore skipped by checkRequiredFields and refreshFields,
                    // though buildSubmitBundle still submits them.
                    Log.e("输出不处理的数据", JsonUtils.object2JsonString(config));
                }
            }
            LayoutInflater.from(WorkApplyDetailActivity.this).inflate(R.layout.divider_horizontal_grey_normal, editContainer);
        }

        // 3.附件展示
        List<TodoDetail.BpmAttachListBean> attachBeans = data.bpmAttachList;
        DebugPrinter.print("输出附件数据", new Gson().toJson(attachBeans));

        if (attachBeans != null && attachBeans.size() > 0) {
            AttachmentListLayout<TodoDetail.BpmAttachListBean> attachmentList = new AttachmentListLayout<>(
                    WorkApplyDetailActivity.this, editContainer, new AttachmentItemListener<TodoDetail.BpmAttachListBean>() {
                @Override
                public void onAttachmentSelected(final TodoDetail.BpmAttachListBean attach) {
                    // The download runs only after permission request 126 is granted. Nothing here
                    // handles a refusal.
                    requestPermissionsCode126(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> perms) {
                            String name = attach.realFileName;
                            String url = attach.downloadUrl;
                            String size = attach.fileSize;
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
                                if (!TextUtils.isEmpty(subject)) {
                                    subject = subject.trim();
                                }
                                // Strips whatever comes before the first "--" in the name and puts
                                // the trimmed subject plus "--" in its place. Example: name
                                // "abc--report.docx" with subject "Plan" gives index 5 and prefix
                                // "Plan--". The name becomes "Plan--report.docx", or
                                // "Plan--report.pdf" for a conversion URL.
                                String prefix = "";
                                int index = 0;
                                if (name.contains("--")) {
                                    prefix = subject + "--";
                                }

                                if (name.contains("--")) {
                                    index = name.indexOf("--") + 2;
                                }

                                // For a conversion URL the extension is replaced by ".pdf". This
                                // happens only when a dot follows the stripped part; otherwise the
                                // name is kept as it is.
                                if (url.contains("wf_num=R_convertPDF_B011")) {
                                    int lastDot = name.lastIndexOf(".");
                                    if (lastDot > index && lastDot <= name.length()) {
                                        String pdfFileName = prefix + name.substring(index, lastDot) + ".pdf";
                                        pdfFileName = FileUtils
                                                .truncateFileName(AppPaths.todoCacheDirectory + File.separator, pdfFileName);
                                        name = pdfFileName;
                                    }
                                } else {
                                    // The length test keeps the name unchanged when nothing would
                                    // remain after the "--".
                                    int len = name.length();
                                    if (len > index) {
                                        String newFileName = prefix + name.substring(index, len);
                                        newFileName = FileUtils
                                                .truncateFileName(AppPaths.todoCacheDirectory + File.separator, newFileName);
                                        name = newFileName;
                                    }
                                }
                                // Builds the cache path from the shortened name. This is the path
                                // that the check, the delete and the download below all use.
                                String fileName = AppPaths.todoCacheDirectory + File.separator + name;
                                Log.e("输出文件系统路径", String.format("缓存文件路径%s,缓存空间%s", fileName,
                                        getExternalCacheDir().getUsableSpace()));
                                Log.e("输出待下载文件", String.format("文件名%s,下载地址%s，文件大小%s", name, url, size));

                                File file = new File(fileName);
                                // The canonical-path test rejects any name that resolves outside
                                // the cache directory, such as one containing "../". It runs
                                // before the delete and the download.
                                if (!isInCacheDirectory(file)) {
                                    ToastUtil.showMsgIfTopActivity(activityContext, "文件名无效~");
                                    return;
                                }
                                // A previous copy is deleted so the download writes a fresh file.
                                if (file.exists()) {
                                    file.delete();
                                }
                                // Conversion URLs are not downloaded. They open in the web route
                                // with the original download URL, and the adjusted name is used as
                                // the page title.
                                if (url.contains("wf_num=R_convertPDF_B011")) {
                                    // convertpdf的地址走这里
                                    Bundle bundle = new Bundle();
                                    bundle.putString("navigationBarTitle", name);
                                    bundle.putString("url", attach.downloadUrl);

                                    navigateToRoute(activityContext, MobileCampusStrings.webRoute, bundle);
                                } else {
                                    downloadAndPreview(fileName, url);
                                }
                            } else {
                                ToastUtil.showMsgIfTopActivity(activityContext, "文件名或下载地址为空~");
                            }
                        }
                    });
                }
            });
            attachmentList.setAttachments(attachBeans);

            LayoutInflater.from(WorkApplyDetailActivity.this).inflate(R.layout.divider_horizontal_grey_normal, editContainer);
        }
    }

    private static boolean isInCacheDirectory(File file) {
        try {
            String base = new File(String.valueOf(AppPaths.todoCacheDirectory)).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Used after an edit. A null detail is ignored. Otherwise it becomes the current detail and is
     * re-bound to the existing widgets by field number. Fields with no widget are skipped, and no
     * widgets are added or removed.
     */
    private void refreshFields(TodoDetail data) {
        if (data != null) {
            todoDetail = data;
            List<TodoDetail.FormFieldConfigListBean> configV2s = data.formFieldConfigList;
            if (configV2s != null) {
                for (TodoDetail.FormFieldConfigListBean config : configV2s) {
                    int number = config.fieldNumber;
                    FormWidget<TodoDetail.FormFieldConfigListBean> widget = fieldWidgets.get(number);
                    if (widget != null) {
                        widget.setEntity(config);
                    }
                }
            }
        }
    }

    /*********************** 提醒待办 ******************************/
    private void urgeProcess(String requestJson, String todoaDetailJson) {
        // The loading dialog opens on start and closes on finish, whatever the outcome; errors
        // show the server's reason.
        presenter.setSendListener(new ResultAdapter<String>(String.class) {

            @Override
            public void onFinish(Object tag) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object tag) {
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String code, String reason, String url, Object tag) {
                showMessage(reason);
            }

            @Override
            public void onSuccess(String code, String reason, String url, String data, Object tag) {
                showToastCenter("");
                urgeButton.setText("已催办");
                urgeButton.setEnabled(false);
                // RESULT_OK is set now so the caller learns of the urge even if the user leaves
                // with back.
                setResult(Activity.RESULT_OK);
            }
        }).sendMessage(requestJson, todoaDetailJson);
    }

    /**
     * Title and content both carry the subject. JSONObject.put with a null value removes the key,
     * so a null subject gives "{}". A JSONException yields null.
     */
    private String buildSummaryJson() {
        JSONObject jo = new JSONObject();
        String result = null;
        try {
            jo.put("title", subject);
            jo.put("content", subject);
            result = jo.toString();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildRequestJson(TodoDetail data) {

        JSONObject jo = new JSONObject();
        String result = null;
        try {
            jo.put("LX", "1");
            jo.put("processId", processId);
            jo.put("YYID", "todoitem_detail");
            jo.put("yhid", todoDetail.itemBasicInfoMap.author);
            jo.put("XLH", orUnid);
            jo.put("nodeName", todoDetail.itemBasicInfoMap.nodeName);
            result = jo.toString();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Five priority texts each get their own background and make the label visible. "一般" and any
     * other text hide it. The text is set in every case, and a null drawable clears the
     * background. Switching on a null string throws, so callers pass only non-empty text.
     */
    private void setPriorityLabel(Context context, String priority, TextView priorityLabel) {
        Drawable priorityLabelDrawable = null;
        switch (priority) {
            case "加急":
                priorityLabelDrawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_jaiji);
                priorityLabel.setVisibility(View.VISIBLE);
                break;
            case "特急":
                priorityLabelDrawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_urgent);
                priorityLabel.setVisibility(View.VISIBLE);
                break;
            case "平急":
                priorityLabelDrawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_pingji);
                priorityLabel.setVisibility(View.VISIBLE);
                break;
            case "急件":
                priorityLabelDrawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_jijian);
                priorityLabel.setVisibility(View.VISIBLE);
                break;
            case "特提":
                priorityLabelDrawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_tethys);
                priorityLabel.setVisibility(View.VISIBLE);
                break;
            case "一般":
            default:
                priorityLabel.setVisibility(View.GONE);
                break;
        }
        priorityLabel.setText(priority);
        priorityLabel.setBackgroundDrawable(priorityLabelDrawable);
    }

    /**
     * Does nothing without a bean. An empty priority hides the whole tag container, not just the
     * priority label.
     */
    private void bindHeader() {
        if (applyBean != null) {
            // 标题栏
            toolBarTitle.setText(subject);
            titleView.setText(subject);

            // 特急 特提 标识
            if (!TextUtils.isEmpty(priority)) {
                setPriorityLabel(activityContext, priority, emergencyView);
            } else {
                tagContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_workapply_detail;
    }

    @Override
    public void initListeners() {
        // All listeners use views found in initData, so this must run after that lookup.
        urgeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urgeProcess(requestJson, summaryJson);
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        handleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the detail has loaded. Submission opens with request code
                // 1567, which onActivityResult handles.
                if (todoDetail != null) {
                    if (checkRequiredFields()) {
                        Bundle bundle = buildSubmitBundle();
                        Log.e("输出generateBundle数据", JsonUtils.object2JsonString(((MapParcelable) bundle.getParcelable("data")).data));
                        navigateToRouteForResult(WorkApplyDetailActivity.this,
                                MobileCampusStrings.oaTodoProcedure, bundle, 1567);
                    }
                }
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The edit route gets the bean and the current detail. An OK result under 1563
                // brings back the edited detail.
                bundle.putSerializable("applybean", applyBean);
                bundle.putSerializable("data", todoDetail);
                navigateToRouteForResult(WorkApplyDetailActivity.this, MobileCampusStrings.oaApplyEdit, bundle, 1563);
            }
        });

        scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // Before titleBottom is measured it is 0, so any downward scroll shows the toolbar
                // title.
                if (scrollY > titleBottom) {
                    toolBarTitle.setVisibility(View.VISIBLE);
                } else {
                    toolBarTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {

        // Views are looked up first because bindHeader, loadDetail's callback and the listeners
        // all use them.
        tagContainer = findView(R.id.header_tag_container);
        emergencyView = findView(R.id.header_emergency);
        pendingView = findView(R.id.header_wei);
        urgeTagView = findView(R.id.header_cuiban);
        titleView = findView(R.id.header_title);

        editContainer = findView(R.id.edit_container);
        scroller = findView(R.id.scroller);
        toolBarTitle = findView(R.id.toolBar_title);
        editButton = findView(R.id.todo_detail_edit);
        backIcon = findView(R.id.back_icon);

        handleButton = findView(R.id.mobile_campus_handle_process);

        urgeButton = findView(R.id.btn_cuiban);
        presenter = new ApplyApi();
        repository = new TodoRequester();

        // Only a "db" item can be edited and handled. A null type passed by the intent throws
        // here.
        if (displayType.equals("db")) {
            // Only this branch shows the edit and handle buttons; every other value hides both.
            editButton.setVisibility(View.VISIBLE);
            handleButton.setVisibility(View.VISIBLE);
        } else if (displayType.equals("yb")) {
            editButton.setVisibility(View.GONE);
            handleButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.GONE);
            handleButton.setVisibility(View.GONE);
        }

        // The header is filled from the bean at once. The form arrives later, when loadDetail's
        // callback runs.
        bindHeader();
        loadDetail(processId, orUnid);

        // A bussStatus of "1" puts the urge button in the same disabled "已催办" state that a
        // successful urge leaves.
        if (applyBean.bussStatus.equals("1")) {
            urgeButton.setText("已催办");
            urgeButton.setEnabled(false);
        }

        // Posting defers the read until after layout, when getBottom returns the title's real
        // position.
        scroller.post(new Runnable() {
            @Override
            public void run() {
                titleBottom = titleView.getBottom();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. Other results and unknown request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1563: {
                    // 刷新数据
                    TodoDetail detail = (TodoDetail) data.getSerializableExtra("data");
                    Log.e("输出数据", JsonUtils.object2JsonString(detail));
                    refreshFields(detail);
                    break;
                }
                case 1567:
                    // A finished submission passes OK back to this screen's caller and closes it.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back only finishes, without calling the base implementation and without setting a
        // result.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter's listeners are cleared before the base teardown. The presenter is null if
        // initData never ran.
        if (presenter != null) {
            presenter.clearListeners();
        }
        super.onDestroy();
    }

    /**
     * Returns false when no apply bean is supplied. Subject, priority, processId and orUnid are
     * taken only from the bean.
     */
    @Override
    public boolean handleIntent(Intent extras) {
        // The "type" extra always replaces the "db" default, even when the extra is missing.
        applyBean = (MyApplyList.RowsBean) extras.getSerializableExtra("applybean");
        displayType = extras.getStringExtra("type");
        if (applyBean != null) {
            subject = applyBean.subject;
            priority = applyBean.hj;
            processId = applyBean.processid;
            orUnid = applyBean.orUnid;
            return true;
        }
        return false;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
