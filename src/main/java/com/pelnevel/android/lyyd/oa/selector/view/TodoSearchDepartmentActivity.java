/*
 * Lets the user search departments by keyword, tick several results in a multi-choice list, and
 * return the ticked departments to the caller. A search starts from the keyboard's search or done
 * action. It registers a fresh callback on the OaSelectorManager and asks it for matching
 * departments. The callback swaps the adapter data and picks the state page. Ticked rows are read
 * back from the ListView's checked positions, both to show the summed count after each tap and to
 * build the result list on submit.
 */
package com.pelnevel.android.lyyd.oa.selector.view;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.search.OaSelectorManager;
import com.pelnevel.android.lyyd.oa.selector.adapter.TodoSearchDepartmentAdapter;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

/**
 * [搜索并选择部门]
 */
public class TodoSearchDepartmentActivity extends BaseActivityEx {
    private MultiStateView stateView;
    private EditText searchEdit;
    private ListView listView;
    private TextView selectedCountView, submitView;

    private TodoSearchDepartmentAdapter adapter;
    private OaSelectorManager requester;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_todo_search_department;
    }

    @Override
    public void initListeners() {
        // ListView toggles the row's checked state before calling this listener, so the label
        // recomputed here already includes the tapped row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCountView.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search and done keyboard actions start a search; returning false for
                // any other action leaves it to the editor's normal handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    search(searchEdit.getText().toString().trim());
                    // A failure while hiding the keyboard is only logged, so the action still
                    // counts as handled.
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

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting with nothing ticked puts an empty list in the "list" extra; RESULT_OK
                // tells the caller to read it.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("list", getSelectedItems());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView = (ListView) findView(R.id.listView);
        selectedCountView = (TextView) findView(R.id.tvSelected);
        submitView = (TextView) findView(R.id.tvSubmit);
        searchEdit = (EditText) findView(R.id.navigation_bar_search_et_input_search_key);
        searchEdit.setHint("输入关键字搜索...");

        adapter = new TodoSearchDepartmentAdapter();
        // Multiple choice mode makes the ListView track ticks itself, and getSelectedItems reads
        // them back by position.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);

        requester = new OaSelectorManager();
    }

    private void search(String keyword) {
        // Each search replaces the callback on the shared requester before calling
        // searchDepartments, so the response reaches the handlers below.
        requester.setDepartmentListCallback(new ResponseAdapter<Department.DepartmentListBean>(Department.DepartmentListBean.class) {
            @Override
            public void onStart(Object extraParam) {
                showLoading(stateView);
            }

            @Override
            public void onError(String errorCode, String errorMsg, String solution, Object extraParam) {
                showMessage(errorMsg);
                // Earlier results stay visible if there are any. Only an empty list falls through
                // to an error page: code -3010 gets the network page with a retry, and any other
                // code gets the generic error.
                if (adapter.getCount() > 0) {
                    setupStateView(stateView);
                } else if (errorCode.equals(String.valueOf(-3010))) {
                    bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    showError(stateView);
                }
            }

            @Override
            public void onSuccess(String status, String extraInfo, String responseContent, ArrayList<Department.DepartmentListBean> data, Object extraParam) {
                // Checks are cleared before setData so old positions cannot pick items from the
                // new results; with no checks left the label resets to 已选择：0人.
                listView.clearChoices();
                selectedCountView.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
                adapter.setData(data);
                // Zero results show the empty-search page instead of an empty list.
                if (adapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    bindStateView(stateView, CampusPage.EMPTY_SEARCH);
                }
            }

            @Override
            public void onFinish(Object extraParam) {
                super.onFinish(extraParam);
            }
        }).searchDepartments(keyword);
    }

    // 获取勾选的部门
    private ArrayList<Department.DepartmentListBean> getSelectedItems() {
        SparseBooleanArray array = listView.getCheckedItemPositions();
        ArrayList<Department.DepartmentListBean> list = new ArrayList<>();
        // The array can keep entries with value false for rows that were unticked, so only true
        // values are taken.
        for (int i = 0; i < array.size(); i++) {
            if (array.valueAt(i)) {
                // Keys are list positions in the current adapter data; a new search clears the
                // checks before replacing the data.
                list.add(adapter.getItem(array.keyAt(i)));
            }
        }
        return list;
    }

    // 勾选部门人数和
    private int getSelectedCount() {
        // Sums the count field of each ticked department. For example, ticked departments with
        // counts 12 and 5 give 17, and with none ticked the result is 0.
        int count = 0;
        for (Department.DepartmentListBean bean : getSelectedItems()) {
            count = count + bean.count;
        }
        return count;
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initData created the requester; the callbacks are
        // cleared before the base teardown runs.
        if (requester != null) {
            requester.clearCallbacks();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Any launching intent is accepted; none of its extras are read.
        return true;
    }
}
