/*
 * Searches users by keyword and lets them be picked, showing recent search terms whenever the box
 * is empty. Selection lives in two sets: selectedIds keeps picks across searches, and
 * pageSelectedIds holds those among the current results. Every change ends in updateSelectedCount,
 * which reports the total and an all-selected flag to the controller. Each search clears the old
 * results, moves the term to the top of the history and marks returned users already in
 * selectedIds. initData must run before initListeners or any search, because they use the views it
 * looks up.
 */
package com.pelnevel.android.lyyd.base.view;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArraySet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.adapter.SearchAdapter;
import com.pelnevel.android.lyyd.base.adapter.SelectorSearchCacheAdapter;
import com.pelnevel.android.lyyd.base.bean.SearchAllUser;
import com.pelnevel.android.lyyd.base.presenter.SelectorLoader;
import com.pelnevel.android.lyyd.base.prefs.SelectorHistory;
import com.pelnevel.android.lyyd.base.view.contract.SelectionListener;
import com.pelnevel.android.lyyd.base.view.contract.SelectorCallback;
import com.pelnevel.android.lyyd.base.view.contract.SelectorContract;
import com.pelnevel.android.lyyd.base.widget.SearchFooterAdapter;
import com.pelnevel.android.lyyd.base.widget.SearchHeaderAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PersonSearchAllFragment extends BaseSelectorFragment implements SelectorContract {
    private MultiStateView stateView;
    private EditText searchEditText;
    private ListView listView;
    private SearchHeaderAdapter headerHolder;
    private SearchFooterAdapter footerHolder;
    private SearchAdapter searchAdapter = new SearchAdapter();
    /**
     * Issues the keyword request; its response handler is replaced on every search.
     */
    private SelectorLoader searchRequest = new SelectorLoader();
    private SelectorHistory historyStore = new SelectorHistory();
    /**
     * 显示缓存历史记录适配器
     */
    private SelectorSearchCacheAdapter cacheAdapter = new SelectorSearchCacheAdapter();
    // 缓存10条记录
    private List<String> searchHistory = historyStore.getHistoryList();
    /**
     * 列表选中id
     */
    private Set<String> pageSelectedIds;
    /**
     * 总选中id
     */
    private Set<String> selectedIds;

    public PersonSearchAllFragment() {
        cacheAdapter.setDatas(searchHistory);
        // android.util.ArraySet exists only from API 23, so older devices fall back to HashSet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pageSelectedIds = new ArraySet<>();
            selectedIds = new ArraySet<>();
        } else {
            pageSelectedIds = new HashSet<>();
            selectedIds = new HashSet<>();
        }
    }

    /**
     * Puts the term into the box and makes it the newest entry. Removing it first means a repeated
     * term moves to the top instead of appearing twice. For example, with 10 entries a new term
     * makes 11, and the oldest is dropped.
     */
    private void addSearchHistory(String search) {
        searchEditText.setText(search);
        searchHistory.remove(search);
        searchHistory.add(0, search);
        // 最多保留10条
        if (searchHistory.size() > 10) {
            searchHistory.remove(searchHistory.size() - 1);
        }
    }

    /**
     * 选中一个
     */
    private void selectUser(String user, boolean needUpdateSelectUser) {
        // Empty ids are ignored, so they never count as a pick.
        if (TextUtils.isEmpty(user)) {
            return;
        }
        pageSelectedIds.add(user);
        selectedIds.add(user);
        // Callers that change many users pass false and recount once afterwards.
        if (needUpdateSelectUser) {
            updateSelectedCount();
        }
    }

    /**
     * 清空搜索结果和列表选中id
     */
    private void resetSelection(boolean removeHistory) {
        searchAdapter.clear();
        // Only the page set is cleared; selectedIds keeps picks from earlier searches.
        pageSelectedIds.clear();
        if (removeHistory) {
            clearHistory();
        }
        updateSelectedCount();

    }

    /**
     * 隐藏软键盘
     */
    private void clearHistory() {
        // A failure to hide the keyboard is printed and ignored, so the reset still finishes.
        try {
            UiUtils.hideSoftKeyboard2(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHistory(boolean removeRecord) {
        resetSelection(removeRecord);

        // With no stored terms, the empty state is shown and the header and footer are not
        // attached.
        if (searchHistory == null || searchHistory.size() == 0) {
            showEmptyDefault(stateView);
            return;
        }

        // Header and footer are removed before being added so repeated calls do not stack copies;
        // false makes them unselectable.
        listView.removeHeaderView(headerHolder.getView());
        listView.removeFooterView(footerHolder.getView());
        listView.addHeaderView(headerHolder.getView(), null, false);
        listView.addFooterView(footerHolder.getView(), null, false);
        // The adapter is set only when it differs, which avoids rebinding the list.
        if (listView.getAdapter() != cacheAdapter) {
            listView.setAdapter(cacheAdapter);
        }
        setupStateView(stateView);
    }

    private void showSearchResults() {
        resetSelection(true);
        // Results show without the history header and footer.
        listView.removeHeaderView(headerHolder.getView());
        listView.removeFooterView(footerHolder.getView());
        if (listView.getAdapter() != searchAdapter) {
            listView.setAdapter(searchAdapter);
        }
        setupStateView(stateView);
    }

    public static PersonSearchAllFragment newInstance(SelectionListener listener, SelectorCallback controller) {
        PersonSearchAllFragment fragment = new PersonSearchAllFragment();
        // selectorCallback receives the ids on submit, while the controller receives counts
        // through the base class.
        fragment.selectorCallback = listener;
        fragment.setSelectorController(controller);
        return fragment;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_base_fragment_person_search_all;
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the search or the done key runs the trimmed query, and returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    searchUsers(searchEditText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    // Clearing the box returns to the history; false skips hiding the keyboard.
                    showHistory(false);
                }
            }
        });

        cacheAdapter.setonClickListener(new SelectorSearchCacheAdapter.OnCacheClickListener() {
            @Override
            public void onCacheItemClick(String text) {
                searchUsers(text);
            }

            @Override
            public void remove(String text) {
                cacheAdapter.remove(text);
                // Removing the last history entry switches to the empty state.
                if (cacheAdapter.getCount() == 0) {
                    showEmptyDefault(stateView);
                }
            }
        });

        footerHolder.getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears every entry and saves the empty list at once, since onStop saves only a
                // non-empty list.
                cacheAdapter.clear();
                historyStore.setHistoryList(cacheAdapter.getDatas());
                showEmptyDefault(stateView);
            }
        });

        searchAdapter.setListener(new SearchAdapter.OnUserSelectListener() {
            @Override
            public void onUserSelected(boolean isSelected, SearchAllUser.UserBean user) {
                // Users without an id cannot be tracked in the sets, so their clicks are ignored.
                if (TextUtils.isEmpty(user.USERID)) {
                    return;
                }
                if (isSelected) {
                    selectUser(user.USERID, true);
                    // select is the per-row flag, kept in step with the sets as "1" or "0".
                    user.select = "1";
                } else {
                    deselectUser(user.USERID, true);
                    user.select = "0";
                }
                searchAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 取消选中一个
     */
    private void deselectUser(String student, boolean needUpdateSelectUser) {
        if (TextUtils.isEmpty(student)) {
            return;
        }
        pageSelectedIds.remove(student);
        selectedIds.remove(student);
        if (needUpdateSelectUser) {
            updateSelectedCount();
        }
    }

    private void updateSelectedCount() {
        int selectedSize = this.selectedIds.size();
        // The total is the size of selectedIds plus page ids not already in it. For example,
        // selectedIds {a, b} and pageSelectedIds {b, c} give 3.
        for (String id : pageSelectedIds) { // 计算得出具体数目
            if (!selectedIds.contains(id)) {
                selectedSize++;
            }
        }
        // All-selected needs at least one pick and every result picked. For example, 5 results
        // with 5 page picks give true, and 0 of 0 gives false.
        boolean isAllSelected = pageSelectedIds.size() > 0 && pageSelectedIds.size() == searchAdapter.getCount();
        notifySelectionChanged(selectedSize, isAllSelected);
    }

    @Override
    public void submit() {
        // Nothing is sent when nothing is picked.
        if (selectedIds == null || selectedIds.size() == 0) {
            return;
        }
        // 复制返回
        ArrayList students = new ArrayList<>(selectedIds);
        selectorCallback.addUsers(students);
        selectorCallback.backToSelector();
    }

    @Override
    public void reload() {
        // Returns when initData has not yet looked up the views.
        if (listView == null) {
            return;
        }
        // showHistory(true) clears the results and page picks and hides the keyboard. Setting
        // empty text then fires the TextWatcher, which shows the history again.
        showHistory(true);
        selectedIds.clear();
        searchEditText.setText("");
    }

    @Override
    public void selectAll(boolean isAllSelected) {
        List<SearchAllUser.UserBean> students = searchAdapter.getData();
        // With no results there is nothing to mark, but the count is still sent, with a false
        // all-selected flag.
        if (students == null || students.size() == 0) {
            updateSelectedCount(); // 更新选择人数
            return;
        }
        setLoadingCancelable(false);
        if (isAllSelected) {
            for (SearchAllUser.UserBean student : students) {
                if (!TextUtils.isEmpty(student.USERID)) {
                    // false defers the recount to the single call after the loop.
                    selectUser(student.USERID, false);
                }
                // The row flag is set even for users without an id, though only users with an id
                // change the sets.
                student.select = "1";
            }
        } else {
            for (SearchAllUser.UserBean student : students) {
                if (!TextUtils.isEmpty(student.USERID)) {
                    deselectUser(student.USERID, false);
                }
                student.select = "0";
            }
        }
        showSchedule();
        searchAdapter.notifyDataSetChanged();
        updateSelectedCount(); // 更新选择人数
    }

    private void searchUsers(String search) {
        // Clears the previous results and page picks first, so this response starts from an empty
        // page set.
        showSearchResults();
        // Also writes the term into the box, which matters when the search starts from a history
        // entry.
        addSearchHistory(search);
        searchRequest.setSearchUserCallback(new ObjectResponseHandler<SearchAllUser>(SearchAllUser.class) {
            @Override
            public void onFinish(Object o) {
                showSchedule();
                // The empty or content state is chosen from the adapter's count at this point.
                if (searchAdapter.getCount() == 0) {
                    showEmptyDefault(stateView);
                } else {
                    setupStateView(stateView);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                setLoadingCancelable(false);
            }

            @Override
            public void onError(String statusCode, String err, String message, Object obj) {
                ToastUtil.showMsgIfTopActivity(activity, err);
            }

            @Override
            public void onSuccess(String statusCode, String result, String message, SearchAllUser data, Object obj) {
                // Only status "0" with a body is applied; otherwise the list cleared by
                // showSearchResults stays empty.
                if ("0".equals(statusCode) && data != null) {
                    for (SearchAllUser.UserBean user : data.user) {
                        // Users picked in earlier searches come back checked and join
                        // pageSelectedIds, so the all-selected flag counts them for this page.
                        user.select = selectedIds.contains(user.USERID) ? "1" : "0";
                        if ("1".equals(user.select)) {
                            pageSelectedIds.add(user.USERID);
                        }
                    }
                    searchAdapter.setSearchData(data.user);
                    updateSelectedCount();
                }
            }
        }).loadSearchUser(search);
    }

    @Override
    public void initData() {
        searchEditText = (EditText) findView(R.id.cet_search);
        listView = (ListView) findView(R.id.common_refresh_lv);
        PullToRefreshLayout refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        // Pull-down and pull-up are both disabled; the list shows only the history or one set of
        // results.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(false);
        // Header and footer must exist before showHistory, which attaches them.
        headerHolder = new SearchHeaderAdapter(activity, listView);
        footerHolder = new SearchFooterAdapter(activity, listView);
        showHistory(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // History is saved here only when non-empty; clearing through the footer saves at that
        // moment instead.
        if (searchHistory != null && searchHistory.size() > 0) {
            historyStore.setHistoryList(searchHistory);
        }
    }
}
