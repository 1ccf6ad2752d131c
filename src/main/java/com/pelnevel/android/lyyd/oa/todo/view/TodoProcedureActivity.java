package com.pelnevel.android.lyyd.oa.todo.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.base.selector.cache.ExtraUtil;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.api.TodoRequester;
import com.pelnevel.android.lyyd.oa.todo.adapter.TodoProcedureAdapter;
import com.pelnevel.android.lyyd.oa.todo.entity.ElectronicSignDetailBean;
import com.pelnevel.android.lyyd.oa.todo.entity.ElectronicSignHtmlBean;
import com.pelnevel.android.lyyd.oa.todo.entity.MapParcelable;
import com.pelnevel.android.lyyd.oa.todo.entity.RunProcess;
import com.pelnevel.android.lyyd.oa.todo.entity.RunRule;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoOpenProcess;
import com.pelnevel.android.lyyd.oa.todo.widget.CopyViewLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.ElectronicSignDialog;
import com.pelnevel.android.lyyd.oa.todo.widget.ProcessBtnLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.listener.ClearFocusTouchListener;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.AllSubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.BindPhoneDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.InputDialog;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 办理流程页面
 */
public class TodoProcedureActivity extends BaseActivityEx {
    /**
     * Remark input. Its text is read on every submit path and is also filled by quick-reply
     * buttons, by the fast-reply screen (request 120) and by the node's defaultRemark.
     */
    private EditText remarkEditText;
    private MultiStateView stateView;
    /**
     * Request map for submitProcess. handleIntent seeds processid and docUnid. Each action
     * rewrites docXml, nextNodeid, nextUserList, actionid and remark. Other keys, such as
     * contractSignId, are written only on some paths and then stay in the map. A successful submit
     * may replace docUnid with the server's orUnid.
     */
    private HashMap<String, String> requestParams = new HashMap<String, String>();
    private String processId;
    private String unid;
    private ProcessBtnLayout buttonLayout;
    private LinearLayout nextNodeLayout;
    private LinearLayout nodeContainer;
    private LinearLayout remarkContainer;
    private CopyViewLayout copyView;
    /**
     * Form fields from the intent extra "data". Its data map is turned into JSON for docXml.
     * WF_CopyUserList, WF_ReassignmentFlag and isBackFlag are written into this map just before it
     * is serialized.
     */
    private MapParcelable formData;
    /**
     * Prefix that the upload rules R_S017_B066 and R_S017_B065 are appended to. When it is
     * non-empty, a successful submit also replaces docUnid with the returned orUnid.
     */
    private String bmpUrl;
    /**
     * Chosen next node ids mapped to their selected handlers. A node gets a key with a null value
     * when it is checked, and the list is filled later by the NodeSelectedListener. Because this
     * is a HashMap, getNextNodeIds and getNextUserList list the nodes in no fixed order.
     */
    private HashMap<String, List<SubDepartment.ResultDataBean>> selectedUsers = new HashMap<>();// 选中的人

    /**
     * Request code mapped to a callback. onActivityResult routes any successful result whose code
     * is not 120 to 124 here, passing the "list" extra.
     */
    private HashMap<Integer, ResultCallback> resultCallbacks = new HashMap<>();

    /**
     * True after the last node choice came from a radio button. In that case checkSubmitEnabled
     * checks only the node that triggered it. False after a checkbox choice, in which case it
     * checks every node that is a key of selectedUsers.
     */
    private boolean singleSelectMode = true;  // 是否为单选模式
    /**
     * Set when the GoToOthers action starts. uploadSubmitFiles then uses the intent's unid instead
     * of requestParams' docUnid.
     */
    private boolean goingToOthers = false;
    /**
     * Process configuration from loadOpenProcess, or null until that request succeeds.
     * checkSubmitEnabled and the action handlers read currentNodeConfig.get(0) and nextNodeConfig
     * from it.
     */
    private TodoOpenProcess openProcess;// 办理流程详情
    /**
     * Node id mapped to its view, holding only nodes whose id is non-empty. checkSubmitEnabled
     * reads each node's selected handlers from here.
     */
    private Map<String, NextNodeProcedureView> nodeButtons = new HashMap<>();// 展示人员列表

    /**
     * Attachment groups from the intent, or null when the extra is absent. uploadSubmitFiles
     * uploads them after the process is submitted.
     */
    private ArrayList<AllSubmitFileBean> allSubmitFiles;

    private TodoRequester presenter;
    private NodeSelectedListener nodeSelectedListener;
    private SubmitEnableListener submitEnableListener;

    TextView addCommonButton;
    TextView moreView;
    LinearLayout remarkLayout;
    int selectedRemarkIndex;

    LinearLayout electronicSignLayout;
    ImageView electronicSignImage;
    TextView electronicSignView;
    TextView electronicSignChangeView;

    /**
     * Set by openElectronicSign from the sign-URL response. While it is non-empty, onResume
     * fetches the contract detail.
     */
    String electronicSignBizId;// 保存调用接口返回的电子签章业务id
    /**
     * bizId of the fetched contract detail. It is sent as contractSignId together with the seal
     * image.
     */
    String contractSignId;// 保存调用接口返回的电子合同签章id
    /**
     * Base64 seal image from getSealImage. onFinishClick requires it when the node's buttons
     * include BU1032, and sends it as a PNG data URL.
     */
    String signImageBase64;
    /**
     * Last fetched contract detail. Tapping the seal image shows it in ElectronicSignDialog.
     */
    ElectronicSignDetailBean electronicSignDetail;

    /**
     * Told whether the submit buttons may be used. checkSubmitEnabled calls it only when it is
     * set, but the end-node path in renderProcess calls it directly, so it must be set before the
     * process finishes loading.
     */
    public interface SubmitEnableListener {
        void onSubmitEnableChanged(boolean enable);
    }

    /**
     * 选择监听
     */
    public interface NodeSelectedListener {
        /**
         * Called by each next-node view's selection listener with that node's selected handlers,
         * its config, the first current-node config and whether the node is checked. initListeners
         * installs the implementation that stores the handlers and re-checks submit.
         */
        void onNodeSelected(ArrayList<SubDepartment.ResultDataBean> selectedItems, TodoOpenProcess.NextNodeConfigBean nodeBean, TodoOpenProcess.CurrentNodeConfigBean currentNodeConfigBean, boolean isChecked);
    }

    /**
     * Receives the parcelable "list" extra for a request code registered with putResultCallback.
     */
    public interface ResultCallback {
        void onResult(ArrayList<SubDepartment.ResultDataBean> bidders);
    }

