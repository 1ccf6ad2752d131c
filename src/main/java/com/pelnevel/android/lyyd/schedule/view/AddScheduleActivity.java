/*
 * Collects a new schedule from an input view and three option selectors, then sends it through
 * SchedulePresenter. The selector listeners record their choices in fields (customTime,
 * importanceLevel, importanceIndex) that the submit handler and ScheduleSubmitCallback later read.
 * Those listeners use the views and option lists assigned in initData, so initData has to run
 * first. Submitting validates the input, disables the button and hands the values to a
 * ScheduleSubmitCallback, which re-enables the button on error or closes the screen on success.
 * Leaving with a non-blank title asks for confirmation first.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;
import com.pelnevel.android.lyyd.schedule.widget.AddScheduleInputView;
import com.pelnevel.android.lyyd.schedule.widget.AddScheduleSelectView;

import java.util.Arrays;
import java.util.List;

public class AddScheduleActivity extends BaseActivityEx {

    private AddScheduleInputView inputView;
    private AddScheduleSelectView notifySelectView;
    private AddScheduleSelectView importanceSelectView;
    private AddScheduleSelectView systemSelectView;

    private SchedulePresenter scheduleHelper;
    /**
     * True only while the last notify option is chosen; submit then also requires a time from
     * notifySelectView.
     */
    private boolean customTime = false;
    private String notifySelection = "0";
    private String importanceLevel = "0";
    /**
     * Index chosen in systemSelectView, where 0 means the schedule is also synced. It is
     * package-private because ScheduleSubmitCallback reads it after a successful submit.
     */
    int importanceIndex = 0;
    private String notifyTime = "";
    private List<String> notifyOptions;
    private List<String> importanceOptions;
    private List<String> systemOptions;
    /**
     * Package-private so ScheduleSubmitCallback can re-enable it after a failed request.
     */
    TextView submitButton;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_schedule_activity_add_schedule;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle(getString(R.string.mobile_campus_schedule_add_schedule_title));
    }

    @Override
    public void initListeners() {
        notifySelectView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String content, int selected) {
                // The last option is the custom-time choice. With four notify options, selecting
                // index 3 shows the time view, and any lower index hides it.
                if (selected == notifyOptions.size() - 1) {
                    customTime = true;
                    notifySelectView.showTimeView();
                } else {
                    customTime = false;
                    notifySelectView.hideTimeView();
                }

                notifySelection = String.valueOf(selected);

            }
        });
        importanceSelectView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String content, int selected) {
                // Levels are sent one-based, so index 0 is sent as "1". initData sets the value
                // for the preset option.
                importanceLevel = String.valueOf(selected + 1);
            }
        });
        systemSelectView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String content, int selected) {
                // Choosing option 0 without the permissions for request code 132 resets the
                // selector to 1 and asks for them. Only a grant moves it back to 0. The return
                // skips the assignment below while the request is pending.
                if (selected == 0 && !hasPermissionsForCode(132)) {
                    systemSelectView.setSelect(1);
                    requestPermissionsWithListener(132, new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> permissions) {
                            systemSelectView.setSelect(0);
                            importanceIndex = 0;
                        }
                    });
                    return;
                }
                importanceIndex = selected;
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time is copied into inputView before isFill, so the check sees the current
                // value. isFill returns an empty string when every required field is filled,
                // otherwise the message to show.
                inputView.setNotifyTime(notifySelectView.getTime());
                String errorMsg = inputView.isFill();
                if (!TextUtils.isEmpty(errorMsg)) {
                    showMessage(errorMsg);
                } else if (customTime && notifySelectView.isTimeEmpty()) {
                    showMessage("请输入指定时间");
                } else {
                    String title = inputView.getTitle();
                    String location = inputView.getLocation();
                    String startTime = inputView.getStartTime();
                    String endTime = inputView.getEndTime();
                    String detail = inputView.getDetail();
                    // The selection sent comes from the view itself, not from the notifySelection
                    // field.
                    String selection = String.valueOf(notifySelectView.getSelection());
                    String importanceLevel = AddScheduleActivity.this.importanceLevel;
                    notifyTime = notifySelectView.getTime();

                    // Disabled so a second tap cannot send a duplicate request. Only
                    // ScheduleSubmitCallback.onError enables it again, because success finishes
                    // the activity.
                    submitButton.setEnabled(false);
                    submitSchedule(startTime, endTime, title, detail, selection, importanceLevel, location, notifyTime);

                }
            }
        });

        // Toolbar navigation goes through onBackPressed, so it gets the same unsaved-title check
        // as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void submitSchedule(String startTime, String endTime, String title, String detail, String selection, String level, String location, String notifyTime) {
        // The callback keeps copies of the submitted values so a calendar event can be written
        // after success. setStringCallback returns the presenter, which lets addSchedule be
        // chained.
        scheduleHelper.setStringCallback(new ScheduleSubmitCallback(this, String.class,
                title, detail, location, startTime, endTime, notifyTime)).addSchedule(startTime,
                endTime, title, detail, selection, level, location, notifyTime);
    }


    @Override
    public void initData() {
        inputView = (AddScheduleInputView) findView(R.id.addScheduleInputView);
        notifySelectView = (AddScheduleSelectView) findView(R.id.selectNotifyView);
        importanceSelectView = (AddScheduleSelectView) findView(R.id.selectImportanceView);
        systemSelectView = (AddScheduleSelectView) findView(R.id.systemSchedule);
        submitButton = (TextView) findView(R.id.tvSubmit);

        notifyOptions = Arrays.asList(getResources().getStringArray(R.array.mobile_campus_schedule_notify_arrays));
        importanceOptions = Arrays.asList(getResources().getStringArray(R.array.mobile_campus_schedule_importance_arrays));
        systemOptions = Arrays.asList(getResources().getStringArray(R.array.mobile_campus_schedule_system_arrays));
        notifySelectView.setData("日程提醒", notifyOptions, 0);
        importanceSelectView.setData("重要程度", importanceOptions, 1);
        systemSelectView.setData("日程同步", systemOptions, 1);
        notifySelectView.setSelect(0);
        // The preset is the last importance option, so the level must match what the listener
        // would send for it. With three options, index 2 is selected and importanceLevel becomes
        // "3" (2 + 1).
        importanceSelectView.setSelect(importanceOptions.size() - 1);
        importanceLevel = String.valueOf(importanceOptions.size());
        boolean hasCalendarPermission = hasPermissionsForCode(132);
        // Sync is preselected only when permission code 132 is already granted. importanceIndex
        // mirrors the preset because the listener may not fire for it.
        systemSelectView.setSelect(hasCalendarPermission ? 0 : 1);
        importanceIndex = hasCalendarPermission ? 0 : 1;
        // Created last. Until then scheduleHelper is null, which onDestroy allows for.
        scheduleHelper = new SchedulePresenter();
    }


    private boolean hasTitle() {
        // Trimmed so a title made only of spaces counts as empty and back exits without a dialog.
        String title = inputView.getTitle().trim();
        return !TextUtils.isEmpty(title);

    }

    @Override
    public void onBackPressed() {
        // With a title entered, back opens a confirm dialog whose confirm action calls finish().
        // Without one, the default back behaviour runs.
        if (hasTitle()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showExitDialog() {
        new ConfirmDialog2(this, "是否取消自定义日程？", new ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // Skipped when initData never created the presenter.
        if (scheduleHelper != null) {
            scheduleHelper.clearCallbacks();
        }
        super.onDestroy();
    }
}
