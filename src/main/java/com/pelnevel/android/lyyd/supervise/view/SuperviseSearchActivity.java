/*
 * Lets the user look up a teacher by name and returns the chosen teacher's name and id to the
 * caller. One ListView switches between two modes: saved search history, shown with a header and a
 * clear-all footer, and search results from the presenter, shown without them. Submitting a
 * keyword stores it in SearchHistory and calls searchTeachers, whose success callback swaps in the
 * result adapter; emptying the input brings the history back. Tapping a result ends the activity
 * with RESULT_OK, while tapping a history entry repeats that search. History edits go through
 * cacheAdapter's list and are saved back to historyStore each time.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ClearableEditText;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.adapter.SuperviseSearchCacheAdapter;
import com.pelnevel.android.lyyd.supervise.adapter.SuperviseSearchResultAdapter;
import com.pelnevel.android.lyyd.supervise.entity.SearchSector;
import com.pelnevel.android.lyyd.supervise.history.SearchHistory;
import com.pelnevel.android.lyyd.supervise.presenter.SupervisePresenter;

import java.util.ArrayList;
import java.util.List;

public class SuperviseSearchActivity extends BaseActivityEx {
    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_supervise_activity_supervise_search;
    }

    @Override
    public void initListeners() {
        searchInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Only an empty box with saved history restores history mode; typing text leaves
                // whichever list is showing. For example, deleting the last character after a
                // search swaps the results for the history entries, because that search was added
                // to history.
                if (TextUtils.isEmpty(s.toString()) && historyStore.getHistory() != null && historyStore.getHistory().size() > 0) {
                    // Removing first keeps the header and footer from being added twice, since
                    // each addHeaderView call appends another copy. Adding them before setAdapter
                    // lets the list wrap the adapter around them. Passing false as selectable
                    // keeps taps on them from reaching the item click listener.
                    listView.removeHeaderView(cacheHeaderView);
                    listView.removeFooterView(cacheFooterView);
                    listView.addHeaderView(cacheHeaderView, null, false);
                    listView.addFooterView(cacheFooterView, null, false);
                    cacheAdapter.setData(historyStore.getHistory());
                    listView.setAdapter(cacheAdapter);
                    if (cacheAdapter.getCount() == 0) {
                        showEmpty(stateView);
                    } else {
                        setupStateView(stateView);
                    }
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the search key and the done key; returning true consumes the
                // action, while returning false leaves other actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Trimmed, so a keyword of only spaces counts as empty and gets the toast
                    // instead of a search or a history entry.
                    String keyword = searchInput.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        YBGToastUtil.showToast(activityContext, getString(com.pelnevel.android.lyyd.report.baseapp.R.string.input_can_not_be_empty), 0);
                    } else {
                        historyStore.addHistory(keyword);
                        searchTeachers(keyword);
                    }
                    // A failure to hide the keyboard is printed and does not undo the search.
                    try {
                        UiUtils.hideSoftKeyboard2(activityContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tells the two modes apart by the current adapter. In result mode no header is
                // present, so position indexes resultAdapter directly; the caller receives XM as
                // name and GH as id.
                if (parent.getAdapter() instanceof SuperviseSearchResultAdapter) {
                    Intent intent = new Intent();
                    intent.putExtra("name", resultAdapter.getItem(position).XM);
                    intent.putExtra("id", resultAdapter.getItem(position).GH);
                    SuperviseSearchActivity.this.setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // History mode has a header view, so getItemAtPosition accounts for it:
                    // position 1 is the first history entry. A search repeated from history is not
                    // added to history again.
                    String cacheSearch = (String) listView.getItemAtPosition(position);
                    searchInput.setText(cacheSearch);
                    searchTeachers(cacheSearch);
                }
            }
        });
        cacheFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cacheAdapter.clear();
                historyStore.saveHistory(cacheAdapter.getData());
                showEmpty(stateView);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Deletes by index from the adapter's own list, refreshes the rows, then saves that same
        // list so the stored history matches the screen; when the last entry is removed, the empty
        // view is shown.
        cacheAdapter.setOnClickDeleteListener(new SuperviseSearchCacheAdapter.OnDeleteClickListener() {
            @Override
            public void onItemDelete(int position) {
                cacheAdapter.getData().remove(position);
                cacheAdapter.notifyDataSetChanged();
                historyStore.saveHistory(cacheAdapter.getData());
                if (cacheAdapter.getCount() == 0) {
                    showEmpty(stateView);
                } else {
                    setupStateView(stateView);
                }
            }
        });
        // Clears the adapter's list in place and saves the emptied list, so the stored history is
        // wiped as well.
        cacheFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cacheAdapter.getData().clear();
                historyStore.saveHistory(cacheAdapter.getData());
                showEmpty(stateView);
            }
        });
    }

    @Override
    public void initData() {
        searchInput = (ClearableEditText) findViewById(R.id.navigation_bar_search_et_input_search_key);
        searchInput.setHint("输入教师姓名...");
        cancelButton = (TextView) findViewById(R.id.navigation_bar_search_tv_right_btn);
        listView = (ListView) findViewById(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.common_refresh_layout);
        stateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        // Pull-to-refresh is turned off; the layout is used here only for its list and state view.
        refreshLayout.setEnabled(false);
        cacheHeaderView = LayoutInflater.from(activityContext).inflate(R.layout.mobile_campus_supervise_view_search_cache_top, listView, false);
        cacheFooterView = LayoutInflater.from(activityContext).inflate(R.layout.mobile_campus_supervise_view_search_cache_footer, listView, false);

        resultAdapter = new SuperviseSearchResultAdapter();
        cacheAdapter = new SuperviseSearchCacheAdapter();

        api = new SupervisePresenter();
        historyStore = new SearchHistory();
        List<String> history = historyStore.getHistory();
        // The header and footer are added only when history exists, and before setAdapter, so the
        // adapter is wrapped with them from the start.
        if (history != null && history.size() > 0) {
            listView.addHeaderView(cacheHeaderView, null, false);
            listView.addFooterView(cacheFooterView, null, false);
        }
        cacheAdapter.setData(history);
        // With no history the adapter is not attached here, and the empty view stays until a
        // search is made.
        if (cacheAdapter.getCount() == 0) {
            showEmpty(stateView);
        } else {
            listView.setAdapter(cacheAdapter);
            setupStateView(stateView);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    private ClearableEditText searchInput;
    private TextView cancelButton;
    private ListView listView;
    private SuperviseSearchCacheAdapter cacheAdapter;
    private SuperviseSearchResultAdapter resultAdapter;
    private PullToRefreshLayout refreshLayout;
    private View cacheHeaderView;
    private View cacheFooterView;
    private MultiStateView stateView;
    private SupervisePresenter api;
    private SearchHistory historyStore;

    /**
     * Each call installs a new callback on the presenter before sending the keyword.
     */
    private void searchTeachers(String keyword) {
        api.setSearchSectorCallback(new ResponseAdapter<SearchSector>(SearchSector.class) {
            @Override
            public void onFinish(Object response) {
                super.onFinish(response);
                // Chooses from resultAdapter's rows, so a search that finds no teacher shows the
                // empty view.
                if (resultAdapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmpty(stateView);
                }
            }

            @Override
            public void onStart(Object response) {
                super.onStart(response);
                showLoading(stateView);
            }

            @Override
            public void onError(String responseCode, String responseDescription, String returnCode, Object response) {
                super.onError(responseCode, responseDescription, returnCode, response);
                showMessage(responseDescription);
            }

            @Override
            public void onSuccess(String responseCode, String responseDescription, String returnCode, ArrayList<SearchSector> dataStorage, Object response) {
                // The header and footer are removed before setAdapter, so resultAdapter is
                // attached unwrapped and list positions match its indexes, which the item click
                // handler relies on.
                listView.removeHeaderView(cacheHeaderView);
                listView.removeFooterView(cacheFooterView);
                listView.setAdapter(resultAdapter);
                resultAdapter.setData(dataStorage);
            }
        }).searchSector(keyword);
    }
}
