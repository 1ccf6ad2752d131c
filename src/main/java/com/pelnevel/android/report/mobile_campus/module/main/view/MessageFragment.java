/*
 * Shows one category of campus notification messages, picked by an integer type, in a paged
 * pull-to-refresh list. initData sets up the views and adapter and fetches the first page.
 * loadMessages sends the type and the inherited page counter to NotificationRequest and hands the
 * rows to bindListData from RefreshFragment. Taps mark a message read and open an app page or a
 * detail route, or they toggle selection when the host MessageListActivity reports edit mode 1;
 * long presses confirm and delete a single message. EventBus codes 44, 46, 47, 48 and 52 switch
 * modes and clear or reload the list, and the fragment itself posts 45 and 52, so fragments of
 * different types react to one another.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.newUI.fragment.RefreshFragment;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.app.widget.NoSnapItemAnimator;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MessageAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;
import com.pelnevel.android.report.mobile_campus.module.main.request.NotificationRequest;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  消息
 */

public class MessageFragment extends RefreshFragment {

    /**
     * 消息类型
     */
    int type;
    /**
     * 下拉刷新控件
     */
    SmartRefreshLayout refreshLayout6;
    /**
     * 列表控件
     */
    RecyclerView recyclerView;
    /**
     * 列表适配器
     */
    MessageAdapter messageAdapter;
    /**
     * 数据请求仓库
     */
    NotificationRequest messageRepository;
    /**
     * 空数据占位view
     */
    View emptyView;
    /**
     * 错误占位view
     */
    View errorView;
    //重新加载按钮
    BLTextView reloadButton;

    /**
     * 创建Fragment对象
     *
     * @param type 消息类型
     * @return 新的Fragment
     */
    public static MessageFragment newInstance(int type) {

        // The type is stored under the "type" key, which initData reads back with a default of 0,
        // so the fragment depends on being built through this factory.
        Bundle args = new Bundle();
        args.putInt("type", type);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        // Arguments are never rejected here; the type falls back to 0 in initData when the key is
        // absent.
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {
        // pageSize is inherited from RefreshFragment; 15 is both the page length and the threshold
        // below which deletes trigger a reload from page 1.
        pageSize = 15;
        Bundle bundle = getArguments();
        type = bundle.getInt("type", 0);
        // refreshLayout6 must be assigned before initRefreshLayout runs, because getRefreshLayout
        // hands this field to the parent.
        refreshLayout6 = findView(R.id.mRefreshLayout);
        recyclerView = findView(R.id.mRecyclerView);
        messageRepository = new NotificationRequest();

        messageAdapter = new MessageAdapter(getContext());
        recyclerView.setAdapter(messageAdapter);

        // Both placeholders are inflated without a parent so they can be attached later: emptyView
        // after any successful load, errorView only when a load fails on an empty list.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_message_empty, null);
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_message_error, null);
        // reloadButton is found inside errorView and used in initListeners, so this setup has to
        // run before the listeners are registered.
        reloadButton = errorView.findViewById(R.id.tvReload);

        initRefreshLayout(1);

        recyclerView.setItemAnimator(new NoSnapItemAnimator());

        loadMessages();
    }


