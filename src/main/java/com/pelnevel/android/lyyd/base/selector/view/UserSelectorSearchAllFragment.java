/*
 * Searches the selector's whole user map by keyword and lets the user pick matches, keeping a
 * most-recent-first keyword history. With an empty input, the list shows the history adapter with
 * a header and a clear-all footer, and the bottom bar is hidden. A search swaps in the results
 * adapter and shows the bar. Each search runs through selector.setLoader: loadItems filters the
 * users, and onItemsLoaded fills the adapter and refreshes the state view, bottom bar and
 * keyboard. Picks collect in the local selectedUsers set, which goes to selector.selectUsers on
 * submit and is cleared once that call returns true.
 */
package com.pelnevel.android.lyyd.base.selector.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.adapter.SelectorSearchCacheAdapter;
import com.pelnevel.android.lyyd.base.prefs.SelectorHistory;
import com.pelnevel.android.lyyd.base.selector.adapter.SearchAllAdapter;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.base.selector.set.ObservableSet;
import com.pelnevel.android.lyyd.base.selector.view.contract.ListLoadTask;
import com.pelnevel.android.lyyd.base.selector.view.contract.SelectorController;
import com.pelnevel.android.lyyd.base.selector.widget.PersonSelectorBottomView;
import com.pelnevel.android.lyyd.base.widget.SearchFooterAdapter;
import com.pelnevel.android.lyyd.base.widget.SearchHeaderAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 所有人员的搜索界面
 */
public class UserSelectorSearchAllFragment extends BaseUserSelectorFragment {
    private EditText searchEditText; //搜索输入框
    private ListView listView;
    private MultiStateView multiStateView;
    private SearchHeaderAdapter headerView; //头布局
    private SearchFooterAdapter footerView; //页脚
    private PersonSelectorBottomView bottomView; //底部已选择和提交按钮

    private SearchAllAdapter searchAllAdapter; //搜索的人员显示
    /**
     * Local to this screen: it is handed to the controller only on submit, and it is emptied by
     * initData2 and by a successful submit.
     */
    private ObservableSet<SelectorUser> selectedUsers;          //已选择的人员
    private SelectorHistory historyStore;   //搜索记录管理类
    private SelectorSearchCacheAdapter searchCacheAdapter;   //搜索记录Adapter
    /**
     * Read from historyStore in initData and given to searchCacheAdapter; addSearchHistory edits
     * it in place and onStop saves it.
     */
    private List<String> searchHistory;     //搜索记录

    public static UserSelectorSearchAllFragment newInstance(SelectorController controller) {
        UserSelectorSearchAllFragment fragment = new UserSelectorSearchAllFragment();
        fragment.setSelector(controller);
        return fragment;
    }

    /**
     * 添加搜索历史记录
     */
    private void addSearchHistory(String keyword) {
        // Puts the keyword in the box, for example after a history tap; because the text is not
        // empty, the watcher does not switch back to history.
        searchEditText.setText(keyword);
        //已搜索过的关键字移到最前
        searchHistory.remove(keyword);
        // Removing before inserting keeps each keyword once: with history [a, b, c], searching b
        // gives [b, a, c].
        searchHistory.add(0, keyword);
        //最多保留10条搜索记录
        if (searchHistory.size() > 10) {
            // Only one entry is added per call, so dropping the last one caps the list at 10.
            searchHistory.remove(searchHistory.size() - 1);
        }
    }

    @Override
    void initData2() {
        // Guards against running before the views exist, since every step below touches views.
        if (!isViewCreated())
            return;
        selectedUsers.clear();

        // Clearing the box also fires afterTextChanged once the watcher is attached; the explicit
        // call below covers the case where it is not attached yet.
        searchEditText.setText("");

        showSearchHistory();
    }

