/*
 * Shows one category of yellow-page phone entries, chosen by the "dm" extra of the launching
 * intent, in a pull-to-refresh list, and lets the user text or call an entry. initData binds the
 * views, creates the api object, adapter and multi-number dialog, then starts loadYellowTypes.
 * initListeners uses the adapter, refresh layout and dialog made there, so it depends on initData
 * having run first. Each load registers a ResultAdapter on the api object and fetches by typeCode.
 * Success fills the list and sets the toolbar title, and an error picks a state view based on
 * whether rows are already shown.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.widget.ContentCancelSureDialog;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.adapter.ContactYellowTypeAdapter;
import com.pelnevel.android.lyyd.contact.OnContactSelectedListener;
import com.pelnevel.android.lyyd.contact.entity.YellowType;
import com.pelnevel.android.lyyd.contact.api.YellowPageApi;
import com.pelnevel.android.lyyd.contact.widget.ContactListDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DialogActionListener;

import java.util.Arrays;

public class ContactYellowTypeActivity extends BaseActivityEx{
    /**
     * Category code from the "dm" extra, passed unchanged to fetchYellowTypes on every load; no
     * check is made that the extra exists, so it may be null.
     */
    private String typeCode;
    private YellowPageApi presenter;
    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private ContactYellowTypeAdapter adapter;
    private TextView titleView;
    /**
     * Rebuilt on every showCallDialog call; only the most recent confirm dialog is held here.
     */
    private ContentCancelSureDialog phoneDialog;
    private ContactListDialog contactListDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_contact_activity_yellow_page;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        typeCode = intent.getStringExtra("dm");
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        // onSuccess writes the department name into this view, so it has to be bound before a load
        // succeeds.
        titleView =(TextView)toolbarHolder.getToolbar().findViewById(R.id.toolBar_title);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
    }

    @Override
    public void initListeners() {
        // A pull reloads the whole category; load-more does nothing because pull-up loading is
        // turned off in initData.
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                loadYellowTypes();
            }

            @Override
            public void onLoadMore() {

            }
        });

        adapter.setOnContactListener(new OnContactSelectedListener() {
            @Override
            public void onSelected(int actionCode, String phone, String name) {
                if (!TextUtils.isEmpty(phone)) {
                    // Slash and comma both separate numbers, so "123/456,789" becomes
                    // "123,456,789" and splits into three entries.
                    phone = phone.replace("/", ",");
                    String[] arrPhoneNum = phone.split(",");
                    // Several numbers go to the picker dialog, which keeps the action code and
                    // contact name; a single number goes straight on with length 1.
                    if (arrPhoneNum.length > 1) {
                        contactListDialog.setData(Arrays.asList(arrPhoneNum), actionCode, name);
                        if (!contactListDialog.isShowing()) {
                            contactListDialog.show();
                        }
                    }
                    else {
                        handleCallResult(arrPhoneNum.length, actionCode, phone);
                    }
                }
                else {
                    ToastUtil.showMsgIfTopActivity(activityContext, "暂无该联系人电话号码");
                }
            }
        });

        contactListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picker only receives lists longer than one, so the count passed here makes a
                // call dial at once without confirmation; the dialog's getSelectedIndex() value
                // serves as the action code.
                handleCallResult(parent.getAdapter().getCount(), contactListDialog.getSelectedIndex(), (String) parent.getAdapter().getItem(position));
            }
        });

    }

    @Override
    public void initData() {
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);


        refreshLayout.setPullUpToLoadEnable(false);
        listView.setDivider(null);

        // These must exist before loadYellowTypes runs, since its callbacks read the adapter and
        // refresh layout.
        presenter = new YellowPageApi();
        adapter = new ContactYellowTypeAdapter();
        contactListDialog = new ContactListDialog(activityContext);
        listView.setAdapter(adapter);
        loadYellowTypes();
    }

    /**
     * Action 0 sends an SMS and action 1 places a call; any other code does nothing. For a call, a
     * length above one means the number came from the picker and is dialled directly, while length
     * 1 asks first: "123/456" with action 1 opens the picker and dials the tapped entry, but "123"
     * opens the confirm dialog.
     */
    private void handleCallResult(int length, int actionCode, String phone) {
        switch (actionCode) {
            case 0:
                IntentUtil.sendSms(activityContext, phone);
                break;
            case 1:
                if (length > 1) {
                    IntentUtil.callPhone(activityContext, phone);
                }
                else {
                    showCallDialog(phone);
                }
                break;
        }
    }

    /**
     * The number is the dialog's message; confirming dials it and cancelling just closes it.
     */
    private void showCallDialog(final String phone) {
        phoneDialog = new ContentCancelSureDialog(activityContext, new DialogActionListener() {
            @Override
            public void onConfirm() {
                IntentUtil.callPhone(activityContext, phone);
            }

            @Override
            public void onCancel() {

            }
        });
        phoneDialog.setCancelable(true);
        phoneDialog.setTitle("拨打电话");
        phoneDialog.setMessage(phone);
        if (!phoneDialog.isShowing()) {
            phoneDialog.show();
        }
    }


    /**
     * Each call registers a new ResultAdapter that parses the response as YellowType, then fetches
     * for typeCode. onStart shows the loading state and onFinish stops the refresh spinner.
     */
    private void loadYellowTypes() {
        presenter.setYellowTypeListener(new ResultAdapter<YellowType>(YellowType.class) {
            @Override
            public void onFinish(Object tag) {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart(Object tag) {
                showLoading(stateView);
            }

            @Override
            public void onError(String errorCode, String errorMessage, String rootErrorCode, Object tag) {
                showMessage(errorMessage);
                // Code -3010 shows the network-error page with retry when the list is empty, and
                // other codes show the generic error page; if rows are already listed, the content
                // stays visible either way, with only the message shown.
                if (errorCode.equals(String.valueOf(-3010))) {
                    if (adapter.getCount() > 0) {
                        setupStateView(stateView);
                    } else {
                        bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                    }
                } else {
                    if (adapter.getCount() > 0) {
                        setupStateView(stateView);
                    }else {
                        showError(stateView);
                    }
                }
            }

            @Override
            public void onSuccess(String message, String code, String total, YellowType common, Object tag) {
                // DepPhoneList replaces the adapter's rows and currentDep becomes the title; an
                // empty list leads to the empty state.
                adapter.setDatas(common.DepPhoneList);
                titleView.setText(common.currentDep);
                if (adapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmpty(stateView);
                }
            }
        }).fetchYellowTypes(typeCode);
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initData created the api object; clearing
        // detaches the listeners registered in loadYellowTypes.
        if (presenter != null) {
            presenter.clearListeners();
        }
        super.onDestroy();
    }
}
