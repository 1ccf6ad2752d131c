/*
 * Lists the users already in the caller's selection and lets the user tick some of them for
 * removal. resetAndLoad splits the comma-separated ids from selectorCallback, and loadPage asks
 * SelectorLoader for user details 50 ids at a time, appending the results to users. Pressing
 * search or done swaps the adapter over to server search results limited to those ids, and
 * clearing the box swaps it back. Ticks live in checkedIds across both views, while
 * checkedIdsSnapshot mirrors the ticks among the current search results. submit hands checkedIds
 * to removeUsers and then returns to the selector.
 */
package com.pelnevel.android.lyyd.base.view;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArraySet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.adapter.SearchAdapter;
import com.pelnevel.android.lyyd.base.bean.SearchAllUser;
import com.pelnevel.android.lyyd.base.presenter.SelectorLoader;
import com.pelnevel.android.lyyd.base.view.contract.SelectionListener;
import com.pelnevel.android.lyyd.base.view.contract.SelectorCallback;
import com.pelnevel.android.lyyd.base.view.contract.SelectorContract;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PersonSearchSelectedFragment extends BaseSelectorFragment implements SelectorContract {
    private EditText etSearch;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView multiStateView;
    private SearchAdapter adapter;
    /**
     * 1-based number of the last page requested; pages hold 50 ids, so page 3 covers indexes 100
     * to 149.
     */
    private int pageNo = 1;
    private SelectorLoader presenter;
    /**
     * Details fetched so far for the selected ids, in page order; the adapter holds this exact
     * list when not searching, which isShowingAllUsers detects by reference.
     */
    private List<SearchAllUser.UserBean> users;
    /**
     * All selected ids from the caller, split on commas; its size is the total used for paging and
     * for the remaining count.
     */
    private List<String> userIds;
    // "0" in UserBean.select marks a checked row, "1" an unchecked one
    private Set<String> checkedIds;
    /**
     * Ids that are both ticked and in the current search results; it is cleared when a search
     * starts or the full list returns, and it replaces checkedIds for the empty check while search
     * results are shown.
     */
    private Set<String> checkedIdsSnapshot;

    public PersonSearchSelectedFragment() {
        users = new ArrayList<>();
        adapter = new SearchAdapter();
        presenter = new SelectorLoader();
        // ArraySet exists only from API 23, so older devices fall back to HashSet; both are used
        // only through the Set interface.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkedIds = new ArraySet<>();
            checkedIdsSnapshot = new ArraySet<>();
        }
        else {
            checkedIds = new HashSet<>();
            checkedIdsSnapshot = new HashSet<>();
        }
    }

    @Override
    public void initData() {
        etSearch = (EditText) findView(R.id.cet_search);

        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);

        // Pull-up paging is switched on before the first load; resetAndLoad then marks
        // no-more-data when all ids fit in one page.
        refreshLayout.setPullUpToLoadEnable(true);
        refreshLayout.setEnabled(false);
        listView.setAdapter(adapter);

        resetAndLoad();
    }

    @Override
    public void initListeners() {
        // Search and done keys run a search on the trimmed text and consume the action; other
        // actions are left to default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH|| actionId == EditorInfo.IME_ACTION_DONE) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                // Pull-down restarts at page 1 and reopens paging that setHasNoMoreData may have
                // closed.
                pageNo = 1;
                refreshLayout.setPullUpToLoadEnable(true);
                loadPage();
            }

            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request; onError in loadPage steps it back, so the
                // same page is requested next time.
                pageNo++;
                loadPage();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box returns to the paged list of all selected users, re-deriving each
                // row's tick from checkedIds.
                if(TextUtils.isEmpty(s.toString()))
                    refreshList(true);
            }
        });

        adapter.setListener(new SearchAdapter.OnUserSelectListener() {
            @Override
            public void onUserSelected(boolean isChecked, SearchAllUser.UserBean user) {
                // Rows without an id are ignored, so no empty id enters the tick sets.
                if(TextUtils.isEmpty(user.USERID))
                    return;
                // A true isChecked drops the id from both sets and shows the row unticked, while
                // false adds it and shows it ticked; either way updateSelectionState refreshes the
                // bottom bar before the list redraws.
                if(isChecked) {
                    if(isShowingAllUsers()) {
                        unselectUser(user.USERID, true);
                        user.select = "1";
                    }
                    else {
                        unselectUser(user.USERID, true);
                        user.select = "1";

                    }
                } else {
                    if(isShowingAllUsers()) {
                        selectUser(user.USERID, true);
                        user.select = "0";
                    } else {
                        selectUser(user.USERID, true);
                        user.select = "0";
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds the id to both checkedIds and the snapshot; passing updateNow false lets a caller batch
     * several changes before one updateSelectionState.
     */
    private void selectUser(String userId, boolean updateNow) {
        if(TextUtils.isEmpty(userId))
            return;

        checkedIds.add(userId);
        checkedIdsSnapshot.add(userId);

        if(updateNow)
            updateSelectionState();
    }

    /**
     * Mirror of selectUser: removes the id from both sets and optionally refreshes the bar.
     */
    private void unselectUser(String userId, boolean updateNow) {
        if(TextUtils.isEmpty(userId))
            return;

        checkedIds.remove(userId);
        checkedIdsSnapshot.remove(userId);

        if(updateNow)
            updateSelectionState();
    }

    private void loadPage() {
        // Stops once every id has details, but only after something has loaded, so a list of 50
        // ids or fewer still gets its first page fetched.
        if(isAllLoaded() && users.size() > 0)
            return;
        // Bounds are inclusive indexes into userIds: with 120 ids, page 1 is 0..49, page 2 is
        // 50..99 and page 3 is 100..119.
        int end = getPageEndIndex(pageNo);
        int start;
        if(pageNo == 1)
            start = 0;
        else
            start = getPageEndIndex(pageNo - 1) + 1;

        LogUtil.log(PersonSearchSelectedFragment.class,"startIndex:" + start + "***endIndex:" + end);
        StringBuilder sb = new StringBuilder();

        // With no ids, end is -1, the loop does not run and an empty string is sent.
        for (int i = start; i <= end; i++) {
            sb.append(userIds.get(i)).append(",");
        }
        // Drops the trailing comma, so "a,b," becomes "a,b".
        if(sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        // Puts the adapter back on users before the request, so new rows are appended to the list
        // the user sees.
        refreshList(false);
        presenter.setUserCallback(new ListResponseHandler<SearchAllUser.UserBean>(SearchAllUser.UserBean.class) {
                    @Override
                    public void onSuccess(String code, String alert, String response, ArrayList<SearchAllUser.UserBean> array, Object data) {
                        if("0".equals(code) && array != null) {
                            for (SearchAllUser.UserBean user : array) {
                                // New rows take their tick from checkedIds, which keeps ticks that
                                // selectAll set on ids not yet loaded.
                                user.select = checkedIds.contains(user.USERID) ? "0" : "1";
                            }
                            users.addAll(array);
                            adapter.notifyDataSetChanged();
                        }
                        // Runs even on a non-zero code, so the count and check-all state refresh
                        // after every reply.
                        updateSelectionState();
                    }

                    @Override
                    public void onComplete(Object data) {
                        // Runs after success or failure: it closes paging once everything is
                        // loaded and stops both spinners.
                        if(isAllLoaded())
                            refreshLayout.setHasNoMoreData(true);
                        refreshLayout.setLoading(false);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(String code, String alert, String response, Object data) {
                        // Undoes the increment from onLoadMore, so a failed page is retried rather
                        // than skipped.
                        pageNo--;
                    }
                })
                .loadUsers(sb.toString());
    }

    /**
     * 获取页尾下标
     */
    private int getPageEndIndex(int pageNo) {
        // Caps the 50-per-page end at the list size, then converts it to an inclusive index: page
        // 3 of 120 ids gives 150, capped to 120, returned as 119.
        int end = 50 * pageNo;
        if(end > userIds.size())
            end = userIds.size();
        end -= 1;
        return end;
    }

    private boolean isAllLoaded() {
        // True when all ids fit in one page or when as many users as ids have arrived; with 30 ids
        // it is already true before any load, which is why loadPage also checks users.size().
        return userIds.size() <= 50 || userIds.size() <= users.size();
    }

    private void dismissLoading() {
        try {
            // A failure to hide the keyboard is only printed and does not stop the search.
            UiUtils.hideSoftKeyboard2(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearSnapshot() {
        checkedIdsSnapshot.clear();
    }

    /**
     * Drops all ticks and loaded rows and rereads the caller's selected ids before loading page 1,
     * so paging always matches the current selection.
     */
    private void resetAndLoad() {
        pageNo = 1;
        checkedIds.clear();
        checkedIdsSnapshot.clear();
        users.clear();
        String ids = selectorCallback.getSelectedIds();
        if(!TextUtils.isEmpty(ids))
            userIds = Arrays.asList(ids.split(","));
        else
            userIds = new ArrayList<>();
        refreshLayout.setHasNoMoreData(isAllLoaded());
        loadPage();
    }

    @Override
    public void submit() {
        // Removes every ticked id from the caller's selection, including ids ticked by selectAll
        // that were never loaded, then returns to the selector.
        List<String> directlyAddAll = new ArrayList<>(checkedIds);
        selectorCallback.removeUsers(directlyAddAll);
        selectorCallback.backToSelector();
    }

    @Override
    public void reload() {
        // listView is bound in initData, so a reload before the views exist is skipped.
        if(listView == null)
            return;
        resetAndLoad();
        // Clearing the box fires afterTextChanged, which shows the freshly loaded list of all
        // users.
        etSearch.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_base_fragment_person_search_selected;
    }

    private boolean isShowingAllUsers() {
        // Compares references: the adapter's data is users itself for the paged list and a
        // separate list for search results.
        return adapter.getData() == users;
    }

    public static PersonSearchSelectedFragment newInstance(SelectionListener callback, SelectorCallback selectorController) {

        PersonSearchSelectedFragment instance =  new PersonSearchSelectedFragment();
        // The first argument becomes selectorCallback, which supplies the selected ids and
        // receives removeUsers and backToSelector.
        instance.selectorCallback = callback;
        instance.setSelectorController(selectorController);
        return instance;
    }

    /**
     * 更新动态设置当前选择用户数量、全选是否可用标志
     */
    private void updateSelectionState() {
        // For the full list, emptiness is judged on checkedIds; for search results, it is judged
        // on the snapshot, so ticks outside the results don't count.
        boolean isSelectedEmpty = isShowingAllUsers() ? checkedIds.size() == 0 : checkedIdsSnapshot.size() == 0;
        boolean selectAllDisabled = isSelectedEmpty && adapter.getCount() > 0;
        // Reports how many ids would remain after removal: 120 selected ids with 5 ticked reports
        // 115.
        notifySelectionChanged(userIds.size() - checkedIds.size(), selectAllDisabled);

        setCheckAll(true);
    }

    private void search(String key) {
        dismissLoading();
        clearSnapshot();
        // Search results arrive in one response, so pull-up paging is closed.
        refreshLayout.setHasNoMoreData(true);
        presenter.setUserPairCallback(new ListResponseHandler<SearchAllUser.UserBean>(SearchAllUser.UserBean.class){
                    @Override
                    public void onSuccess(String code, String alert, String response, ArrayList<SearchAllUser.UserBean> array, Object data) {
                        if("0".equals(code)) {
                            // Rows already in checkedIds stay ticked and are recorded in the
                            // snapshot, so updateSelectionState sees them.
                            for (SearchAllUser.UserBean user : array) {
                                user.select = checkedIds.contains(user.USERID) ? "0" : "1";
                                if("0".equals(user.select))
                                    checkedIdsSnapshot.add(user.USERID);
                            }
                            adapter.setSearchData(array);

                            updateSelectionState();
                        }

                    }

                    @Override
                    public void onComplete(Object data) {
                        // The outcome is judged by what the adapter now holds: content view with
                        // rows, the default empty view without.
                        if(adapter.getCount() > 0)
                            setupStateView(multiStateView);
                        else
                            showEmptyDefault(multiStateView);
                    }

                    @Override
                    public void onError(String code, String alert, String response, Object data) {
                        // On failure the old search results are dropped, leaving the list empty.
                        adapter.setSearchData(null);
                        adapter.notifyDataSetChanged();
                    }
                })
                .loadUserPair(selectorCallback.getSelectedIds(), key);
    }

    private void refreshList(boolean reselectSelf) {
        // Leaves any search view, drops its snapshot and shows users again; reselectSelf
        // re-derives ticks from checkedIds for when they changed while search results were shown.
        setupStateView(multiStateView);
        clearSnapshot();
        if(reselectSelf) {
            for (SearchAllUser.UserBean user : users) {
                user.select = checkedIds.contains(user.USERID) ? "0" : "1";
            }
        }
        refreshLayout.setHasNoMoreData(isAllLoaded());
        adapter.setSearchData(users);
        updateSelectionState();
    }

    @Override
    public void selectAll(boolean isChecked) {
        // With no rows shown, check-all only reports the count with select-all enabled and changes
        // no ticks.
        if(adapter.getCount() == 0) {
            notifySelectionChanged(userIds.size() - checkedIds.size(), false);
            return;
        }


        UiUtils.showLoading2(activity, false);
        // isChecked true clears ticks: in the full list every id leaves checkedIds, while in
        // search results only the shown ids are removed and the snapshot is emptied.
        if(isChecked) {//全选
            //反向选择用户
            if(isShowingAllUsers()) {
                checkedIds.clear();
                for (SearchAllUser.UserBean user : adapter.getData()) {
                    user.select = "1";
                }
                adapter.notifyDataSetChanged();
            } else {

                for (SearchAllUser.UserBean user : adapter.getData()) {
                    checkedIds.remove(user.USERID);
                    user.select = "1";
                }
                checkedIdsSnapshot.clear();
                adapter.notifyDataSetChanged();
            }
        } else {//反选
            // isChecked false ticks rows: in the full list every selected id joins checkedIds,
            // loaded or not, so later pages arrive ticked; in search results only the shown ids
            // join both sets.
            if(isShowingAllUsers()) {
                checkedIds.addAll(userIds);
                for (SearchAllUser.UserBean user : adapter.getData()) {
                    user.select = "0";
                }
                adapter.notifyDataSetChanged();
            } else {
                for (SearchAllUser.UserBean user : adapter.getData()) {
                    checkedIds.add(user.USERID);
                    checkedIdsSnapshot.add(user.USERID);
                    user.select = "0";
                }
                adapter.notifyDataSetChanged();
            }
        }
        // The loading dialog shown above is dismissed only after the bar has been updated.
        updateSelectionState();
        UiUtils.dismissLoading2();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }
}
