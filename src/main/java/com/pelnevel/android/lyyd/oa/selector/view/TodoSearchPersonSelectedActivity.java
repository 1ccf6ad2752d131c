/*
 * Lets the user search for people by keyword, pick them in an expandable list of grouped results,
 * and return the picks to the caller as SubDepartment.ResultDataBean items. The keyboard search or
 * done action calls search, which registers a callback on the OaSelectorManager and requests
 * matches. On success the groups go into the SearchSelectAdapter and a state page is chosen. The
 * selection lives in the adapter as a map of users, which getSelectedPersons converts both for the
 * running count label and for the result intent.
 */
package com.pelnevel.android.lyyd.oa.selector.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.search.OaSelectorManager;
import com.pelnevel.android.lyyd.oa.selector.adapter.SearchSelectAdapter;
import com.pelnevel.android.lyyd.oa.selector.entity.SearchSelect;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * [搜索并选择人员]
 */
public class TodoSearchPersonSelectedActivity extends BaseActivityEx {
    private MultiStateView stateView;
    private EditText searchEdit;
    private ExpandableListView expandListView;
    private TextView selectedCountView, submitView;

    private SearchSelectAdapter adapter;
    private OaSelectorManager requester;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_todo_search_selected;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        // The navigation icon is removed. The right-hand toolbar button then finishes without
        // calling setResult, so the caller gets no list from it.
        toolbarHolder.clearNavigationIcon();
        toolbarHolder.getToolbar().findViewById(R.id.navigation_bar_search_tv_right_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void initListeners() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only search and done actions run a search, and the text is trimmed, so leading
                // or trailing spaces never reach the query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    search(searchEdit.getText().toString().trim());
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

        // The listener is given to the adapter, not the ExpandableListView; on each child click
        // the label is rebuilt from the adapter's selected users.
        adapter.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                selectedCountView.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
                return false;
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "list" extra holds every selected person, possibly none, and RESULT_OK marks
                // this as a submit rather than the toolbar close.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("list", getSelectedPersons());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        checkSystemSwitch = false;
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        expandListView = (ExpandableListView) findView(R.id.exListView);
        selectedCountView = (TextView) findView(R.id.tvSelected);
        submitView = (TextView) findView(R.id.tvSubmit);
        searchEdit = (EditText) findView(R.id.navigation_bar_search_et_input_search_key);
        searchEdit.setHint("输入关键字搜索...");

        adapter = new SearchSelectAdapter();
        // The adapter starts empty and gets groups only from a successful search.
        expandListView.setAdapter(adapter);

        requester = new OaSelectorManager();
    }

    // 获取已选择的人员
    private ArrayList<SubDepartment.ResultDataBean> getSelectedPersons() {
        // Each map value becomes one result bean, so the map's String keys decide uniqueness. The
        // order follows HashMap iteration, not the display order.
        HashMap<String, SearchSelect.UserListBean> userListBeanHashMap = adapter.getSelectedUsers();
        ArrayList<SubDepartment.ResultDataBean> checkedPersonList = new ArrayList<>();
        for (Map.Entry<String, SearchSelect.UserListBean> entry : userListBeanHashMap.entrySet()) {
            SubDepartment.ResultDataBean checkedPerson = new SubDepartment.ResultDataBean();
            // Every bean built here gets TYPE "1", which getSelectedCount counts as one person
            // each.
            checkedPerson.TYPE = "1";
            checkedPerson.GH = entry.getValue().GH;
            checkedPerson.XM = entry.getValue().XM;
            checkedPerson.BMDM = entry.getValue().BMDM;
            checkedPerson.BMMC = entry.getValue().BMMC;
            checkedPersonList.add(checkedPerson);
        }
        return checkedPersonList;
    }

    // 获取已选择的人数
    private int getSelectedCount() {
        // Beans of TYPE "0" add their count field, and all others add one. With three selected
        // users, each built with TYPE "1", the loop adds 1 three times and returns 3; with none
        // selected it returns 0.
        int count = 0;
        for (SubDepartment.ResultDataBean bean : getSelectedPersons()) {
            if (bean.TYPE.equals("0")) {
                count = count + bean.count;
                continue;
            }
            count++;
        }
        return count;
    }

    private void search(String keyword) {
        // A new callback is registered on the shared requester for each search before searchSelect
        // sends the keyword.
        requester.setSearchSelectCallback(new ResponseAdapter<SearchSelect>(SearchSelect.class) {
            @Override
            public void onStart(Object extraParam) {
                showLoading(stateView);
            }

            @Override
            public void onError(String errorCode, String errorMsg, String solution, Object extraParam) {
                showMessage(errorMsg);
                // Earlier groups stay visible on error. Only with no groups does the page switch:
                // code -3010 gets the network page with a retry, and any other code gets the
                // generic error.
                if (adapter.getGroupCount() > 0) {
                    setupStateView(stateView);
                } else if (errorCode.equals(String.valueOf(-3010))) {
                    bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    showError(stateView);
                }
            }

            @Override
            public void onSuccess(String status, String extraInfo, String responseContent, ArrayList<SearchSelect> data, Object extraParam) {
                // The new groups replace the old ones in the adapter, and zero groups show the
                // empty-search page instead of an empty list.
                adapter.setGroups(data);
                if (adapter.getGroupCount() > 0) {
                    setupStateView(stateView);
                } else {
                    bindStateView(stateView, CampusPage.EMPTY_SEARCH);
                }
            }

            @Override
            public void onFinish(Object extraParam) {

            }
        }).searchSelect(keyword);
    }

    @Override
    protected void onDestroy() {
        // The null check guards a destroy before initData created the requester; the callbacks are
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
