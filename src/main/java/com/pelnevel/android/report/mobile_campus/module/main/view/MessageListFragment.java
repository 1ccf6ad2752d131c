/*
 * Shows a paged list of notices. initData finds the views, creates the adapter and
 * NotificationRequest, and loads page 1. Each pull-up load goes through loadNotifications. Its
 * handler replaces the list when pageNumber is 1 and appends to it otherwise, then advances
 * pageNumber or turns pull-up off. Tapping a row either opens the notification detail route or
 * jumps to the linked app page. The screen is marked deprecated.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainMessageAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;
import com.pelnevel.android.report.mobile_campus.module.main.request.NotificationRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * [功能说明]  首页的消息列表 (弃用)
 */
@Deprecated
public class MessageListFragment extends BaseFragmentEx {

    /**
     * Marker interface with no methods; onAttach keeps the host activity as the listener only when
     * the activity implements it.
     */
    public interface MessageHostCallback {
    }

    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private ListView listView;

    /**
     * Stays null unless the attaching activity implements MessageHostCallback.
     */
    private MessageHostCallback listener;

    private NotificationRequest repository;

    /**
     * Backing list that setNotifications clears and refills before handing it to the adapter with
     * setData.
     */
    private List<MainNotification> notifications = new ArrayList<>();
    private MainMessageAdapter adapter;
    /**
     * Page to request next, starting at 1. A value of 1 makes a success replace the list instead
     * of appending. It grows by one only when a page comes back with items.
     */
    private int pageNumber = 1;

    /**
     * Adds a loaded page to the adapter's rows. It then shows the content state if the adapter has
     * any rows at all, or the empty-notice page when the adapter is still empty.
     */
    public void appendNotifications(List<MainNotification> list) {
        adapter.addData(list);
        if (adapter.getCount() > 0) {
            setupStateView(stateView);
        }else {
            showEmptyView(stateView, CampusPage.EMPTY_NOTICE);
        }
    }

    /**
     * A non-empty list replaces the backing list and is pushed to the adapter if the adapter
     * exists. A null or empty list clears everything and shows the empty-notice page.
     */
    public void setNotifications(List<MainNotification> list) {
        if (list != null && !list.isEmpty()) {
            notifications.clear();
            notifications.addAll(list);
            if (adapter != null) {
                adapter.setData(notifications);
                setupStateView(stateView);
            }
        }else {
            notifications.clear();
            adapter.setData(notifications);
            showEmptyView(stateView, CampusPage.EMPTY_NOTICE);
        }


    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_main_fragment_messagelist;
    }

    @Override
    public void initListeners() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MainNotification notification = adapter.getItem(position);
                // For an isEmc value of 1, the detail route opens without CONTENT in the bundle.
                if (notification.isEmc == 1) {
                    openNotification(notification, false);
                } else {
                    AppInfo ext = adapter.getItem(position).getEXT();
                    // Jumps to an app page only when the item carries an AppInfo with a non-empty
                    // LX. Otherwise it opens the detail route with CONTENT included.
                    if (ext != null && !TextUtils.isEmpty(ext.getLX())) {
                        AppJumpHelper.jumpToAppPage((BaseActivity) activity, ext);
                    } else {
                        openNotification(notification, true);
                    }
                }
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {

            }

            @Override
            public void onLoadMore() {
                // Requests whatever page pageNumber currently holds, which the previous success
                // has already advanced.
                loadNotifications();
            }
        });
    }

    @Override
    public void initData() {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        listView = (ListView) findView(R.id.common_refresh_lv);

        // Pull-down refresh is disabled and only pull-up paging is active. A later empty page also
        // switches pull-up off.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(true);
        adapter = new MainMessageAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(null);

        repository = new NotificationRequest();

        // First request; pageNumber is still 1 here, so the result replaces the list.
        loadNotifications();
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void loadNotifications() {
        ListResponseHandler<MainNotification> responseHandler = new ListResponseHandler<MainNotification>(MainNotification.class) {
            @Override
            public void onError(String code, String msg, String url, Object obj) {
                showMessage(msg);
            }

            @Override
            public void onSuccess(String code, String msg, String url, ArrayList<MainNotification> list, Object obj) {
                // Example: page 1 returns 10 items, so setNotifications runs and pageNumber
                // becomes 2. If page 2 then returns 0 items, appendNotifications runs, pull-up is
                // disabled and pageNumber stays 2.
                if (pageNumber == 1) {
                    setNotifications(list);
                }else {
                    appendNotifications(list);
                }
                if (!list.isEmpty()) {
                    pageNumber++;
                }else {
                    refreshLayout.setPullUpToLoadEnable(false);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                // The full-screen loading state appears only for the first page, so a pull-up load
                // leaves the current rows on screen.
                if (pageNumber == 1) {
                    showLoadingDefault(stateView);
                }
            }

            @Override
            public void onFinish(Object obj) {
                // Both refresh indicators are cleared on every finish, whether the request
                // succeeded or failed.
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
                // The final state depends only on how many rows the adapter holds, not on the
                // result of this request.
                if (adapter.getCount() > 0) {
                    setupStateView(stateView);
                }else {
                    showEmptyDefault(stateView);
                }
            }
        };
        // The handler is attached before the call, and the page number is sent as a decimal
        // string.
        repository.setNoticeCallback(responseHandler).loadNotices(String.valueOf(pageNumber));
    }

    /**
     * Builds the detail bundle from channelCode, XLH as a string and TITLE. CONTENT is added only
     * when flag2 is true. The bundle is then sent to the notification detail route through the
     * hosting BaseActivity.
     */
    private void openNotification(MainNotification notification, boolean flag2) {
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", notification.channelCode);
        bundle.putString("xlh", String.valueOf(notification.XLH));
        bundle.putString("title", notification.TITLE);
        if (flag2) {
            bundle.putString("CONTENT", notification.CONTENT);
        }
        ((BaseActivity) activity).navigateToRoute((BaseActivity)activity, MobileCampusStrings.mainNotificationDetailRoute, bundle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is stored only when the host implements MessageHostCallback, so other hosts
        // leave it null.
        if (activity instanceof MessageHostCallback) {
            setListener((MessageHostCallback) activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setListener(MessageHostCallback listener) {
        this.listener = listener;
    }

}
