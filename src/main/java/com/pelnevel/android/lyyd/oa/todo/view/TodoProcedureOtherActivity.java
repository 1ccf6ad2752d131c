/*
 * Lets the user either hand a to-do over to other users or send it back to an earlier node,
 * depending on the actionId passed in, and hands the choice back to the caller as an activity
 * result. handleIntent reads the ids first. initData then binds the views and builds the option
 * group for that action, and initListeners wires the buttons. Users are picked on a separate
 * selector screen (request 100). Remark text can come from a quick-reply screen (request 120) or
 * from the common-remark tags. The radio buttons write their choice into reassignmentFlag,
 * nextNodeId or backFlag, and the confirm handler packs these into the result Intent.
 */
package com.pelnevel.android.lyyd.oa.todo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.api.TodoRequester;
import com.pelnevel.android.lyyd.oa.todo.adapter.TodoProcedureAdapter;
import com.pelnevel.android.lyyd.oa.todo.entity.ReturnToAnyNode;
import com.pelnevel.android.lyyd.oa.todo.widget.ChooseTagLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.CopyViewLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.OARadioGroupLayout;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.InputDialog;

import java.util.ArrayList;

/**
 * 转交其他同事或其他
 */
public class TodoProcedureOtherActivity extends BaseActivityEx {

    /**
     * Holds the users chosen on the selector screen; the confirm handler reads its adapter's
     * selected count and its copy-user list.
     */
    private CopyViewLayout copyViewLayout;
    private OARadioGroupLayout returnNodeGroup;
    private OARadioGroupLayout backFlagGroup;
    private TextView confirmView;
    private TextView cancelView;
    private ChooseTagLayout tagLayout;
    private TodoRequester todoApi;
    TextView addCommonView;
    private String processId;
    private String userFilterNodeId;
    private String docUnid;
    private String currentNodeId;
    private String actionId;
    private String actionName;
    /**
     * Set to "1" or "2" from the position of the tapped forwarding option; it starts as "1"
     * because initData checks the first option.
     */
    private String reassignmentFlag;
    /**
     * Set to "1" or "2" from the tapped back-flag option; it starts as "1" once the return nodes
     * have loaded.
     */
    private String backFlag;
    /**
     * Stays null until the user taps a return node, because createReturnNodeOptionView has no
     * default selection.
     */
    private String nextNodeId;
    private EditText contentEdit;
    private TextView quickReplyView;
    private ArrayList<SubDepartment.ResultDataBean> selectedUsers;
    private LinearLayout contentContainer;
    /**
     * Read from the intent: "3" hides the remark box in forward mode, and "2" makes a remark
     * mandatory before forwarding.
     */
    public String remarkNullFlag;

    @Override
    public boolean handleIntent(Intent intent) {
        // The keys must match the caller exactly, including the lowercase "currentNodeid" and
        // "actionid"; the method always returns true.
        processId = intent.getStringExtra("processId");
        userFilterNodeId = intent.getStringExtra("userFilterNodeId");
        docUnid = intent.getStringExtra("docUnid");
        currentNodeId = intent.getStringExtra("currentNodeid");
        actionId = intent.getStringExtra("actionid");
        actionName = intent.getStringExtra("actionName");
        remarkNullFlag = intent.getStringExtra("remarkNullFlag");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_procedure_other;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        // Relies on handleIntent having already stored actionName.
        toolbarHolder.setTitle(actionName);
    }

