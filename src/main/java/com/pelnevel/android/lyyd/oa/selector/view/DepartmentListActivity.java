/*
 * Lets the user pick departments one level of a department tree at a time, in single or multiple
 * mode, and returns the picks to the caller under "list". handleIntent reads the department code,
 * the picks carried from above and the mode; initData binds the list and requests that level's
 * departments. Opening a sub-department starts this same screen for a result with the current
 * picks, so each deeper level holds every pick made above it. When a deeper level or a search
 * returns OK, this level forwards that list and finishes, so the result climbs back up to the
 * first screen.
 */
package com.pelnevel.android.lyyd.oa.selector.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.search.OaSelectorManager;
import com.pelnevel.android.lyyd.oa.selector.adapter.TodoDepartmentSelectedAdapter;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;
import com.pelnevel.android.lyyd.oa.selector.entity.Department.DepartmentListBean;
import com.pelnevel.android.lyyd.oa.todo.view.TodoViewType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

/**
 * <p>选择人员</p>
 */
public class DepartmentListActivity extends BaseActivityEx {
    private ListView listView;
    private TextView selectedCountText;
    private TextView titleText;
    private CheckBox selectAllCheckBox;
    private MultiStateView multiStateView;
    private TextView submitText;

    private OaSelectorManager requester;
    private TodoDepartmentSelectedAdapter adapter;


