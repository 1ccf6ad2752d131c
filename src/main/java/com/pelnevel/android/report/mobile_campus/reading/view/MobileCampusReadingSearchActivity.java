/*
 * Shows the user's collected books in a list and switches that list to paged keyword search
 * results once a search is submitted from the keyboard. A single ListView is shared: it starts on
 * the collecting adapter and moves to the search adapter when the first page of results arrives,
 * and the item-click listener is replaced at that point so rows are cast to the right entity. Each
 * request first installs its callback on the presenter and then fires on the returned object. A
 * search result can be collected or uncollected in place, and an OK result from the detail screen
 * reloads whichever list is showing.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.reading.R;
import com.pelnevel.android.report.mobile_campus.reading.adapter.MobileCampusReadingCollectingAdapter;
import com.pelnevel.android.report.mobile_campus.reading.adapter.MobileCampusReadingSearchAdapter;
import com.pelnevel.android.report.mobile_campus.reading.presenter.ReadingPresenter;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;
import com.pelnevel.android.report.mobile_campus.reading.entity.Search;
import com.pelnevel.android.report.mobile_campus.reading.entity.SearchMyCollect;

import java.util.ArrayList;

/**
 * Screen hosting both lists; pageIndex, searchKeyword and lastClickTime are shared by the
 * keyboard, load-more and click handlers below.
 */
public class MobileCampusReadingSearchActivity extends BaseReadingBTActivity {
    private MultiStateView multiStateView;
    private PullToRefreshLayout refreshLayout;
    private EditText searchEditText;
    private ListView listView;
    private MobileCampusReadingCollectingAdapter collectingAdapter;
    private MobileCampusReadingSearchAdapter searchAdapter;

    /**
     * Presenter that runs every request here; its callbacks are cleared in onDestroy.
     */
    private ReadingPresenter repository;

    /**
     * Next page to request, starting at 1; it is reset to 1 before every fresh search and only
     * advances after a non-empty page arrives.
     */
    private int pageIndex = 1;
    /**
     * Time of the last row click, shared by both item-click listeners for a 500 ms double-tap
     * guard.
     */
    private long lastClickTime;

