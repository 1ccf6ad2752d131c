/*
 * Searches the users the controller already has selected and lets the user uncheck some before
 * submitting. Here selectedUsers holds users to drop: a row shows checked when its user is absent
 * from the set, and the bottom count is the controller's selection size minus the set size.
 * initData2 resets state and registers a UserListCallback that reloads selectedList from the
 * controller and redraws. An empty input also shows that full list. Searches and select-all run
 * through selector.setLoader, and submit passes the drop set to selector.selectUsers with false.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.selector.adapter.SearchSelectedAdapter;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.base.selector.set.ObservableSet;
import com.pelnevel.android.lyyd.base.selector.view.contract.ListLoadTask;
import com.pelnevel.android.lyyd.base.selector.view.contract.SelectorController;
import com.pelnevel.android.lyyd.base.selector.view.contract.UserListCallback;
import com.pelnevel.android.lyyd.base.selector.widget.PersonSelectorBottomView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选人员的搜索界面
 */
public class UserSelectorSearchSelectedFragment extends BaseUserSelectorFragment {
    private EditText searchEditText; //搜索输入框
    private MultiStateView multiStateView;
    private PersonSelectorBottomView bottomView; //底部已选择和提交按钮
    private RecyclerView recyclerView;

    private SearchSelectedAdapter selectedAdapter; //搜索的人员显示
    private ObservableSet<SelectorUser> selectedUsers;          //取消选择的人员
    /**
     * Copy of selector.getSelectedUsers(), refilled by the selection callback and shown while the
     * input is empty.
     */
    private List<SelectorUser> selectedList;

    public static UserSelectorSearchSelectedFragment newInstance(SelectorController controller) {
        UserSelectorSearchSelectedFragment fragment = new UserSelectorSearchSelectedFragment();
        fragment.setSelector(controller);
        return fragment;
    }

    @Override
    void initData2() {
        if (!isViewCreated())
            return;
        // Created once and afterwards only cleared, so the callback below always refers to the
        // same list.
        if (selectedList == null)
            selectedList = new ArrayList<>();

        searchEditText.setText("");
        selectedList.clear();
        selectedUsers.clear();
        // The callback rebuilds selectedList from the controller and redraws; users it receives
        // are added to selectedUsers, so they show unchecked.
        selector.setSelectionListener(new UserListCallback() {
            @Override
            public void onUsersSelected(List<SelectorUser> selected) {
                if (selected != null)
                    selectedUsers.addAll(selected);

                selectedList.clear();
                selectedList.addAll(selector.getSelectedUsers());
                selectedAdapter.setData(null);
                recyclerView.scrollToPosition(0);
                refreshList();
            }
        });
    }

    private void refreshList() {
        // Binds the full selected list rather than a search result; used by the callback and when
        // the input is emptied.
        selectedAdapter.setData(selectedList);
        selectedAdapter.notifyDataSetChanged();
        updateSelectionState();
        setupStateView(multiStateView);
    }

    private void dismissLoading() {
        try {
            UiUtils.hideSoftKeyboard2(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean checkArguments(Bundle fromBundle) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_base_fragment_selector_search_selected;
    }

    @Override
    public void initListeners() {
        //软键盘搜索键
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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
                if (TextUtils.isEmpty(s.toString())) {
                    refreshList();
                }
            }
        });
        //设置单选的监听
        selectedAdapter.setListener(new SearchSelectedAdapter.SelectedListener() {
            @Override
            public boolean isSelected(SelectorUser user) {
                // Inverted: a row counts as checked when its user is not in the drop set.
                return !selectedUsers.contains(user);
            }

            @Override
            public void onSelectionChanged(boolean selected, SelectorUser user) {
                if (selected) {
                    // Checking a row takes the user out of the drop set; unchecking puts the user
                    // in.
                    selectedUsers.remove(user);
                } else {
                    selectedUsers.add(user);
                }
                updateSelectionState();
                selectedAdapter.notifyDataSetChanged();
            }
        });
        //全选
        bottomView.setCheckAllListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (selectedAdapter.getItemCount() == 0)
                    return;
                selector.setLoader(new ListLoadTask() {
                    @Override
                    public List loadItems() {
                        if (isChecked) {
                            // Select-all checked takes every listed user out of the drop set;
                            // unchecked adds them all, matching the row listener's inversion.
                            selectedUsers.removeAll(selectedAdapter.getData());
                        } else {
                            selectedUsers.addAll(selectedAdapter.getData());
                        }
                        return null;
                    }

                    @Override
                    public void onItemsLoaded(List newItems) {
                        updateSelectionState();
                        selectedAdapter.notifyDataSetChanged();
                    }
                });

            }

        });
        //确定按钮点击
        bottomView.setOnSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the users to drop with false; local state is cleared only when the
                // controller returns true.
                if (selector.selectUsers(new ArrayList<SelectorUser>(selectedUsers), false)) {
                    selectedAdapter.getData().clear();
                    selectedUsers.clear();
                    selectedList.clear();
                    selectedAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {
        searchEditText = (EditText) findView(R.id.cet_search);
        recyclerView = (RecyclerView) findView(R.id.common_lv);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        bottomView = (PersonSelectorBottomView) findView(R.id.ps_bottomView);

        selectedUsers = new ObservableSet<>();
        selectedAdapter = new SearchSelectedAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(selectedAdapter);
        // Needs selectedUsers and the views assigned above.
        initData2();
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void search(final String key) {
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showMsgIfTopActivity(activity, "关键字不能为空");
            return;
        }

        selector.setLoader(new ListLoadTask() {
            @Override
            public List loadItems() {
                // Filters a copy of the controller's selection rather than iterating its
                // collection directly.
                List<SelectorUser> source = new ArrayList<>(selector.getSelectedUsers());
                List<SelectorUser> searched = new ArrayList<>();
                for (SelectorUser user : source) {
                    // Same case-sensitive USERNAME or USERID substring match as the all-users
                    // search; the matches are wrapped in a one-element list that is read back as
                    // element 0.
                    if (user.USERNAME.contains(key) || user.USERID.contains(key))
                        searched.add(user);
                }
                List<List> result = new ArrayList<>();
                result.add(searched);
                return result;
            }

            @Override
            public void onItemsLoaded(List searched) {
                if (searched != null && searched.size() > 0)
                    selectedAdapter.setData((List<SelectorUser>) searched.get(0));
                else
                    selectedAdapter.setData(null);
                selectedAdapter.notifyDataSetChanged();
                // When nothing matches, the empty view is shown.
                if (selectedAdapter.getItemCount() > 0)
                    setupStateView(multiStateView);
                else
                    showEmptyDefault(multiStateView);
                updateSelectionState();
                dismissLoading();
            }
        });
    }

    private void updateSelectionState() {
        // Example: 8 users selected in the controller and 3 in the drop set shows 5.
        bottomView.setSelectedPeopleCount(selector.getSelectedUsers().size() - selectedUsers.size());
        boolean allChecked = true;
        // All checked when no listed user is in the drop set; an empty list leaves it true.
        for (SelectorUser data : selectedAdapter.getData()) {
            if (selectedUsers.contains(data)) {
                allChecked = false;
                break;
            }
        }
        bottomView.setIsAllCheck(allChecked);
        // Submit stays enabled whatever the counts, so it can be pressed with nothing unchecked.
        bottomView.setSubmitEnable(true);
    }
}
