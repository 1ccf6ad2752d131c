/*
 * Fragment screen showing attendance grouped by team for a chosen month. initData binds the views,
 * creates the presenter and adapter, builds the month picker and loads the current month.
 * initListeners wires the date label to the picker, child taps to a personal page route, and group
 * expansion to a one-open-at-a-time rule. It dereferences views found in initData, so initData
 * must have run first. Both startup and picking a month go through loadData, which requests data,
 * fills the adapter, then switches the state view between content and empty.
 */
package com.pelnevel.android.lyyd.attendance.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import attendance.presenter.AttendancePresenter;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pelnevel.android.lyyd.attendance.adapter.AttendanceGroupAdapter;
import com.pelnevel.android.lyyd.attendance.entity.AttendanceBossIndex;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 打卡Fragment，领导角色
 */
public class AttendanceLeaderFragment extends BaseFragmentEx {
    private AttendancePresenter presenter;
    private TextView dateView;
    private TextView countView;
    private ExpandableListView expandList;
    private AttendanceGroupAdapter adapter;
    private MultiStateView stateView;
    /**
     * Index of the group last expanded, or -1 before any group has been expanded.
     */
    private int expandedGroup = -1;
    private TimePickerView pickerView;

    private void loadData(String date) {
        // A fresh result listener is set on the presenter on each call, and then requestBossIndex
        // sends the month as a yyyy-MM string.
        presenter.setBossIndexListener(new ResultAdapter<AttendanceBossIndex>(AttendanceBossIndex.class) {
            @Override
            public void onSuccess(String url, String rspCode, String rspMsg, AttendanceBossIndex result, Object t) {
                // num is shown as received, e.g. "12" gives 考勤人数12人.
                countView.setText("考勤人数"+result.num+"人");
                adapter.setGroups(result.attendanceList);
            }

            @Override
            public void onFinish(Object data) {
                super.onFinish(data);
                // The state view is chosen from the adapter's current group count: any groups show
                // content, none show the empty default.
                if (adapter.getGroupCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmptyDefault(stateView);
                }
            }
        }).requestBossIndex(date);
    }

    private void initPicker() {
        pickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The format keeps only year and month, matching the picker type below, which
                // enables only those two columns.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                String s = format.format(date);
                dateView.setText(s);
                loadData(s);
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).isDialog(true).build();
        // Recolours the picker's cancel button text to dark grey.
        Button button = (Button) pickerView.findViewById(R.id.btnCancel);
        button.setTextColor(Color.parseColor("#333333"));
        Dialog dialog = pickerView.getDialog();
        // Only in dialog mode: the container is stretched to full width with zero side margins and
        // pinned to the bottom, and the window slides in using the picker animation style.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }


    public static AttendanceLeaderFragment newInstance() {
        AttendanceLeaderFragment fragment = new AttendanceLeaderFragment();
        Bundle args = new Bundle();
        // The arguments bundle is empty.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.attendance_fragment_leader;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the month picker. The chosen month comes back through onTimeSelect, which
                // updates the label and calls loadData.
                pickerView.show(v);
            }
        });
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Sends the tapped person's userId under the key id to the personal attendance
                // route.
                String userId = adapter.getChild(groupPosition, childPosition).userId;
                Bundle bundle = new Bundle();
                bundle.putString("id", userId);
                openRoute(v.getContext(), "/attendance/personal", bundle);
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
        expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {//大项只能展开一个
                // Example: group 0 is open and the user expands group 2, so group 0 is collapsed
                // and expandedGroup becomes 2. Re-expanding the recorded group collapses nothing.
                if (expandedGroup != -1) {
                    if (groupPosition != expandedGroup) {
                        expandList.collapseGroup(expandedGroup);//折叠已展开的大项
                    }
                }
                expandedGroup = groupPosition;
            }
        });
    }

    @Override
    public boolean checkArguments(Bundle args) {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    @Override
    public void initData() {
        dateView = (TextView) findView(R.id.tvDate);
        countView = (TextView) findView(R.id.tvCount);
        // The ExpandableListView is found by the shared common refresh id.
        expandList = (ExpandableListView) findView(R.id.common_refresh_expandlv);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        presenter = new AttendancePresenter();
        adapter = new AttendanceGroupAdapter();
        // Until loadData succeeds, the adapter has a null list and shows zero groups.
        expandList.setAdapter(adapter);
        // The picker must exist before initListeners attaches the date click that shows it.
        initPicker();
        // The initial month uses the same yyyy-MM format the picker produces, so both paths send
        // the same kind of request string.
        String date = DateUtil.formatCurrentTime(new SimpleDateFormat("yyyy-MM"));
        dateView.setText(date);
        loadData(date);
    }
}
