/*
 * A notification search screen. handleIntent reads a title, a JSON config that supplies the tabs
 * and the base URL for every request, and the id of the tab to preselect. initData binds the
 * views, shows the saved keyword history, builds the tab strip and its selection dialog, and sets
 * up the result list. Every search path (the keyboard search key, the search button, or a history
 * tag) runs through performSearch, which stores the keyword and calls loadNotifications for the
 * selected tab. Tapping a result marks it read when it is unread, then opens either its http link
 * or its fetched detail page.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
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
import com.pelnevel.android.report.mobile_campus.module.main.widget.FlowLayout;
import com.pelnevel.android.report.mobile_campus.module.main.widget.TabSelectDialog;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一的消息搜索页
 */
public class UnifyNotificationSearchActivity extends RefreshActivity {
    /**
     * Toolbar title taken from the "title" intent extra and applied in initToolbar.
     */
    String title;

    /**
     * Parsed from configJson in handleIntent and left null when that extra is empty. JKDZQZ
     * supplies the base URL of each request, and LMS supplies the tab list.
     */
    UnifyNotificationConfigBean configBean;
    NotificationApi notificationRequest;
    String configJson;
    SmartRefreshLayout refreshLayout;
    RecyclerView notificationRecyclerView;
    UnifyNotificationSecondAdapter secondAdapter;
    RelativeLayout tabLayout;
    RecyclerView tabRecyclerView;
    UnifyNotificationTabAdapter tabAdapter;
    TabSelectDialog tabPopup;
    /**
     * Tabs from the config. The tab strip adapter and the selection dialog are both built on this
     * list.
     */
    List<MainList.Data17Bean.TabBean> tabList;
    /**
     * Index of the chosen tab. The strip and the dialog keep it equal to tabAdapter's selected
     * index, and performSearch reads it to pick the tab to query.
     */
    int selectedTabIndex;
    /**
     * These four views take turns as the result adapter's empty view: loading while a request
     * runs, error on failure, and one of the two empty views after success.
     */
    View loadingView;
    View errorView;
    View emptyView;
    View emptySearchView;
    /**
     * Compared with each tab's ZXLMID in initTabs to decide which tab starts selected.
     */
    String currentTabYyid;

    BLEditText searchEditText;
    ImageView clearButton;
    TextView searchButton;
    ImageView deleteHistoryButton;
    FlowLayout historyFlowLayout;
    LinearLayout searchHistoryLayout;
    LinearLayout searchResultLayout;
    ImageView sortButton;