    /**
     * Last trimmed keyword submitted from the keyboard; load-more reuses it, so paging continues
     * the original query even if the box is edited.
     */
    private String searchKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reading_activity_search;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("图书馆");
    }

    @Override
    public void initListeners() {
        // A non-empty COLLECTXLH means the row is already collected, so the click cancels it by
        // that value; otherwise the row's fields are sent to add it.
        this.searchAdapter.setOnClickCollectListener(new MobileCampusReadingSearchAdapter.OnCollectClickListener() {
            @Override
            public void onCollectClick(View v, int position) {
                BaseReadingData item = searchAdapter.getItem(position);
                if (!TextUtils.isEmpty(item.COLLECTXLH))
                    cancelCollect(position, item.COLLECTXLH);
                else
                    addCollect(position, item.SJMC, item.TP, item.CBS, item.ZZ, item.GCD, item.SQH, item.CBRQ, item.TXM);
            }
        });
        // Listener for the collected list, which casts rows to SearchMyCollect; searchBooks
        // replaces it once rows become Search items.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long currentTimeMillis = System.currentTimeMillis();
                // Example: clicks at 1000 ms and 1300 ms differ by 300, so the second is ignored;
                // a third at 1700 ms is ignored too, because the time was still moved to 1300.
                if (currentTimeMillis - lastClickTime > 500) {
                    SearchMyCollect itemAtPosition = (SearchMyCollect) listView.getItemAtPosition(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", itemAtPosition);
                    bundle.putInt("position", position);
                    // Request code 110 is the one onActivityResult checks before reloading.
                    RouterUtils.navigateForResultWithAnim((Activity) activityContext, MobileCampusStrings.readingDetail, bundle, R.anim.mobile_campus_reading_enter_anim, R.anim.mobile_campus_reading_exit_anim, 110);
                }
                lastClickTime = currentTimeMillis;
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query, yet true is returned for every action, so
                // the editor's default handling never runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = searchEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        UiUtils.hideSoftKeyboardForView(activityContext, searchEditText);
                        // Resetting the page makes the results replace the current list rather
                        // than append to it.
                        pageIndex = 1;
                        searchBooks(searchKeyword);
                    }
                }
                return true;
            }
        });

        // Pull-down refresh does nothing here; load-more fetches the next page only after a
        // keyword has been submitted.
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
            }

            @Override
            public void onLoadMore() {
                if (!TextUtils.isEmpty(searchKeyword)) searchBooks(searchKeyword);
            }
        });
    }

    @Override
    public void initData() {
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        searchEditText = (EditText) findView(R.id.navigation_bar_search_et_input_search_key);
        listView = (ListView) findView(R.id.common_refresh_lv);
        listView.setDivider(null);
        // Both gestures start off; pull-up is turned on only after a non-empty first page of
        // search results.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(false);

        repository = new ReadingPresenter();

        collectingAdapter = new MobileCampusReadingCollectingAdapter();
        searchAdapter = new MobileCampusReadingSearchAdapter();

        // The collected list is shown first and stays until a search returns rows.
        listView.setAdapter(collectingAdapter);

        loadMyCollects();

    }

    /**
     * 取消收藏
     */
    private void cancelCollect(final int position, String xlh) {

        // The loading dialog is shown in onStart and dismissed in onFinish around the cancel
        // request; errors are shown as a message.
        repository.setCollectCallback(new ResultAdapter<String>(String.class) {

            @Override
            public void onError(String code, String message, String rawBody, Object baseUrl) {
                super.onError(code, message, rawBody, baseUrl);
                showMessage(message);
            }

            @Override
            public void onFinish(Object baseUrl) {
                super.onFinish(baseUrl);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object baseUrl) {
                super.onStart(baseUrl);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onSuccess(String code, String data, String rawBody, String result, Object baseUrl) {
                // Only a result of "1" clears the serial; any other success result leaves the row
                // marked as collected.
                if (result.equals("1")) {
                    searchAdapter.getItem(position).COLLECTXLH = null;
                    searchAdapter.notifyDataSetChanged();
                }
            }
        }).cancelCollect(xlh);

    }

    /**
     * 添加收藏
     */
    private void addCollect(final int position, String sjmc, String tp, String cbs, String zz, String gcd, String sqh, String cbrq, String txm) {
        // Same loading and error handling as cancelCollect, but a success stores the returned
        // value as the row's collect serial.
        repository.setCollectCallback(new ResultAdapter<String>(String.class) {

            @Override
            public void onError(String code, String message, String rawBody, Object baseUrl) {
                super.onError(code, message, rawBody, baseUrl);
                showMessage(message);
            }

            @Override
            public void onFinish(Object baseUrl) {
                super.onFinish(baseUrl);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object baseUrl) {
                super.onStart(baseUrl);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onSuccess(String code, String data, String rawBody, String result, Object baseUrl) {
                // Double quotes are stripped from the returned value, e.g. "\"42\"" is stored as
                // 42, so the next click on this row cancels with it.
                searchAdapter.getItem(position).COLLECTXLH = result.replaceAll("\"", "");
                searchAdapter.notifyDataSetChanged();
            }
        }).collectBook(sjmc, tp, cbs, zz, gcd, sqh, cbrq, txm);

    }

    /**
     * 获取我的收藏
     */
    private void loadMyCollects() {
        // Errors show the network-error page with the code, and an empty or null list shows the
        // reading-specific empty page instead of the generic one.
        repository.setMyCollectCallback(new ResponseAdapter<SearchMyCollect>(SearchMyCollect.class) {

            @Override
            public void onError(String code, String message, String rawBody, Object baseUrl) {
                super.onError(code, message, rawBody, baseUrl);
                bindStateView(multiStateView, Page.NETWORK_ERROR.extra(code));
                showMessage(message);
            }

            @Override
            public void onStart(Object baseUrl) {
                super.onStart(baseUrl);
                showLoading(multiStateView);
            }

            @Override
            public void onSuccess(String code, String msg, String rawBody, ArrayList<SearchMyCollect> responseData, Object baseUrl) {
                if (responseData != null && !responseData.isEmpty()) {
                    setupStateView(multiStateView);
                    collectingAdapter.setData(responseData);
                } else {
                    bindStateView(multiStateView, CampusPage.EMPTY_READING);
                }
            }
        }).loadMyCollect();
    }

    /**
     * 搜索图书
     *
     * @param keyword 关键字
     */
    private void searchBooks(String keyword) {
        // The listener is set again on every search so that clicks cast rows to Search, matching
        // the search adapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastClickTime > 500) {
                    Search itemAtPosition = (Search) listView.getItemAtPosition(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", itemAtPosition);
                    bundle.putInt("position", position);
                    RouterUtils.navigateForResultWithAnim((Activity) activityContext, MobileCampusStrings.readingDetail, bundle, R.anim.mobile_campus_reading_enter_anim, R.anim.mobile_campus_reading_exit_anim, 110);
                }
                lastClickTime = currentTimeMillis;
            }
        });

        // The first page swaps the adapter in, later pages append, and an empty page ends paging.
        repository.setSearchCallback(new ResponseAdapter<Search>(Search.class) {

            @Override
            public void onError(String code, String message, String rawBody, Object baseUrl) {
                super.onError(code, message, rawBody, baseUrl);
                bindStateView(multiStateView, Page.NETWORK_ERROR.extra(code));
                showMessage(message);
            }

            @Override
            public void onFinish(Object baseUrl) {
                super.onFinish(baseUrl);
                // onFinish picks content or the empty view from the search adapter's row count, so
                // an empty later page keeps earlier rows visible.
                if (searchAdapter.getCount() != 0) {
                    setupStateView(multiStateView);
                } else
                    showEmpty(multiStateView);

                // Both indicators are stopped whatever the result, ending a pull-up in progress.
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart(Object baseUrl) {
                super.onStart(baseUrl);
                // Only the first page shows the full loading view; later pages rely on the pull-up
                // footer.
                if (pageIndex == 1) showLoading(multiStateView);
            }

            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<Search> responseData, Object o) {
                if (responseData != null && !responseData.isEmpty()) {
                    // First page: pull-up is enabled, the data is replaced and the search adapter
                    // is attached; later pages are appended to it.
                    if (pageIndex == 1) {
                        refreshLayout.setPullUpToLoadEnable(true);
                        searchAdapter.setData(responseData);
                        listView.setAdapter(searchAdapter);
                    } else {
                        searchAdapter.addData(responseData);
                    }
                    // Example: a first search loads page 1, pageIndex becomes 2, and the next
                    // pull-up requests page "2" with size "10".
                    pageIndex++;
                } else {
                    // An empty first page clears earlier results; an empty page at any position
                    // disables pull-up, which stops further loading.
                    if (pageIndex == 1) searchAdapter.setData(responseData);
                    refreshLayout.setPullUpToLoadEnable(false);
                }
            }
        }).searchMyCollect(String.valueOf(pageIndex), "10", keyword);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The OK result is passed on to this screen's caller as well, then the visible list is
        // reloaded.
        if (resultCode == RESULT_OK && requestCode == 110) {
            setResult(Activity.RESULT_OK);

            // The attached adapter (held by the footer's wrapper after a pull-up) tells which list is
            // showing, and therefore which one to reload.
            ListAdapter adapter = listView.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() : listView.getAdapter();
            if (adapter instanceof MobileCampusReadingCollectingAdapter) {
                // listview的适配器是MobileCampusReadingCollectingAdapter时,重新加载我的收藏
                loadMyCollects();
            } else if (adapter instanceof MobileCampusReadingSearchAdapter) {
                // listview的适配器是MobileCampusReadingSearchAdapter时,重新加载关键字搜索
                String keyword = searchEditText.getText().toString().trim();
                // The keyword is read again from the box, not from searchKeyword, and an empty box
                // skips the reload and leaves the list as is.
                if (!TextUtils.isEmpty(keyword)) {
                    pageIndex = 1;
                    searchBooks(keyword);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks set on the presenter by this screen are cleared once it is destroyed.
        repository.clearCallbacks();

    }

    @Override
    public String getPageName() {
        // No page name is supplied for this screen.
        return null;
    }

    @Override
    public String getBannerColor() {
        // No banner color is supplied for this screen.
        return null;
    }

    @Override
    public boolean handleIntent(Intent savedInstanceState) {
        // Accepts any intent without reading it.
        return true;
    }

}