    private void dismissLoading() {
        try {
            // Only hides the soft keyboard; any exception is printed and ignored.
            UiUtils.hideSoftKeyboard2(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示搜索历史记录
     */
    private void showSearchHistory() {
        // With no history, show the empty state and leave the adapter as it is.
        if (searchHistory == null || searchHistory.size() == 0) {
            showEmptyDefault(multiStateView);
            return;
        }
        // ListView adds a header or footer again on every call, so removing them first keeps
        // exactly one of each across repeated switches.
        listView.removeHeaderView(headerView.getView());
        listView.removeFooterView(footerView.getView());
        // isSelectable is false, so taps on the header and footer are not list item clicks; the
        // footer has its own click listener instead.
        listView.addHeaderView(headerView.getView(), null, false);
        listView.addFooterView(footerView.getView(), null, false);
        // setAdapter runs only when switching adapters, so returning to history with the same
        // adapter does not rebind the list.
        if (listView.getAdapter() != searchCacheAdapter)
            listView.setAdapter(searchCacheAdapter);
        setupStateView(multiStateView);
        bottomView.setVisibility(View.GONE);
    }

    /**
     * 显示人员搜索结果
     */
    private void showAllUsers() {
        // Results are shown without the history header and clear footer.
        listView.removeHeaderView(headerView.getView());
        listView.removeFooterView(footerView.getView());
        if (listView.getAdapter() != searchAllAdapter)
            listView.setAdapter(searchAllAdapter);
        setupStateView(multiStateView);
        bottomView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean checkArguments(Bundle fromBundle) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_base_fragment_selector_search_all;
    }

    @Override
    public void initListeners() {
        //软键盘搜索键
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search and done keys start a search with the trimmed text; returning
                // true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    search(searchEditText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        //添加输入框搜索文本发生变化的监听
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box returns to history; other text changes do nothing until a
                // search key or history item is used.
                if (TextUtils.isEmpty(s.toString())) {
                    showSearchHistory();
                }
            }
        });
        //搜索记录Adapter点击记录和删除记录监听
        searchCacheAdapter.setonClickListener(new SelectorSearchCacheAdapter.OnCacheClickListener() {
            @Override
            public void onCacheItemClick(String item) {
                search(item);
            }

            @Override
            public void remove(String item) {
                // Removes the entry from the adapter only; historyStore is written later in
                // onStop, and only if history is non-empty.
                searchCacheAdapter.remove(item);
                if (searchCacheAdapter.getCount() == 0)
                    showEmptyDefault(multiStateView);
            }
        });
        //点击清空搜索记录
        footerView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchCacheAdapter.clear();
                // Saved right away because onStop skips saving an empty list, which would leave
                // the old history stored.
                historyStore.setHistoryList(searchCacheAdapter.getDatas());
                showEmptyDefault(multiStateView);
            }
        });
        //设置单选的监听
        searchAllAdapter.setListener(new SearchAllAdapter.SelectionListener() {
            @Override
            public boolean isSelected(SelectorUser user) {
                // Checkbox state is read from selectedUsers, so picks survive new searches and
                // list rebinding.
                return selectedUsers.contains(user);
            }

            @Override
            public void onSelectionChanged(boolean selected, SelectorUser user) {
                if (selected) {
                    selectedUsers.add(user);
                } else {
                    selectedUsers.remove(user);
                }
                updateSelectionState();
                searchAllAdapter.notifyDataSetChanged();
            }
        });
        //确定按钮点击
        bottomView.setOnSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands a copy of the picks to the controller with true; local picks and results
                // are cleared only if it returns true, otherwise they stay.
                if (selector.selectUsers(new ArrayList<SelectorUser>(selectedUsers), true)) {
                    selectedUsers.clear();
                    searchAllAdapter.getData().clear();
                    searchAllAdapter.notifyDataSetChanged();
                    updateSelectionState();
                }
            }
        });
        //全选
        bottomView.setCheckAllListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // With no results, the toggle is ignored.
                if (searchAllAdapter.getCount() == 0)
                    return;
                selector.setLoader(new ListLoadTask() {
                    @Override
                    public List loadItems() {
                        if (isChecked) {
                            // The set change happens in loadItems, which returns null;
                            // onItemsLoaded ignores its argument and only refreshes the bar and
                            // list.
                            selectedUsers.addAll(searchAllAdapter.getData());
                        } else {
                            selectedUsers.removeAll(searchAllAdapter.getData());
                        }
                        return null;
                    }

                    @Override
                    public void onItemsLoaded(List newItems) {
                        updateSelectionState();
                        searchAllAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        searchEditText = (EditText) findView(R.id.cet_search);
        listView = (ListView) findView(R.id.common_lv);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        headerView = new SearchHeaderAdapter(activity, listView);
        footerView = new SearchFooterAdapter(activity, listView);
        bottomView = (PersonSelectorBottomView) findView(R.id.ps_bottomView);

        selectedUsers = new ObservableSet<>();
        searchAllAdapter = new SearchAllAdapter();
        historyStore = new SelectorHistory();
        searchCacheAdapter = new SelectorSearchCacheAdapter();
        searchHistory = historyStore.getHistoryList();
        searchCacheAdapter.setDatas(searchHistory);
        initData2();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (searchHistory != null && searchHistory.size() > 0) {
            historyStore.setHistoryList(searchHistory);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void search(final String key) {
        // Callers pass trimmed text, so a blank input also shows the toast and stops here.
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showMsgIfTopActivity(activity, "关键字不能为空");
            return;
        }
        // Switches to the results view and records the keyword before the loader runs.
        showAllUsers();
        addSearchHistory(key);

        selector.setLoader(new ListLoadTask() {
            @Override
            public List loadItems() {
                // Case-sensitive substring match on USERNAME or USERID: key "02" matches USERID
                // "2021002" and any name containing "02".
                Collection<SelectorUser> source = selector.getUsers().values();
                List<SelectorUser> searched = new ArrayList<>();
                for (SelectorUser user : source) {
                    if (user.USERNAME.contains(key) || user.USERID.contains(key))
                        searched.add(user);
                }
                // The matches are wrapped in a one-element list, and onItemsLoaded reads element 0
                // back.
                List<List> result = new ArrayList<>();
                result.add(searched);
                return result;
            }

            @Override
            public void onItemsLoaded(List searched) {
                if (searched != null && searched.size() > 0)
                    searchAllAdapter.setSearchData((List<SelectorUser>) searched.get(0));
                else
                    searchAllAdapter.setSearchData(null);
                searchAllAdapter.notifyDataSetChanged();
                // The state view follows the adapter count, so a search with no matches shows the
                // empty view.
                if (searchAllAdapter.getCount() > 0)
                    setupStateView(multiStateView);
                else
                    showEmptyDefault(multiStateView);
                updateSelectionState();
                dismissLoading();
            }
        });
    }

    private void updateSelectionState() {
        //更新底部栏
        bottomView.setSelectedPeopleCount(selectedUsers.size());
        // The box is checked only if every listed user is in selectedUsers; with no results the
        // loop does not run, and it is set checked.
        boolean allChecked = true;
        for (SelectorUser data : searchAllAdapter.getData()) {
            if (!selectedUsers.contains(data)) {
                allChecked = false;
                break;
            }
        }
        bottomView.setIsAllCheck(allChecked);
    }
}