    @Override
    public void initListeners() {
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showLoading3(getContext());
                // The page counter is reset so that the retry fetches the first page instead of
                // the page that failed.
                page = 1;
                loadMessages();
            }
        });
        //长按删除
        messageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Mode 0 is normal browsing; in any other mode a long press does nothing but is
                // still consumed by returning true.
                int mode = ((MessageListActivity) getActivity()).getEditMode();
                if (mode == 0) {
                    MainNotificationV2 item = messageAdapter.getItem(position);
                    // Messages with isEmc equal to 1 never offer deletion on long press.
                    if (item.isEmc != 1) {
                        PopupHelper.showSimpleConfirm(getContext(), "删除消息", "确认要将这条消息删除吗？", "取消", "确认", new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                // The position captured at long-press time is what onSuccess later
                                // uses to remove the row.
                                deleteMessage(item.XLH, item.isEmc, position);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(ConfirmDialog dialog) {

                            }
                        });
                    }
                }
                return true;
            }
        });

        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int mode = ((MessageListActivity) getActivity()).getEditMode();
                // The message is fetched before the mode check because both browsing and
                // multi-select need it.
                MainNotificationV2 message = messageAdapter.getData().get(position);
                if (mode == 0) {
                    // Only type 1 messages, and type 3 messages whose STATE is "0" (unread), are
                    // reported as read on click. Other types are never marked.
                    if (1 == type || (3 == type && "0".equals(message.STATE))) {
                        // The mark request runs alongside the navigation below; its callback
                        // updates the row at the same position.
                        markMessage(message.XLH, message.BATCHID, message.isEmc, position);
                    }
                    // Emergency-style rows (isEmc 1) always open the detail page without content
                    // or sender; other rows open an app page when EXT carries a non-empty LX, and
                    // otherwise the detail page with content and sender.
                    if (message.isEmc == 1) {
                        openMessageDetail(message, false);
                    } else {
                        AppInfo extraObj = message.EXT;
                        if (extraObj != null && !TextUtils.isEmpty(extraObj.getLX())) {
                            //跳转应用界面
                            extraObj.setXxTitle(message.TITLE);
                            extraObj.setXxContent(message.CONTENT);
                            AppJumpHelper.jumpToAppPage((BaseActivity) activity, extraObj);
                        } else {
                            openMessageDetail(message, true);
                        }
                    }
                } else {
                    //多选模式
                    message.isSelected = !message.isSelected;
                    // The full redraw shows the new check state, and event 45 then carries a count
                    // recomputed over every row.
                    messageAdapter.notifyDataSetChanged();
                    EventBusHelper.postEvent(45, getSelectedCount());
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Selected rows are removed from the adapter's list only, matched as objects. Outside mode 1
     * getSelectedMessages returns an empty list, so nothing is removed, but the reload check still
     * runs. Example: 20 rows with 8 selected leaves 12, fewer than 15, so page 1 is fetched again.
     */
    public void deleteSelectedMessages() {
        List<MainNotificationV2> messages = getSelectedMessages();
        if (messages != null && messages.size() > 0) {
            for (MainNotificationV2 message : messages) {
                messageAdapter.getData().remove(message);
            }
            messageAdapter.notifyDataSetChanged();
        }

        // Same top-up rule as single delete: under 15 rows left reloads the first page, as the
        // rows deleted on the server shifted the later ones up.
        if (messageAdapter.getData().size() < pageSize) {
            page = 1;
            loadMessages();
        }
    }

    /**
     * The count ignores the edit mode and walks every adapter item, checking isSelected on each.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int index = 0; index < messageAdapter.getItemCount(); index++) {
            MainNotificationV2 message = messageAdapter.getItem(index);
            if (message.isSelected) {
                count++;
            }
        }
        return count;
    }

    public List<MainNotificationV2> getSelectedMessages() {
        List<MainNotificationV2> selectedMessages = new ArrayList<>();
        // Only mode 1 yields selections; in any other mode the result is an empty list, never
        // null.
        int mode = ((MessageListActivity) getActivity()).getEditMode();
        if (mode == 1) {
            List<MainNotificationV2> messages = messageAdapter.getData();
            if (messages != null && messages.size() > 0) {
                for (MainNotificationV2 message : messages) {
                    if (message.isSelected) {
                        selectedMessages.add(message);
                    }
                }
            }
        }
        return selectedMessages;
    }

    private void deleteMessage(String xlh, int isEmc, int position) {
        // The callback is installed on the shared repository just before loadPair runs. The second
        // argument is "1" when isEmc is 1 and an empty string otherwise.
        messageRepository.setPrimaryCallback(new ResultAdapter<String>(String.class) {
                    // deleted is set only in onSuccess, so onFinish can skip the top-up reload
                    // when the request failed.
                    boolean deleted;

                    @Override
                    public void onSuccess(String code, String msg, String time, String res, Object obj) {
                        deleted = true;
                        messageAdapter.getData().remove(position);
                        messageAdapter.notifyDataSetChanged();
                        showMessage("删除成功");
                    }

                    @Override
                    public void onError(String errorCode, String message, String errorDetail, Object obj) {
                        super.onError(errorCode, message, errorDetail, obj);
                        showMessage(message);
                    }

                    @Override
                    public void onStart(Object tag) {
                        super.onStart(tag);
                        // The blocking loading dialog opened here is closed in onFinish, whatever
                        // the outcome.
                        UiUtils.showLoading2(activity, false);
                    }

                    @Override
                    public void onFinish(Object tag) {
                        super.onFinish(tag);
                        UiUtils.dismissLoading2();
                        // After a successful delete, when fewer than pageSize (15) rows remain,
                        // the list is reloaded from the first page to top it up.
                        int count = messageAdapter.getItemCount();
                        if (deleted && count < pageSize) {
                            // Rows shifted up on the server, so the first page is fetched again
                            // and replaces the list.
                            page = 1;
                            loadMessages();
                        }
                    }

                }
        ).loadPair(xlh, isEmc == 1 ? String.valueOf(isEmc) : "");
    }

    private void loadMessages() {
        // Type and page are sent as decimal strings, e.g. type 3 and page 2 become "3" and "2".
        messageRepository.setNoticeV2Callback(new ListResponseHandler<MainNotificationV2>(
                MainNotificationV2.class) {

                               @Override
                               public void onFinish(Object tag) {
                                   // This override does not call super; it only closes the loading
                                   // dialog opened by delete or by other callers.
                                   UiUtils.dismissLoading2();
                               }

                               @Override
                               public void onStart(Object tag) {
                                   super.onStart(tag);
                               }

                               @Override
                               public void onError(String errorCode, String message, String errorDetail, Object obj) {
                                   // When rows are already shown, a failed load keeps them and
                                   // only shows the message; when the list is empty, errorView
                                   // with its reload button takes their place.
                                   List<MainNotificationV2> mList = messageAdapter.getData();
                                   if (mList != null && mList.size() > 0) {
                                       showMessage(message);
                                   } else {
                                       messageAdapter.setEmptyView(errorView);
                                   }
                               }

                               @Override
                               public void onSuccess(String code, String msg, String time, ArrayList<MainNotificationV2> res, Object obj) {
                                   // emptyView is attached before binding so that an empty page
                                   // shows the empty placeholder instead of a stale error view.
                                   messageAdapter.setEmptyView(emptyView);
                                   bindListData(messageAdapter, res);
                               }

                           }
        ).loadNoticesV2Pair(type + "", page + "");
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // The parent drives pull-to-refresh and load-more through this layout.
        return refreshLayout6;
    }

    @Override
    public void requestData() {
        // Called by RefreshFragment with the page counter it manages, so refresh and load-more
        // reuse the same request path.
        loadMessages();
    }

    private void markMessage(String xlh, String batchId, int isEmc, int clickedPosition) {
        messageRepository.setPrimaryCallback(new ResultAdapter<String>(String.class) {
                    @Override
                    public void onSuccess(String code, String msg, String time, String res, Object obj) {
                        // Type 1 rows leave this list once read, and event 52 tells the type 2
                        // fragment to reload from page 1.
                        if (type == 1) {
                            //信息的话，通知刷新已读信息
                            messageAdapter.remove(clickedPosition);
                            EventBusHelper.postEvent(52, null);
                        } else if (type == 3) {
                            // Type 3 rows stay in place with STATE set to "2", so a second tap no
                            // longer matches the "0" check and is not reported again.
                            MainNotificationV2 msg1 = messageAdapter.getData().get(clickedPosition);
                            msg1.STATE = "2";
                            messageAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(String errorCode, String message, String errorDetail, Object obj) {
                        super.onError(errorCode, message, errorDetail, obj);
                        // Marking failures are only logged; the list is left unchanged.
                        DebugPrinter.print("onFail", message);
                    }

                    @Override
                    public void onFinish(Object tag) {
                        super.onFinish(tag);
                    }

                }
        ).loadTriple(xlh, batchId, isEmc == 1 ? String.valueOf(isEmc) : "");
    }

    @Override
    public void handleEventBusMessage(EventBusBean messageEvent) {
        super.handleEventBusMessage(messageEvent);
        switch (messageEvent.getCode()) {
            case 44:
                // The event data is the new edit mode; switching mode also clears every selection
                // so that counts start from zero.
                int mode = (Integer) messageEvent.getData();
                //设置列表模式并清除选中状态
                messageAdapter.setMode(mode);

                for (int index = 0; index < messageAdapter.getData().size(); index++) {
                    MainNotificationV2 msg = messageAdapter.getData().get(index);
                    msg.isSelected = false;
                }
                messageAdapter.notifyDataSetChanged();
                break;
            case 52:
                // Only the type 2 fragment reacts, reloading from page 1 to show rows newly marked
                // elsewhere.
                if (type == 2) {
                    page = 1;
                    loadMessages();
                }
                break;
            case 47: {
                int index = (Integer) messageEvent.getData();
                // The event index is zero-based while type starts at 1, so index 0 selects the
                // type 1 fragment as the activity's current one.
                if (index + 1 == type) {
                    ((MessageListActivity) getActivity()).setCurrentFragment(this);
                }
            }

            break;
            case 48: {
                int index = (Integer) messageEvent.getData();
                // The type 3 list is cleared on every event 48 whatever its index; other types
                // clear only when index + 1 equals their type.
                if (type == 3) {
                    messageAdapter.getData().clear();
                    messageAdapter.notifyDataSetChanged();
                } else if (index + 1 == type) {
                    messageAdapter.getData().clear();
                    messageAdapter.notifyDataSetChanged();
                }
            }

            break;
            case 46:
                // Event 46 empties the type 1 list locally, while other types reload from page 1.
                if (1 == type) {
                    messageAdapter.getData().clear();
                    messageAdapter.notifyDataSetChanged();
                } else {
                    page = 1;
                    loadMessages();
                }
                break;
        }
    }

    private void openMessageDetail(MainNotificationV2 message, boolean passExtras) {
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", message.channelCode);
        // XLH is appended to an empty string so the detail page always receives it as a string.
        bundle.putString("xlh", message.XLH + "");
        bundle.putString("title", message.TITLE);
        bundle.putString("SENDTIME", message.SENDTIME);
        if (passExtras) {
            bundle.putString("CONTENT", message.CONTENT);
            bundle.putString("SENDBY", message.SENDBY);
        }
        ((BaseActivity) activity).navigateToRoute((BaseActivity) activity, MobileCampusStrings.mainNotificationDetailRoute, bundle);
    }

}