    /**
     * Picking mode from the intent; handleIntent falls back to "singleDeptPicker" when none is
     * given.
     */
    private String mode;
    /**
     * Code of the department level shown here; an empty or null code is requested as "-1".
     */
    private String departmentCode;
    /**
     * Picks carried from the levels above. getCheckedDepartments appends them to this level's
     * checks, so they are both passed on and counted.
     */
    private ArrayList<DepartmentListBean> selectedDepartments;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_todo_department;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder container) {
        super.onToolbarCreated(container);
        container.showRightImage(R.mipmap.mobile_campus_oa_search);
        container.getToolbar().findViewById(R.id.mRightImage1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 124 marks a search. In a multiple pick, onActivityResult adds this
                // level's picks to its result before forwarding it.
                navigateToRouteForResult(((Activity) activityContext), MobileCampusStrings.oaSelectorSearchDepartment, null, 124);
            }
        });
    }

    @Override
    public void initListeners() {

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putParcelableArrayListExtra("list", getCheckedDepartments());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the box switches to multiple choice so every row can stay checked, even
                // in single mode; unchecking it clears every row and leaves the mode as it is.
                if (selectAllCheckBox.isChecked()) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }
                for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                    listView.setItemChecked(i, selectAllCheckBox.isChecked());
                }
                selectedCountText.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectAllCheckBox.setChecked(false);
                // Any row click clears the select-all box first. In single mode the mode is set
                // again, undoing a select-all switch, and the row is set checked; since the box
                // was just cleared, the value passed is always true, and single choice drops the
                // other checks. In multiple mode the ListView's own click handling has already
                // toggled the row.
                if (mode.equals("singleDeptPicker")) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    listView.setItemChecked(position, !selectAllCheckBox.isChecked());
                } else {
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }
                // Redraws the rows so they show the new check states.
                adapter.notifyDataSetChanged();
                selectedCountText.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
            }
        });

        adapter.setOnClickNextListener(new TodoDepartmentSelectedAdapter.DepartmentClickListener() {
            @Override
            public void onNextClick(String bmdm) {
                //点击下一级
                Bundle bundle = new Bundle();
                // The child screen gets the sub-department code, the same mode and all picks so
                // far, under the keys handleIntent reads; request code 123 marks this.
                bundle.putString("bmdm", bmdm);
                bundle.putString("mode", mode);
                bundle.putParcelableArrayList("list", getCheckedDepartments());
                navigateToRouteForResult(((Activity) activityContext), MobileCampusStrings.oaSelectorDepartment, bundle, 123);
            }
        });
    }

    private ArrayList<DepartmentListBean> getCheckedDepartments() {
        // The positions array can hold false entries for rows that were unchecked again, so only
        // true values are taken. Example: rows 0 and 2 checked, row 1 checked and then unchecked,
        // plus one carried pick, gives three departments: rows 0 and 2, then the carried one.
        SparseBooleanArray array = listView.getCheckedItemPositions();
        ArrayList<DepartmentListBean> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            if (array.valueAt(i)) {
                list.add(adapter.getItem(array.keyAt(i)));
            }
        }
        // Carried picks go after this level's; no duplicate check is made.
        if (selectedDepartments != null) {
            list.addAll(selectedDepartments);
        }
        return list;
    }

    private int getSelectedCount() {
        // Sums the count field over this level's checks and the carried picks, so the label counts
        // people, not departments. Example: checks with counts 3 and 5 plus a carried pick of 2
        // give "已选择：10人".
        int count = 0;
        for (DepartmentListBean item : getCheckedDepartments()) {
            count += item.count;
        }
        return count;
    }

    @Override
    public void initData() {
        listView = (ListView) findView(R.id.common_lv);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        selectedCountText = (TextView) findView(R.id.tvSelected);
        submitText = (TextView) findView(R.id.tvSubmit);
        titleText = (TextView) findView(R.id.tvTitle);
        selectAllCheckBox = (CheckBox) findView(R.id.cb);
        //分切线
        listView.setDivider(null);
        // If mode is still null here, equals is false and the list starts in multiple mode.
        if (TodoViewType.SINGLE_DEPT_PICKER.getType().equals(mode)) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        adapter = new TodoDepartmentSelectedAdapter();
        listView.setAdapter(adapter);
        requester = new OaSelectorManager();
        loadDepartments(TextUtils.isEmpty(departmentCode) ? "-1" : departmentCode);
    }

    private void loadDepartments(String departmentCode) {
        // A new callback is set before each request; it fills the adapter, title and count when
        // the response arrives.
        requester.setDepartmentCallback(new ResultAdapter<Department>(Department.class) {

            @Override
            public void onStart(Object tag) {
                showLoading(multiStateView);
            }

            @Override
            public void onError(String code, String message, String data, Object tag) {
                showMessage(message);
                // Code -3010 gets the network error page with retry, other codes the plain error
                // page; in both cases, when rows are already listed they stay shown and only the
                // message appears.
                if (code.equals(String.valueOf(-3010))) {
                    if (adapter.getCount() > 0) {
                        setupStateView(multiStateView);
                    } else {
                        bindStateViewWithRetry(multiStateView, CampusPage.ERROR_NETWORK);
                    }
                } else {
                    if (adapter.getCount() > 0) {
                        setupStateView(multiStateView);
                    } else {
                        showError(multiStateView);
                    }
                }
            }

            @Override
            public void onFinish(Object tag) {

            }

            @Override
            public void onSuccess(String code, String message, String data, Department department, Object tag) {
                adapter.setData(department.departmentList);
                titleText.setText(department.title);
                // The count is refreshed here because carried picks count even before anything on
                // this level is checked.
                selectedCountText.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
                if (adapter.getCount() > 0) {
                    setupStateView(multiStateView);
                } else {
                    showEmpty(multiStateView);
                }
            }
        }).loadDepartments(departmentCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child leaves this screen open with its checks as they were.
        if (resultCode == RESULT_OK) {
            // The selection chosen at a deeper level already contains this level's picks. A search
            // result in a multiple pick gets them added here; in a single pick it replaces them.
            // It replaces this level's result and ends this screen too.
            ArrayList<DepartmentListBean> list = data.getParcelableArrayListExtra("list");
            if (requestCode == 124 && !TodoViewType.SINGLE_DEPT_PICKER.getType().equals(mode)) {
                ArrayList<DepartmentListBean> merged = getCheckedDepartments();
                if (list != null) {
                    merged.addAll(list);
                }
                list = merged;
            }
            Intent result = new Intent();
            result.putParcelableArrayListExtra("list", list);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // requester is created only in initData, so it is still null if the screen is destroyed
        // before that ran.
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
        departmentCode = intent.getStringExtra("bmdm");
        selectedDepartments = intent.getParcelableArrayListExtra("list");
        // An empty mode string falls back to "singleDeptPicker" the same way as a missing one.
        mode = TextUtils.isEmpty(intent.getStringExtra("mode")) ? "singleDeptPicker" : intent.getStringExtra("mode");
        return true;
    }

}