    /**
     * The status views are inflated once here and reused, so loadNotifications only swaps which
     * one the adapter shows.
     */
    private void initNotificationList() {
        setupRefresh(1);
        notificationRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        notificationRecyclerView.setItemAnimator(new NoSnapItemAnimator());
        secondAdapter = new UnifyNotificationSecondAdapter(getActivityContext());
        notificationRecyclerView.setAdapter(secondAdapter);

        loadingView = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_home_unify_todo_loading, null);
        emptyView = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_home_unify_todo_empty, null);
        emptySearchView = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_home_unify_todo_empty_with_search, null);
        errorView = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_home_unify_todo_error, null);
        // Retry reloads the tab that the adapter currently marks as selected, using whatever page
        // value is current.
        BLTextView tvReload = errorView.findViewById(R.id.tvReload);
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tabIndex = tabAdapter.getSelectedIndex();
                MainList.Data17Bean.TabBean tabBean = tabAdapter.getData().get(tabIndex);
                loadNotifications(tabBean);
            }
        });

        // emptyView stays in place until the first load replaces it with loadingView.
        secondAdapter.setEmptyView(emptyView);

        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, so the clicked bean is read from the list
                // as it stands now.
                UnifyNotificationBean bean = secondAdapter.getData().get(position);
                LogUtil.debug("onItemClick", bean);
                // The read mark is requested before the page opens, and the two run independently.
                markAsRead(bean, position);
                openNotification(bean);
            }
        });
    }

    /**
     * Opens a notification in one of two ways. A URL starting with "http" opens directly as an H5
     * page with an empty title. Any other URL, including an empty one, has its detail fetched by
     * id and then sent as JSON to the HTML web view.
     */
    private void openNotification(UnifyNotificationBean bean) {
        String url = bean.getUrl();
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            AppJumpHelper.openXgmaH5Page((BaseActivity) activityContext, "", url);
        } else {
            NotificationApi request = new NotificationApi();
            request.setBaseUrl(configBean.getJKDZQZ());
            request.getInformationDetail(bean.getId(), new ObjectResponseHandler<UnifyNotificationDetailBean>(UnifyNotificationDetailBean.class) {
                @Override
                public void onFinish(Object object) {

                }

                @Override
                public void onError(String result, String code, String msg, Object object) {

                }

                @Override
                public void onSuccess(String result, String code, String msg, UnifyNotificationDetailBean object, Object pageInfo) {
                    // The detail page takes its title from the LMMC of the currently selected tab.
                    object.setActivityTitle(tabAdapter.getData().get(tabAdapter.getSelectedIndex()).getLMMC());
                    WebViewWithHtmlActivity.launch(getActivityContext(), new Gson().toJson(object));
                }
            });
        }
    }

    /**
     * Rebuilds the history tags from preferences. The history panel is only made visible here,
     * never hidden, so an empty history leaves the panel's visibility as it was.
     */
    private void showSearchHistory() {
        if (this.historyFlowLayout != null) {
            this.historyFlowLayout.removeAllViews();
        }
        List<String> list = getSearchHistory();
        if (list != null && list.size() > 0) {
            this.searchHistoryLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                addHistoryTag(list.get(i));
            }
        }
    }

    /**
     * Sets up the horizontal tab strip, the tab selection dialog and the initial selection. It
     * reads configBean and currentTabYyid, which handleIntent sets.
     */
    private void initTabs() {
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(activityContext, RecyclerView.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(centerLayoutManager);
        tabAdapter = new UnifyNotificationTabAdapter(activityContext, true);
        tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing. This avoids a reload.
                if (tabAdapter.getSelectedIndex() != position) {
                    selectedTabIndex = position;
                    tabAdapter.setSelectedIndex(position);
                    tabAdapter.notifyDataSetChanged();
                    MainList.Data17Bean.TabBean tabBean = tabAdapter.getData().get(position);
                    UiUtils.showLoading3(activityContext);
                    // The page is reset to 1 so that loadNotifications clears the old tab's rows
                    // before querying the new one.
                    page = 1;
                    loadNotifications(tabBean);
                }
            }
        });

        // Without a config, the strip stays empty and tabPopup stays null. The sort button checks
        // for that null.
        if (configBean != null) {
            tabList = configBean.getLMS();
            tabAdapter.setNewData(tabList);
            // With only one tab, the strip is hidden because there is nothing to switch to.
            if (tabList.size() == 1) {
                tabLayout.setVisibility(View.GONE);
            }
            tabPopup = new TabSelectDialog(getActivityContext(), tabList);
            tabPopup.setOnTabSelectListener(new TabSelectDialog.TabDialogListener() {
                @Override
                public void onCancelClick(View item) {
                    tabPopup.dismiss();
                }

                @Override
                public void onTabClick(View view, int position) {
                    selectedTabIndex = position;
                    tabAdapter.setSelectedIndex(position);
                    tabAdapter.notifyDataSetChanged();
                    UiUtils.showLoading3(getActivityContext());
                    page = 1;
                    loadNotifications(tabList.get(selectedTabIndex));
                    tabPopup.dismiss();
                }

                // Confirming in the dialog behaves exactly like tapping a tab.
                @Override
                public void onConfirmClick(View view, int position) {
                    onTabClick(view, position);
                }
            });

            // The last tab whose ZXLMID matches is selected, and the first tab is the fallback.
            // For tabs A, B, C and a preselected id of "B", the index is 1.
            int selectedIndex = 0;
            for (int i = 0; i < tabList.size(); i++) {
                if (currentTabYyid.equals(tabList.get(i).getZXLMID())) {
                    selectedIndex = i;
                }
            }
            selectedTabIndex = selectedIndex;
            tabAdapter.setSelectedIndex(selectedIndex);
            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only items whose isReaded is "0" cause a request. Each request sends a single read entry for
     * the item's id with status "2".
     */
    private void markAsRead(UnifyNotificationBean bean, int position) {
        String isReaded = bean.getIsReaded();
        if ("0".equals(isReaded)) {
            NotificationApi request = new NotificationApi();
            request.setBaseUrl(configBean.getJKDZQZ());
            List<UnifyNotificationReadBean> readBeans = new ArrayList<>();
            readBeans.add(new UnifyNotificationReadBean(bean.getId(), "2"));
            request.setReadStatus(readBeans, new ObjectResponseHandler<Boolean>(Boolean.class) {
                @Override
                public void onFinish(Object object) {

                }

                @Override
                public void onError(String result, String code, String msg, Object object) {

                }

                @Override
                public void onSuccess(String result, String code, String msg, Boolean object, Object pageInfo) {
                    // On success, two EventBus events are posted, and the second one carries the
                    // item id.
                    EventBusHelper.post(63, null);
                    // The clicked item is marked; its row is redrawn only while the list still
                    // holds it, as a new search or tab before the reply may have replaced it.
                    bean.setIsReaded("1");
                    int index = secondAdapter.getData().indexOf(bean);
                    if (index != -1) {
                        secondAdapter.notifyItemChanged(index);
                    }
                    EventBusHelper.post(74, bean.getId());
                }
            });
        }
    }

    /**
     * Reads the trimmed keyword and hides the keyboard whatever the keyword is. A blank keyword
     * only shows a prompt asking for input. Any other keyword is saved to history, the tags are
     * redrawn, and page 1 of the selected tab is loaded.
     */
    private void performSearch() {
        String keyword = this.searchEditText.getText().toString().trim();
        UiUtils.hideSoftKeyboardForView(getActivityContext(), this.searchEditText);
        if (!TextUtils.isEmpty(keyword)) {
            saveSearchHistory(keyword);
            refreshHistoryView();
            page = 1;
            loadNotifications(tabAdapter.getData().get(selectedTabIndex));
        } else {
            showMessage("请输入搜索内容");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_unify_notification_search;
    }

    /**
     * Adds a back arrow with 23dp left and 15dp right padding that routes to onBackPressed.
     */
    @Override
    public void initToolbar(ToolbarHolder toolbarHolder) {
        super.initToolbar(toolbarHolder);
        toolbarHolder.setTitle(this.title);
        toolbarHolder.initDefaultStyle();
        ImageView ivLeft = toolbarHolder.showLeftImage(R.mipmap.nav_back_btn);
        ivLeft.setPadding(DensityUtil2.dp2px(activityContext, 23), 2, DensityUtil2.dp2px(activityContext, 15), 0);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Binds the views, then builds the history, the tabs and the list in that order. It then
     * forces the history panel to show and focuses the search field. The keyboard appears after a
     * 300 ms delay, which gives the field time to take focus.
     */
    @Override
    public void initData() {
        this.searchEditText = (BLEditText) findViewById(R.id.etContent);
        this.clearButton = (ImageView) findViewById(R.id.ivClear);
        this.sortButton = (ImageView) findViewById(R.id.ivSort);
        this.searchButton = (TextView) findViewById(R.id.tvSearch);
        this.deleteHistoryButton = (ImageView) findViewById(R.id.ivDelete);
        this.historyFlowLayout = (FlowLayout) findViewById(R.id.mFlowLayout);
        this.searchHistoryLayout = (LinearLayout) findViewById(R.id.llSearchHistory);
        this.searchResultLayout = (LinearLayout) findViewById(R.id.llSearchResult);

        this.refreshLayout = (SmartRefreshLayout) findView(R.id.mRefreshLayout);
        this.tabRecyclerView = (RecyclerView) findViewById(R.id.mTabRecyclerView);
        this.notificationRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        this.tabLayout = (RelativeLayout) findViewById(R.id.rlTabLayout);

        showSearchHistory();
        initTabs();
        initNotificationList();
        notificationRequest = new NotificationApi();

        this.searchHistoryLayout.setVisibility(View.VISIBLE);
        this.searchResultLayout.setVisibility(View.GONE);
        this.searchEditText.requestFocus();
        UiUtils.showSoftKeyboardDelayed(getActivityContext(), this.searchEditText, 300L);
    }

    /**
     * Pulls the three extras and parses the config only when its JSON is non-empty. It returns
     * true whatever the extras hold.
     */
    @Override
    public boolean handleIntent(Intent intent) {
        this.title = intent.getStringExtra("title");
        this.configJson = intent.getStringExtra("configJsonStr");
        this.currentTabYyid = intent.getStringExtra("currentSelectTabYyid");
        if (!TextUtils.isEmpty(this.configJson)) {
            this.configBean = new Gson().fromJson(this.configJson, UnifyNotificationConfigBean.class);
        }
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Loads the adapter's selected tab with the keyword currently in the field. With an empty
     * field, a successful empty result shows the plain emptyView.
     */
    @Override
    public void loadData() {
        loadNotifications(tabAdapter.getData().get(tabAdapter.getSelectedIndex()));
    }

    @Override
    public void initListeners() {
        // Returning true consumes every editor action, but only IME_ACTION_SEARCH starts a search.
        this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                }
                return true;
            }
        });
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Clearing the text returns to the history panel and hides the clear button. The
            // leading search icon turns gray when the field is empty and black when it has text.
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (TextUtils.isEmpty(content)) {
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                    searchResultLayout.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                searchEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(TextUtils.isEmpty(content) ? R.mipmap.icon_search_gray : R.mipmap.icon_search_black, 0, 0, 0);
            }
        });
        // Tapping the field shows the history panel again and puts the cursor at the end of the
        // text.
        this.searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.requestFocus();
                searchEditText.setCursorVisible(true);
                searchEditText.setSelection(searchEditText.getText().toString().length());
                searchHistoryLayout.setVisibility(View.VISIBLE);
                searchResultLayout.setVisibility(View.GONE);
            }
        });
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });
        // setText("") fires afterTextChanged, which switches the panels back to the history view.
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");

                searchEditText.requestFocus();
                searchEditText.setCursorVisible(true);
                searchEditText.setSelection(0);
            }
        });
        // Only the dialog's confirm button clears the history. Cancel leaves it untouched.
        this.deleteHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.showSimpleConfirm(getActivityContext(), "", "确认删除全部历史记录？", "取消", "确认", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog confirmPopupView) {
                        clearSearchHistory();
                        confirmPopupView.dismiss();
                    }

                    @Override
                    public void onCancel(ConfirmDialog confirmPopupView) {

                    }
                });
            }
        });
        // Opens the tab dialog on the current tab. Nothing happens when no config produced a
        // dialog or when the dialog is already showing.
        this.sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabPopup != null && !tabPopup.isShowing()) {
                    tabPopup.selectTab(selectedTabIndex);
                }
            }
        });
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Switches to the result panel and queries the given tab with the current keyword. The adapter
     * shows the loading view while its data is cleared for page 1; a later page is appended. The
     * empty view is replaced by the result once the request answers.
     */
    public void loadNotifications(MainList.Data17Bean.TabBean tabBean) {
        searchHistoryLayout.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.VISIBLE);
        secondAdapter.setEmptyView(loadingView);
        // Only page 1 clears the list, so later pages keep the rows already shown.
        if (page == 1) {
            secondAdapter.setNewData(null);
        }
        // The tab's LMLX value sets both the adapter's row type and the request's type. The unread
        // mark shows only when SFXSYD equals 1.
        secondAdapter.setType(tabBean.getLMLX());
        secondAdapter.setShowUnread(tabBean.getSFXSYD() == 1);
        NotificationApi request = new NotificationApi();
        request.setBaseUrl(configBean.getJKDZQZ());
        // The keyword is read when the request is sent, so it matches what the user last typed.
        String searchKeyword = searchEditText.getText().toString().trim();
        request.getInformationList(tabBean.getLMLX(), searchKeyword, page + "", pageSize + "", new ListResponseHandler<UnifyNotificationBean>(UnifyNotificationBean.class) {
            @Override
            public void onFinish(Object object) {
                // Closes the loading dialog opened by tab switches, whether the request succeeded
                // or failed.
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String result, String code, String msg, Object object) {
                // A failure shows the error view with its retry button, and null is passed as the
                // data.
                secondAdapter.setEmptyView(errorView);
                setListData(secondAdapter, null);
            }

            @Override
            public void onSuccess(String result, String code, String msg, ArrayList<UnifyNotificationBean> object, Object pageInfo) {
                // The empty view is chosen by the keyword at reply time: a blank field gets the
                // plain view, and any other text gets the search-specific view.
                if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    secondAdapter.setEmptyView(emptyView);
                } else {
                    secondAdapter.setEmptyView(emptySearchView);
                }
                setListData(secondAdapter, object);
            }
        });
    }

    /**
     * Finds an exact, case-sensitive match and returns its index. It returns -1 for a blank
     * search, a null list or an empty list.
     */
    public int indexOfHistory(String search, List<String> list) {
        if (!TextUtils.isEmpty(search) && list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String keyword = list.get(i);
                if (search.equals(keyword)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Moves the keyword to the front and keeps at most ten entries. For a history of [a, b, c],
     * searching "b" gives [b, a, c]. With ten entries stored, a new keyword makes eleven, and the
     * oldest is dropped.
     */
    public void saveSearchHistory(String search) {
        List<String> list = getSearchHistory();
        if (list != null) {
            int index = indexOfHistory(search, list);
            if (index != -1) {
                list.remove(index);
            }
            list.add(0, search);
            if (list.size() > 10) {
                list = list.subList(0, 10);
            }
            PreferenceUtils.putValue("UnifyNotificationSearchHistory", new Gson().toJson(list));
        }
    }

    /**
     * A missing preference falls back to "[]", which parses to an empty list.
     */
    public List<String> getSearchHistory() {
        String jsonStr = PreferenceUtils.getStringOr("UnifyNotificationSearchHistory", "[]");
        return new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Unlike showSearchHistory, this only redraws the tags and leaves the panel's visibility
     * alone.
     */
    public void refreshHistoryView() {
        List<String> list = getSearchHistory();
        if (this.historyFlowLayout != null) {
            this.historyFlowLayout.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            addHistoryTag(list.get(i));
        }
    }

    /**
     * Builds one rounded, pressable tag and appends it to the flow layout.
     */
    public void addHistoryTag(final String tagContent) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, DensityUtil2.dp2px(getActivityContext(), 8), DensityUtil2.dp2px(getActivityContext(), 16), DensityUtil2.dp2px(getActivityContext(), 8));

        Drawable creator = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dp2px(getActivityContext(), 8))
                .setPressedSolidColor(ColorUtil.parseColorString("e2e2e2"), ColorUtil.parseColorString("#f2f2f2"))
                .build();
        BLTextView tagView = new BLTextView(getActivityContext());
        tagView.setMaxLines(1);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        // Labels longer than seven characters are cut to seven plus "...", so "abcdefghij" shows
        // as "abcdefg...".
        if (tagContent.length() <= 7){
            tagView.setText(tagContent);
        }else {
            tagView.setText(tagContent.substring(0,7) + "...");
        }
        tagView.setTextColor(ColorUtil.parseColorString("333333"));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tagView.setEnabled(true);
        tagView.setBackground(creator);
        tagView.setLayoutParams(lp);
        tagView.setPadding(
                DensityUtil2.dp2px(getActivityContext(), 16),
                DensityUtil2.dp2px(getActivityContext(), 7),
                DensityUtil2.dp2px(getActivityContext(), 16),
                DensityUtil2.dp2px(getActivityContext(), 7));
        // A tap fills the field with the full, untruncated keyword and searches right away.
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText(tagContent);
                searchEditText.clearFocus();
                searchEditText.setCursorVisible(false);
                performSearch();
            }
        });

        this.historyFlowLayout.addView(tagView, lp);
    }

    /**
     * Saves an empty list and rebuilds the tags, which leaves the flow layout empty.
     */
    public void clearSearchHistory() {
        PreferenceUtils.putValue("UnifyNotificationSearchHistory", "[]");
        showSearchHistory();
    }
}
