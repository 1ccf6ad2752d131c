/*
 * Runs a contact-directory search screen: a term submitted from the toolbar button or the
 * keyboard's search/done action is saved to history and then sent as a page-1 request. The request
 * goes through searchContacts for user type "1" or searchByType for user type "2", and other user
 * types send nothing. Both request paths share the pageIndex and searchKey fields, so pull-up
 * load-more asks for the next page of the last submitted term, while each new search resets the
 * page to 1. Until a request finishes, the saved history list is shown instead of the results.
 * Results appear in an expandable list grouped by department, and phone taps there lead through
 * onPhoneSelected to a call or a dial.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.widget.ContentCancelSureDialog;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.OnContactSelectedListener;
import com.pelnevel.android.lyyd.contact.adapter.ContactSearchCacheAdapter;
import com.pelnevel.android.lyyd.contact.adapter.ContactGroupAdapter;
import com.pelnevel.android.lyyd.contact.entity.SearchAddressBook;
import com.pelnevel.android.lyyd.contact.api.ContactApi;
import com.pelnevel.android.lyyd.contact.search.ContactExpandStore;
import com.pelnevel.android.lyyd.contact.widget.ContactListDialog;
import com.pelnevel.android.lyyd.contact.widget.SearchFooterView;
import com.pelnevel.android.lyyd.contact.widget.SearchHeaderView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.WatermarkFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.WatermarkDrawable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DialogActionListener;

import java.util.ArrayList;
import java.util.Arrays;

public class ContactSearchActivity extends BaseActivityEx {

    /**
     * Gets a watermark background only when the "isShowWatermark" preference is "1".
     */
    private FrameLayout watermarkLayout;


    /**
     * Read from the "contactSearchType" intent extra. When it is non-empty, tapping a group does
     * not open the department page, searchByType uses the extended search API, and the value is
     * passed on to the detail page.
     */
    private String searchType;//联系人搜索类型
    private EditText searchInput;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private ListView cacheList;
    private ExpandableListView resultList;
    private ContactSearchCacheAdapter cacheAdapter;
    private ContactGroupAdapter groupAdapter;
    private SearchHeaderView headerView;
    private SearchFooterView footerView;
    /**
     * Stores the search history. An entry added for a typed term has only XM set to the term.
     */
    private ContactExpandStore searchHistory;

    private ContactApi api;

    /**
     * Lets the user pick one number when a contact's phone value holds several.
     */
    private ContactListDialog contactDialog;
    /**
     * Rebuilt on every call to showCallDialog.
     */
    private ContentCancelSureDialog callDialog;

    /**
     * Next page to request. Each new search resets it to 1, and each successful response with data
     * adds one. For example, a search asks for page "1", a result with data moves this to 2, and
     * the next load-more asks for page "2".
     */
    private int pageIndex = 1;
    /**
     * Last term sent by either search method; onLoadMore reuses it.
     */
    private String searchKey = "";


    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_contact_activity_search;
    }

    @Override
    public void onToolbarCreated(final ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        // Removes the navigation icon and turns the toolbar's right-hand text view into the search
        // button.
        toolbarHolder.clearNavigationIcon();
        TextView search = toolbarHolder.getToolbar().findViewById(R.id.navigation_bar_search_tv_right_btn);
        search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        search.setText("搜索");
        search.setTextColor(ColorUtil.getColor(R.color.mobile_campus_primary_color));
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same submit steps as the keyboard action in initListeners.
                String key = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    YBGToastUtil.show(activityContext, getString(R.string.input_can_not_be_empty));
                } else {
                    SearchAddressBook.AddressBookListBean bean = new SearchAddressBook.AddressBookListBean();
                    bean.XM = key;
                    searchHistory.addHistory(bean);

                    // Resets the page so the page-1 response replaces the results instead of
                    // appending to them.
                    pageIndex = 1;
                    // For a user type other than "1" or "2", the term is still added to history
                    // but no request is sent.
                    if ("1".equals(UserSession.getCurrentUser().getUserType())) {
                        searchContacts(String.valueOf(pageIndex), key);
                    } else if ("2".equals(UserSession.getCurrentUser().getUserType())) {
                        searchByType(String.valueOf(pageIndex), key);
                    }
                }
                // Runs even when the input was empty. Any exception from hiding the keyboard is
                // printed and ignored.
                try{
                    UiUtils.hideSoftInput(activityContext);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListeners() {
        // The refresh callback is empty; only pull-up load-more triggers requests here.
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {

            }

            @Override
            public void onLoadMore() {
                // Load-more reuses the term of the last submitted search with the current page
                // counter, so unsubmitted edits in the box do not change the paged term.
                String key = searchKey;
                if ("1".equals(UserSession.getCurrentUser().getUserType())) {
                    searchContacts(String.valueOf(pageIndex), key);
                } else if ("2".equals(UserSession.getCurrentUser().getUserType())) {
                    searchByType(String.valueOf(pageIndex), key);
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the search and done actions and returns true for them. Other
                // actions return false and are left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    String key = searchInput.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        YBGToastUtil.show(activityContext, getString(R.string.input_can_not_be_empty));
                    } else {
                        SearchAddressBook.AddressBookListBean bean = new SearchAddressBook.AddressBookListBean();
                        bean.XM = key;
                        searchHistory.addHistory(bean);

                        pageIndex = 1;
                        if ("1".equals(UserSession.getCurrentUser().getUserType())) {
                            searchContacts(String.valueOf(pageIndex), key);
                        } else if ("2".equals(UserSession.getCurrentUser().getUserType())) {
                            searchByType(String.valueOf(pageIndex), key);
                        }
                    }
                    try{
                        UiUtils.hideSoftInput(activityContext);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });

        resultList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // With a search type set, the tap returns false without navigating.
                if (!TextUtils.isEmpty(searchType)) {
                    return false;
                }
                SearchAddressBook bean = groupAdapter.getGroup(groupPosition);
                Bundle bundle = new Bundle();
                bundle.putString("bmdm", bean.bmdm);
                bundle.putString("bmmc", bean.bmmc);
                // Opens the department page for the group's bmdm/bmmc with request code 2333. It
                // still returns false, so the list's default group-click handling is not
                // suppressed.
                navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.contactDepartment, bundle, 2333);
                return false;
            }
        });
        resultList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                SearchAddressBook.AddressBookListBean bean = groupAdapter.getChild(groupPosition, childPosition);
                //判断是否是黄页，如果是则不能跳转
                SearchAddressBook groupBean = groupAdapter.getGroup(groupPosition);
                // Only groups whose isYellowCard is not "1" open the detail page. The contact's
                // XLH is sent as "gh" together with the search type.
                if (!"1".equals(groupBean.isYellowCard)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gh", bean.XLH);
                    bundle.putString("contactSearchType", searchType);
                    navigateToRoute(activityContext, MobileCampusStrings.contactPersonalDetail, bundle);
                } else {
                    ToastUtil.show(activityContext, "黄页暂无详情");
                }
                return false;
            }
        });
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Acts only when the list's adapter is the history adapter. The tapped entry is
                // then recorded in history again and its detail page opens with XLH as "gh".
                if (parent.getAdapter() instanceof ContactSearchCacheAdapter) {
                    ContactSearchCacheAdapter adapter = (ContactSearchCacheAdapter) parent.getAdapter();
                    SearchAddressBook.AddressBookListBean bean = adapter.getItem(position);
                    searchHistory.addHistory(bean);
                    Bundle bundle = new Bundle();
                    bundle.putString("gh", bean.XLH);
                    navigateToRoute(activityContext, MobileCampusStrings.contactPersonalDetail, bundle);
                }
            }
        });

        groupAdapter.setActionListener(new OnContactSelectedListener() {
            @Override
            public void onSelected(int selectedIndex, String value, String key) {
                if (!TextUtils.isEmpty(value)) {
                    // Treats both "/" and "," as separators. For example, "123/456" splits into
                    // two numbers and opens the picker dialog, while "123" goes straight to
                    // onPhoneSelected with a count of 1. An empty value only shows a toast.
                    value = value.replace("/", ",");
                    String[] vs = value.split(",");
                    if (vs.length > 1) {
                        contactDialog.setData(Arrays.asList(vs), selectedIndex, key);
                        if (!contactDialog.isShowing()) {
                            contactDialog.show();
                        }
                    } else {
                        onPhoneSelected(vs.length, selectedIndex, value, key);
                    }
                } else {
                    ToastUtil.show(activityContext, "暂无该联系人电话号码");
                }
            }
        });

        contactDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the dialog's item count as dataCount. Since the dialog is only shown for
                // two or more numbers, a call chosen here skips the confirm dialog.
                onPhoneSelected(parent.getAdapter().getCount(), contactDialog.getSelectedIndex(), (String) parent.getAdapter().getItem(position), contactDialog.getSelectedKey());
            }
        });

        cacheAdapter.setOnClickRemoveListener(new ContactSearchCacheAdapter.OnRemoveClickListener() {
            @Override
            public void onRemove(SearchAddressBook.AddressBookListBean bean) {
                // Removes the entry, then saves the remaining list so the stored history matches
                // the adapter. The history list is hidden once it is empty.
                cacheAdapter.remove(bean);
                searchHistory.saveHistory(cacheAdapter.getDatas());
                if (cacheAdapter.getCount() == 0) {
                    cacheList.setVisibility(View.GONE);
                }
            }
        });
        footerView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer clears every entry and saves the empty list.
                cacheAdapter.clear();
                searchHistory.saveHistory(cacheAdapter.getDatas());
                cacheList.setVisibility(View.GONE);

            }
        });
        cacheList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Puts the saved term back in the input and runs a page-1 search. Unlike a typed
                // submit, it does not add a history entry.
                SearchAddressBook.AddressBookListBean bean = (SearchAddressBook.AddressBookListBean) cacheList.getItemAtPosition(position);
                searchInput.setText(bean.XM);

                pageIndex = 1;
                if ("1".equals(UserSession.getCurrentUser().getUserType())) {
                    searchContacts(String.valueOf(pageIndex), bean.XM);
                } else if ("2".equals(UserSession.getCurrentUser().getUserType())) {
                    searchByType(String.valueOf(pageIndex), bean.XM);
                }
                try{
                    UiUtils.hideSoftInput(activityContext);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initData() {
        watermarkLayout = findView(R.id.flWatermarkLayout);
        stateView = findView(R.id.common_multi_state_view);
        refreshLayout = findView(R.id.common_refresh_layout);
        searchInput = findView(R.id.navigation_bar_search_et_input_search_key);
        resultList = findView(R.id.exListView);
        cacheList = findView(R.id.common_lv);

        // Views are looked up before the adapters and dialogs are built, because initListeners and
        // showCachedResults use these fields.
        contactDialog = new ContactListDialog(activityContext);

        api = new ContactApi();
        searchHistory = new ContactExpandStore();
        cacheAdapter = new ContactSearchCacheAdapter();
        groupAdapter = new ContactGroupAdapter();

        // Header and footer are built with resultList, but showCachedResults attaches them to
        // cacheList.
        headerView = new SearchHeaderView(activityContext, resultList);
        footerView = new SearchFooterView(activityContext, resultList);
        // Pull-up load is enabled from the start; each response then turns it off or on depending
        // on whether it brought data.
        refreshLayout.setPullUpToLoadEnable(true);
        refreshLayout.setEnabled(false);
        resultList.setAdapter(groupAdapter);
        // Shows the history list only when loadHistory returns a non-empty list.
        if (searchHistory.loadHistory() != null && !searchHistory.loadHistory().isEmpty()) {
            showCachedResults();
        }
        UiUtils.showSoftInput(activityContext,searchInput);

        if("1".equals(PreferenceUtils.getString("isShowWatermark"))){
            UserEntity userEntity = UserSession.getCurrentUser();
            String str = "";
            // The watermark text is the user name followed by the user id when the session key is
            // non-empty, and "游客" otherwise.
            if(!TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key())){
                str = userEntity.getUserName() + userEntity.getUserId();
            }else {
                str = "游客";
            }
            WatermarkDrawable watermarkDrawable = WatermarkFactory.createWatermarkDrawable(getActivityContext(),str, ColorUtil.colorWithAlpha(R.color.color989898,0.2F), 13, -15);
            watermarkLayout.setBackground(watermarkDrawable);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_OK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listeners that the search methods registered on the API.
        if (api != null) {
            api.clearListeners();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Always returns true. A missing extra leaves searchType null, which counts as empty in
        // every check.
        searchType = intent.getStringExtra("contactSearchType");
        return true;
    }

    /**
     * Shows saved history in place of results and hides the results list.
     */
    private void showCachedResults() {
        // Removing the header and footer before adding them keeps repeated calls from attaching
        // them twice. Passing false makes them non-selectable rows.
        cacheList.removeHeaderView(headerView.getView());
        cacheList.removeFooterView(footerView.getView());
        cacheList.addHeaderView(headerView.getView(), null, false);
        cacheList.addFooterView(footerView.getView(), null, false);

        cacheAdapter.setDatas(searchHistory.loadHistory());
        cacheList.setAdapter(cacheAdapter);
        cacheList.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
    }

    /**
     * The pageIndex parameter is the page string sent for this request; the field is reached
     * through ContactSearchActivity.this.
     */
    private void searchByType(String pageIndex, String key) {
        searchKey = key;
        ResponseAdapter<SearchAddressBook> impl = new ResponseAdapter<SearchAddressBook>(SearchAddressBook.class) {

            @Override
            public void onFinish(Object tag) {
                // Runs after success or error. It dismisses the loading indicator, ends the
                // load-more state and hides the history list.
                UiUtils.dismissLoading();
                refreshLayout.setLoading(false);
                cacheList.setVisibility(View.GONE);
            }

            @Override
            public void onStart(Object tag) {
                UiUtils.showLoading(activityContext, false);
            }

            @Override
            public void onSuccess(String t, String msg, String remark, ArrayList<SearchAddressBook> entityList, Object tag) {
                // An empty or null response turns off pull-up load; a response with data moves the
                // field on to the next page.
                if (entityList == null || entityList.isEmpty()) {
                    refreshLayout.setPullUpToLoadEnable(false);
                } else {
                    ContactSearchActivity.this.pageIndex++;
                    refreshLayout.setPullUpToLoadEnable(true);
                }
                // Page "1" replaces the groups even with an empty or null list, so a new search
                // with no hits clears the old results. Later pages append only when they bring
                // data.
                if (pageIndex.equals("1")) {
                    groupAdapter.setData(entityList);
                } else if (entityList != null && !entityList.isEmpty()) {
                    groupAdapter.appendSearchResults(entityList);
                    refreshLayout.setPullUpToLoadEnable(true);
                }
                resultList.setVisibility(View.VISIBLE);
                // Shows the content state when any group exists, and the empty-search state
                // otherwise.
                if (groupAdapter.getGroupCount() > 0) {
                    setupStateView(stateView);
                } else {
                    bindStateView(stateView, CampusPage.EMPTY_SEARCH);
                }
            }

            @Override
            public void onError(String t, String msg, String remark, Object tag) {
                showMessage(msg);
                // -3010：网络错误
                if (t.equals(String.valueOf(-3010))) {
                    if (groupAdapter.getGroupCount() > 0) {
                        setupStateView(stateView);
                    } else {
                        bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                    }
                } else {
                    if (groupAdapter.getGroupCount() > 0) {
                        setupStateView(stateView);
                    } else {
                        showError(stateView);
                    }
                }
            }
        };
        // A set search type sends the request through the extended endpoint with that type;
        // otherwise the plain address-book search is used.
        if (!TextUtils.isEmpty(searchType)) {
            api.setSearchExtListener(impl).searchAddressBookWithArgs(searchType, pageIndex, key);
        } else {
            api.setSearchListener(impl).searchAddressBook(pageIndex, key);
        }


    }

    /**
     * Uses the same callbacks as searchByType but always calls searchAddressBookAlt and ignores
     * searchType.
     */
    private void searchContacts(String pageIndex, String key) {
        searchKey = key;
        ResponseAdapter<SearchAddressBook> impl = new ResponseAdapter<SearchAddressBook>(SearchAddressBook.class) {

            @Override
            public void onFinish(Object tag) {
                UiUtils.dismissLoading();
                refreshLayout.setLoading(false);
                cacheList.setVisibility(View.GONE);
            }

            @Override
            public void onStart(Object tag) {
                UiUtils.showLoading(activityContext, false);
            }

            @Override
            public void onSuccess(String t, String msg, String remark, ArrayList<SearchAddressBook> entityList, Object tag) {
                if (entityList == null || entityList.isEmpty()) {
                    refreshLayout.setPullUpToLoadEnable(false);
                } else {
                    ContactSearchActivity.this.pageIndex++;
                    refreshLayout.setPullUpToLoadEnable(true);
                }
                // Same rule as in searchByType: page "1" replaces the groups, and later pages
                // append only non-empty results.
                if (pageIndex.equals("1")) {
                    groupAdapter.setData(entityList);
                } else if (entityList != null && !entityList.isEmpty()) {
                    groupAdapter.appendSearchResults(entityList);
                    refreshLayout.setPullUpToLoadEnable(true);
                }
                resultList.setVisibility(View.VISIBLE);
                if (groupAdapter.getGroupCount() > 0) {
                    setupStateView(stateView);
                } else {
                    bindStateView(stateView, CampusPage.EMPTY_SEARCH);
                }
            }

            @Override
            public void onError(String t, String msg, String remark, Object tag) {
                showMessage(msg);
                // -3010：网络错误
                if (t.equals(String.valueOf(-3010))) {
                    if (groupAdapter.getGroupCount() > 0) {
                        setupStateView(stateView);
                    } else {
                        bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                    }
                } else {
                    if (groupAdapter.getGroupCount() > 0) {
                        setupStateView(stateView);
                    } else {
                        showError(stateView);
                    }
                }
            }
        };
        api.setSearchListener(impl).searchAddressBookAlt(pageIndex, key);
    }


    /**
     * selectedIndex 1 places a call and 0 passes the number to the dialer; any other index does
     * nothing. dataCount above 1 means the number was picked from the multi-number dialog. A
     * single-number contact goes through showCallDialog first.
     */
    private void onPhoneSelected(int dataCount, int selectedIndex, final String value, String key) {
        switch (selectedIndex) {
            case 1:
                if (dataCount > 1) {
                    IntentUtil.callPhone(activityContext, value);
                    // After calling, the contact key is sent to addTopContact with "0", and
                    // RESULT_OK is set for the caller.
                    api.addTopContact(key, "0");
                    setResult(RESULT_OK);
                } else {
                    showCallDialog(value, key);
                }
                break;
            case 0:
                IntentUtil.dial(activityContext, value);
                break;
        }
    }


    /**
     * Confirming performs the same call, top-contact update and RESULT_OK as a direct call, and
     * cancelling does nothing. The dialog shows the number as its content.
     */
    private void showCallDialog(final String phone, final String name) {
        callDialog = new ContentCancelSureDialog(activityContext, new DialogActionListener() {
            @Override
            public void onConfirm() {
                IntentUtil.callPhone(activityContext, phone);
                api.addTopContact(name, "0");
                setResult(RESULT_OK);
            }

            @Override
            public void onCancel() {

            }
        });
        callDialog.setCancelable(true);
        callDialog.setTitle("拨打电话");
        callDialog.setContentText(phone);

        if (!callDialog.isShowing()) {
            callDialog.show();
        }
    }

}
