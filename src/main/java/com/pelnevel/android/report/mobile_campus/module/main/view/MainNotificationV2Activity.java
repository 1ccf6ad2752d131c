/*
 * Shows the user's notifications as a paged list and lets them open one, delete one, or mark every
 * notification read. initData finds the views, builds the adapter and a single
 * NotificationRequest, then calls loadMessages. Each pull-up calls loadMessages again with
 * pageIndex: page 1 goes to setMessages, which replaces the rows, and later pages go to
 * appendMessages. A tap marks the row read on the server and then either jumps to a linked app or
 * opens the detail route. A long tap on a non-emc message asks for confirmation, then deletes it.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainMessageNewAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;
import com.pelnevel.android.report.mobile_campus.module.main.request.NotificationRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页--消息
 */
public class MainNotificationV2Activity extends BaseActivityEx {

    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private MainMessageNewAdapter adapter;
    private TextView rightTextView;

    private NotificationRequest presenter;

    /**
     * Backing list for the first page; setMessages clears and refills it before handing it to the
     * adapter.
     */
    private List<MainNotificationV2> messages = new ArrayList<>();
    /**
     * Next page number to request, starting at 1; it grows only after a non-empty page. Its value
     * also chooses replace or append and whether the loading view is shown.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_main_notification_new;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("消息");
        //右侧文字设为“全部已读”，按系统开关决定是否显示
        rightTextView = toolbarHolder.getToolbar().findViewById(R.id.mRightText);
        rightTextView.setText("全部已读");
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        // A missing switch object counts as off, so the button is visible only when the flag is
        // exactly the string "1"; for example, null or "0" hides it.
        if (!(systemSwitch != null && "1".equals(systemSwitch.getAll_messages_read()))) {
            rightTextView.setVisibility(View.GONE);
        } else {
            rightTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 追加消息列表,上拉加载更多时使用
     */
    public void appendMessages(List<MainNotificationV2> messages) {
        adapter.addData(messages);
        // The count is checked after adding, so an empty later page still keeps the earlier rows
        // on screen rather than showing the empty notice.
        if (adapter.getCount() > 0) {
            setupStateView(stateView);
        } else {
            bindStateView(stateView, CampusPage.EMPTY_NOTICE);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MainNotificationV2 message = adapter.getItem(position);
                // The read request is sent before any navigation, for every message type; the
                // local STATE change happens later in that request's callback.
                markAsRead(message.XLH, message.isEmc, position);
                // Emc messages always open the detail route without CONTENT and SENDBY; other
                // messages go to the linked app page when EXT has a non-empty LX, and otherwise to
                // the detail with content.
                if (message.isEmc == 1) {
                    openMessageDetail(message, false);
                } else {
                    AppInfo option = adapter.getItem(position).EXT;
                    if (option != null && !TextUtils.isEmpty(option.getLX())) {
                        AppJumpHelper.jumpToAppPage((BaseActivity) activityContext, option);
                    } else {
                        openMessageDetail(message, true);
                    }
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final MainNotificationV2 message = adapter.getItem(position);
                // Emc messages get no delete dialog, but returning true still consumes the long
                // press, so the normal item click does not also fire.
                if (message.isEmc != 1) {
                    ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(activityContext, new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The position captured at long-press time is the index that
                            // deleteMessage later removes from the adapter's data.
                            deleteMessage(message.XLH, message.isEmc, position);
                        }
                    });
                    confirmDialog2.setConfirmText("删除");
                    confirmDialog2.setMessage("是否删除该消息？");
                    confirmDialog2.show();
                }
                return true;
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
            }

