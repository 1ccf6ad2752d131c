package com.pelnevel.android.lyyd.oa.todo.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.api.TodoRequester;
import com.pelnevel.android.lyyd.oa.data.cache.TodoHistory;
import com.pelnevel.android.lyyd.oa.todo.adapter.TodoExpandableAdapter;
import com.pelnevel.android.lyyd.oa.todo.adapter.TodoSearchCacheAdapter;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoSearch;
import com.pelnevel.android.lyyd.oa.todo.widget.SearchFooter;
import com.pelnevel.android.lyyd.oa.todo.widget.SearchHeader;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class TodoSearchActivity extends BaseActivityEx {

    private ViewSwitcher viewSwitcher;
    private EditText searchInput;
    private TodoSearchCacheAdapter historyAdapter;
    private TodoRequester todoApi;
    private ExpandableListView resultExpandList;
    private ListView resultList;
    private TodoHistory historyStore;
    private TodoExpandableAdapter resultAdapter;
    private String lastKeyword;
    private int pageIndex = 1;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private SearchHeader headerView;
    private SearchFooter footerView;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_todo_search;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder h) {
        super.onToolbarCreated(h);
        searchInput = (EditText) h.getToolbar().findViewById(R.id.navigation_bar_search_et_input_search_key);
        h.clearNavigationIcon();
        // The right-hand toolbar button closes the screen.
        h.getToolbar().findViewById(R.id.navigation_bar_search_tv_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TodoSearchActivity.this.finish();
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
        // History rows hold their keyword in author_cn, as written by searchTodo, so tapping a row
        // reruns that search from page 1.
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                RowsBean row = (RowsBean) resultList.getItemAtPosition(position);
                pageIndex = 1;
                searchTodo(row.author_cn, String.valueOf(pageIndex));
                // A failure to hide the keyboard is only logged and does not stop the search.
                try {
                    UiUtils.hideSoftKeyboard2(activityContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Each history edit is saved at once. When the last row goes, the results side is shown
        // with its empty state.
        historyAdapter.setOnClickRemoveListener(new TodoSearchCacheAdapter.OnClickRemoveListener() {
            @Override
            public void onRemove(RowsBean item) {
                historyAdapter.remove(item);
                historyStore.saveRows(historyAdapter.getData());
                if (historyAdapter.getCount() > 0) {
                    viewSwitcher.setDisplayedChild(0);
                } else {
                    viewSwitcher.setDisplayedChild(1);
                    showEmpty(stateView);
                }
            }
        });
        // The footer clears the whole history, saves the empty list and shows the empty state.
        footerView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                historyAdapter.clear();
                historyStore.saveRows(historyAdapter.getData());
                viewSwitcher.setDisplayedChild(1);
                showEmpty(stateView);
            }
        });
        // Opens the detail route with the row's type and the whole row. Returning false leaves the
        // click unconsumed, so the list's default handling still runs.
        resultExpandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                RowsBean row = resultAdapter.getChild(groupPosition, childPosition);
                Bundle bundle = new Bundle();
                bundle.putString("type", row.type);
                bundle.putSerializable("bean", row);
                navigateToRoute(activityContext, MobileCampusStrings.oaTodoDetail, bundle);
                return false;
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {

            // Pull-down does nothing, and initData also disables the layout.
            @Override
            public void onRefresh2() {
            }

            // Loads the next page for lastKeyword. Pull-up is enabled only after a full page, and
            // that is also when lastKeyword and pageIndex are set.
            @Override
            public void onLoadMore() {
                searchTodo(lastKeyword, String.valueOf(pageIndex));
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Both the search and done keys start a fresh search from page 1 with the trimmed
                // text; returning true consumes the action.
                if (i == EditorInfo.IME_ACTION_SEARCH ||
                        i == EditorInfo.IME_ACTION_DONE) {
                    pageIndex = 1;
                    String keyword = searchInput.getText().toString().trim();
                    searchTodo(keyword, String.valueOf(pageIndex));
                    try {
                        UiUtils.hideSoftKeyboard2(activityContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        checkSystemSwitch = false;
        todoApi = new TodoRequester();
        historyStore = new TodoHistory();
        viewSwitcher = (ViewSwitcher) findView(R.id.viewSwitcher);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        searchInput = (EditText) findView(R.id.navigation_bar_search_et_input_search_key);
        resultExpandList = (ExpandableListView) findView(R.id.exListView);
        resultList = (ListView) findView(R.id.common_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.pullToRefreshLayout);
        refreshLayout.setEnabled(false);
        resultAdapter = new TodoExpandableAdapter();
        historyAdapter = new TodoSearchCacheAdapter();
        headerView = new SearchHeader(activityContext, resultList);
        footerView = new SearchFooter(activityContext, resultList);
        // Header and footer are added as non-selectable rows; the footer also serves as the
        // clear-history control.
        resultList.addHeaderView(headerView.getView(), null, false);
        resultList.addFooterView(footerView.getView(), null, false);
        resultList.setAdapter(historyAdapter);
        // Loads the saved history before choosing which side of the switcher to show.
        historyAdapter.setData(historyStore.getCachedRows());
        resultExpandList.setAdapter(resultAdapter);
        // With history, child 0 is shown; with none, child 1 is shown with the result list hidden.
        if (historyAdapter.getCount() > 0) {
            viewSwitcher.setDisplayedChild(0);
            setupStateView(stateView);
        } else {
            viewSwitcher.setDisplayedChild(1);
            resultExpandList.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // Detaches the callbacks registered with the requester before the activity goes away.
        if (todoApi != null) {
            todoApi.clearListeners();
        }
        super.onDestroy();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    private void searchTodo(String searchKey, String pageIndex) {
        // An empty keyword shows a toast and sends no request, so the history is not touched.
        if (TextUtils.isEmpty(searchKey)) {
            YBGToastUtil.showInfo(activityContext, getString(R.string.input_can_not_be_empty));
            return;
        }
        // The keyword is saved to history in author_cn before the request, so it is kept even when
        // the search fails.
        RowsBean row = new RowsBean();
        row.author_cn = searchKey;
        historyStore.addRecentRow(row);
        todoApi.setSearchCallback(new ListResponseHandler<TodoSearch>(TodoSearch.class) {
            @Override
            public void onFinish(Object tag) {
                // Hides the loading dialog and ends the pull-up spinner.
                UiUtils.dismissLoading2();
                refreshLayout.setLoading(false);
                refreshLayout.invalidate();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String status, String message, String jsonResult, Object tag) {
                showMessage(message);
                // Shows existing results first, then history, then an error page, so a failed
                // load-more keeps the groups already shown.
                if (resultAdapter.getGroupCount() > 0) {
                    viewSwitcher.setDisplayedChild(1);
                    resultList.setVisibility(View.GONE);
                    resultExpandList.setVisibility(View.VISIBLE);
                    setupStateView(stateView);
                } else if (historyAdapter.getCount() > 0) {
                    viewSwitcher.setDisplayedChild(0);
                } else {
                    viewSwitcher.setDisplayedChild(1);
                    // status -3010 marks a network failure
                    if (status.equals(String.valueOf(-3010))) {
                        bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                    } else {
                        showError(stateView);
                    }
                }
            }

            @Override
            public void onSuccess(String status, String message, String jsonResult, ArrayList<TodoSearch> object, Object tag) {
                // Page 1 replaces the groups; later pages append to them.
                if (TodoSearchActivity.this.pageIndex == 1) {
                    resultAdapter.setGroups(object);
                } else {
                    resultAdapter.appendGroups(object);
                }

                // a full page means more results may follow
                if (object != null && object.size() >= 20) {
                    // This is the only place the page advances. For example, page 1 returning 20
                    // groups makes the next load-more request page 2 with the same keyword.
                    TodoSearchActivity.this.pageIndex++;
                    // lastKeyword changes only here, so load-more always follows the keyword whose
                    // last page was full.
                    TodoSearchActivity.this.lastKeyword = searchKey;
                    refreshLayout.setPullUpToLoadEnable(true);
                } else {
                    // Fewer than 20 groups ends paging. For example, a page 2 with 7 groups is
                    // appended and pull-up turns off, with pageIndex left at 2.
                    refreshLayout.setPullUpToLoadEnable(false);
                }
                // Same order as in onError: results, then history, then the empty-search page.
                if (resultAdapter.getGroupCount() > 0) {
                    viewSwitcher.setDisplayedChild(1);
                    resultList.setVisibility(View.GONE);
                    resultExpandList.setVisibility(View.VISIBLE);
                    setupStateView(stateView);
                } else if (historyAdapter.getCount() > 0) {
                    viewSwitcher.setDisplayedChild(0);
                } else {
                    viewSwitcher.setDisplayedChild(1);

                    bindStateView(stateView, CampusPage.EMPTY_SEARCH);
                }

            }
        }).searchTodo(searchKey, pageIndex);
    }
}
