/*
 * Shows the user's saved common opinions as a list. The user can either pick one and return it to
 * the caller as the activity result, or switch to a management mode to delete or rename entries.
 * Every delete or rename sends the complete resulting list to the server as one string of names
 * joined by `separator`, through `updateOpinion`. Only after the server reports success does the
 * local adapter data change and event 17 get posted. The `editMode` field and each bean's check
 * flag are shared state that decide how taps and the submit button behave.
 */
package com.pelnevel.android.lyyd.oa.todo.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.api.TodoRequester;
import com.pelnevel.android.lyyd.oa.todo.adapter.TodoFastreplyAdapter2;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoFastReplyBean;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.BindPhoneDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.InputDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用意见
 */
public class TodoFastreplyActivity extends BaseActivityEx {

    private MultiStateView multiStateView;
    private ListView listView;
    private TodoFastreplyAdapter2 listAdapter;
    private TextView submitView;
    private TodoRequester dataModel;
    private RelativeLayout contentLayout;
    private LinearLayout emptyLayout;

    ToolbarHolder titleBar;
    // 常用意见之间的分隔符
    String separator = "[!_!]";

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_todo_fastreply;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder titleBar) {
        super.onToolbarCreated(titleBar);
        this.titleBar = titleBar;
        titleBar.setTitle("常用意见");
        this.titleBar.getRightText().setTextColor(getResources().getColor(R.color.common_color_1));
        SchoolInfoCache.getSchoolInfo().getSchoolId();
        titleBar.showRightText("管理").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
    }

    /**
     * 0 is pick mode, where the submit button returns one opinion. 1 is management mode, where the
     * submit button deletes the checked opinions. Only `toggleEditMode` changes it.
     */
    public int editMode = 0;

    public int getEditMode() {
        return editMode;
    }

    @Override
    public void initListeners() {
        // The submit button's meaning follows `editMode`, and its label is switched between 确定 and
        // 删除 by `toggleEditMode`.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode == 0) {
                    TodoFastReplyBean fastReply = null;
                    // Keeps the last checked item. In pick mode `onItemSelected` allows at most
                    // one checked item, so this is that item.
                    for (int i = 0; i < listAdapter.getCount(); i++) {
                        if (listAdapter.getItem(i).isCheck()) {
                            fastReply = listAdapter.getItem(i);
                        }
                    }
                    if (fastReply == null) {
                        showMessage("请选择常用意见");
                    } else {
                        String content = fastReply.getName();
                        Intent intent = new Intent();
                        // The caller reads the chosen opinion text from the "fastReply" extra,
                        // with result code `RESULT_OK`.
                        intent.putExtra("fastReply", content);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // Collects every checked item so the same objects can be removed from the
                    // adapter list after the server accepts the deletion.
                    final List<TodoFastReplyBean> selectedItems = new ArrayList<>();
                    for (int i = 0; i < listAdapter.getCount(); i++) {
                        if (listAdapter.getItem(i).isCheck()) {
                            selectedItems.add(listAdapter.getItem(i));
                        }
                    }
                    if (selectedItems.size() <= 0) {
                        showMessage("请选择删除项");
                    } else {
                        BindPhoneDialog dialog = new BindPhoneDialog(activityContext, "", "确定要删除吗？", "取消", "确定", new BindPhoneDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(BindPhoneDialog dialog) {
                                // The callback must be registered on `dataModel` before
                                // `updateOpinion` is called, because the request reports back
                                // through whichever callback was set last.
                                dataModel.setUpdateOpinionCallback(new ObjectResponseHandler<String>(String.class) {

                                    @Override
                                    public void onFinish(Object pager) {
                                        // Runs after success or error, so the empty layout appears
                                        // once the last opinion is gone.
                                        updateEmptyView();
                                    }

                                    @Override
                                    public void onError(String code, String message, String errorDetail, Object pager) {
                                        showMessage(message);
                                    }

                                    @Override
                                    public void onSuccess(String statusCode, String message, String time, String data, Object pager) {
                                        showMessage("删除成功");
                                        // The list sent to the server is built by
                                        // `joinUncheckedNames` from the check flags at confirm
                                        // time. Local removal mirrors that by deleting exactly the
                                        // items collected when the button was tapped.
                                        if (selectedItems != null && selectedItems.size() > 0) {
                                            for (TodoFastReplyBean item : selectedItems) {
                                                listAdapter.getDatas().remove(item);
                                                listAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        EventBusHelper.postEvent(17, null);
                                    }
                                }).updateOpinion(joinUncheckedNames());
                            }
                        });
                        dialog.show();
                        dialog.setButtonTextColor(R.color.mobile_campus_primary_color_default);
                    }
                }
            }
        });
    }

    /**
     * 合并未选择的常用意见名字
     */
    private String joinUncheckedNames() {
        // Walks the adapter list in order and appends the name of each unchecked item. A separator
        // follows unless the index is the list's last. Example: for items A, B(checked), C, the
        // result is "A[!_!]C".
        List<TodoFastReplyBean> items = listAdapter.getDatas();
        String joinedItem = "";
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isCheck()) {
                joinedItem = joinedItem + items.get(i).getName() + (i == items.size()-1?"":separator);
            }
        }
        return joinedItem;
    }

    /**
     * 合并名字，除了某个名字
     */
    private String joinNamesExcept(int position) {
        // Builds the server list with the item at `position` left out. Example: for items A, B, C
        // and position 1, the result is "A[!_!]C".
        List<TodoFastReplyBean> items = listAdapter.getDatas();
        String joinedItem = "";
        for (int i = 0; i < items.size(); i++) {
            if (position != i) {
                joinedItem = joinedItem + items.get(i).getName() + (i == items.size()-1?"":separator);
            }
        }
        return joinedItem;
    }

    /**
     * 合并名字，用新的名字替代对应位置的名字
     */
    private String joinNamesReplacing(int position, String replaceName) {
        // Builds the server list with the name at `position` swapped for `replaceName` and all
        // other names kept in order. Example: for items A, B, C, position 1 and "X", the result is
        // "A[!_!]X[!_!]C".
        List<TodoFastReplyBean> items = listAdapter.getDatas();
        String joinedItem = "";
        for (int i = 0; i < items.size(); i++) {
            if (position == i) {
                joinedItem = joinedItem + replaceName + (i == items.size() - 1 ? "" : separator);
            } else {
                joinedItem = joinedItem + items.get(i).getName() + (i == items.size() - 1 ? "" : separator);
            }
        }
        return joinedItem;
    }

    @Override
    public void initData() {
        checkSystemSwitch = false;
        multiStateView = (MultiStateView) findView(R.id.common_lv_multi_state_view);
        listView = (ListView) findView(R.id.common_lv);
        submitView = (TextView) findView(R.id.tvSubmit);
        contentLayout = (RelativeLayout) findView(R.id.rlContentLayout);
        emptyLayout = (LinearLayout) findView(R.id.llEmptyLayout);

        // The adapter reports taps, edit requests and long clicks back here. All state changes
        // happen in this activity, and the adapter is then told to redraw.
        listAdapter = new TodoFastreplyAdapter2(this, new TodoFastreplyAdapter2.OnFastReplyActionListener() {
            @Override
            public void onItemSelected(int position) {
                boolean isSelected = listAdapter.getItem(position).isCheck();
                // In pick mode the list behaves as single choice. Tapping an unchecked item clears
                // all flags and checks only that item. Tapping the already checked item does
                // nothing, so it stays checked.
                if (editMode == 0) {
                    if (!isSelected) {
                        for (int i = 0; i < listAdapter.getCount(); i++) {
                            listAdapter.getItem(i).setCheck(false);
                        }
                        listAdapter.getItem(position).setCheck(true);
                        listAdapter.notifyDataSetChanged();
                    }
                } else {
                    // In management mode each tap flips that item's flag, allowing several items
                    // to be marked for deletion.
                    listAdapter.getItem(position).setCheck(!isSelected);
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemEdit(final int position) {
                final TodoFastReplyBean replyItem = listAdapter.getItem(position);
                InputDialog dialog = new InputDialog(getActivityContext(), new InputDialog.InputConfirmListener() {
                    @Override
                    public void onConfirm(final InputDialog dialog, final String content) {
                        // An empty entry shows a message and leaves the dialog open, so no request
                        // is sent.
                        if (TextUtils.isEmpty(content)) {
                            showMessage("内容不能为空");
                        } else {
                            dataModel.setUpdateOpinionCallback(new ObjectResponseHandler<String>(String.class) {

                                @Override
                                public void onFinish(Object pager) {
                                    // The dialog closes once the request ends, whether it
                                    // succeeded or failed.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onError(String code, String message, String errorDetail, Object pager) {
                                    showMessage(message);
                                }

                                @Override
                                public void onSuccess(String statusCode, String message, String time, String data, Object pager) {
                                    showMessage("修改成功");
                                    // The local name changes only after the server has accepted
                                    // the list built with the new name.
                                    listAdapter.getItem(position).setName(content);
                                    listAdapter.notifyDataSetChanged();
                                    EventBusHelper.postEvent(17, null);
                                }
                            }).updateOpinion(joinNamesReplacing(position, content));
                        }
                    }
                });
                dialog.setTitleText("修改常用意见");
                dialog.setInputText(replyItem.getName());
                dialog.show();
            }

            @Override
            public void onItemLongClick(int position) {
                // Long-click deletion of a single item only works in management mode. In pick mode
                // a long click does nothing.
                if (editMode == 1) {
                    final TodoFastReplyBean item = listAdapter.getItem(position);
                    final int pos = position;
                    BindPhoneDialog dialog = new BindPhoneDialog(activityContext, "", "确定要删除吗？", "取消", "确定", new BindPhoneDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(BindPhoneDialog dialog) {
                            dataModel.setUpdateOpinionCallback(new ObjectResponseHandler<String>(String.class) {

                                @Override
                                public void onFinish(Object pager) {
                                    updateEmptyView();
                                }

                                @Override
                                public void onError(String code, String message, String errorDetail, Object pager) {
                                    showMessage(message);
                                }

                                @Override
                                public void onSuccess(String statusCode, String message, String time, String data, Object pager) {
                                    showMessage("删除成功");
                                    // Removes the captured bean object rather than the index, so
                                    // the entry removed is the one the dialog was opened for.
                                    listAdapter.getDatas().remove(item);
                                    listAdapter.notifyDataSetChanged();
                                    EventBusHelper.postEvent(17, null);
                                }
                            }).updateOpinion(joinNamesExcept(pos));
                        }
                    });
                    dialog.show();
                    dialog.setButtonTextColor(R.color.mobile_campus_primary_color_default);

                }
            }
        });

        listView.setAdapter(listAdapter);
        listView.setDivider(null);

        // `dataModel` must exist before `loadData` runs, since `loadData` registers its callback
        // on it.
        dataModel = new TodoRequester();
        loadData();
    }

    /**
     * 更新空的View的状态
     */
    private void updateEmptyView() {
        List<TodoFastReplyBean> fastReplyList = listAdapter.getDatas();
        TextView rightText = titleBar.getRightText();
        // Switches to the empty layout only when no opinions remain and the toolbar's right text
        // exists. Clearing that text also hides the 管理/完成 toggle label. Nothing shown here
        // switches the content layout back.
        if ((fastReplyList == null || fastReplyList.size() <= 0) && rightText != null) {
            rightText.setText("");
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips between pick and management mode and updates the toolbar label, its colour and the
     * submit label to match.
     */
    private void toggleEditMode() {
        if (editMode == 0) {
            editMode = 1;
            titleBar.showRightText("完成");
            titleBar.getRightText().setTextColor(getResources().getColor(R.color.ybg_blue));
            submitView.setText("删除");
        } else {
            editMode = 0;
            titleBar.showRightText("管理");
            titleBar.getRightText().setTextColor(getResources().getColor(R.color.common_color_1));
            submitView.setText("确定");
        }
        // Clears every check flag on each switch, so a selection from one mode never carries into
        // the other.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listAdapter.getItem(i).setCheck(false);
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkNetworkAndReload() {
        // Reloads the list after the base class has handled the network check.
        super.checkNetworkAndReload();
        loadData();
    }

    private void loadData() {
        // Sets the fetch callback before `fetchRemarks`, so the loading state is shown at start
        // and `updateEmptyView` runs at finish on either outcome.
        dataModel.setRemarkCallback(new ResponseAdapter<String>(String.class) {

            @Override
            public void onStart(Object pager) {
                super.onStart(pager);
                showLoading(multiStateView);
            }

            @Override
            public void onFinish(Object pager) {
                updateEmptyView();
            }

            @Override
            public void onError(String code, String message, String errorDetail, Object pager) {
                showMessage(message);
                // If a previous load already filled the list, the error only shows a message and
                // the existing content stays visible.
                if (listAdapter.getCount() > 0) {
                    submitView.setVisibility(View.VISIBLE);
                    setupStateView(multiStateView);
                } else {
                    submitView.setVisibility(View.GONE);
                    // Error code "-3010" shows the network-error page with a retry option. Any
                    // other code shows the generic error state.
                    if (code.equals(String.valueOf(-3010))) {
                        bindStateViewWithRetry(multiStateView, CampusPage.ERROR_NETWORK);
                    } else {
                        showError(multiStateView);
                    }
                }
            }

            @Override
            public void onSuccess(String statusCode, String message, String time, ArrayList<String> data, Object pager) {
                // Each returned string becomes an unchecked bean. A null or empty result gives an
                // empty list, which hides the submit button and shows the empty state.
                List<TodoFastReplyBean> newData = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    for (String replyString : data) {
                        newData.add(new TodoFastReplyBean(replyString, false));
                    }
                }
                listAdapter.setDatas(newData);
                if (listAdapter.getCount() > 0) {
                    submitView.setVisibility(View.VISIBLE);
                    setupStateView(multiStateView);
                } else {
                    submitView.setVisibility(View.GONE);
                    showEmpty(multiStateView);
                }
            }
        }).fetchRemarks();
    }

    @Override
    protected void onDestroy() {
        // Clears the callbacks registered on `dataModel` before the activity is torn down. The
        // null check covers destruction before `initData` has created it.
        if (dataModel != null) {
            dataModel.clearListeners();
        }
        super.onDestroy();
    }
}