            @Override
            public void onLoadMore() {
                loadMessages();
            }
        });
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog2 dialog = new ConfirmDialog2(activityContext, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Only an editData of "true" switches the adapter to its all-read display;
                        // any other value, or an error, leaves the rows unchanged, and no reload
                        // follows.
                        presenter.setSecondaryCallback(new ObjectResponseHandler<String>(String.class) {
                            @Override
                            public void onSuccess(String resCode, String msgType, String jsonStr, String editData, Object isCache) {
                                if ("true".equals(editData)) {
                                    adapter.setAllRead(true);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFinish(Object isCache) {
                            }

                            @Override
                            public void onError(String resCode, String resDes, String jsonStr, Object isCache) {
                            }
                        }).loadSecondary();
                    }
                });
                dialog.setConfirmText("确定");
                dialog.setMessage("确定将所有消息状态置为已读吗？");
                dialog.show();
            }
        });
    }

    @Override
    public void initData() {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        listView = (ListView) findView(R.id.common_refresh_lv);
        // Pull-down refresh is disabled and only pull-up paging is active; loadMessages turns
        // pull-up off once a page comes back empty.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(true);
        adapter = new MainMessageNewAdapter(activityContext);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        presenter = new NotificationRequest();
        // The first call runs with pageIndex 1, so it shows the loading view and replaces the
        // list.
        loadMessages();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    /**
     * 页面加载消息
     */
    public void setMessages(List<MainNotificationV2> messages) {
        // A non-empty list replaces the rows; null or an empty list clears them and binds the
        // empty-notice state instead.
        if (messages != null && !messages.isEmpty()) {
            this.messages.clear();
            this.messages.addAll(messages);
            if (adapter != null) {
                adapter.setData(this.messages);
                setupStateView(stateView);
            }
        } else {
            this.messages.clear();
            adapter.setData(this.messages);
            bindStateView(stateView, CampusPage.EMPTY_NOTICE);
        }
    }

    /**
     * 设为已读
     */
    private void markAsRead(String xlh, int isEmc, final int position) {
        // Reuses the shared request object's primary callback, which deleteMessage also sets
        // before it sends its own request.
        presenter.setPrimaryCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onSuccess(String resCode, String msgType, String jsonStr, String otherData, Object isCache) {

            }

            @Override
            public void onFinish(Object isCache) {
                super.onFinish(isCache);
                // The STATE change runs in onFinish, not onSuccess. It turns "1" into "2" at the
                // tapped position, and any other state is left as is.
                if ("1".equals(adapter.getDatas().get(position).STATE)) {
                    adapter.getDatas().get(position).STATE = "2";
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String resCode, String resDes, String jsonStr, Object isCache) {
                super.onError(resCode, resDes, jsonStr, isCache);
                LogUtil.e(MainNotificationV2Activity.class,resDes);
            }
        }).loadPairAlt(xlh, isEmc == 1 ? String.valueOf(isEmc) : "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.setNoticeCallback(null);
    }

    /**
     * 加载消息列表
     */
    private void loadMessages() {
        presenter.setNoticeV2Callback(new ListResponseHandler<MainNotificationV2>(MainNotificationV2.class) {

            @Override
            public void onSuccess(String resCode, String msgType, String jsonStr, ArrayList<MainNotificationV2> data, Object isCache) {
                // Example: the first response with 10 items calls setMessages and moves pageIndex
                // to 2. The next pull-up requests "2"; an empty reply then goes through
                // appendMessages, disables pull-up, and leaves pageIndex at 2.
                if (pageIndex == 1) {
                    setMessages(data);
                } else {
                    appendMessages(data);
                }
                if (!data.isEmpty()) {
                    pageIndex++;
                } else {
                    //没有更多数据，关闭上拉加载
                    refreshLayout.setPullUpToLoadEnable(false);
                }
            }

            @Override
            public void onFinish(Object isCache) {
                // Both loading and refreshing indicators are reset here, so a page load ends with
                // them off; the state view is then chosen by whether the adapter holds any rows.
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
                if (adapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmpty(stateView);
                }
            }

            @Override
            public void onStart(Object isCache) {
                super.onStart(isCache);
                // The full-screen loading view appears only for the first page, so later pages
                // load while the existing rows stay visible.
                if (pageIndex == 1) {
                    showLoading(stateView);
                }
            }

            @Override
            public void onError(String resCode, String resDes, String jsonStr, Object isCache) {
                // An error only shows its message; pageIndex is not advanced, so the next pull-up
                // requests the same page again.
                showMessage(resDes);
            }
        }).loadNoticesV2(String.valueOf(pageIndex));
    }

    /**
     * 打开消息详情
     */
    private void openMessageDetail(MainNotificationV2 message, boolean showContent) {
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", message.channelCode);
        // The detail route receives XLH as a string under "xlh", next to channelCode, title and
        // SENDTIME.
        bundle.putString("xlh", String.valueOf(message.XLH));
        bundle.putString("title", message.TITLE);
        bundle.putString("SENDTIME", message.SENDTIME);
        if (showContent) {
            bundle.putString("CONTENT", message.CONTENT);
            bundle.putString("SENDBY", message.SENDBY);
        }
        ((BaseActivity) activityContext).navigateToRoute((BaseActivity) activityContext, MobileCampusStrings.mainNotificationDetailRoute, bundle);
    }

    /**
     * 删除消息
     */
    private void deleteMessage(String xlh, int isEmc, final int position) {
        // A blocking loading dialog covers the time from onStart to onFinish; on success the row
        // at the captured position is removed from the adapter's data and the list is redrawn.
        presenter.setPrimaryCallback(new ResultAdapter<String>(String.class) {

            @Override
            public void onSuccess(String resCode, String msgType, String jsonStr, String otherData, Object isCache) {
                adapter.getDatas().remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish(Object isCache) {
                super.onFinish(isCache);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object isCache) {
                super.onStart(isCache);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String resCode, String resDes, String jsonStr, Object isCache) {
                super.onError(resCode, resDes, jsonStr, isCache);
                showMessage(resDes);
            }
        }).loadPair(xlh, isEmc == 1 ? String.valueOf(isEmc) : "");
    }
}
