/*
 * Lets the user pick people from a list loaded by department, role or group code, and returns the
 * picked beans to the caller as the "list" extra. The intent sets the starting key, any
 * preselected beans, the count already chosen elsewhere and the picker mode, and initData loads
 * the first list from these. Rows are tracked through the ListView's checked positions, which
 * getSelectedBeans merges with the preselected beans for the count label, the submit result and
 * each nested screen. A nested selector or the search screen returns its list through
 * onActivityResult, and this screen then finishes with the merged result.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.search.OaSelectorManager;
import com.pelnevel.android.lyyd.oa.selector.adapter.TodoSubDeptSelectAdapter;
import com.pelnevel.android.lyyd.oa.todo.view.TodoViewType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CarbonCopyListActivity extends BaseActivityEx {
    private MultiStateView stateView;
    /**
     * One loader is shared by all three load methods; each load installs its own callback on it
     * before starting the request.
     */
    private OaSelectorManager dataLoader;
    private TodoSubDeptSelectAdapter adapter;
    private String deptCode;
    private String roleId;
    private String groupId;
    /**
     * Beans chosen on an earlier screen; they are added to every selection this screen reports, so
     * they survive being passed down and back up.
     */
    private ArrayList<SubDepartment.ResultDataBean> preselectedBeans;
    /**
     * Number of people already chosen outside this screen; it counts toward the limit of 200 that
     * is checked on submit.
     */
    private int currentSize;
    private ListView listView;
    private RadioGroup filterGroup;
    private TextView selectedCountView;
    private TextView submitView;
    private TextView titleView;
    private CheckBox selectAllBox;
    private String pickerMode;
    private boolean openSubPeopleList = true;
    /**
     * Intent key for openSubPeopleList; when the flag is false the group tab is hidden and any
     * passed groupId is dropped.
     */
    public static String openSubPeopleListKey = "isOpeanSubPeopleList";
    String processId;
    String userFilterNodeId;


    @Override
    public boolean handleIntent(Intent intent) {
        processId = intent.getStringExtra("processId");
        userFilterNodeId = intent.getStringExtra("userFilterNodeId");
        deptCode = intent.getStringExtra("bmdm");
        roleId = intent.getStringExtra("jsid");
        groupId = intent.getStringExtra("groupId");
        preselectedBeans = intent.getParcelableArrayListExtra("list");
        currentSize = intent.getIntExtra("currentSize", 0);
        // An empty or missing mode falls back to "multiUserPicker", so pickerMode is never null in
        // the listeners below.
        pickerMode = TextUtils.isEmpty(intent.getStringExtra("mode")) ? "multiUserPicker" : intent.getStringExtra("mode");
        openSubPeopleList = intent.getBooleanExtra(openSubPeopleListKey, true);
        // Clearing groupId here means initData cannot load by group when the people list is
        // switched off.
        if (!openSubPeopleList) {
            groupId = "";
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_carbon_copy;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        //导航栏添加 搜索按钮
        toolbarHolder.showRightImage(R.mipmap.mobile_campus_oa_search);
        // The search screen uses the same request code 123 as nested selectors, so
        // onActivityResult handles both results the same way.
        toolbarHolder.getToolbar().findViewById(R.id.mRightImage1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.oaSelectorSearchPerson, bundle, 123);
            }
        });

    }

    @Override
    public void initListeners() {
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ArrayList<SubDepartment.ResultDataBean> selectedBeans = getSelectedBeans();
                // The limit counts list entries, not the people total on the label. For example,
                // with currentSize 150 and 60 selected beans the sum is 210, so the toast reports
                // 10 over and the screen stays open.
                if ((currentSize + selectedBeans.size()) <= 200) {
                    // getSelectedBeans is called again here; it reads the same checked positions,
                    // so the list equals selectedBeans.
                    intent.putParcelableArrayListExtra("list", getSelectedBeans());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showMsgIfTopActivity(activityContext, "选择人员不能大于200人," + "已经超出" + Math.abs((currentSize + selectedBeans.size() - 200)) + "人");
                }
            }
        });
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checking the box forces multiple choice, in case a single-pick tap left the list
                // in single mode; unchecking keeps the current mode.
                if (selectAllBox.isChecked()) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }
                for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                    // Rows with TYPE "0" can never be ticked by select-all; every other row
                    // follows the box, so unchecking it clears them all.
                    if (adapter.getItem(i).TYPE.equals("0")) {
                        listView.setItemChecked(i, false);
                    } else {
                        listView.setItemChecked(i, selectAllBox.isChecked());
                    }
                }
                selectedCountView.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any tap on a row cancels select-all. In single mode the box was just set to
                // false, so the negation below always checks the tapped row.
                selectAllBox.setChecked(false);
                if (pickerMode.equals(TodoViewType.SINGLE_USER_PICKER.getType())) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    listView.setItemChecked(position, !selectAllBox.isChecked());
                } else {
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }
                // By the time this listener runs, the ListView has already toggled the row, so a
                // TYPE "0" row is unchecked again and stays unticked however often it is tapped.
                if (adapter.getItem(position).TYPE.equals("0")) {
                    listView.setItemChecked(position, false);
                }
                adapter.notifyDataSetChanged();
                selectedCountView.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
            }
        });
        // Opens a deeper selector for a row. Only one key is passed, checked in the order
        // department, role, group. The current selection goes down as "list", so the next screen
        // starts with it as its preselected beans.
        adapter.setOnClickNextListener(new TodoSubDeptSelectAdapter.SubDeptClickListener() {
            @Override
            public void onNextClick(String deptCode, String roleId, String groupId) {
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(deptCode)) {
                    bundle.putString("bmdm", deptCode);
                } else if (!TextUtils.isEmpty(roleId)) {
                    bundle.putString("jsid", roleId);
                } else if (!TextUtils.isEmpty(groupId)) {
                    bundle.putString("groupId", groupId);
                }
                bundle.putString("mode", pickerMode);
                bundle.putParcelableArrayList("list", getSelectedBeans());
                bundle.putString("routeName", MobileCampusStrings.oaTodoProcedure);
                bundle.putInt("currentSize", currentSize);
                bundle.putString("processId", processId);
                bundle.putString("userFilterNodeId", userFilterNodeId);
                // The child's result comes back through onActivityResult under request code 123,
                // which merges it with this screen's selection and finishes.
                navigateToRouteForResult((Activity) activityContext,MobileCampusStrings.oaSelectorCarbonCopy ,bundle, 123);
            }
        });
        filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab resets the other two keys to empty and its own to "-1", the root value
                // for that list kind; the ticks and select-all of the old tab's rows are dropped.
                listView.clearChoices();
                selectAllBox.setChecked(false);
                // Root values are set directly, so the empty check on deptCode below always yields
                // "-1" for this tab.
                if (checkedId == R.id.rbGroup) {
                    roleId = "";
                    deptCode = "-1";
                    groupId = "";
                    loadByDepartment(!TextUtils.isEmpty(deptCode) ? deptCode : "-1");
                } else if (checkedId == R.id.rbRole) {
                    roleId = "-1";
                    deptCode = "";
                    groupId = "";
                    loadByRole(roleId);
                } else if (checkedId == R.id.rbPeople) {
                    roleId = "";
                    deptCode = "";
                    groupId = "-1";
                    loadByGroup(groupId);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Views are looked up here because the listeners set up in initListeners use them.
        checkSystemSwitch = false;
        listView = (ListView) findView(R.id.common_lv);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        selectedCountView = (TextView) findView(R.id.tvSelected);
        submitView = (TextView) findView(R.id.tvSubmit);
        titleView = (TextView) findView(R.id.tvTitle);
        filterGroup = (RadioGroup) findView(R.id.rGroup);
        selectAllBox = (CheckBox) findView(R.id.cb);
        // Select-all starts hidden; a successful load shows it only when the list has a TYPE "1"
        // row.
        selectAllBox.setVisibility(View.GONE);
        adapter = new TodoSubDeptSelectAdapter();
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        dataLoader = new OaSelectorManager();
        // Tabs appear only when no key was passed in, which is the case for a root screen. Screens
        // opened through onNextClick get one key and so show no tabs.
        if (TextUtils.isEmpty(deptCode) && TextUtils.isEmpty(roleId) && TextUtils.isEmpty(groupId)) {
            filterGroup.setVisibility(View.VISIBLE);
        } else {
            filterGroup.setVisibility(View.GONE);
        }
        if (!openSubPeopleList) {
            findViewById(R.id.rbPeople).setVisibility(View.GONE);
        }
        // When several keys are present, the load order is role, then group, then department. With
        // none, the department root "-1" is loaded.
        if (!TextUtils.isEmpty(roleId)) {
            loadByRole(roleId);
        } else if (!TextUtils.isEmpty(groupId)) {
            loadByGroup(groupId);
        } else {
            loadByDepartment(!TextUtils.isEmpty(deptCode) ? deptCode : "-1");
        }
    }

    /**
     * Sums people rather than rows: a TYPE "0" bean adds its count field and any other bean adds
     * one. For example, a TYPE "0" bean with count 12 plus two other beans gives 14. Preselected
     * beans are included because the total comes from getSelectedBeans.
     */
    private int getSelectedCount() {
        ArrayList<SubDepartment.ResultDataBean> selected = getSelectedBeans();
        int count = 0;
        for (SubDepartment.ResultDataBean bean : selected) {
            if (bean.TYPE.equals("0")) {
                count += bean.count;
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * Only positions whose flag is true are taken, since unchecked rows can remain in the sparse
     * array with a false value. Positions map to adapter items, so this must run against the data
     * the checks were made on.
     */
    private ArrayList<SubDepartment.ResultDataBean> getSelectedBeans() {
        SparseBooleanArray checkedItems = listView.getCheckedItemPositions();
        ArrayList<SubDepartment.ResultDataBean> selectedBeans = new ArrayList<>();
        for (int i = 0; i < checkedItems.size(); i++) {
            if (checkedItems.valueAt(i)) {
                selectedBeans.add(adapter.getItem(checkedItems.keyAt(i)));
            }
        }
        if (preselectedBeans != null) {
            selectedBeans.addAll(preselectedBeans);
        }
        // The preselected beans are added after the checked rows, so a bean that is both
        // preselected and ticked appears once after distinctBeans.
        return distinctBeans(selectedBeans);
    }


    /**
     * Loads the rows under one department code ("-1" is used as the root) for the given process
     * and filter node. On success the adapter, title, count label and select-all visibility are
     * all replaced.
     */
    private void loadByDepartment(String bmdm) {
        dataLoader.setSubDepartmentCallback(new ResultAdapter<SubDepartment>(SubDepartment.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
            }

            @Override
            public void onStart(Object tag) {
                showLoading(stateView);
            }

            @Override
            public void onError(String errorCode, String errorMessage, String errorDetails, Object tag) {
                showMessage(errorMessage);
                // On error code -3010 with no rows shown, the ERROR_NETWORK page with retry is
                // bound. Other codes show the plain error page. Whenever rows are already shown,
                // the list stays visible and only the message appears.
                if (errorCode.equals(String.valueOf(-3010))) {
                    if (adapter.getCount() > 0) {
                        setupStateView(stateView);
                    } else {
                        bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                    }
                } else {
                    if (adapter.getCount() > 0) {
                        setupStateView(stateView);
                    } else {
                        showError(stateView);
                    }
                }
            }

            @Override
            public void onSuccess(String message, String subMessage, String code, SubDepartment data, Object tag) {
                // Setting new data does not clear the checked positions; the tab listener clears
                // them before it loads, but the first load starts with none.
                adapter.setData(data.resultData);
                titleView.setText(data.title);
                selectedCountView.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
                // The count is checked after setData, so an empty result shows the empty page
                // instead of the list.
                if (adapter.getCount() > 0) {
                    for (SubDepartment.ResultDataBean resultData : data.resultData) {
                        if (resultData.TYPE.equals("1")) {
                            selectAllBox.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    setupStateView(stateView);
                } else {
                    showEmpty(stateView);
                }
                if (pickerMode.equals("singleUserPicker")) {
                    selectAllBox.setVisibility(View.GONE);
                }
            }
        }).loadSubDepartments(bmdm, processId, userFilterNodeId);
    }

    /**
     * Same flow as loadByDepartment, but the request sends only the group code, with no process or
     * node filter.
     */
    private void loadByGroup(String groupId) {
        dataLoader.setSubDepartmentCallback(new ResultAdapter<SubDepartment>(SubDepartment.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
            }

            @Override
            public void onStart(Object tag) {
                showLoading(stateView);
            }

            @Override
            public void onError(String errorCode, String errorMessage, String errorDetails, Object tag) {
                showMessage(errorMessage);
                if (errorCode.equals(String.valueOf(-3010))) {
                    if (adapter.getCount() > 0) {
                        setupStateView(stateView);
                    } else {
                        bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                    }
                } else {
                    if (adapter.getCount() > 0) {
                        setupStateView(stateView);
                    } else {
                        showError(stateView);
                    }
                }
            }

            @Override
            public void onSuccess(String message, String subMessage, String code, SubDepartment data, Object tag) {
                // Rows are replaced as in the department load; the count label still includes the
                // preselected beans.
                adapter.setData(data.resultData);
                titleView.setText(data.title);
                selectedCountView.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
                if (adapter.getCount() > 0) {
                    for (SubDepartment.ResultDataBean resultData : data.resultData) {
                        if (resultData.TYPE.equals("1")) {
                            selectAllBox.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    setupStateView(stateView);
                } else {
                    showEmpty(stateView);
                }
                if (pickerMode.equals("singleUserPicker")) {
                    selectAllBox.setVisibility(View.GONE);
                }
            }
        }).loadSubUserGroups(groupId);
    }

    /**
     * Same flow as loadByDepartment, but the request sends only the role code.
     */
    private void loadByRole(String roleId) {
        dataLoader.setSubDepartmentCallback(new ResultAdapter<SubDepartment>(SubDepartment.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
            }

            @Override
            public void onStart(Object tag) {
                showLoading(stateView);
            }

            @Override
            public void onError(String errorCode, String errorMessage, String errorDetails, Object tag) {
                showMessage(errorMessage);
                if (errorCode.equals(String.valueOf(-3010))) {
                    if (adapter.getCount() > 0) {
                        setupStateView(stateView);
                    } else {
                        bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                    }
                } else {
                    if (adapter.getCount() > 0) {
                        setupStateView(stateView);
                    } else {
                        showError(stateView);
                    }
                }
            }

            @Override
            public void onSuccess(String message, String subMessage, String code, SubDepartment data, Object tag) {
                // Select-all visibility follows the same TYPE "1" rule and single-pick override as
                // the other two loads.
                adapter.setData(data.resultData);
                titleView.setText(data.title);
                selectedCountView.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
                if (adapter.getCount() > 0) {
                    for (SubDepartment.ResultDataBean resultData : data.resultData) {
                        if (resultData.TYPE.equals("1")) {
                            selectAllBox.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    setupStateView(stateView);
                } else {
                    showEmpty(stateView);
                }
                if (pickerMode.equals("singleUserPicker")) {
                    selectAllBox.setVisibility(View.GONE);
                }
            }
        }).loadSubRoles(roleId);
    }

    /**
     * Duplicates are judged by the bean's equals and hashCode, and the returned order follows the
     * HashSet, not the input list.
     */
    public ArrayList<SubDepartment.ResultDataBean> distinctBeans(ArrayList<SubDepartment.ResultDataBean> data) {
        Set<SubDepartment.ResultDataBean> stringSet = new HashSet<>();
        stringSet.addAll(data);
        return new ArrayList<>(stringSet);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // In a multiple pick the child's list is merged with this screen's own checked rows
            // and preselected beans; distinctBeans drops the ones a nested child already returned.
            // A single pick takes the child's list as returned.
            ArrayList<SubDepartment.ResultDataBean> resultList = new ArrayList<>();
            // Only a multiple pick keeps this screen's own selection; in single mode the child's
            // pick replaces it.
            if (!TodoViewType.SINGLE_USER_PICKER.getType().equals(pickerMode)) {
                resultList.addAll(getSelectedBeans());
            }
            // A missing list is skipped, so a RESULT_OK with no "list" still finishes with this
            // screen's selection.
            ArrayList<SubDepartment.ResultDataBean> childList = data.getParcelableArrayListExtra("list");
            if (childList != null) {
                resultList.addAll(childList);
            }
            Intent it = new Intent();
            // The merged list is passed straight up as this screen's result, so a chain of nested
            // selectors unwinds one screen at a time with the selection growing at each level.
            it.putParcelableArrayListExtra("list", distinctBeans(resultList));
            setResult(RESULT_OK, it);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // dataLoader is null only if initData never ran; otherwise its callbacks are cleared
        // before the views go away.
        if (dataLoader != null) {
            dataLoader.clearCallbacks();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
