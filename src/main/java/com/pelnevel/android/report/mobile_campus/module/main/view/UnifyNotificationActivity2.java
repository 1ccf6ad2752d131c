/*
 * Shows a tabbed, paged notice list for the AppInfo passed in the intent. initData fetches a
 * module config by the app's YYID. Only a config with a base URL and at least one tab lets
 * bindConfig fill the tab strip and tab dialog, pick the starting tab and load its list; otherwise
 * a config-error layout shows. Every later list, detail and read-mark request uses that config's
 * JKDZQZ base URL, so all of them depend on bindConfig having run. Searching happens on a separate
 * page, and event-bus codes 64 and 74 bring back a keyword or a read item id.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.newUI.activity.RefreshActivity;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.app.view.WebViewWithHtmlActivity;
import com.pelnevel.android.report.mobile_campus.module.app.widget.NoSnapItemAnimator;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyNotificationSecondAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyNotificationTabAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationConfigBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationDetailBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationReadBean;
import com.pelnevel.android.report.mobile_campus.module.main.api.NotificationApi;
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterLayoutManager;
import com.pelnevel.android.report.mobile_campus.module.main.widget.TabSelectDialog;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UnifyNotificationActivity2 extends RefreshActivity {

    // <editor-fold desc="参数和控件">
    View emptyView;
    /**
     * Empty view used instead of emptyView when a list reply arrives while the search box holds a
     * keyword.
     */
    View emptySearchView;
    /**
     * Empty view shown after a failed list request; its reload button reloads the selected tab.
     */
    View errorView;
    /**
     * Set as the list's empty view at start, so it shows until the first list reply replaces it.
     */
    View loadingView;
    UnifyNotificationTabAdapter tabAdapter;
    UnifyNotificationSecondAdapter secondAdapter;

    MultiStateView stateView;
    LinearLayout buildLayout;
    BLTextView searchView;
    RelativeLayout tabLayout;
    /**
     * Handed to the base class through getRefreshLayout.
     */
    SmartRefreshLayout refreshLayout8;
    RecyclerView tabRecyclerView;
    RecyclerView contentRecyclerView;
    ImageView sortView;
    ImageView clearView;

    /**
     * Used only for the config request in initData; every other request creates its own
     * NotificationApi.
     */
    NotificationApi dataRequest;
    AppInfo appInfo;
    TabSelectDialog tabPopup;
    /**
     * Null until bindConfig stores it; its JKDZQZ base URL and LMS tab list feed every later
     * request and the search page.
     */
    UnifyNotificationConfigBean configBean;

    /**
     * Kept in step with tabAdapter's selected index; the tab dialog and openSearch read it.
     */
    int selectedTabIndex = 0;
    // </editor-fold>

    // <editor-fold desc="数据请求">

    /**
     * 加载类型相关信息
     */
    public void loadTabData(MainList.Data17Bean.TabBean item) {
        // Type and unread flag reach the adapter before the request, so rows bound from this reply
        // use this tab's settings; an SFXSYD of 1 turns the unread display on.
        secondAdapter.setType(item.getLMLX());
        secondAdapter.setShowUnread(item.getSFXSYD() == 1);
        // A new request object per call, pointed at the configured base URL; configBean must
        // already be set, or this line fails.
        NotificationApi apiRequest = new NotificationApi();
        apiRequest.setBaseUrl(configBean.getJKDZQZ());
        // The current search text filters the list; page and pageSize are the inherited paging
        // counters, sent as strings.
        String condition = searchView.getText().toString().trim();
        apiRequest.getInformationList(item.getLMLX()
                , condition
                , page + ""
                , pageSize + ""
                , new ListResponseHandler<UnifyNotificationBean>(UnifyNotificationBean.class) {
                    @Override
                    public void onSuccess(String respCode, String respMsg, String errorTip, ArrayList<UnifyNotificationBean> list, Object obj) {
                        // The empty view is chosen from the search text at reply time: no text
                        // gives the plain empty view, any keyword gives the search-empty view.
                        if(TextUtils.isEmpty(searchView.getText().toString().trim())){
                            secondAdapter.setEmptyView(emptyView);
                        }else{
                            secondAdapter.setEmptyView(emptySearchView);
                        }
                        // setListData, from the base class, receives the adapter and the new page
                        // of items.
                        setListData(secondAdapter, list);
                    }

                    @Override
                    public void onFinish(Object obj) {
                        // Closes the loading dialog that callers open before this request.
                        UiUtils.dismissLoading2();
                    }

                    @Override
                    public void onError(String respCode, String respMsg, String errorTip, Object obj) {
                        // On failure, the error view, which holds the reload button, becomes the
                        // empty view.
                        secondAdapter.setEmptyView(errorView);
                        setListData(secondAdapter, null);
                    }
                });
    }

    @Override
    public void loadData() {
        // Reloads the tab the adapter marks as selected, at the current page; event 64 calls it
        // after setting page to 1.
        loadTabData(tabAdapter.getData().get(tabAdapter.getSelectedIndex()));
    }

    /**
     * 阅读详情页
     */
    private void openNotificationDetail(final UnifyNotificationBean info) {
        String link = info.getUrl();
        // startsWith("http") also covers https links, which open as an H5 page; an empty or other
        // link fetches the detail by the item id instead.
        if (!TextUtils.isEmpty(link) && link.startsWith("http")) {
            AppJumpHelper.openH5PageLoadOnly((BaseActivity) activityContext, "", link);
        } else {
            NotificationApi api = new NotificationApi();
            api.setBaseUrl(configBean.getJKDZQZ());
            api.getInformationDetail(info.getId(), new ObjectResponseHandler<UnifyNotificationDetailBean>(UnifyNotificationDetailBean.class) {
                @Override
                public void onSuccess(String respCode, String respMsg, String errorTip, UnifyNotificationDetailBean detailBean, Object obj) {
                    // The detail page title comes from the tab selected when the reply arrives,
                    // and then the whole bean is passed on as JSON.
                    detailBean.setActivityTitle(tabAdapter.getData().get(tabAdapter.getSelectedIndex()).getLMMC());
                    WebViewWithHtmlActivity.launch(getActivityContext(), new Gson().toJson(detailBean));
                }

                @Override
                public void onFinish(Object obj) {

                }

                // On failure, nothing is opened and nothing is shown.
                @Override
                public void onError(String respCode, String respMsg, String errorTip, Object obj) {
                }

            });
        }
    }

    /**
     * 标记已读
     */
    private void markAsRead(final UnifyNotificationBean bean, final int position) {
        // Only items whose IsReaded is "0" send a read request; any other value, including null,
        // skips it.
        if ("0".equals(bean.getIsReaded())) {
            NotificationApi notificationApi = new NotificationApi();
            notificationApi.setBaseUrl(configBean.getJKDZQZ());
            List<UnifyNotificationReadBean> request = new ArrayList<>();
            // The request carries a one-item list with this item's id and the status value "2".
            request.add(new UnifyNotificationReadBean(bean.getId(), "2"));
            notificationApi.setReadStatus(request, new ObjectResponseHandler<Boolean>(Boolean.class) {
                @Override
                public void onSuccess(String respCode, String respMsg, String errorTip, Boolean aBoolean, Object obj) {
                    // Event 63 is posted with no data, and only after the server confirms.
                    EventBusHelper.postEvent(63, null);
                    // The clicked item is marked; its row is redrawn only while the list still
                    // holds it, as a reload before the reply may have replaced it.
                    bean.setIsReaded("1");
                    int index = secondAdapter.getData().indexOf(bean);
                    if (index != -1) {
                        secondAdapter.notifyItemChanged(index);
                    }
                }

                @Override
                public void onFinish(Object obj) {

                }

                @Override
                public void onError(String respCode, String respMsg, String errorTip, Object obj) {

                }
            });
        }
    }

    /**
     * 配置成功，绑定数据
     */
    private void bindConfig(UnifyNotificationConfigBean configBean) {
        // Stored first, because loadTabData at the end of this method builds its request from this
        // config's base URL.
        this.configBean = configBean;
        final List<MainList.Data17Bean.TabBean> tabs = configBean.getLMS();
        tabAdapter.setNewData(tabs);
        // With exactly one tab, the tab row is hidden; the list still loads that tab.
        if (tabs.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        }
        // The dialog shares the same tab list, so a dialog position maps straight to the tab
        // adapter position.
        tabPopup = new TabSelectDialog(getActivityContext(), tabs);
        tabPopup.setOnTabSelectListener(new TabSelectDialog.TabDialogListener() {
            @Override
            public void onTabClick(View view, int position) {
                // Unlike a tab-strip tap, choosing here reloads even the tab already selected,
                // always from page 1.
                selectedTabIndex = position;
                tabAdapter.setSelectedIndex(position);
                tabAdapter.notifyDataSetChanged();

                UiUtils.showLoading3(getActivityContext());
                page = 1;
                loadTabData(tabs.get(selectedTabIndex));
                tabPopup.dismiss();
            }

            @Override
            public void onCancelClick(View view) {
                tabPopup.dismiss();
            }

            @Override
            public void onConfirmClick(View view, int position) {
                // Confirm behaves exactly like choosing a tab.
                onTabClick(view, position);
            }
        });

        //筛选默认选中项
        String inputYyid = appInfo.getYYID();
        // Defaults to the first tab. The loop has no break, so the last tab whose ZXLMID equals
        // the app's YYID wins. Example: ZXLMIDs a, b, a with YYID a select index 2; no match keeps
        // 0.
        int currentIndex = 0;
        for (int i = 0; i < tabs.size(); i++) {
            MainList.Data17Bean.TabBean item = tabs.get(i);
            if (inputYyid.equals(item.getZXLMID())) {
                currentIndex = i;
            }
        }
        // Field and adapter are set together, so the tab dialog, the search page and loadData all
        // see the same tab.
        selectedTabIndex = currentIndex;
        tabAdapter.setSelectedIndex(currentIndex);
        tabAdapter.notifyDataSetChanged();
        //默认选中特定类型
        loadTabData(tabs.get(selectedTabIndex));
    }

    // </editor-fold>

    // <editor-fold desc="跳转搜索页">
    public void openSearch(String condition) {
        // The title falls back to the fixed default text when appInfo is null or its name is
        // empty, the same rule the toolbar uses.
        String title = appInfo == null ? "" : appInfo.getYYMC();
        title = TextUtils.isEmpty(title) ? "统一资讯" : title;

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // The config travels as JSON together with the selected tab's ZXLMID, so this needs
        // bindConfig to have run.
        bundle.putString("configJsonStr", new Gson().toJson(configBean));
        bundle.putString("currentSelectTabYyid", configBean.getLMS().get(selectedTabIndex).getZXLMID());
        RouterUtils.navigateFade(getActivityContext(), getString(R.string.mobile_campus_unify_notification_search), bundle);
    }
    // </editor-fold>

    // <editor-fold desc="基类方法实现">
    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_unify_notification;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout8;
    }


    @Override
    public void onToolbarCreated(ToolbarHolder toolbar) {
        super.onToolbarCreated(toolbar);
        // Uses the same fallback as openSearch; appInfo may be null here.
        String name = appInfo == null ? "" : appInfo.getYYMC();
        name = TextUtils.isEmpty(name) ? "统一资讯" : name;

        toolbar.setTitle(name);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // AppInfo comes as a Serializable extra and is null when absent; the method accepts the
        // intent either way.
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        return true;
    }

    @Override
    public void onEventBusReceived(EventBusBean event) {
        super.onEventBusReceived(event);
        int eventCode = event.getCode();
        switch (eventCode) {
            case 64:
                // Event 64 carries the keyword from the search page; an empty keyword reloads only
                // if a keyword was showing, clearing it. Either reload starts again at page 1.
                String searchKey = (String) event.getData();
                String keyword = searchView.getText().toString();
                if (TextUtils.isEmpty(searchKey)) {
                    if (!TextUtils.isEmpty(keyword)) {
                        searchView.setText(searchKey);
                        UiUtils.showLoading3(getActivityContext());
                        page = 1;
                        loadData();
                    }
                }else {
                    searchView.setText(searchKey);
                    UiUtils.showLoading3(getActivityContext());
                    page = 1;
                    loadData();
                }
                break;
            case 74:
                // Event 74 carries an item id. The first listed item with that id is set to read
                // and only its row is redrawn; an empty id, an empty list or no match changes
                // nothing.
                String readId = (String) event.getData();
                if (!TextUtils.isEmpty(readId)) {
                    List<UnifyNotificationBean> dataList = secondAdapter.getData();
                    if (dataList != null && dataList.size() > 0) {
                        int index = -1;
                        for (int i = 0; i < dataList.size(); i++) {
                            UnifyNotificationBean info = dataList.get(i);
                            if (readId.equals(info.getId())) {
                                index = i;
                                info.setIsReaded("1");
                                break;
                            }
                        }
                        if (index != -1) {
                            secondAdapter.notifyItemChanged(index);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始数据及加载数据
     */
    @Override
    public void initData() {
        // Views are looked up before any adapter or request uses them.
        stateView = (MultiStateView) findViewById(R.id.mRootView);
        buildLayout = (LinearLayout) findViewById(R.id.llBuildLayout);
        //必须加载运营平台设置过的布置才初始化本页面
        searchView = (BLTextView) findView(R.id.tvSearch);
        tabLayout = (RelativeLayout) findView(R.id.rlTabLayout);
        refreshLayout8 = (SmartRefreshLayout) findView(R.id.mRefreshLayout);
        tabRecyclerView = (RecyclerView) findView(R.id.mTabRecyclerView);
        contentRecyclerView = (RecyclerView) findView(R.id.mRecyclerView);
        sortView = (ImageView) findView(R.id.ivSort);
        clearView = (ImageView) findView(R.id.ivClear);

        searchView.setHint("输入标题进行搜索...");
        // Both lists are set up before the config request, since its success path fills tabAdapter
        // and loads into secondAdapter.
        initTabList();
        initContentList();

        dataRequest = new NotificationApi();
        // The loading dialog opened here is closed in onFinish.
        UiUtils.showLoading3(getActivityContext());
        dataRequest.getInfoModuleConfig(appInfo.getYYID(), new ObjectResponseHandler<UnifyNotificationConfigBean>(UnifyNotificationConfigBean.class) {
            @Override
            public void onSuccess(String respCode, String respMsg, String errorTip, UnifyNotificationConfigBean configBean, Object obj) {
                // A usable config needs a non-empty JKDZQZ and a non-empty LMS list; only then is
                // the main layout shown in place of buildLayout and the config bound.
                if (!(configBean == null || TextUtils.isEmpty(configBean.getJKDZQZ()) || configBean.getLMS() == null || configBean.getLMS().size() <= 0)) {
                    buildLayout.setVisibility(View.GONE);
                    stateView.setVisibility(View.VISIBLE);
                    bindConfig(configBean);
                } else {
                    buildLayout.setVisibility(View.VISIBLE);
                    stateView.setVisibility(View.GONE);
                    showMessage("配置出错请重试！");
                }
            }

            @Override
            public void onFinish(Object obj) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String respCode, String respMsg, String errorTip, Object obj) {
                // A failed request shows the error state of stateView rather than the config-error
                // layout.
                showError(stateView);
            }
        });
    }

    @Override
    public void initListeners() {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyWord = editable.toString();
                // The clear icon shows only while the box has text.
                clearView.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing opens the search page instead of emptying the box here.
                openSearch("");
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box acts only as a button; tapping it opens the search page with the current
                // text.
                openSearch(searchView.getText().toString());
            }
        });
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tabPopup is null until bindConfig runs, so a tap before the config arrives does
                // nothing; otherwise the dialog is given the current tab index.
                if (tabPopup != null && !tabPopup.isShowing()) {
                    tabPopup.selectTab(selectedTabIndex);
                }
            }
        });
    }
    // </editor-fold>

    // <editor-fold desc="本类方法">

    /**
     * 类型选择列表
     */
    private void initTabList() {
        // A horizontal CenterLayoutManager lays the tab strip out in one row.
        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(activityContext, RecyclerView.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(linearLayoutManager);
        tabAdapter = new UnifyNotificationTabAdapter(activityContext, true);
        tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab already selected does nothing; another tab updates both
                // selection records, resets to page 1 and reloads.
                if (tabAdapter.getSelectedIndex() != position) {
                    selectedTabIndex = position;
                    tabAdapter.setSelectedIndex(position);
                    tabAdapter.notifyDataSetChanged();
                    MainList.Data17Bean.TabBean item = tabAdapter.getData().get(position);
                    UiUtils.showLoading3(activityContext);
                    page = 1;
                    loadTabData(item);
                }
            }
        });
    }

    /**
     * 通知详情列表
     */
    private void initContentList() {

        setupRefresh(1);
        contentRecyclerView.setItemAnimator(new NoSnapItemAnimator());
        secondAdapter = new UnifyNotificationSecondAdapter(getActivityContext());
        contentRecyclerView.setAdapter(secondAdapter);
        // The state views are inflated without a parent and swapped in as the adapter's empty view
        // as requests finish.
        loadingView = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_home_unify_todo_loading, null);
        emptyView = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_home_unify_todo_empty, null);
        emptySearchView = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_home_unify_todo_empty_with_search, null);
        errorView = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_home_unify_todo_error, null);
        BLTextView reloadBtn = (BLTextView) errorView.findViewById(R.id.tvReload);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showLoading3(activityContext);
                // Reload keeps the current page value and reloads the adapter's selected tab.
                int selected = tabAdapter.getSelectedIndex();
                MainList.Data17Bean.TabBean item = tabAdapter.getData().get(selected);
                loadTabData(item);
            }
        });
        //默认加载中视图
        secondAdapter.setEmptyView(loadingView);
        //详情点击
        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The read mark and the detail open are started together; the detail does not wait
                // for the read request.
                UnifyNotificationBean info = secondAdapter.getData().get(position);
                DebugPrinter.printObject("onItemClick", info);
                markAsRead(info, position);
                openNotificationDetail(info);
            }
        });
    }
    // </editor-fold>
}