    /**
     * Asks for confirmation, then submits requestParams as onButtonClick already filled it,
     * including actionid GoToPrevNode. Cancelling sends nothing.
     */
    private void confirmReturnToPrevNode() {
        DebugPrinter.printJson("goToPrevNode", requestParams);
        new BindPhoneDialog(activityContext, "", "\u786e\u5b9a\u56de\u9000\u4e0a\u4e00\u73af\u8282\u5417\uff1f", "\u53d6\u6d88", "\u786e\u5b9a",
                new BindPhoneDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(BindPhoneDialog dialog) {
                        submitProcess(requestParams);
                    }
                }).show();
    }

    /**
     * Same flow as the previous-node return. Only the dialog text differs, and the actionid
     * GoToFirstNode written by onButtonClick is what picks the target on the server.
     */
    private void confirmReturnToFirstNode() {
        DebugPrinter.printJson("goToFirstNode", requestParams);
        new BindPhoneDialog(activityContext, "", "\u786e\u5b9a\u56de\u9000\u9996\u73af\u8282\u5417\uff1f", "\u53d6\u6d88", "\u786e\u5b9a",
                new BindPhoneDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(BindPhoneDialog dialog) {
                        submitProcess(requestParams);
                    }
                }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_procedure;
    }

    /**
     * 上传附件
     */
    public boolean uploadSubmitFiles(String currentNodeId) {
        // Returns false without any request when there are no attachments. Otherwise it starts one
        // submitTodoWithFiles request per group and returns true right away, before any upload has
        // finished.
        if (allSubmitFiles == null || allSubmitFiles.isEmpty()) return false;
        String currentFileLX = "";
        for (AllSubmitFileBean allSubmitFileBean : allSubmitFiles) {
            currentFileLX = allSubmitFileBean.getFdName();
            ArrayList fileBeans = allSubmitFileBean.getSubmitFileBean();

            // After a GoToOthers action the document id is the one passed in; otherwise it is
            // "docUnid", which submitProcess may have replaced with the server's orUnid.
            String docUnid = goingToOthers ? unid : requestParams.get("docUnid");
            // An effectively final copy is needed so the anonymous callback can capture this
            // group's name.
            String finalCurrentFileLX = currentFileLX;
            presenter.setSubmitCallback(new ResultAdapter<String>(String.class) {
                @Override
                public void onSuccess(String status, String message, String businessEncrypted, String payload, Object tag) {
                    // 附件上传成功后再上传意见
                    if (allSubmitFiles == null || allSubmitFiles.isEmpty()) {
                        // Checked again because the list is read inside the callback after the
                        // first request returns.
                        return;
                    }
                    // After a group's files are submitted, the same group name and document id are
                    // sent to the form-file rule as a second request.
                    presenter.setSubmitCallback(new ResultAdapter<String>(String.class) {
                        @Override
                        public void onSuccess(String status, String message, String businessEncrypted, String payload, Object tag) {
                        }
                    }).uploadFormFile(bmpUrl + "R_S017_B065", docUnid, finalCurrentFileLX);
                }

                @Override
                public void onFinish(Object tag) {
                    super.onFinish(tag);
                }

                @Override
                public void onError(String errorCode, String errorMessage, String httpCode, Object tag) {
                    super.onError(errorCode, errorMessage, httpCode, tag);
                }
            }).submitTodoWithFiles(bmpUrl + "R_S017_B066",
                    docUnid, requestParams.get("processid"), requestParams.get("nextNodeid"),
                    finalCurrentFileLX, fileBeans);
        }
        return true;
    }

    @Override
    public void initToolbar(ToolbarHolder toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("\u6d41\u7a0b\u5904\u7406");
    }

    /**
     * Reads the process id, document unid, form data, rule prefix and attachments from the intent,
     * and seeds requestParams. initData reads processId and unid, so this must run first.
     */
    @Override
    public boolean handleIntent(Intent intent) {
        processId = intent.getStringExtra("processid");
        unid = intent.getStringExtra("unid");

        formData = intent.getParcelableExtra("data");

        bmpUrl = intent.getStringExtra("bmpurl");

        // The cast is unchecked, and the value is null when the extra is missing.
        // uploadSubmitFiles treats null as no files.
        allSubmitFiles = (ArrayList<AllSubmitFileBean>) intent.getSerializableExtra("allSubmitFiles");

        requestParams.put("processid", processId);
        requestParams.put("docUnid", unid);
        return true;
    }

    /**
     * Wires every click, text and node listener. It uses views that initData assigns, so initData
     * must already have run.
     */
    @Override
    public void initListeners() {
        electronicSignImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only once a contract detail has been loaded by onResume or by
                // event 15.
                if (null != electronicSignDetail) {
                    ElectronicSignDialog electronicSignDialog = new ElectronicSignDialog(getActivityContext(), electronicSignDetail);
                    electronicSignDialog.show();
                }
            }
        });
        electronicSignView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openElectronicSign();
            }
        });
        electronicSignChangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openElectronicSign();
            }
        });
        addCommonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputDialog inputDialog = new InputDialog(getActivityContext(), new InputDialog.InputConfirmListener() {
                    @Override
                    public void onConfirm(InputDialog inputDialog, String content) {
                        // Empty input only shows a toast and leaves the dialog open, without any
                        // request.
                        if (TextUtils.isEmpty(content)) {
                            showToast("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                        // Saves the text as a common opinion. Success posts event 17, which
                        // onEventBusReceived handles by reloading the quick-reply list. onFinish
                        // closes the dialog after both success and error.
                        presenter.addOpinion(content, new ObjectResponseHandler<String>(String.class) {
                            @Override
                            public void onSuccess(String code, String message, String showMsg, String payload, Object tag) {
                                showToast("\u6dfb\u52a0\u6210\u529f");
                                EventBusHelper.postEvent(17, null);
                            }

                            @Override
                            public void onFinish(Object tag) {
                                inputDialog.dismiss();
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage, String httpCode, Object tag) {
                                showToast(errorMessage);
                            }
                        });
                    }
                });
                // The dialog starts with the current remark, so the text typed so far can be saved
                // as a common opinion.
                inputDialog.setContent(remarkEditText.getText().toString());
                inputDialog.show();
            }
        });

        remarkEditText.setOnTouchListener(new ClearFocusTouchListener(remarkEditText));

        // ------------------------流程回调-----------------------
        setNodeSelectedListener(new NodeSelectedListener() {
            @Override
            public void onNodeSelected(final ArrayList<SubDepartment.ResultDataBean> selectedItems, final TodoOpenProcess.NextNodeConfigBean nodeBean,
                                       final TodoOpenProcess.CurrentNodeConfigBean currentNodeConfigBean, final boolean isChecked) {
                // Refreshes the action buttons for this next node and the first current node.
                buttonLayout.setData(nodeBean, currentNodeConfigBean);
                // Only nodes already chosen through a check (their key is present) get their
                // handler list stored. For example, checking node A gives {A: null}, and then
                // picking two users makes it {A: [u1, u2]}.
                if (selectedUsers.containsKey(nodeBean.nodeId)) {
                    selectedUsers.put(nodeBean.nodeId, selectedItems);
                }

                if (currentNodeConfigBean.remarkNullFlag.equals("1") || currentNodeConfigBean.remarkNullFlag.equals("2")) {
                    remarkContainer.setVisibility(View.VISIBLE);
                    // A watcher is added on each call, and each one re-runs checkSubmitEnabled
                    // with the arguments captured at that call, so submit state follows remark
                    // edits.
                    remarkEditText.addTextChangedListener(new TextWatcherAdapter() {
                        @Override
                        public void afterTextChanged(Editable s) {
                            super.afterTextChanged(s);
                            checkSubmitEnabled(selectedItems, nodeBean, currentNodeConfigBean, isChecked);
                            // ------------------------选择当前文字为快捷回复--------------------
                            if (TextUtils.isEmpty(s.toString().trim())) {
                                // Clearing the remark deselects every quick-reply button and
                                // resets its text color.
                                int count = remarkLayout.getChildCount();
                                for (int i = 0; i < count; i++) {
                                    BLTextView btn = (BLTextView) remarkLayout.getChildAt(i);
                                    btn.setSelected(false);
                                    btn.setTextColor(getColorById(R.color.mobile_campus_primary_color_default));
                                }
                            }
                        }
                    });
                } else {
                    remarkContainer.setVisibility(View.GONE);
                }
                checkSubmitEnabled(selectedItems, nodeBean, currentNodeConfigBean, isChecked);
            }
        });

        buttonLayout.setOnClickBtnListener(new ProcessBtnLayout.OnClickBtnListener() {
            // Copies the common fields into requestParams and then dispatches on actionId. Some
            // actions submit only after a confirm dialog or after another screen returns to
            // onActivityResult.
            @Override
            public void onButtonClick(TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean buttonMapListBean) {
                //先把一些请求数据放到RequestParams中
                String remark = remarkEditText.getText().toString();
                // The copy list is always written, as an empty string when nobody is chosen, so
                // the form keeps the key.
                String copyUser = copyView.getCopyUserList();
                if (!TextUtils.isEmpty(copyUser)) {
                    formData.data.put("WF_CopyUserList", copyUser);
                } else {
                    formData.data.put("WF_CopyUserList", "");
                }

                if (formData.data.size() == 0) {
                    requestParams.put("docXml", "");
                } else {
                    requestParams.put("docXml", new Gson().toJson(formData.data));
                }
                // Comma-joined ids of the chosen next nodes. See getNextNodeIds.
                requestParams.put("nextNodeid", getNextNodeIds());

                if (!TextUtils.isEmpty(getNextUserList())) {
                    requestParams.put("nextUserList", getNextUserList());
                } else {
                    requestParams.put("nextUserList", "");
                }
                requestParams.put("actionid", buttonMapListBean.actionId);

                // Here a remark of only spaces is sent as an empty string. The finish path does
                // not trim.
                if (!TextUtils.isEmpty(remark.trim())) {
                    requestParams.put("remark", remark);
                } else {
                    requestParams.put("remark", "");
                }

                // Opens the reassign screen with request code 122. onActivityResult then rebuilds
                // part of requestParams from its result and submits.
                if (buttonMapListBean.actionId.equals("GoToOthers")) {
                    goingToOthers = true;
                    Bundle bundle = new Bundle();
                    if (openProcess != null && openProcess.currentNodeConfig != null && openProcess.currentNodeConfig.size() > 0) {
                        bundle.putString("processId", openProcess.currentNodeConfig.get(0).processId);
                        bundle.putString("userFilterNodeId", openProcess.currentNodeConfig.get(0).nodeId);
                    }
                    bundle.putString("actionid", buttonMapListBean.actionId);
                    bundle.putString("actionName", buttonMapListBean.actionName);
                    bundle.putString("remarkNullFlag", openProcess.currentNodeConfig.get(0).remarkNullFlag);
                    navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.oaTodoProcedureOther, bundle, 122);
                } else if (buttonMapListBean.actionId.equals("ReturnToAnyNode")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("actionid", buttonMapListBean.actionId);
                    bundle.putString("actionName", buttonMapListBean.actionName);
                    bundle.putString("docUnid", requestParams.get("docUnid"));
                    bundle.putString("currentNodeid", openProcess.currentNodeId);
                    navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.oaTodoProcedureOther, bundle, 123);
                } else if ("passRead".equals(buttonMapListBean.actionId)) {
                    //传阅
                    ExtraUtil.startSelector((BaseActivityEx) activityContext, "todoitem", null, false, 124);
                } else if ("GoToNextParallelUser".equals(buttonMapListBean.actionId)) {
                    // Goes through the same seal check and submit logic as the finish button.
                    onFinishClick(buttonMapListBean);
                } else if ("GoToFirstNode".equals(buttonMapListBean.actionId)) {
                    //返回首环节
                    confirmReturnToFirstNode();
                } else if ("GoToPrevNode".equals(buttonMapListBean.actionId)) {
                    //返回上一环节
                    confirmReturnToPrevNode();
                } else {
                    // Any other actionId only shows a toast, and nothing is submitted.
                    ToastUtil.showMsgIfTopActivity(activityContext, "\u6682\u4e0d\u652f\u6301\u8be5\u64cd\u4f5c");
                }
            }

            // Submits the normal action. It stops with a toast when the first current node lists
            // BU1032 (the same id that shows the seal section) and no seal image has been loaded
            // yet.
            @Override
            public void onFinishClick(TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean buttonMapListBean) {
                if (openProcess.currentNodeConfig != null && openProcess.currentNodeConfig.size() > 0 && openProcess.currentNodeConfig.get(0) != null) {
                    if (openProcess.currentNodeConfig.get(0).buttonIdList.contains("BU1032") && TextUtils.isEmpty(signImageBase64)) {
                        showToast("\u8bf7\u6dfb\u52a0\u7535\u5b50\u7b7e\u7ae0");
                        return;
                    }
                }

                // For school id GXMD the request is sent at once. For any other school it is sent
                // only after the confirm dialog.
                String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();
                if ("GXMD".equals(schoolId)) {
                    //先把一些请求数据放到RequestParams中
                    String remark = remarkEditText.getText().toString();
                    String copyUser = copyView.getCopyUserList();
                    if (!TextUtils.isEmpty(copyUser)) {
                        formData.data.put("WF_CopyUserList", copyUser);
                    } else {
                        formData.data.put("WF_CopyUserList", "");
                    }
                    if (formData.data.size() == 0) {
                        requestParams.put("docXml", "");
                    } else {
                        requestParams.put("docXml", new Gson().toJson(formData.data));
                    }
                    requestParams.put("nextNodeid", getNextNodeIds());
                    if (!TextUtils.isEmpty(getNextUserList())) {
                        requestParams.put("nextUserList", getNextUserList());
                    } else {
                        requestParams.put("nextUserList", "");
                    }
                    requestParams.put("actionid", buttonMapListBean.actionId);

                    // The remark is checked without trimming here, so whitespace-only text is sent
                    // as it is.
                    if (!TextUtils.isEmpty(remark)) {
                        requestParams.put("remark", remark);
                    } else {
                        requestParams.put("remark", "");
                    }

                    // The seal fields are added only once a seal image exists. The image goes as a
                    // data URL with a PNG base64 prefix.
                    if (!TextUtils.isEmpty(signImageBase64)) {
                        requestParams.put("contractSignId", contractSignId);
                        requestParams.put("contractSignImage", "data:image/png;base64," + signImageBase64);
                    }

                    submitProcess(requestParams);
                } else {
                    // Fills requestParams the same way as the direct branch, but only after the
                    // user confirms.
                    new BindPhoneDialog(activityContext, "", "\u786e\u5b9a\u529e\u7406\u8fd9\u6761\u6d41\u7a0b\u5417\uff1f", "\u53d6\u6d88", "\u786e\u5b9a",
                            new BindPhoneDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(BindPhoneDialog dialog) {
                                    //先把一些请求数据放到RequestParams中
                                    String remark = remarkEditText.getText().toString();
                                    String copyUser = copyView.getCopyUserList();
                                    if (!TextUtils.isEmpty(copyUser)) {
                                        formData.data.put("WF_CopyUserList", copyUser);
                                    } else {
                                        formData.data.put("WF_CopyUserList", "");
                                    }
                                    if (formData.data.size() == 0) {
                                        requestParams.put("docXml", "");
                                    } else {
                                        requestParams.put("docXml", new Gson().toJson(formData.data));
                                    }
                                    requestParams.put("nextNodeid", getNextNodeIds());
                                    if (!TextUtils.isEmpty(getNextUserList())) {
                                        requestParams.put("nextUserList", getNextUserList());
                                    } else {
                                        requestParams.put("nextUserList", "");
                                    }
                                    requestParams.put("actionid", buttonMapListBean.actionId);

                                    if (!TextUtils.isEmpty(remark)) {
                                        requestParams.put("remark", remark);
                                    } else {
                                        requestParams.put("remark", "");
                                    }

                                    if (!TextUtils.isEmpty(signImageBase64)) {
                                        requestParams.put("contractSignId", contractSignId);
                                        requestParams.put("contractSignImage", "data:image/png;base64," + signImageBase64);
                                    }

                                    submitProcess(requestParams);
                                }
                            }).show();
                }
            }
        });

        // Opens the fast-reply screen with request code 120. The chosen text comes back through
        // onActivityResult.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToRouteForResult((BaseActivity) activityContext, MobileCampusStrings.oaTodoFastReply, null, 120);
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Fetches the quick-reply texts and renders them as buttons. It runs at start and again on
     * event 17.
     */
    private void loadRemarkList() {
        presenter.setRemarkCallback(new ResponseAdapter<String>(String.class) {
            @Override
            public void onSuccess(String status, String message, String businessEncrypted, ArrayList<String> remarks, Object tag) {
                showRemarkButtons(remarks);
            }
        }).fetchRemarks();
    }

    /**
     * 展示快捷回复按钮
     */
    private void showRemarkButtons(ArrayList<String> remarks) {
        // A null or empty result leaves the existing buttons as they are.
        if (remarks != null && remarks.size() > 0) {
            remarkLayout.removeAllViews();
            selectedRemarkIndex = 0;
            for (String remark : remarks) {
                remarkLayout.addView(createRemarkButton(remark));
                // After each add, every child's layout params get a 10 dp right margin, so all
                // buttons end spaced alike. The cast works because a LinearLayout gives its
                // children LinearLayout.LayoutParams.
                int count = remarkLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    ((LinearLayout.LayoutParams) ((BLTextView) remarkLayout.getChildAt(i)).getLayoutParams())
                            .setMargins(0, 0, DensityUtil2.dip2px(activityContext, 10.0F), 0);
                }
            }
        }
    }

    /**
     * Builds one rounded, single-line, ellipsized quick-reply button with a primary-color stroke.
     * Selecting it swaps it to a filled look with white text.
     */
    private View createRemarkButton(final String remark) {
        final BLTextView button = new BLTextView(getActivityContext());
        button.setTextSize(15.0F);
        int primaryColor = R.color.mobile_campus_primary_color_default;
        button.setTextColor(getColorById(primaryColor));
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setSingleLine(true);
        button.setText(remark);
        button.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dip2px(activityContext, 12.0F))
                .setSelectedSolidColor(getColorById(primaryColor), getColorById(R.color.white))
                .setStrokeWidth(DensityUtil2.dip2px(activityContext, 0.5F))
                .setStrokeColor(getColorById(primaryColor)).build());
        button.setPadding(DensityUtil2.dip2px(activityContext, 6.0F),
                DensityUtil2.dip2px(activityContext, 3.0F),
                DensityUtil2.dip2px(activityContext, 6.0F),
                DensityUtil2.dip2px(activityContext, 3.0F));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ------------------------选择当前文字为快捷回复--------------------
                int count = remarkLayout.getChildCount();
                // Only one quick-reply button is selected at a time. All are reset first, then
                // this one is marked.
                for (int i = 0; i < count; i++) {
                    BLTextView btn = (BLTextView) remarkLayout.getChildAt(i);
                    btn.setSelected(false);
                    btn.setTextColor(getColorById(R.color.mobile_campus_primary_color_default));
                }
                button.setSelected(true);
                button.setTextColor(getColorById(R.color.white));
                // Setting the text fires the remark watchers, so the submit state is checked
                // again. The cursor is then moved to the end.
                remarkEditText.setText(remark);
                remarkEditText.setSelection(remark.length());
            }
        });
        return button;
    }

    /**
     * Binds all views and creates the requester, then starts the process and quick-reply loads.
     * Both are asynchronous, so the UI fills in when their callbacks arrive.
     */
    @Override
    public void initData() {
        checkSystemSwitch = false;
        remarkEditText = findView(R.id.procedure_content);
        nextNodeLayout = findView(R.id.layoutNext);
        nodeContainer = findView(R.id.layoutContainer);
        remarkContainer = findView(R.id.layoutContentContainer);
        stateView = findView(R.id.common_multi_state_view);
        buttonLayout = findView(R.id.processBtnLayout);
        copyView = findView(R.id.copyViewLayout);
        remarkLayout = findView(R.id.llRemarkLayout);
        electronicSignLayout = findView(R.id.llElectronicSign);
        electronicSignView = findView(R.id.tvElectronicSign);
        electronicSignChangeView = findView(R.id.tvElectronicSignChange);
        electronicSignImage = findView(R.id.ivElectronicSign);
        addCommonButton = findView(R.id.tvAddCommon);
        moreView = findView(R.id.tvMore);
        presenter = new TodoRequester();

        DebugPrinter.printJson("\u4e0a\u4f20\u6587\u4ef6", allSubmitFiles);

        // Uses the ids that handleIntent read.
        loadOpenProcess(processId, unid);
        loadRemarkList();
    }

    /**
     * Joins the keys of selectedUsers with commas. For example {N1, N2} gives "N1,N2" or "N2,N1"
     * depending on HashMap order, {N1} gives "N1", and an empty map gives "".
     */
    private String getNextNodeIds() {
        if (selectedUsers.size() > 1) {
            StringBuilder sb = new StringBuilder();
            for (String key : selectedUsers.keySet()) {
                sb.append(key).append(",");
            }
            String result = sb.toString();
            return result.substring(0, result.length() - 1);
        } else {
            StringBuilder sb = new StringBuilder();
            for (String key : selectedUsers.keySet()) {
                sb.append(key);
            }
            return sb.toString();
        }
    }

    /**
     * With one chosen node it returns the GH values joined by commas, for example [u1, u2] gives
     * "u1,u2". With several nodes each user becomes "GH$nodeId", for example N1:[u1, u2] and
     * N2:[u3] give "u1$N1,u2$N1,u3$N2", in HashMap order. Nodes with null or empty lists add
     * nothing.
     */
    private String getNextUserList() {
        StringBuilder sb = new StringBuilder();
        if (selectedUsers.size() == 1) {
            for (HashMap.Entry<String, List<SubDepartment.ResultDataBean>> entry : selectedUsers.entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        sb.append(entry.getValue().get(i).GH);
                        if (i != entry.getValue().size() - 1) sb.append(",");
                    }
                }
            }
            return sb.toString();
        } else {
            for (HashMap.Entry<String, List<SubDepartment.ResultDataBean>> entry : selectedUsers.entrySet()) {
                List<SubDepartment.ResultDataBean> resultDataBeans = entry.getValue();
                if (resultDataBeans != null && !resultDataBeans.isEmpty()) {
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        sb.append(entry.getValue().get(i).GH);
                        sb.append("$").append(entry.getKey());
                        if (i != entry.getValue().size() - 1) {
                            sb.append(",");
                        }
                    }
                    // This separator follows each node's group. The last one is removed below.
                    sb.append(",");
                }
            }
            String result = sb.toString();
            // The result is empty when no node had handlers.
            if (result.length() > 0)
                return result.substring(0, result.length() - 1);
            return "";
        }
    }

    /**
     * 解析流程详情
     *
     * @param bean -
     */
    private void renderProcess(TodoOpenProcess bean) {
        // -----------------------抄送--------------------
        if ("1".equals(bean.currentNodeConfig.get(0).noCopyToFlag)) {
            // A noCopyToFlag of "1" on the first current node hides the copy section.
            copyView.setVisibility(View.GONE);
        } else {
            copyView.setVisibility(View.VISIBLE);
            copyView.setDefaultCopyUserList(bean.currentNodeConfig.get(0).copyToOwner, bean.currentNodeConfig.get(0).copyToOwner_show, bean.currentNodeConfig.get(0).noCopyToSelectFlag);
            copyView.setOnAddClickListener(new TodoProcedureAdapter.ProcedureAddListener() {
                @Override
                public void onAddClick() {
                    // Opens the user picker with request code 121 and the current recipient count.
                    // onActivityResult adds the returned list to copyView.
                    Bundle bundle = new Bundle();
                    bundle.putString("bmdm", "");
                    bundle.putString("mode", "multiUserPicker");
                    bundle.putInt("currentSize", copyView.getAdapter().getNodeCount());
                    bundle.putString("routeName", MobileCampusStrings.oaTodoProcedure);
                    navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.oaSelectorCarbonCopy, bundle, 121);
                }
            });
        }

        // -------------------------选择环节-----------------------
        if (bean.nextNodeConfig != null && !bean.nextNodeConfig.isEmpty()) {//如果流程包含下一环节
            // A next-node section exists only when the config lists next nodes.
            nextNodeLayout.setVisibility(View.VISIBLE);
            // 不用选择节点
            if (bean.nextNodeConfig.size() == 1) {
                // With exactly one next node, both gateway flags are set to the string "true" on
                // its config before its view is built, so the user does not have to choose it.
                bean.nextNodeConfig.get(0).gatewayType_disabled = "true";
                bean.nextNodeConfig.get(0).gatewayType_defaultChecked = "true";
            }
            // Shared by every listener below, so a check or toggle on one node can refresh all
            // node views.
            final List<NextNodeProcedureView> nodeViews = new ArrayList<>();
            for (int i = 0; i < bean.nextNodeConfig.size(); i++) {
                final TodoOpenProcess.NextNodeConfigBean nextNodeConfigBean = bean.nextNodeConfig.get(i);
                // Each view is built from its own config, and its listeners capture that config
                // and the loop index.
                final NextNodeProcedureView nodeView = new NextNodeProcedureView(activityContext, nodeContainer, nextNodeConfigBean);
                nodeViews.add(nodeView);

                if (!TextUtils.isEmpty(nextNodeConfigBean.nodeId)) {
                    // Nodes with an empty id are shown but not cached, so checkSubmitEnabled finds
                    // no handlers for them.
                    nodeButtons.put(nextNodeConfigBean.nodeId, nodeView);// 如果id不为空，则放入缓存
                }

                nodeView.setSelectionListener(new NextNodeProcedureView.SelectionListener() {
                    @Override
                    public void onSelectionChanged(ArrayList<SubDepartment.ResultDataBean> selectedItems) {
                        // Forwards the selection with the first current-node config and the view's
                        // checked state.
                        nodeSelectedListener.onNodeSelected(selectedItems, nextNodeConfigBean, bean.currentNodeConfig.get(0), nodeView.isChecked());
                    }
                });
                // The index decides which radio selectNodeAt keeps checked, and index + 1 is the
                // picker request code, so node pickers use codes 1 and up.
                final int index = i;
                // Receives index + 1 and this activity.
                nodeView.loadDepartments(index + 1, this);
                nodeView.setCheckListener(new NextNodeProcedureView.CheckListener() {
                    @Override
                    public void onCheck(boolean isChecked, boolean needRefresh, String from) {
                        // On a radio choice only that node stays chosen. For example, picking
                        // index 1 checks only child 1 and resets selectedUsers to {id1: null},
                        // dropping handlers picked for other nodes.
                        if (!from.equals("checkbox")) {//如果是用单选框来选择人员选择方式
                            singleSelectMode = true;
                            selectNodeAt(index);
                            selectedUsers.clear();
                            selectedUsers.put(nextNodeConfigBean.nodeId, null);
                        } else {//如果是用复选框来选择人员选择方式
                            singleSelectMode = false;
                            // On a checked checkbox the key is toggled: removed if present, added
                            // with a null value if absent. An unchecked event always removes it.
                            if (isChecked) {
                                if (selectedUsers.containsKey(nextNodeConfigBean.nodeId)) {
                                    selectedUsers.remove(nextNodeConfigBean.nodeId);
                                } else {
                                    selectedUsers.put(nextNodeConfigBean.nodeId, null);
                                }
                            } else {
                                selectedUsers.remove(nextNodeConfigBean.nodeId);
                            }
                        }
                        // Every view recomputes its expand state after a choice changes.
                        for (NextNodeProcedureView nodeView : nodeViews) {
                            nodeView.updateExpandState();
                        }
                    }
                });
                nodeView.setToggleListener(new NextNodeProcedureView.ToggleListener() {
                    @Override
                    public void onToggle(boolean isExpanded) {
                        // The toggled view expands if it was not expanded already, and every other
                        // view recomputes its state. A collapse request only shows a toast.
                        if (isExpanded) {
                            for (NextNodeProcedureView nodeView2 : nodeViews) {
                                if (nodeView2 == nodeView && !nodeView2.isExpanded()) {
                                    nodeView2.expandList();
                                } else {
                                    nodeView2.updateExpandState();
                                }
                            }
                        } else {
                            showToast("\u8bf7\u5148\u9009\u62e9\u8be5\u8282\u70b9\u518d\u8fdb\u884c\u64cd\u4f5c");
                        }
                    }
                });
                nodeView.setItemListener(new TodoProcedureAdapter.ProcedureAddListener() {
                    @Override
                    public void onAddClick() {
                        // The picker opens only for a node that is currently chosen. Clicks on
                        // other nodes are ignored.
                        if (selectedUsers.containsKey(nextNodeConfigBean.nodeId)) {
                            Bundle bundle = new Bundle();
                            // 选择执行人时，传入环节的流程id和环节id
                            if (openProcess != null && openProcess.nextNodeConfig != null && openProcess.nextNodeConfig.size() > 0) {
                                // The picker is filtered by the process and node ids of the node
                                // that opened it.
                                bundle.putString("processId", nextNodeConfigBean.processId);
                                bundle.putString("userFilterNodeId", nextNodeConfigBean.nodeId);
                            }
                            bundle.putString("mode", "multiUserPicker");
                            bundle.putString("routeName", MobileCampusStrings.oaTodoProcedure);
                            bundle.putInt("currentSize", nodeView.getSelectedCount());
                            navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.oaSelectorCarbonCopy, bundle, index + 1);
                        }
                    }
                });
                // Views are added in config order, so container child i is the view for
                // nextNodeConfig[i]. selectNodeAt relies on this.
                nodeView.bind(nextNodeConfigBean);
                nodeContainer.addView(nodeView.getView());
            }

            // 检测是否需要展开
            for (NextNodeProcedureView nodeView : nodeViews) {
                // An unchecked node, or a checked one with up to 4 selections, gets the normal
                // state. For example, 5 preselected handlers expand the list at once.
                if (!nodeView.isChecked()) {
                    nodeView.updateExpandState();
                } else {
                    if (nodeView.getSelectedItems() != null && nodeView.getSelectedItems().size() > 4) {
                        nodeView.expandList();
                    } else {
                        nodeView.updateExpandState();
                    }
                }
            }
        } else {//如果流程不包含下一环节（结束环节）
            // On an end node the buttons come from the current config with no next node, and the
            // next-node section is hidden.
            if (bean.currentNodeConfig != null && !bean.currentNodeConfig.isEmpty()) {
                buttonLayout.setData(null, bean.currentNodeConfig.get(0));
                nextNodeLayout.setVisibility(View.GONE);
            } else {
                nextNodeLayout.setVisibility(View.GONE);
            }
        }

        // 一些特殊情况的处理
        if (bean.currentNodeConfig.get(0).remarkNullFlag.equals("1") || bean.currentNodeConfig.get(0).remarkNullFlag.equals("2")) {
            // Remark flag "1" or "2" shows the remark box. Any other value hides it.
            remarkContainer.setVisibility(View.VISIBLE);
        } else {
            remarkContainer.setVisibility(View.GONE);
        }
        // With no next node, the submit state depends only on the remark.
        if (bean.nextNodeConfig == null || bean.nextNodeConfig.size() == 0) {
            remarkEditText.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // 检测是否可以提交
                    if ("2".equals(bean.currentNodeConfig.get(0).remarkNullFlag) && (!"2".equals(bean.currentNodeConfig.get(0).remarkNullFlag) || TextUtils.isEmpty(s.toString()))) {
                        // The condition is true only when the flag is "2" and the text is empty.
                        // For example, flag "2" with "" disables submit, flag "2" with "ok"
                        // enables it, and flag "1" always enables it.
                        submitEnableListener.onSubmitEnableChanged(false);
                    } else {
                        submitEnableListener.onSubmitEnableChanged(true);
                    }
                    // ------------------------选择当前文字为快捷回复--------------------
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        int count = remarkLayout.getChildCount();
                        for (int i = 0; i < count; i++) {
                            BLTextView btn = (BLTextView) remarkLayout.getChildAt(i);
                            btn.setSelected(false);
                            btn.setTextColor(getColorById(R.color.mobile_campus_primary_color_default));
                        }
                    }
                }
            });
            // Applies the same rule to the current text before the user types anything.
            if ("2".equals(bean.currentNodeConfig.get(0).remarkNullFlag) && (!"2".equals(bean.currentNodeConfig.get(0).remarkNullFlag) || TextUtils.isEmpty(remarkEditText.getText().toString()))) {
                submitEnableListener.onSubmitEnableChanged(false);
            } else {
                submitEnableListener.onSubmitEnableChanged(true);
            }
        }
        // 默认意见
        if (!TextUtils.isEmpty(bean.currentNodeConfig.get(0).defaultRemark)) {
            // The default text is set after the watcher is added, so an end node with flag "2"
            // becomes submittable once a default remark exists.
            remarkEditText.setText(bean.currentNodeConfig.get(0).defaultRemark);
        }

        // 电子签章
        if (bean.currentNodeConfig != null && bean.currentNodeConfig.size() > 0) {
            // The button id BU1032 shows the seal section. The same id makes a seal required in
            // onFinishClick.
            if (null != bean.currentNodeConfig.get(0) && bean.currentNodeConfig.get(0).buttonIdList.contains("BU1032")) {
                electronicSignLayout.setVisibility(View.VISIBLE);
            } else electronicSignLayout.setVisibility(View.GONE);
        } else electronicSignLayout.setVisibility(View.GONE);
    }

    public int getColorById(int id) {
        return getResources().getColor(id);
    }

    /**
     * 检测提交按钮是否可用
     *
     * @param selectedItems             -
     * @param nextNodeConfigBean        -
     * @param currentNodeConfigBean     当前环节配置
     * @param justNeedCompleteRemarkBox -
     */
    private void checkSubmitEnabled(final ArrayList<SubDepartment.ResultDataBean> selectedItems,
                                    final TodoOpenProcess.NextNodeConfigBean nextNodeConfigBean,
                                    final TodoOpenProcess.CurrentNodeConfigBean currentNodeConfigBean,
                                    boolean justNeedCompleteRemarkBox) {
        // Starts disabled. It becomes enabled only when the remark rule passes, at least one node
        // is checked, and every checked node passes the handler and count checks.
        boolean writeAble = false;

        //意见必填时，意见为空则不能提交
        String remark = remarkEditText.getText().toString();
        // && binds tighter than ||, so this reads flag != "2" OR (flag == "2" AND remark not
        // empty). For example, flag "2" with an empty remark stays disabled.
        if (!"2".equals(currentNodeConfigBean.remarkNullFlag) || "2".equals(currentNodeConfigBean.remarkNullFlag) && !TextUtils.isEmpty(remark)) {
            List<TodoOpenProcess.NextNodeConfigBean> selectNodes = new ArrayList<>();
            // Single mode checks only the node passed in. Multi mode checks every config node
            // whose id is a key of selectedUsers, in config order.
            if (singleSelectMode) {//办理人选择方式
                selectNodes.add(nextNodeConfigBean);
            } else { //复选
                if (openProcess.nextNodeConfig != null) {
                    List<TodoOpenProcess.NextNodeConfigBean> temp = new ArrayList<>();
                    for (TodoOpenProcess.NextNodeConfigBean nodeBean : openProcess.nextNodeConfig) {
                        if (selectedUsers.containsKey(nodeBean.nodeId))
                            temp.add(nodeBean);
                    }
                    selectNodes.addAll(temp);
                }
            }
            // Assumes success, then stops at the first node that fails.
            if (selectNodes.size() > 0) {
                writeAble = true;
                for (int i = 0; i < selectNodes.size(); i++) {
                    List<SubDepartment.ResultDataBean> bidders = null; // 单选的人列表
                    if (null != nodeButtons.get(selectNodes.get(i).nodeId)) {
                        bidders = nodeButtons.get(selectNodes.get(i).nodeId).getSelectedItems();
                    }
                    // 需要选择办理人的环节，未选择则不能提交
                    if (((selectNodes.get(i).selectUserMapList != null && selectNodes.get(i).selectUserMapList.size() != 0) || "1".equals(selectNodes.get(i).ownerSelectFlag))
                            && (bidders == null || bidders.isEmpty())) {
                        // A node that has selectUserMapList entries or ownerSelectFlag "1" must
                        // have at least one handler.
                        writeAble = false;
                        break;
                    }
                    if (bidders == null) {
                        bidders = new ArrayList<>();
                    }
                    // The limits come from the nextNodeConfigBean argument for every node checked.
                    // For example, with a max of 3 and 4 chosen, a toast shows and submit stays
                    // off. An empty list skips both count checks.
                    if (!bidders.isEmpty() && bidders.size() > nextNodeConfigBean.maxSelectSize) {
                        String text = String.format(activityContext.getString(R.string.mobile_campus_oa_procedure_max_select_remind), nextNodeConfigBean.maxSelectSize);
                        ToastUtil.showMsgIfTopActivity(activityContext, text);
                        writeAble = false;
                        break;
                    }
                    // For example, with a min of 3 and 1 chosen, the message gets 3 and the
                    // shortfall 2.
                    if (!bidders.isEmpty() && bidders.size() < nextNodeConfigBean.minSelectSize) {
                        String text = String.format(activityContext.getString(R.string.mobile_campus_oa_procedure_min_select_remind), nextNodeConfigBean.minSelectSize, (nextNodeConfigBean.minSelectSize - bidders.size()));
                        ToastUtil.showMsgIfTopActivity(activityContext, text);
                        writeAble = false;
                        break;
                    }
                }
            }
        }
        // The listener may not be set yet, so the call is skipped when it is null.
        if (submitEnableListener != null) {
            submitEnableListener.onSubmitEnableChanged(writeAble);
        }
    }

    /**
     * Checks the radio of child index and unchecks all others. Every container child must contain
     * the radio_procedure_campus CheckBox.
     */
    private void selectNodeAt(int index) {
        for (int i = 0; i < nodeContainer.getChildCount(); i++) {
            CheckBox radioButton = nodeContainer.getChildAt(i).findViewById(R.id.radio_procedure_campus);
            if (i != index) {
                radioButton.setChecked(false);
            } else {
                radioButton.setChecked(true);
            }
        }
    }

    public void setSubmitEnableListener(SubmitEnableListener submitEnableListener) {
        this.submitEnableListener = submitEnableListener;
    }

    public void setNodeSelectedListener(NodeSelectedListener listener) {
        this.nodeSelectedListener = listener;
    }

    /**
     * One callback per code. A later call with the same code replaces the earlier one.
     */
    public void putResultCallback(int code, ResultCallback resultCallback) {
        resultCallbacks.put(code, resultCallback);
    }

    /**
     * Only RESULT_OK is handled. A cancelled screen leaves requestParams as the button handler
     * filled it, and nothing is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 121) {
                // Copy recipients returned by the picker are added to the copy view.
                ArrayList<SubDepartment.ResultDataBean> resultDataBeans = data.getParcelableArrayListExtra("list");
                copyView.addData(resultDataBeans);
            } else if (requestCode == 122) {
                // Reassignment sends no next node id and takes its users from the result. The
                // returned remark replaces the one set by the button only when it is non-empty.
                String remark = data.getStringExtra("remark");
                String nextUserList = data.getStringExtra("nextUserList");
                formData.data.put("WF_ReassignmentFlag", data.getStringExtra("WF_ReassignmentFlag"));
                requestParams.put("docXml", new Gson().toJson(formData.data));
                requestParams.put("nextNodeid", "");
                requestParams.put("actionid", "GoToOthers");
                requestParams.put("nextUserList", nextUserList);
                if (!TextUtils.isEmpty(remark)) {
                    requestParams.put("remark", remark);
                }
                submitProcess(requestParams);
            } else if (requestCode == 123) {//返回任意节点
                // Returning to any node uses the node id and users picked on that screen. The
                // remark from the button click stays in the map.
                String nextUserList = data.getStringExtra("nextUserList");
                requestParams.put("nextNodeid", data.getStringExtra("nextNodeid"));
                requestParams.put("actionid", "ReturnToAnyNode");
                requestParams.put("nextUserList", nextUserList);
                formData.data.put("isBackFlag", data.getStringExtra("isBackFlag"));
                requestParams.put("docXml", new Gson().toJson(formData.data));
                submitProcess(requestParams);
            } else if (requestCode == 124) {
                //传阅
                List<SelectorUser> selectorUsers = ExtraUtil.takeUserList();
                // Pass-read uses its own parameter map, with rule R_S017_B075 and the current
                // docUnid, and joins user ids with commas. For example, ["a", "b"] gives "a,b".
                if (selectorUsers != null && selectorUsers.size() > 0) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("rule", "R_S017_B075");
                    params.put("processid", processId);
                    params.put("docUnid", requestParams.get("docUnid"));
                    params.put("isPassRead", "true");
                    StringBuilder sb = new StringBuilder();
                    for (SelectorUser user : selectorUsers) {
                        sb.append(user.USERID).append(",");
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    params.put("userList", sb.toString());
                    submitPassRead(params);
                }
            } else if (requestCode == 120) {
                // Text from the fast-reply screen did not come from a quick-reply button, so every
                // button is deselected.
                String remark = data.getStringExtra("fastReply");
                remarkEditText.setText(remark);

                // ------------------------选择当前文字为快捷回复--------------------
                int count = remarkLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    BLTextView btn = (BLTextView) remarkLayout.getChildAt(i);
                    btn.setSelected(false);
                    btn.setTextColor(getColorById(R.color.mobile_campus_primary_color_default));
                }
            } else {
                // For any other code, the "list" extra goes to the callback registered for that
                // code, if there is one.
                ResultCallback resultCallback = resultCallbacks.get(requestCode);
                ArrayList<SubDepartment.ResultDataBean> resultDataBeans = data.getParcelableArrayListExtra("list");
                if (resultCallback != null) {
                    resultCallback.onResult(resultDataBeans);
                }
            }
        }
    }

    /**
     * Shows a loading view until the request finishes. A toast shows on error, and on success only
     * when status is "0" and the message is non-empty. The activity stays open.
     */
    private void submitPassRead(HashMap<String, String> params) {
        UiUtils.showLoading3(activityContext);
        presenter.setRunRuleCallback(new ResultAdapter<RunRule>(RunRule.class) {
            @Override
            public void onFinish(Object tag) {
                UiUtils.hideLoading();
            }

            @Override
            public void onError(String errorCode, String errorMessage, String httpCode, Object tag) {
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(String status, String message, String businessEncrypted, RunRule rule, Object tag) {
                if ("0".equals(status) && rule != null && !TextUtils.isEmpty(rule.msg)) {
                    showToast(rule.msg);
                }
            }
        }).loadRunRule(params);
    }

    /**
     * Shows loading on start. Error code "-3010" gives the network-error state with retry, and
     * other errors give the generic error state.
     */
    private void loadOpenProcess(String processId, String unid) {
        presenter.setOpenProcessCallback(new ResultAdapter<TodoOpenProcess>(TodoOpenProcess.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                showLoading(stateView);
            }

            @Override
            public void onError(String errorCode, String errorMessage, String httpCode, Object tag) {
                showToast(errorMessage);
                if (errorCode.equals(String.valueOf(-3010))) {
                    bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    showError(stateView);
                }
            }

            @Override
            public void onSuccess(String status, String message, String businessEncrypted, TodoOpenProcess process, Object tag) {
                showContent(stateView);
                // Must be stored before renderProcess, because the listeners it creates and
                // checkSubmitEnabled read openProcess.
                openProcess = process;
                renderProcess(process);
            }
        }).loadOpenProcess(processId, unid);
    }

    /**
     * 提交流程
     */
    private void submitProcess(HashMap<String, String> parmas) {
        // Disables the action buttons on start and enables them on finish, so a second click
        // cannot send while a request is running.
        presenter.setRunProcessCallback(new ResultAdapter<RunProcess>(RunProcess.class) {
            @Override
            public void onFinish(Object tag) {
                // Runs after both success and error.
                buttonLayout.setEnable(true);
            }

            @Override
            public void onStart(Object tag) {
                buttonLayout.setEnable(false);
                LogUtil.debug(TodoProcedureActivity.class, "\u70b9\u51fb");
                UiUtils.showLoading(activityContext, false);
            }

            @Override
            public void onError(String errorCode, String errorMessage, String httpCode, Object tag) {
                showToast(errorMessage);
                UiUtils.hideLoading();
            }

            @Override
            public void onSuccess(String status, String message, String businessEncrypted, RunProcess process, Object tag) {
                if (!TextUtils.isEmpty(bmpUrl)) {
                    // This runs before uploadSubmitFiles, so the uploads use the server's orUnid
                    // unless a GoToOthers action set goingToOthers.
                    requestParams.put("docUnid", process.orUnid);
                }
                // Starts the uploads. The activity finishes right after, and onDestroy then clears
                // the requester's listeners.
                uploadSubmitFiles(process.msg);
                showToast(process.msg);
                // RESULT_OK tells the screen that started this one that the step was submitted.
                setResult(RESULT_OK);
                finish();
                UiUtils.hideLoading();
            }
        }).loadRunProcessByParams(parmas);
    }

    @Override
    protected void onDestroy() {
        // The requester is null if initData never ran.
        if (null != presenter) {
            presenter.clearListeners();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The condition reduces to "a sign business id exists": both halves need it and differ
        // only on contractSignId. So every resume after openElectronicSign, including the return
        // from the web sign page, fetches the detail again.
        if (!TextUtils.isEmpty(electronicSignBizId) && TextUtils.isEmpty(contractSignId) || (!TextUtils.isEmpty(electronicSignBizId) && !TextUtils.isEmpty(contractSignId))) {
            presenter.getContractDetail(electronicSignBizId, new ObjectResponseHandler<ElectronicSignDetailBean>(ElectronicSignDetailBean.class) {
                @Override
                public void onFinish(Object tag) {
                }

                @Override
                public void onError(String errorCode, String errorMessage, String httpCode, Object tag) {
                    showToast(errorMessage);
                }

                @Override
                public void onSuccess(String status, String message, String businessEncrypted, ElectronicSignDetailBean payload, Object tag) {
                    // The detail is kept for the dialog even when it has no result.
                    electronicSignDetail = payload;
                    ElectronicSignDetailBean.ResultBean resultBean = payload.getResult();
                    if (null != resultBean) {
                        contractSignId = resultBean.getBizId();
                        ElectronicSignDetailBean.ResultBean.SealBean sealBean = resultBean.getSeal();
                        if (null != sealBean) {
                            String sealId = sealBean.getId();
                            // The seal image is requested only when the detail has both a result
                            // and a seal.
                            presenter.getSealImage(sealId, new ObjectResponseHandler<String>(String.class) {
                                @Override
                                public void onFinish(Object tag) {
                                }

                                @Override
                                public void onError(String errorCode, String errorMessage, String httpCode, Object tag) {
                                    showToast(errorMessage);
                                }

                                @Override
                                public void onSuccess(String status, String message, String businessEncrypted, String payload, Object tag) {
                                    electronicSignChangeView.setVisibility(View.VISIBLE);
                                    electronicSignImage.setVisibility(View.VISIBLE);
                                    electronicSignView.setVisibility(View.GONE);
                                    signImageBase64 = payload;
                                    // The payload is decoded from base64 into a bitmap for the
                                    // preview. Showing the image and change views and hiding the
                                    // add view marks the seal as present.
                                    byte[] bytes = Base64.decode(signImageBase64, Base64.DEFAULT);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    electronicSignImage.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onEventBusReceived(EventBusBean busBean) {
        super.onEventBusReceived(busBean);
        // Code 17 comes from addOpinion and reloads the quick replies. Code 15 fetches the
        // contract detail and seal image the same way onResume does.
        switch (busBean.getCode()) {
            case 17:
                loadRemarkList();
                break;
            case 15:
                // Uses whatever electronicSignBizId is stored at that moment.
                presenter.getContractDetail(electronicSignBizId, new ObjectResponseHandler<ElectronicSignDetailBean>(ElectronicSignDetailBean.class) {
                    @Override
                    public void onFinish(Object tag) {
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, String httpCode, Object tag) {
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(String status, String message, String businessEncrypted, ElectronicSignDetailBean response, Object tag) {
                        electronicSignDetail = response;
                        ElectronicSignDetailBean.ResultBean resultBean = response.getResult();
                        if (null != resultBean) {
                            contractSignId = resultBean.getBizId();
                            ElectronicSignDetailBean.ResultBean.SealBean sealBean = resultBean.getSeal();
                            if (null != sealBean) {
                                String sealId = sealBean.getId();
                                presenter.getSealImage(sealId, new ObjectResponseHandler<String>(String.class) {
                                    @Override
                                    public void onFinish(Object tag) {
                                    }

                                    @Override
                                    public void onError(String errorCode, String errorMessage, String httpCode, Object tag) {
                                        showToast(errorMessage);
                                    }

                                    @Override
                                    public void onSuccess(String status, String message, String businessEncrypted, String payload, Object tag) {
                                        electronicSignChangeView.setVisibility(View.VISIBLE);
                                        electronicSignImage.setVisibility(View.VISIBLE);
                                        electronicSignView.setVisibility(View.GONE);
                                        signImageBase64 = payload;
                                        byte[] bytes = Base64.decode(signImageBase64, Base64.DEFAULT);
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        electronicSignImage.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public void openElectronicSign() {
        // Asks for a sign URL. A usable response stores its bizId, which lets onResume fetch the
        // seal afterwards, and opens the URL in the web route.
        presenter.getSignUrl(new ObjectResponseHandler<ElectronicSignHtmlBean>(ElectronicSignHtmlBean.class) {
            @Override
            public void onFinish(Object tag) {
            }

            @Override
            public void onError(String errorCode, String errorMessage, String httpCode, Object tag) {
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(String status, String message, String businessEncrypted, ElectronicSignHtmlBean response, Object tag) {
                // A response without both a bizId and a URL is ignored, and the stored bizId is
                // left as it was.
                if (TextUtils.isEmpty(response.getBizId()) || TextUtils.isEmpty(response.getSignUrl()))
                    return;
                // Stored before the page opens, so the next onResume sees it.
                electronicSignBizId = response.getBizId();
                // 打开电子签章H5页面
                Bundle bundle = new Bundle();
                bundle.putBoolean("isVerify", false);
                bundle.putString("navigationBarTitle", "\u7535\u5b50\u7b7e\u7ae0");
                bundle.putString("url", response.getSignUrl());
                // The web page shows without verification, with the given title and the returned
                // URL.
                RouterUtils.navigatePushIn(TodoProcedureActivity.this, MobileCampusStrings.webRoute, bundle);
            }
        });
    }
}
