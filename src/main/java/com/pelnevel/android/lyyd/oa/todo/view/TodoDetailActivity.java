/*
 * Shows one OA to-do item (a header, form fields, sign-off flow and attachments) loaded from the
 * server, and offers edit, submit, withdraw and circulate actions depending on the item's type.
 * handleIntent takes the header values and docUnid from whichever of the row bean, main bean or
 * app info arrived. initData binds the views, draws a provisional header and calls loadDetail for
 * that docUnid. The detail callback replaces this state with the server's copy, redraws the
 * header, sets which buttons are visible and appends widgets to editContainer, keying the form
 * widgets by field number in fieldWidgets. validateForm reads those widgets, refreshFormValues
 * re-applies edited entities to them, and buildSubmitBundle packs the entities for the procedure
 * screen.
 */
package com.pelnevel.android.lyyd.oa.todo.view;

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
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.download.FileDownloadCallback;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.data.RowsBeanHelper;
import com.pelnevel.android.lyyd.oa.todo.api.TodoRequester;
import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.oa.todo.entity.ElectronicSignDetailBean;
import com.pelnevel.android.lyyd.oa.todo.entity.MapParcelable;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;
import com.pelnevel.android.lyyd.oa.todo.entity.RunProcess;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.oa.todo.widget.AttachmentListLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.CheckBoxFormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.DatePickWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.ElectronicSignDialog;
import com.pelnevel.android.lyyd.oa.todo.widget.FileFormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.FormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.ProcedureLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.RadioBoxLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.SelectField;
import com.pelnevel.android.lyyd.oa.todo.widget.SelectorWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SingleTextField;
import com.pelnevel.android.lyyd.oa.todo.widget.TextAreaField;
import com.pelnevel.android.lyyd.oa.todo.widget.listener.AttachmentItemListener;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.AllSubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 待办详情New页
 */
public class TodoDetailActivity extends BaseActivityEx {

    //头部控件
    private LinearLayout tagContainer;
    /**
     * Header views filled by bindHeader; urgencyView's text, background and visibility are all set
     * by setUrgencyView.
     */
    private TextView urgencyView,hastenView,reminderView,titleView,dateView,nodeView;//头部控件

    /**
     * Form widgets, the attachment list, the process-flow layout and grey dividers are appended
     * here in build order; the code here only ever appends to this container.
     */
    private LinearLayout editContainer;//内容父组件

    /**
     * Its scroll offset is compared with titleBottom to decide whether the toolbar title is shown.
     */
    private NestedScrollView scrollView;//整个页面容器

    private TextView toolBarTitle;//标题栏标题

    /**
     * Shown only for type "db", and then hidden again when the loaded form has no fields or every
     * field is read-only.
     */
    private TextView editButton;//底部编辑按钮
    /**
     * Hidden for every type except "yb", and there only when hideCallback is false.
     */
    private TextView recoveryButton;//底部撤回按钮
    /**
     * Leads to the procedure screen only once the detail has loaded and validateForm passes.
     */
    private TextView handleButton;//底部办理流程按钮
    /**
     * Made visible only by updateButtonVisibility, for "dy" or "yy" items when the circulate
     * switch is "1"; nothing here hides it again.
     */
    private TextView circulationButton ;
    private ImageView backIcon;//返回按钮

    /**
     * One requester holds the detail, withdraw and download callbacks; each set call replaces the
     * previous listener of that kind, and onDestroy clears them.
     */
    private TodoRequester todoService;

    /**
     * Keyed by fieldNumber; a later field with the same number replaces the earlier widget. Fields
     * whose type builds no widget have no entry, so validateForm and refreshFormValues skip them.
     */
    private SparseArray<FormWidget<TodoDetail.FormFieldConfigListBean>> fieldWidgets = new SparseArray<>();//每一个控件
    /**
     * Starts as the intent's bean and is replaced by the server's itemBasicInfoMap after a
     * successful load; its currentnodeid is sent as wfNum and the bean itself is passed to the
     * edit screen.
     */
    private RowsBean rowBean;
    private AppInfo appInfo;
    private DataTodoBean mainBean;
    /**
     * Taken from the intent bean, then overwritten with the server's value; used by withdraw,
     * circulate and the submit bundle.
     */
    private String processId;
    private String subject;
    private String nodeName;
    private String author;
    private String startTime;
    private String urgency;
    /**
     * Key of the detail request: the bean's orUnid, or the app info's XLH when only that arrived.
     * It is not reassigned after the load.
     */
    private String docUnid;
    /**
     * Shared by both attachment handlers and rewritten on each tap, first with the raw name and
     * then with the cache-safe name.
     */
    String currentFileName;//当前文件名称
    private TodoDetail todoDetail;//当前待办详情对象
    /**
     * Set only after the first layout pass; until then it is 0, so any downward scroll shows the
     * toolbar title.
     */
    private int titleBottom;//头部距离顶部的距离
    /**
     * The "db" default is overwritten by the intent extra and again by the server's type; it picks
     * the buttons, the order of form and flow, and the kind of flow layout.
     */
    private String type = "db";//（db:待办---yb:已办---jb:结办---dy:督办---yy:阅毕）
    /**
     * Keyed by field name, so read-only fields that share a name count once; its size is compared
     * with the field count to hide the edit button.
     */
    private HashMap<String,String> readOnlyFields = new HashMap<>();//只读控件map
    /**
     * Blocks a second download while one is running; cleared only in the download callback's
     * onFinish.
     */
    private boolean downloading = false;//是否正在下载
    /**
     * True only when the string resource is exactly "true".
     */
    private boolean hideCallback;//是否隐藏撤回按钮