    @Override
    public void initListeners() {
        addCommonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog saves the typed text as a new common remark on the server, not into
                // the current remark.
                InputDialog dialog = new InputDialog(getActivityContext(), new InputDialog.InputConfirmListener() {
                    @Override
                    public void onConfirm(final InputDialog dialog, String inputString) {
                        // Empty input only shows a message and returns, so the dialog stays open
                        // for another try.
                        if (TextUtils.isEmpty(inputString)) {
                            showMessage("内容不能为空");
                            return;
                        }
                        todoApi.addOpinion(inputString, new ObjectResponseHandler<String>(String.class) {
                            @Override
                            public void onSuccess(String responseCode, String responseMsg, String failureReason, String result, Object handle) {
                                showMessage("添加成功");
                                // Posts event code 17, which onEventBusReceived handles by
                                // reloading the remark tags, so the new remark appears among them.
                                EventBusHelper.postEvent(17, null);
                            }

                            @Override
                            public void onFinish(Object handle) {
                                // Runs after both success and error, so the dialog closes in
                                // either case.
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(String responseCode, String responseMsg, String failureReason, Object handle) {
                                showMessage(responseMsg);
                            }
                        });
                    }
                });

                // Prefills the dialog with whatever is typed in the remark box, so it can be saved
                // as a common remark.
                dialog.setInputText(contentEdit.getText().toString());
                dialog.show();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two known actions set a result; any other actionId skips setResult and
                // just reaches finish().
                switch (actionId) {
                    case "GoToOthers":
                        if (copyViewLayout.getAdapter().countSelected() == 0) {
                            showMessage("请选择回退用户");
                            return;
                        }
                        // A remark is required only when remarkNullFlag is exactly "2"; a null or
                        // other flag lets an empty remark through.
                        if (!TextUtils.isEmpty(remarkNullFlag) && remarkNullFlag.equals("2") && TextUtils.isEmpty(contentEdit.getText().toString())) {
                            showMessage("请填写处理意见");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("nextUserList", copyViewLayout.getCopyUserList());
                        // Carries "1" or "2" from the forwarding options, where position 0 gives
                        // "1".
                        intent.putExtra("WF_ReassignmentFlag", reassignmentFlag);
                        intent.putExtra("remark", contentEdit.getText().toString());
                        setResult(RESULT_OK, intent);
                        break;
                    case "ReturnToAnyNode":
                        // Checked before the users, so a missing node is reported first even when
                        // no user is selected either.
                        if (TextUtils.isEmpty(nextNodeId)) {
                            showMessage("请选择回退环节");
                            return;
                        }
                        if (copyViewLayout.getAdapter().countSelected() == 0) {
                            showMessage("请选择回退用户");
                            return;
                        } else {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("nextUserList", copyViewLayout.getCopyUserList());
                            returnIntent.putExtra("nextNodeid", nextNodeId);
                            // Sends backFlag, which is "1" unless the second back-flag option was
                            // tapped.
                            returnIntent.putExtra("isBackFlag", backFlag);
                            setResult(RESULT_OK, returnIntent);
                        }
                        break;
                }
                // Reached only after a branch passes its checks; each failed check returns early
                // and keeps the screen open.
                finish();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        copyViewLayout.setOnAddClickListener(new TodoProcedureAdapter.ProcedureAddListener() {
            @Override
            public void onAddClick() {
                Bundle bundle = new Bundle();
                bundle.putString("processId", processId);
                bundle.putString("userFilterNodeId", userFilterNodeId);
                bundle.putString("bmdm", "");
                bundle.putString("mode", "multiUserPicker");
                bundle.putString("routeName", MobileCampusStrings.oaTodoProcedure);
                // Passes how many users are already in the list, so the picker knows the current
                // selection size.
                bundle.putInt("currentSize", copyViewLayout.getAdapter().getNodeCount());
                // Request code 100 is matched in onActivityResult, which appends the returned
                // users.
                navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.oaSelectorCarbonCopy, bundle, 100);
            }
        });

        quickReplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 120 is matched in onActivityResult, which copies the chosen reply
                // into the remark box.
                navigateToRouteForResult((BaseActivity) activityContext, MobileCampusStrings.oaTodoFastReply, null, 120);
            }
        });

        tagLayout.setOnChooseTagListener(new ChooseTagLayout.OnChooseTagListener() {
            @Override
            public void onChooseTag(View v, String text) {
                // A tapped tag replaces the whole remark text instead of appending to it.
                contentEdit.setText(text);
            }
        });
    }

    @Override
    public void onEventBusReceived(EventBusBean eventBean) {
        super.onEventBusReceived(eventBean);
        // Only code 17, posted after a remark is added, is handled here; other codes are left to
        // the superclass.
        int eventCode = eventBean.getCode();
        switch (eventCode) {
            case 17:
                loadTags();
                break;
        }
    }

    /**
     * 加载常用处理意见
     */
    private void loadTags() {
        // Sets the callback before calling fetchRemarks. On success the returned list replaces the
        // tags; errors fall through to ResponseAdapter's own handling.
        todoApi.setRemarkCallback(new ResponseAdapter<String>(String.class) {

            @Override
            public void onSuccess(String responseCode, String responseMsg, String failureReason, ArrayList<String> objList, Object handle) {
                tagLayout.setData(objList);
            }

        }).fetchRemarks();
    }

    /**
     * 加载回退环节
     */
    private void loadReturnNodes() {
        // Shows a loading indicator in onStart and removes it in onFinish, so it is cleared on
        // both success and error.
        todoApi.setReturnNodeCallback(new ResponseAdapter<ReturnToAnyNode>(ReturnToAnyNode.class) {
            @Override
            public void onStart(Object handle) {
                super.onStart(handle);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onFinish(Object handle) {
                super.onFinish(handle);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String responseCode, String responseMsg, String failureReason, Object handle) {
                super.onError(responseCode, responseMsg, failureReason, handle);
                showMessage(responseMsg);
            }

            @Override
            public void onSuccess(String responseCode, String responseMsg, String failureReason, ArrayList<ReturnToAnyNode> objList, Object handle) {
                // Builds one RadioButton per returned node through the factory, labelled with that
                // node's name.
                returnNodeGroup.setData("回退环节", objList, new OARadioGroupLayout.OptionViewFactory() {
                    @Override
                    public View createView(int index) {
                        return createReturnNodeOptionView(index, objList);
                    }
                });

                // The back-flag options are filled and shown only after the nodes arrive, so
                // backFlagGroup stays hidden (set in initData) while loading or after an error.
                final ArrayList<String> reassignOptions = new ArrayList<>();
                reassignOptions.add("需要用户再次提交审批");
                reassignOptions.add("用户修改后直接提交给我");
                backFlagGroup.setData("选项", reassignOptions, new OARadioGroupLayout.OptionViewFactory() {
                    @Override
                    public View createView(int index) {
                        return createBackFlagOptionView(index, reassignOptions);
                    }
                });
                // Checking a button in code does not run its click listener, so backFlag is set to
                // "1" explicitly to match the preselected first option.
                RadioButton radioButton = (RadioButton) backFlagGroup.getRadioGroup().getChildAt(0);
                radioButton.setChecked(true);
                backFlag = "1";

                backFlagGroup.setVisibility(View.VISIBLE);
            }
        }).fetchReturnNodes(docUnid, currentNodeId);
    }

    @NonNull
    private View createReturnNodeOptionView(final int index, final ArrayList<ReturnToAnyNode> objList) {
        RadioButton radioButton = new RadioButton(activityContext);
        radioButton.setButtonDrawable(R.drawable.mobile_campus_oa_todoitem_procedure_bg);
        radioButton.setText(objList.get(index).NODENAME);
        radioButton.setTextSize(17);
        int size = DensityUtil2.dp2px(activityContext, 12);
        radioButton.setPadding(size, size, size, size);
        radioButton.setTextColor(getResources().getColor(R.color.common_color_1));
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextNodeId = objList.get(index).NODEID;
            }
        });
        return radioButton;
    }

    private View createBackFlagOptionView(final int position, final ArrayList<String> options) {
        RadioButton radioButton = new RadioButton(activityContext);
        radioButton.setButtonDrawable(R.drawable.mobile_campus_oa_todoitem_procedure_bg);
        radioButton.setText(options.get(position));
        radioButton.setTextSize(17);
        int size = DensityUtil2.dp2px(activityContext, 12);
        radioButton.setPadding(size, size, size, size);
        radioButton.setTextColor(getResources().getColor(R.color.common_color_1));
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps position to a 1-based string: the first option gives "1" and the second
                // gives "2".
                backFlag = String.valueOf(position + 1);
            }
        });
        return radioButton;
    }

    private View createReassignOptionView(final int position, final ArrayList<String> options) {
        RadioButton radioButton = new RadioButton(activityContext);
        radioButton.setButtonDrawable(R.drawable.mobile_campus_oa_todoitem_procedure_bg);
        radioButton.setText(options.get(position));
        radioButton.setTextSize(17);
        int size = DensityUtil2.dp2px(activityContext, 12);
        radioButton.setPadding(size, size, size, size);
        radioButton.setTextColor(getResources().getColor(R.color.common_color_1));
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 1-based mapping as the back-flag options: "转发后不需要返回" at position 0 gives
                // "1", and "转发后需要返回" gives "2".
                reassignmentFlag = String.valueOf(position + 1);
            }
        });
        return radioButton;
    }

    @Override
    public void initData() {
        checkSystemSwitch = false;
        addCommonView = (TextView) findView(R.id.tvAddCommon);
        copyViewLayout = (CopyViewLayout) findViewById(R.id.copyViewLayout);
        returnNodeGroup = (OARadioGroupLayout) findViewById(R.id.oaRadioGroupLayout);
        backFlagGroup = (OARadioGroupLayout) findViewById(R.id.oaRadioGroupLayout1);
        cancelView = (TextView) findViewById(R.id.tvCancel);
        confirmView = (TextView) findViewById(R.id.tvConfirm);
        tagLayout = (ChooseTagLayout) findView(R.id.procedure_taglayout);
        quickReplyView = (TextView) findView(R.id.procedure_more_quickresponse);
        contentEdit = (EditText) findView(R.id.procedure_content);
        contentContainer = (LinearLayout) findView(R.id.layoutContentContainer);

        todoApi = new TodoRequester();

        // Hidden here and shown only by loadReturnNodes on success, so forward mode never shows
        // it.
        backFlagGroup.setVisibility(View.GONE);

        // Needs actionId from handleIntent; any value other than "GoToOthers" is treated as a
        // return to an earlier node.
        if (actionId.equals("GoToOthers")) {
            // The remark box shows only when the flag is present and not "3". For example, a null
            // flag or "3" hides it, while "1" or "2" shows it.
            if (!TextUtils.isEmpty(remarkNullFlag) && !remarkNullFlag.equals("3"))
                contentContainer.setVisibility(View.VISIBLE);
            else
                contentContainer.setVisibility(View.GONE);
            copyViewLayout.setTitleText("转交其他用户");
            copyViewLayout.setVisibility(View.VISIBLE);

            final ArrayList<String> reassignOptions = new ArrayList<>();
            reassignOptions.add("转发后不需要返回");
            reassignOptions.add("转发后需要返回");
            // In forward mode the return-node group is reused to hold the two forwarding options
            // instead of nodes.
            returnNodeGroup.setData("选项", reassignOptions, new OARadioGroupLayout.OptionViewFactory() {
                @Override
                public View createView(int index) {
                    return createReassignOptionView(index, reassignOptions);
                }
            });
            // setChecked does not run the option's click listener, so reassignmentFlag is set to
            // "1" by hand to match the checked first option.
            RadioButton radioButton = (RadioButton) returnNodeGroup.getRadioGroup().getChildAt(0);
            radioButton.setChecked(true);
            reassignmentFlag = "1";

            loadTags();
        } else {
            // Return mode hides the remark box, and its result Intent carries no remark.
            contentContainer.setVisibility(View.GONE);
            copyViewLayout.setTitleText("回退用户");
            copyViewLayout.setVisibility(View.VISIBLE);
            loadReturnNodes();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is read only when the child returned
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    selectedUsers = data.getParcelableArrayListExtra("list");
                    // Appends the picked users to those already in the list rather than replacing
                    // them.
                    copyViewLayout.addData(selectedUsers);
                    break;
                case 120:
                    contentEdit.setText(data.getStringExtra("fastReply"));
                    // Resets the tag selection, because the remark text now comes from the quick
                    // reply and not from a tag.
                    tagLayout.setInitState();
                    break;
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