    private ArrayList<SubmitFileBean> submitFiles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Layout that holds every view looked up in initData.
        return R.layout.mobile_campus_oa_activity_todoitem_detail;
    }

    @Override
    public void initListeners() {
        // Opens the circulate-read route with the current processId and docUnid.
        circulationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("processId",processId);
                bundle.putString("docUnid",docUnid);
                navigateToRoute(TodoDetailActivity.this, MobileCampusStrings.oaTodoCirculateRead,bundle);
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recoveryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the server's processId once the detail has loaded, the intent's before
                // that.
                undoProcess(processId,docUnid);//撤回流程
            }
        });
        handleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(todoDetail != null && validateForm()){
                    Bundle data = buildSubmitBundle();
                    // Request code 1567 matches onActivityResult: an OK from the procedure screen
                    // makes this screen return OK and close as well.
                    navigateToRouteForResult(TodoDetailActivity.this, MobileCampusStrings.oaTodoProcedure, data,1567);
                }
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The edit screen receives both beans and the current detail; its OK result
                // carries the edited detail under "data", which case 1563 applies.
                bundle.putSerializable("bean",rowBean);
                bundle.putSerializable("mainBean",mainBean);
                bundle.putSerializable("data",todoDetail);
                navigateToRouteForResult(TodoDetailActivity.this, MobileCampusStrings.oaTodoEdit, bundle,1563);
            }
        });

        //滚动监听
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //设置标头标题显示
                if(scrollY>titleBottom){
                    // Visible once the header title has scrolled out past its bottom edge, hidden
                    // while any part of it is still below the top.
                    toolBarTitle.setVisibility(View.VISIBLE);
                }else{
                    toolBarTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        useDefaultTitleBar = false;
        // Views are looked up before anything else because bindHeader, the button setup and the
        // scroll post below all use them.
        tagContainer = findView( R.id.header_tag_container);
        urgencyView = findView(R.id.header_emergency);
        hastenView = findView(R.id.header_wei);
        reminderView = findView(R.id.header_cuiban);
        titleView = findView(R.id.header_title);
        dateView = findView(R.id.header_date);
        nodeView = findView(R.id.header_node);
        editContainer = findView(R.id.edit_container);
        scrollView = findView(R.id.scroller);
        toolBarTitle = findView(R.id.toolBar_title);

        editButton = findView(R.id.todo_detail_edit);
        recoveryButton = findView(R.id.todo_detail_recovery);
        backIcon = findView(R.id.back_icon);
        handleButton = findView(R.id.mobile_campus_handle_process);
        circulationButton = findView(R.id.tvCirculation);

        // Created before the button visibility is set and before loadDetail, which registers its
        // callback on this instance.
        todoService = new TodoRequester();
        // Any value other than "true", including an empty string, keeps the withdraw button
        // visible.
        hideCallback = "true".equals(getString(R.string.mobile_campus_oa_is_hide_callback));//是否隐藏撤回按钮
        recoveryButton.setVisibility(hideCallback ? View.GONE:View.VISIBLE);


        // Draws the values handleIntent took from the intent; in the app-info case subject, node
        // and date are still null, so the header is blank until the server responds.
        bindHeader();
        // Asynchronous; its success callback redraws the header and builds the body.
        loadDetail(docUnid);

        //获取不隐藏滚动条情况下的距离顶部的位置
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout, when getBottom holds the measured position; read
                // directly here it would still be 0.
                titleBottom = titleView.getBottom();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either screen are ignored.
        if(resultCode == RESULT_OK) {
            switch (requestCode){
                case 1567:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 1563:
                    TodoDetail todoDetail = (TodoDetail) data.getSerializableExtra("data");
                    Log.e("输出数据", JsonUtils.object2JsonString(todoDetail));
                    refreshFormValues(todoDetail);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed(){
        // Finishes without setting a result of its own, so unless setResult ran earlier the caller
        // sees RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onDestroy(){
        if (todoService != null){
            // Removes the callbacks registered on the requester before the activity is torn down.
            todoService.clearListeners();
        }
        super.onDestroy();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // A row bean wins over a main bean, which wins over app info; with none of the three the
        // method returns false.
        rowBean = (RowsBean) intent.getSerializableExtra("bean");
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        mainBean = (DataTodoBean) intent.getSerializableExtra("mainBean");
        // Null when the extra is absent; loadDetail sends whatever value is held here.
        type = intent.getStringExtra("type");

        if(rowBean != null){
            subject = rowBean.subject;
            nodeName = rowBean.nodeName;
            author = rowBean.author_cn;
            startTime = rowBean.startTime;
            // The urgency text later picks the badge drawable in setUrgencyView.
            urgency = rowBean.hj;
            processId = rowBean.processId;
            docUnid = rowBean.orUnid;
        }else if(mainBean != null){
            subject = mainBean.subject;
            nodeName = mainBean.nodeName;
            author = mainBean.author_cn;
            startTime = mainBean.startTime;
            urgency = mainBean.hj;
            processId = mainBean.processId;
            docUnid = mainBean.orUnid;
        }else if (appInfo != null) {
            // App info supplies only the document id; subject, node, date and processId stay null
            // until the detail arrives.
            docUnid = appInfo.getXLH();
        }else {
            return false;
        }
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    // 撤回 逻辑
    private void undoProcess(String processId, String docUnid) {
        // Registers the callback and starts the call in one chain; "Undo" is the action and the
        // other arguments are sent empty.
        todoService.setRunProcessCallback(new ResultAdapter<RunProcess>(RunProcess.class) {
            @Override
            public void onError(String errorCode, String resultMsg, String method, Object sequence) {
                //获取请求失败--toast显示
                YBGToastUtil.showInfoWithDuration(activityContext,"撤回失败",Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, String method, RunProcess data, Object sequence) {
                Log.e("输出返回结果", JsonUtils.object2JsonString(data));
                // A success with null data shows nothing and leaves the screen open.
                if(data != null){
                    YBGToastUtil.showSuccessWithDuration(activityContext,"撤回成功",Toast.LENGTH_SHORT);
                    // The screen closes 500 ms after the success toast is shown, via a runnable
                    // posted on the back icon.
                    backIcon.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500L);
                }
            }
        }).loadRunProcess("","Undo",processId,docUnid,"","","");
    }

    // 表单合法性校验
    private boolean validateForm() {
        // Walks the configured fields in list order; a null or empty list passes, and so does a
        // field that has no widget.
        List<TodoDetail.FormFieldConfigListBean> fieldList = todoDetail.formFieldConfigList;
        if(fieldList != null && fieldList.size() > 0){
            for (TodoDetail.FormFieldConfigListBean fromFieldConfigBean : todoDetail.formFieldConfigList)
            {
                int key = fromFieldConfigBean.fieldNumber;
                FormWidget<TodoDetail.FormFieldConfigListBean> widget = fieldWidgets.get(key);
                if (widget != null)
                {
                    // 判断是否为空
                    if (widget.isModified())
                    {
                        continue;
                    }
                    else
                    {
                        String message = widget.getEmptyMessage();
                        YBGToastUtil.showInfoWithDuration(activityContext,message,Toast.LENGTH_SHORT);
                        return false;
                    }
                }
            }
            return true;
        }
        return true;
    }

    // 下载并预览
    private void downloadAndPreview(String finalFilePath, String downloadUrl) {
        // A second tap while a download is running is dropped silently.
        if(downloading){
            return;
        }
        downloading = true;
        // The loading dialog is shown before the request and hidden only in onFinish.
        UiUtils.showLoading3(activityContext);
        todoService.setProgressListener(new FileDownloadCallback() {
            @Override
            public void onFinish(Object sequence) {
                super.onFinish(sequence);
                UiUtils.hideLoading();
                downloading = false;
            }

            @Override
            public void onProgress(long current, long total, boolean done, Object sequence) {
                super.onProgress(current, total, done, sequence);
                // Re-shows the loading dialog on every progress event.
                UiUtils.showLoading3(activityContext);
            }

            @Override
            public void onFailure(int errorCode, String resultMsg, String method, Object sequence) {
                // Shows a toast and then lets the base class handle the failure; the downloading
                // flag is reset in onFinish.
                YBGToastUtil.showInfo(activityContext,"下载失败");
                super.onFailure(errorCode, resultMsg, method, sequence);
            }

            @Override
            public void onDownloaded(File file, Object sequence) {
                // The downloaded file may land under another name; it is renamed to finalFilePath
                // so the open intent below points at the expected path.
                if(!finalFilePath.equals(file.getAbsolutePath())){
                    file.renameTo(new File(finalFilePath));
                }
                Intent intent = FileIntentUtil.getOpenFileIntent(finalFilePath);
                // A null intent from FileIntentUtil ends in a toast instead of launching a viewer.
                if(intent == null){
                    YBGToastUtil.showInfoWithDuration(activityContext,"文件不支持预览",Toast.LENGTH_SHORT);
                }else{
                    launchActivity(intent);
                }
            }
        }).downloadFile(finalFilePath,downloadUrl);
    }

    // 组装数据 - 待提交
    private Bundle buildSubmitBundle() {
        Bundle data = new Bundle();
        if(todoDetail != null){
            HashMap<String,String> queryMap = new HashMap();
            List<TodoDetail.FormFieldConfigListBean> fieldList = todoDetail.formFieldConfigList;

            ArrayList<AllSubmitFileBean> allList = new ArrayList<>();
            //遍历源数据
            if(fieldList != null && fieldList.size() > 0){
                for (TodoDetail.FormFieldConfigListBean bean : fieldList) {
                    // Read-only fields are left out entirely, attachments included.
                    if("true".equals(bean.fieldReadOnly)){
                        continue;
                    }
                    // A field named subject in any letter case is sent under "SUBJECT", e.g.
                    // "Subject" becomes the "SUBJECT" key.
                    if("subject".equals(bean.fieldName.toLowerCase())){//若为标题
                        queryMap.put("SUBJECT",bean.fieldValue);
                    }else if(TodoViewType.SINGLE_USER_PICKER.getType().equals(bean.fieldType) || TodoViewType.MULTI_USER_PICKER.getType().equals(bean.fieldType)
                            || TodoViewType.SINGLE_DEPT_PICKER.getType().equals(bean.fieldType) || TodoViewType.MULTI_DEPT_PICKER.getType().equals(bean.fieldType)
                            || TodoViewType.DOC_NUMBER_PICKER.getType().equals(bean.fieldType)
                            ){//若为控件类型--相关型控件
                        // Pickers send two entries: their own value under fieldName and
                        // fieldAnotherValue under the relevance name from fieldRule. If the rule
                        // has no relevance the key is null, which HashMap accepts.
                        String key = parseRelevanceField(bean);
                        queryMap.put(bean.fieldName,bean.fieldValue);
                        queryMap.put(key,bean.fieldAnotherValue);
                    }else if(TodoViewType.READ.getType().equals(bean.fieldType.toLowerCase())){//只读控件
                    }else if(TodoViewType.FILE.getType().equals(bean.fieldType)){//附件控件
                        // Attachment fields go into allList, not queryMap; a value like
                        // "a/x.doc,b/y.pdf" yields two SubmitFileBeans named x.doc and y.pdf,
                        // grouped under the field's name.
                        String filePath = bean.fieldValue;
                        ArrayList<String> filePaths = new ArrayList<>();
                        ArrayList<SubmitFileBean> beans = new ArrayList<>();//发起流程Api参数，selectFile参数

                        // An empty value adds no group for this field.
                        if(TextUtils.isEmpty(filePath)){
                            continue;
                        }
                        if(filePath.contains(",")){
                            filePaths.addAll(Arrays.asList(filePath.split(",")));
                        }else{
                            filePaths.add(filePath);
                        }
                        for (String s : filePaths) {
                            File file = new File(s);
                            SubmitFileBean submitFileBean = new SubmitFileBean();
                            submitFileBean.setFilePath(s);
                            submitFileBean.setFileName(file.getName());
                            // Every file of the field gets the same key name; the field it belongs
                            // to is kept by the group's fdName.
                            submitFileBean.setKeyName("selectfile");//SelectFile
                            beans.add(submitFileBean);
                        }
                        AllSubmitFileBean allSubmitFileBean = new AllSubmitFileBean();
                        allSubmitFileBean.setFdName(bean.fieldName);
                        allSubmitFileBean.setSubmitFileBean(beans);
                        allList.add(allSubmitFileBean);
                    }else{
                        // Other editable types go in as a plain name-to-value pair.
                        queryMap.put(bean.fieldName,bean.fieldValue);
                    }
                }
            }
            //处理值为空情况下的逻辑
            RowsBeanHelper.fixEmptyValues(queryMap);

            // The map is wrapped so it can travel in the Bundle as a Parcelable.
            MapParcelable mapParcelable = new MapParcelable();
            mapParcelable.data = queryMap;

            // The procedure screen reads these keys: the field map, processid, unid, the
            // request-rule URL and the attachment groups.
            data.putParcelable("data",mapParcelable);
            data.putString("processid",processId);
            data.putString("unid",docUnid);
            data.putString("bmpurl",todoDetail.itemBasicInfoMap.bpmRequestRuleUrl);
            data.putSerializable("allSubmitFiles",allList);
        }
        return data;
    }

    //解析相关型控件内容
    private String parseRelevanceField(TodoDetail.FormFieldConfigListBean bean) {
        // Returns the "relevance" string from the field's JSON rule, or null when the key is
        // missing or parsing fails; a non-string value throws ClassCastException, which is caught
        // and also gives null.
        String fieldRule = bean.fieldRule;
        String temp = null;
        try {
            Map<String, Object> resultMap = JsonUtils.parseJsonToMap(fieldRule);
            if(resultMap.containsKey("relevance")){
                temp = (String) resultMap.get("relevance");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    // 加载待办详情
    private void loadDetail(String docUnid) {
        // setDetailCallback returns the requester, so the request below goes out with this
        // callback attached.
        TodoRequester todoRequester = todoService.setDetailCallback(new ResultAdapter<TodoDetail>(TodoDetail.class) {
            @Override
            public void onError(String errorCode, String resultMsg, String method, Object sequence) {
                // On failure the edit, withdraw and handle buttons are hidden and the server
                // message is shown; the circulation button is left as it is.
                super.onError(errorCode, resultMsg, method, sequence);
                //隐藏底部按钮
                editButton.setVisibility(View.GONE);
                recoveryButton.setVisibility(View.GONE);
                handleButton.setVisibility(View.GONE);
                showMessage(resultMsg);
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, String method, TodoDetail data, Object sequence) {
                todoDetail = data;
                // The server's processId replaces the intent's, and withdraw, circulate and submit
                // use it from here on.
                processId = data.itemBasicInfoMap.processId;

                //扩展字段处理
                RowsBeanHelper.prepare(data.itemBasicInfoMap);
                // Header values are read after RowsBeanHelper.prepare has run on the basic-info
                // bean; author is cleared.
                subject = data.itemBasicInfoMap.subject;
                nodeName = data.itemBasicInfoMap.nodeName;
                author = "";
                startTime = data.itemBasicInfoMap.startTime;
                urgency = data.itemBasicInfoMap.hj;
                // The server's type overrides the intent's and decides the buttons and build order
                // below.
                type = data.itemBasicInfoMap.type;
                // Later loads would read currentnodeid from this server bean.
                rowBean = data.itemBasicInfoMap;

                bindHeader();//重新绑定数据

                // Must run after type is set above, since it reads that field.
                updateButtonVisibility();//更新底部按钮状态

                //若为db或dy类型，则先构造表单，再构造签批意见
                if("db".equals(type) || "dy".equals(type)){
                    buildFormFields(data);//设置表单
                    buildProcessFlow(data);//设置签批意见
                }else{
                    buildProcessFlow(data);//设置签批意见
                    buildFormFields(data);//设置表单
                }
            }
        });
        RowsBean bean = rowBean;
        // Read from the intent's bean at call time; with only app info there is no bean and an
        // empty node id is sent.
        String wfNum = bean == null ? "" : bean.currentnodeid;
        todoRequester.loadTodoDetail(docUnid,type,wfNum);
    }

    // 绑定联动字段 - 参数二表单数据
    private void bindRelevanceValue(TodoDetail.FormFieldConfigListBean bean, TodoDetail todoDetail) {
        // Same rule parsing as parseRelevanceField; it then copies the value of the first field
        // whose name equals the relevance name.
        String fieldRule = bean.fieldRule;
        String temp = null;
        try {
            Map<String, Object> resultMap = JsonUtils.parseJsonToMap(fieldRule);
            if(resultMap.containsKey("relevance")){
                temp = (String) resultMap.get("relevance");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A rule without relevance, or one that fails to parse, leaves fieldAnotherValue
        // unchanged.
        if(TextUtils.isEmpty(temp)){//相关字段为空
            return;
        }

        if(todoDetail.formFieldConfigList.size() > 0){
            for (Iterator iterator = todoDetail.formFieldConfigList.iterator(); iterator.hasNext();) {
                FormEntity formEntity = (FormEntity) iterator.next();
                // E.g. a rule {"relevance":"deptId"} and a field deptId with value "42" set
                // fieldAnotherValue to "42", which buildSubmitBundle sends under "deptId".
                if(formEntity.fieldName.equals(temp)){//若与所给相关字段名称相同
                    bean.fieldAnotherValue = formEntity.fieldValue;
                    break;
                }
            }
        }
    }

    // 创建表单
    private void buildFormFields(TodoDetail data) {
        // Called once per successful load with the server's detail.
        List<TodoDetail.FormFieldConfigListBean> fieldList = data.formFieldConfigList;

        if(fieldList != null && fieldList.size() > 0){
            //扩展字段处理
            for (TodoDetail.FormFieldConfigListBean bean : fieldList) {
                // Every field is prepared before any widget is built, so relevance lookups later
                // in the loop see prepared values.
                RowsBeanHelper.prepare(bean);
            }

            for (TodoDetail.FormFieldConfigListBean bean : fieldList) {
                if(TextUtils.isEmpty(bean.fieldValue) && "true".equals(bean.fieldNullable)){//字段值为空且为可选
                }
                // Like the submit path, a null fieldReadOnly counts as not read-only.
                if("true".equals(bean.fieldReadOnly)){//若为只读字段
                    // Counted here for the edit-button check after the loop.
                    readOnlyFields.put(bean.fieldName,bean.fieldReadOnly);
                }
                // Each recognised type follows the same steps: create the widget on editContainer,
                // bind the entity, register it by fieldNumber, then append its view.
                if(TodoViewType.INPUT.getType().equals(bean.fieldType)){//输入框
                    SingleTextField<TodoDetail.FormFieldConfigListBean> field = new SingleTextField<>(this, editContainer);
                    field.setEntity(bean);
                    fieldWidgets.put(bean.fieldNumber,field);
                    editContainer.addView(field.getView());
                }else if(TodoViewType.FILE.getType().equals(bean.fieldType)){//附件控件
                    // Attachments picked locally are ignored; remote ones go through the
                    // permission request and then the same naming rules as the attachment list
                    // below.
                    FileFormWidget<TodoDetail.FormFieldConfigListBean> field = new FileFormWidget<>(this, editContainer,new AttachmentItemListener<TodoDetail.BpmAttachListBean>() {
                        @Override
                        public void onAttachmentSelected(TodoDetail.BpmAttachListBean attach) {
                            if(attach.isLocal()){
                                return;
                            }
                            // The download or navigation runs only inside onPermissionsGranted.
                            requestPermissionsCode126(new PermissionResultAdapter() {
                                @Override
                                public void onPermissionsGranted(int requestCode, List<String> deniedList) {
                                    currentFileName = attach.realFileName;
                                    String downloadUrl = attach.downloadUrl;
                                    String fileSize = attach.fileSize;
                                    // Both the name and the URL are required; otherwise a toast is
                                    // shown and nothing is fetched.
                                    if(!TextUtils.isEmpty(currentFileName) && !TextUtils.isEmpty(downloadUrl)){//当前文件名称和下载地址都不为空
                                        if (!TextUtils.isEmpty(subject))
                                        {
                                            subject = subject.trim();
                                        }
                                        String tempFileName = "";
                                        // A name containing "--" gets the trimmed subject as
                                        // prefix in place of everything up to the first "--":
                                        // subject " Plan " and name "ab--Report.docx" give
                                        // "Plan--Report.docx".
                                        if(currentFileName.contains("--")){
                                            tempFileName = subject+"--";
                                        }
                                        int startIndex = 0;
                                        if(currentFileName.contains("--")){
                                            startIndex = currentFileName.indexOf("--")+2;
                                        }

                                        // For conversion URLs the original extension is cut at the
                                        // last "." and ".pdf" is appended, so "ab--Report.docx"
                                        // becomes "Plan--Report.pdf".
                                        if(downloadUrl.contains("wf_num=R_convertPDF_B011")){//若为转换为PDF的url
                                            //去除原自带的文件类型后缀
                                            int endIndex;
                                            if(currentFileName.contains(".")){//当前文件名称包含"."
                                                endIndex = currentFileName.lastIndexOf(".");
                                            }else{
                                                endIndex = currentFileName.length();
                                            }
                                            // When the cut point does not lie after the start, as
                                            // in "a.b--c" (dot at 1, start at 5), the raw name is
                                            // kept unchanged.
                                            if(endIndex > startIndex && endIndex <= currentFileName.length()){
                                                currentFileName = FileUtils.truncateFileName(AppPaths.todoCacheDirectory+File.separator,tempFileName + currentFileName.substring(startIndex,endIndex) + ".pdf");
                                            }
                                        }else{
                                            // Other URLs keep the extension; a name ending in "--"
                                            // leaves nothing after the start, so the raw name is
                                            // kept.
                                            int endIndex = currentFileName.length();
                                            if(endIndex > startIndex){
                                                currentFileName = FileUtils.truncateFileName(AppPaths.todoCacheDirectory+File.separator,tempFileName + currentFileName.substring(startIndex,endIndex));
                                            }
                                        }

                                        // Any ":" anywhere in the path, directory included,
                                        // becomes a full-width colon.
                                        String finalFilePath = AppPaths.todoCacheDirectory + File.separator + currentFileName;
                                        if(finalFilePath.contains(":")){//若包含:，替换为全角冒号
                                            finalFilePath = finalFilePath.replace(":","：");
                                        }
                                        // Names that resolve outside the cache directory, e.g.
                                        // through "../", are refused with the download-failed
                                        // toast.
                                        if(!isInsideCacheDirectory(finalFilePath)){
                                            YBGToastUtil.showInfo(activityContext,"下载失败");
                                            return;
                                        }
                                        // The catch keeps a failure here, such as a null external
                                        // cache directory, from stopping the download.
                                        try {
                                            Log.e("输出文件系统路径", String.format("缓存文件路径%s,缓存空间%s", finalFilePath, getExternalCacheDir().getUsableSpace()));
                                            Log.e("输出待下载文件", String.format("文件名%s,下载地址%s，文件大小%s",currentFileName,downloadUrl,fileSize));
                                        } catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        //删除原有文件
                                        File file = new File(finalFilePath);
                                        // A cached copy is deleted first, so each tap fetches the
                                        // file again.
                                        if(file.exists()){
                                            file.delete();
                                        }
                                        // Conversion URLs open in the web route with the file name
                                        // as title; the local path is then only used for the
                                        // checks and delete above.
                                        if(downloadUrl.contains("wf_num=R_convertPDF_B011")){//若为转换为PDF的url
                                            Bundle bundle = new Bundle();
                                            bundle.putString("navigationBarTitle",currentFileName);//文件名称
                                            bundle.putString("url",attach.downloadUrl);//下载地址
                                            navigateToRoute(activityContext, MobileCampusStrings.webRoute,bundle);
                                        }else{
                                            // Skipped silently if another download is already
                                            // running.
                                            downloadAndPreview(finalFilePath,downloadUrl);
                                        }
                                    }else{
                                        ToastUtil.showMsgIfTopActivity(activityContext,"文件名或下载地址为空~");
                                    }
                                }
                            });
                        }
                    });
                    // The entity is bound after the widget is built, before registration and
                    // display, as for the other types.
                    field.setEntity(bean);
                    fieldWidgets.put(bean.fieldNumber,field);
                    editContainer.addView(field.getView());
                }else if(TodoViewType.SELECT.getType().equals(bean.fieldType)){//选择框
                    SelectField<TodoDetail.FormFieldConfigListBean> field = new SelectField<>(this, editContainer);
                    field.setEntity(bean);
                    fieldWidgets.put(bean.fieldNumber,field);
                    editContainer.addView(field.getView());
                }else if(TodoViewType.CHECKBOX.getType().equals(bean.fieldType)){//多选按钮控件 - 组
                    CheckBoxFormWidget<TodoDetail.FormFieldConfigListBean> field = new CheckBoxFormWidget<>(this, editContainer);
                    field.setEntity(bean);
                    fieldWidgets.put(bean.fieldNumber,field);
                    editContainer.addView(field.getView());
                }else if(TodoViewType.Radio.getType().equals(bean.fieldType)){//单选按钮控件 - 组
                    RadioBoxLayout<TodoDetail.FormFieldConfigListBean> field = new RadioBoxLayout<>(this, editContainer);
                    field.setEntity(bean);
                    fieldWidgets.put(bean.fieldNumber,field);
                    editContainer.addView(field.getView());
                }else if(TodoViewType.DATE.getType().equals(bean.fieldType)){//日期选择框
                    DatePickWidget<TodoDetail.FormFieldConfigListBean> field = new DatePickWidget<>(this, editContainer);
                    field.setEntity(bean);
                    fieldWidgets.put(bean.fieldNumber,field);
                    editContainer.addView(field.getView());
                }else if(TodoViewType.TEXTAREA.getType().equals(bean.fieldType)){//文本框
                    TextAreaField<TodoDetail.FormFieldConfigListBean> field = new TextAreaField<>(this, editContainer);
                    field.setEntity(bean);
                    fieldWidgets.put(bean.fieldNumber,field);
                    editContainer.addView(field.getView());
                }else if(TodoViewType.SINGLE_USER_PICKER.getType().equals(bean.fieldType) || TodoViewType.MULTI_USER_PICKER.getType().equals(bean.fieldType)
                        || TodoViewType.SINGLE_DEPT_PICKER.getType().equals(bean.fieldType) || TodoViewType.MULTI_DEPT_PICKER.getType().equals(bean.fieldType)
                        ){//人员、部门选择控件
                    bindRelevanceValue(bean,data);//绑定联动字段值
                    // Pickers are built after bindRelevanceValue so the widget receives the copied
                    // related value; the third constructor argument is null.
                    SelectorWidget<TodoDetail.FormFieldConfigListBean> field = new SelectorWidget<>(this, editContainer, null);
                    field.setEntity(bean);
                    fieldWidgets.put(bean.fieldNumber,field);
                    editContainer.addView(field.getView());
                }else {
                    // Types not matched above are only logged: they get no widget and are skipped
                    // by validation.
                    Log.e("输出不处理的数据",JsonUtils.object2JsonString(bean));
                }
            }
            // E.g. three fields, all read-only with distinct names, give a map size of 3 and the
            // edit button is hidden.
            if(fieldList.size() == readOnlyFields.size()){//若只读字段数量与字段集合数量相等
                editButton.setVisibility(View.GONE);
            }
            // A divider is inflated straight into the container after the form fields.
            LayoutInflater.from(this).inflate(R.layout.divider_horizontal_grey_normal, editContainer);
        }else {
            // A null or empty field list also hides the edit button.
            editButton.setVisibility(View.GONE);
        }

        //提取附件数据,并设置
        List<TodoDetail.BpmAttachListBean> fileList = data.bpmAttachList;
        DebugPrinter.print("输出附件数据",new Gson().toJson(fileList));
        // The attachment list appears only when the detail has attachments, after the form fields.
        if(fileList != null && fileList.size() > 0){
            AttachmentListLayout<TodoDetail.BpmAttachListBean> field = new AttachmentListLayout<>(this, editContainer, new AttachmentItemListener<TodoDetail.BpmAttachListBean>() {
                @Override
                public void onAttachmentSelected(TodoDetail.BpmAttachListBean attach) {
                    // Unlike the file-field handler, local attachments are not filtered out; the
                    // naming and path rules below match that handler, so a change there needs the
                    // same change here.
                    requestPermissionsCode126(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> deniedList) {
                            currentFileName = attach.realFileName;
                            String downloadUrl = attach.downloadUrl;
                            String fileSize = attach.fileSize;
                            if(!TextUtils.isEmpty(currentFileName) && !TextUtils.isEmpty(downloadUrl)){//当前文件名称和下载地址都不为空
                                if (!TextUtils.isEmpty(subject))
                                {
                                    subject = subject.trim();
                                }
                                String tempFileName = "";
                                if(currentFileName.contains("--")){
                                    tempFileName = subject+"--";
                                }
                                int startIndex = 0;
                                if(currentFileName.contains("--")){
                                    startIndex = currentFileName.indexOf("--")+2;
                                }

                                if(downloadUrl.contains("wf_num=R_convertPDF_B011")){//若为转换为PDF的url
                                    //去除原自带的文件类型后缀
                                    int endIndex;
                                    if(currentFileName.contains(".")){//当前文件名称包含"."
                                        endIndex = currentFileName.lastIndexOf(".");
                                    }else{
                                        endIndex = currentFileName.length();
                                    }
                                    if(endIndex > startIndex && endIndex <= currentFileName.length()){
                                        currentFileName = FileUtils.truncateFileName(AppPaths.todoCacheDirectory+File.separator,tempFileName + currentFileName.substring(startIndex,endIndex) + ".pdf");
                                    }
                                }else{
                                    int endIndex = currentFileName.length();
                                    if(endIndex > startIndex){
                                        currentFileName = FileUtils.truncateFileName(AppPaths.todoCacheDirectory+File.separator,tempFileName + currentFileName.substring(startIndex,endIndex));
                                    }
                                }

                                String finalFilePath = AppPaths.todoCacheDirectory + File.separator + currentFileName;
                                if(finalFilePath.contains(":")){//若包含:，替换为全角冒号
                                    finalFilePath = finalFilePath.replace(":","：");
                                }
                                if(!isInsideCacheDirectory(finalFilePath)){
                                    YBGToastUtil.showInfo(activityContext,"下载失败");
                                    return;
                                }
                                try {
                                    Log.e("输出文件系统路径", String.format("缓存文件路径%s,缓存空间%s", finalFilePath, getExternalCacheDir().getUsableSpace()));
                                    Log.e("输出待下载文件", String.format("文件名%s,下载地址%s，文件大小%s",currentFileName,downloadUrl,fileSize));
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                //删除原有文件
                                File file = new File(finalFilePath);
                                if(file.exists()){
                                    file.delete();
                                }
                                if(downloadUrl.contains("wf_num=R_convertPDF_B011")){//若为转换为PDF的url
                                    Bundle bundle = new Bundle();
                                    bundle.putString("navigationBarTitle",currentFileName);//文件名称
                                    bundle.putString("url",attach.downloadUrl);//下载地址
                                    navigateToRoute(activityContext, MobileCampusStrings.webRoute,bundle);
                                }else{
                                    downloadAndPreview(finalFilePath,downloadUrl);
                                }
                            }else{
                                ToastUtil.showMsgIfTopActivity(activityContext,"文件名或下载地址为空~");
                            }
                        }
                    });
                }
            });
            // The listener above fires when an item of this list is tapped.
            field.setAttachments(fileList);
            LayoutInflater.from(this).inflate(R.layout.divider_horizontal_grey_normal, editContainer);
        }
    }
    // 判断文件路径是否位于待办缓存目录内
    private boolean isInsideCacheDirectory(String filePath) {
        try {
            String base = new File(AppPaths.todoCacheDirectory + File.separator).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }

    // 创建 流程 - 签批意见
    private void buildProcessFlow(TodoDetail data) {
        if(data == null){
            return;
        }
        // An empty or null flow list adds nothing to the container.
        List<TodoDetail.ProcessFlowDocListBean> processFlowDocListBeanList = data.processFlowDocList;
        DebugPrinter.print("输出流程数据",new Gson().toJson(processFlowDocListBeanList));
        if(processFlowDocListBeanList != null && processFlowDocListBeanList.size() > 0){
            ProcedureLayout<TodoDetail.ProcessFlowDocListBean> field;

            // "jb" items use the END layout; every other type uses FLOWING.
            if(type.equals("jb")){//结办
                field = new ProcedureLayout<>(this, editContainer, ProcedureLayout.FLOW_TYPE.END, TodoDetail.ProcessFlowDocListBean.class);
            }else{
                field = new ProcedureLayout<>(this, editContainer, ProcedureLayout.FLOW_TYPE.FLOWING, TodoDetail.ProcessFlowDocListBean.class);
            }

            // Only the last flow entry is patched: an empty nextNodeName becomes the literal "审核"
            // when the header node text is empty, else that entry's own nodeName.
            TodoDetail.ProcessFlowDocListBean processFlowDocListBean = processFlowDocListBeanList.get(processFlowDocListBeanList.size() - 1);
            if(TextUtils.isEmpty(processFlowDocListBean.nextNodeName)){//若下一节点名称为空
                processFlowDocListBean.nextNodeName = TextUtils.isEmpty(nodeView.getText().toString()) ? "审核" : processFlowDocListBean.nodeName;
            }
            field.setOnSignClickListener(new ProcedureLayout.OnSignClickListener() {
                @Override
                public void onSignClick(String uuid) {
                    // Tapping a signature fetches its detail by uuid and shows it in a dialog;
                    // errors show the server message.
                    todoService.getContractDetail(uuid, new ObjectResponseHandler<ElectronicSignDetailBean>(ElectronicSignDetailBean.class) {
                        @Override
                        public void onSuccess(String errorCode, String resultMsg, String method, ElectronicSignDetailBean o, Object sequence) {
                            new ElectronicSignDialog(getActivityContext(),o).show();
                        }

                        @Override
                        public void onError(String errorCode, String resultMsg, String method, Object sequence) {
                            showMessage(resultMsg);
                        }

                        @Override
                        public void onComplete(Object sequence) {
                        }
                    });
                }
            });

            // The entities are set after the listener is attached, and then a divider follows the
            // flow.
            field.setEntities(processFlowDocListBeanList);
            LayoutInflater.from(this).inflate(R.layout.divider_horizontal_grey_normal, editContainer);
        }
    }

    // 刷新表单数据
    private void refreshFormValues(TodoDetail todoDetail) {
        // A null result changes nothing; otherwise the new detail replaces the current one.
        if(todoDetail != null){
            this.todoDetail = todoDetail;
            List<TodoDetail.FormFieldConfigListBean> fieldList = todoDetail.formFieldConfigList;
            if(fieldList != null){
                // Existing widgets get the edited entity by fieldNumber; no widgets are added or
                // removed, and numbers without a widget are ignored.
                for (Iterator iterator = fieldList.iterator(); iterator.hasNext();) {
                    FormEntity formEntity = (TodoDetail.FormFieldConfigListBean) iterator.next();
                    int key = formEntity.fieldNumber;
                    FormWidget widget = fieldWidgets.get(key);
                    if(widget != null){
                        widget.setEntity(formEntity);
                    }
                }
            }
        }
    }

    // 设置紧急程度显示状态
    private void setUrgencyView(Context context, String urgencyStr, TextView textView) {
        Drawable drawable;
        // A null or empty urgency hides the badge and leaves its text and background untouched.
        if(TextUtils.isEmpty(urgencyStr)){
            textView.setVisibility(View.GONE);
            return;
        }
        // Known urgency texts get a coloured badge and are shown; "一般" and unknown values hide the
        // badge and clear its background.
        switch (urgencyStr){
            case "急件":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_jijian);
                textView.setVisibility(View.VISIBLE);
                break;
            case "一般":
                drawable = null;
                textView.setVisibility(View.GONE);
                break;
            case "加急":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_jaiji);
                textView.setVisibility(View.VISIBLE);
                break;
            case "特提":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_tethys);
                textView.setVisibility(View.VISIBLE);
                break;
            case "特急":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_urgent);
                textView.setVisibility(View.VISIBLE);
                break;
            case "平急":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_pingji);
                textView.setVisibility(View.VISIBLE);
                break;
            default:
                drawable = null;
                textView.setVisibility(View.GONE);
                break;

        }
        // Text is set even when the badge is hidden, so it is current if shown again.
        textView.setText(urgencyStr);
        // A null drawable removes any background from an earlier call.
        textView.setBackgroundDrawable(drawable);
    }

    // 设置头布局内容
    private void bindHeader() {
        // Subject goes to both the toolbar title and the header title; a null node name is shown
        // as empty.
        toolBarTitle.setText(subject);
        titleView.setText(subject);
        nodeView.setText(TextUtils.isEmpty(nodeName) ? "" : nodeName);
        dateView.setText(startTime);

        // The badge follows the current urgency value each time the header is redrawn.
        setUrgencyView(activityContext, urgency, urgencyView);//紧急程度
    }
    // 更新按钮状态
    private void updateButtonVisibility() {
        //重新设置可见
        if(type.equals("db")){//待办
            // "db" items can be edited and handled but not withdrawn.
            editButton.setVisibility(View.VISIBLE);
            recoveryButton.setVisibility(View.GONE);
            handleButton.setVisibility(View.VISIBLE);
        }else if(type.equals("yb")){//已办
            editButton.setVisibility(View.GONE);
            // "yb" items can only be withdrawn, and only when hideCallback is false.
            recoveryButton.setVisibility(hideCallback ? View.GONE:View.VISIBLE);
            handleButton.setVisibility(View.GONE);
        }else{
            // All other types get no edit, withdraw or handle action.
            editButton.setVisibility(View.GONE);
            recoveryButton.setVisibility(View.GONE);
            handleButton.setVisibility(View.GONE);
        }
        // The circulation check runs for every type, after the three main buttons are set.
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        if(systemSwitch!=null && systemSwitch.oa_switch!=null){
            String oaCirculateSwitch = systemSwitch.oa_switch.oa_circulate;
            // Only the value "1" together with a "dy" or "yy" type shows circulation; otherwise
            // its visibility is left unchanged.
            if("1".equals(oaCirculateSwitch)){
                if("dy".equals(type) || "yy".equals(type)){
                    circulationButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
