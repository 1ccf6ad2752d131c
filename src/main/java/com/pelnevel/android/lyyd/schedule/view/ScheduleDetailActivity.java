/*
 * Displays one custom schedule fetched by its xlh and lets the user switch between viewing and
 * editing it, then save or delete it. On load, the reply fills the input, reminder, importance and
 * sync selectors, and records the title and start date that identify the matching system calendar
 * event. A toolbar text button toggles the edit state: the first tap makes the views editable, and
 * the second validates, returns them to read-only and sends the update through
 * SaveScheduleCallback. Delete removes the server record, drops the calendar event when permission
 * code 132 is held, and finishes with the xlh as result.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar.CalendarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleDetail;
import com.pelnevel.android.lyyd.schedule.widget.AddScheduleInputView;
import com.pelnevel.android.lyyd.schedule.widget.AddScheduleSelectView;

import java.util.Arrays;
import java.util.List;

/**
 * 日程详情
 *
 */
public class ScheduleDetailActivity extends BaseActivityEx {
    /**
     * 多重状态视图
     **/
    private MultiStateView stateView;
    /**
     * 日程地点、标题、时间
     **/
    private AddScheduleInputView inputView;
    /**
     * 日程提醒
     **/
    private AddScheduleSelectView notifyView;

    /**
     * 重要程度
     **/
    private AddScheduleSelectView importanceView;

    /**
     * 日程同步
     **/
    AddScheduleSelectView systemView;
    /**
     * 删除按钮
     **/
    private TextView tvSubmit;
    /**
     * 日程标题
     **/
    private TextView tvTitle;
    /**
     * 重要程度标签
     **/
    private TextView tvTag;
    /**
     * Flipped by the toolbar button: false shows "编辑" with read-only views, and true shows "保存"
     * with editable views.
     */
    boolean isEditing = false;

    /**
     * Created in initData before loadDetail runs; loading, saving and deleting all send their
     * requests and callbacks through it.
     */
    private SchedulePresenter model;
    /**
     * 是否选择了自定义提醒时间
     **/
    private boolean isCustomTime = false;
    /**
     * 开启提醒文本数组
     **/
    private List<String> notifyItems;
    /**
     * 重要程度文本数组
     **/
    private List<String> importanceItems;

    /**
     * 列表xlh
     **/
    private String xlh;
    /**
     * 选中的提醒时间
     **/
    private String remindTime = "";

    /**
     * 重要程度颜色
     **/
    private String scheduleColor;
    /**
     * 显示日程详情
     **/
    private ScheduleDetail scheduleDetail;
    /**
     * When the launching intent carries an AppInfo, its XLH replaces the xlh extra.
     */
    private AppInfo appInfo;

    /**
     * Title and start date of the event as last loaded or saved; the system calendar event is
     * found by this pair, and SaveScheduleCallback reads and updates both.
     */
    String scheduleTitle = "";
    String scheduleStartDate = "";


    /**
     * 获取日程详情
     */
    private void loadDetail() {
        // Registers the detail callback on the presenter before requesting the detail for xlh, so
        // handleIntent must already have set xlh.
        model.setScheduleDetailCallback(
                new ResultAdapter<ScheduleDetail>(ScheduleDetail.class) {
                    @Override
                    public void onStart(Object tag) {
                        showLoading(stateView);
                    }

                    @Override
                    public void onSuccess(String fid, String result, String msg, ScheduleDetail data, Object tag) {
                        // A null detail shows the empty state and leaves the stored title and
                        // start date unchanged.
                        if (data == null) {
                            showEmpty(stateView);
                        } else {
                            // 日程标题和开始时间
                            scheduleTitle = data.TITLE;
                            // KSRQ is the start date that forms the second half of the calendar
                            // lookup key.
                            scheduleStartDate = data.KSRQ;

                            showContent(stateView);
                            showDetail(data);
                        }
                    }

                    @Override
                    public void onError(String fid, String result, String msg, Object tag) {
                        showMessage(result);
                        // fid is compared as text, so -3010 becomes "-3010"; any other code falls
                        // back to the empty page, and both cases are bound with retry.
                        if (fid.equals(String.valueOf(-3010))) {//网络错误
                            bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                        } else {
                            bindStateViewWithRetry(stateView, CampusPage.EMPTY);
                        }
                    }
                }).getScheduleDetail(
                        xlh);
    }

    private void showDetail(ScheduleDetail data) {
        scheduleDetail = data;
        tvTitle.setText(data.TITLE);

        // SCHEDULE_REMIND is a selector index stored as digits; for example "2" selects index 2,
        // the custom-time option, whose REMIND_TIME is then shown. Empty or non-digit values leave
        // the selection alone and set tag 0.
        if (!TextUtils.isEmpty(data.SCHEDULE_REMIND) && TextUtils.isDigitsOnly(data.SCHEDULE_REMIND)) {
            int selectIndex = Integer.parseInt(data.SCHEDULE_REMIND);
            notifyView.setTag(selectIndex);
            notifyView.setSelect(selectIndex);
            if (selectIndex == 2) {//自定义
                if (!TextUtils.isEmpty(data.REMIND_TIME)) {
                    notifyView.setTime(data.REMIND_TIME);
                }
            }
        } else {
            notifyView.setTag(0);
        }

        // SCHEDULE_COLOR is one-based while the selector tag holds the zero-based index as text,
        // so "3" gives tag "2" and scheduleColor "3"; missing or non-digit values default
        // scheduleColor to "2".
        if (TextUtils.isEmpty(data.SCHEDULE_COLOR) || !TextUtils.isDigitsOnly(data.SCHEDULE_COLOR)) {
            scheduleColor = "2";
            importanceView.setTag("2");
        } else {
            String tag = String.valueOf(Integer.parseInt(data.SCHEDULE_COLOR) - 1);
            importanceView.setTag(tag);

            scheduleColor = data.SCHEDULE_COLOR;
        }

        boolean hasSystemEvent = false;
        // Querying the system calendar needs permission 132; without it the event is treated as
        // absent and index 1 is selected.
        if (hasPermissionsForCode(132)) {
            hasSystemEvent = CalendarHelper.hasEventByDateString(activityContext, data.TITLE, data.KSRQ);
        }

        // Index 0 means synced and is the value SaveScheduleCallback checks in the tag, so the
        // selection and the tag are set together.
        if (hasSystemEvent) {//系统中已经有该日程
            systemView.setSelect(0);
            systemView.setTag(0);
        } else {//系统中没有该日程
            systemView.setSelect(1);
            systemView.setTag(1);
        }
        systemView.showData();

        // Views start read-only: the importance selector is hidden and the level appears as the
        // tvTag label instead.
        updateNotifyView(false);
        updateImportanceView(false);

        inputView.setEdTitleVisible(View.GONE);
        inputView.setData(data);
        inputView.setEditeable(false);
        notifyView.setEditeable(false);
        importanceView.setEditeable(false);
    }

    @Override
    public boolean handleIntent(Intent intent) {
        xlh = intent.getStringExtra("xlh");

        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        LogUtil.debug("友盟实体类",appInfo);
        if (appInfo!=null){
            xlh=appInfo.getXLH();
        }
        // Always accepts the intent, even when no xlh is found.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_schedule_activity_schedule_detail;
    }

    @Override
    public void onToolbarCreated(final ToolbarHolder builder) {
        super.onToolbarCreated(builder);
        builder.setTitle("日程详情");
        builder.showRightText("编辑");
        // The right text view is looked up in the toolbar so one listener can handle both the edit
        // tap and the save tap.
        TextView rightText = (TextView) builder.getToolbar().findViewById(R.id.mRightText);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEditing) {//编辑

                    // Entering edit mode: each selector switches to its edit display before it is
                    // made editable.
                    isEditing = true;
                    builder.showRightText("保存");

                    updateNotifyView(true);
                    updateImportanceView(true);
                    updateSystemView(true);

                    inputView.setEditeable(true);
                    notifyView.setEditeable(true);
                    importanceView.setEditeable(true);
                    systemView.setEditeable(true);
                } else {

                    // isFill returns an error message, or an empty string when the inputs pass.
                    String errorStr = inputView.isFill();
                    if (! TextUtils.isEmpty(errorStr)) {
                        showMessage(errorStr);
                        return;

                    } else if (isCustomTime && notifyView.isTimeEmpty()) {
                        // A custom reminder needs a time before it can be saved.
                        showMessage("请输入指定时间");
                        return;
                    } else {//保存
                        // The views go back to read-only before the request is sent, so they stay
                        // read-only even if the save fails.
                        builder.showRightText("编辑");
                        isEditing = false;

                        inputView.setEditeable(false);
                        notifyView.setEditeable(false);
                        importanceView.setEditeable(false);
                        systemView.setEditeable(false);

                        updateNotifyView(false);
                        updateImportanceView(false);
                        updateSystemView(false);

                        String title = inputView.getTitle();
                        String location = inputView.getLocation();
                        String startTime = inputView.getStartTime();
                        String endTime = inputView.getEndTime();
                        String detail = inputView.getDetail();
                        // The reminder type sent is the selected index as text, and rank is the
                        // one-based importance level held in scheduleColor.
                        String type = String.valueOf(notifyView.getSelection());
                        String rank = String.valueOf(scheduleColor);//重要等级

                        // A null or empty time is sent as an empty string.
                        remindTime = TextUtils.isEmpty(notifyView.getTime()) ? "" : notifyView.getTime();
                        saveSchedule(xlh, startTime, endTime, title, detail, type, rank, location, remindTime);
                    }
                }
            }
        });
    }

    @Override
    public void initListeners() {
        // The last reminder item is the custom-time option: choosing it shows the time field and
        // sets isCustomTime, which the save check reads.
        notifyView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String selectChooseItem, int selectIndex) {
                notifyView.setTag(selectIndex);
                if (selectIndex == notifyItems.size() - 1) {
                    isCustomTime = true;
                    notifyView.showTimeView();
                } else {
                    isCustomTime = false;
                    notifyView.hideTimeView();
                }

            }

        });
        importanceView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String selectChooseItem, int selectIndex) {
                // Stores the one-based level, so index 0 becomes "1", which is shown as "紧急".
                importanceView.setTag(String.valueOf(selectIndex + 1));
                scheduleColor = String.valueOf(selectIndex + 1);
            }

        });

        systemView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String selectChooseItem, final int position) {
                // Choosing sync without permission 132 reverts the selection to 1 and asks for
                // permission; only a grant selects 0 and stores it in the tag, so a denial leaves
                // the tag unchanged.
                if (position == 0 && !hasPermissionsForCode(132)) {
                    systemView.setSelect(1);

                    requestPermissionsWithListener(132, new PermissionResultAdapter() {

                        @Override
                        public void onPermissionsGranted(int permissionCode, List<String> permissions) {
                            systemView.setSelect(0);
                            systemView.setTag(position);
                        }
                    });
                } else {
                    systemView.setTag(position);
                }
            }

        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSchedule();
            }
        });

    }

    @Override
    public void initData() {
        stateView = ((MultiStateView) this.findView(R.id.common_multi_state_view));
        inputView = (AddScheduleInputView) this.findView(R.id.addScheduleInputView);
        notifyView = (AddScheduleSelectView) this.findView(R.id.selectNotifyView);
        importanceView = (AddScheduleSelectView) this.findView(R.id.selectImportanceView);
        tvSubmit = (TextView) this.findView(R.id.tvSubmit);
        tvTitle = (TextView) this.findView(R.id.tvTitle);
        tvTag = (TextView) this.findView(R.id.schedule_item_tag);
        systemView = (AddScheduleSelectView) this.findView(R.id.systemSchedule);

        // The reminder and importance texts are kept as fields because the listeners and
        // updateImportanceView index into them by size.
        notifyItems = Arrays.asList(getResources().getStringArray(R.array.mobile_campus_schedule_notify_arrays));
        importanceItems = Arrays.asList(getResources().getStringArray(R.array.mobile_campus_schedule_importance_arrays));
        notifyView.setData("日程提醒", notifyItems, 0);
        importanceView.setData("重要程度", importanceItems, 1);
        systemView.setData("日程同步", Arrays.asList(getResources().getStringArray(R.array.mobile_campus_schedule_system_arrays)), 1);
        // 设置默认不可编辑
        inputView.setEditeable(false);
        // These are the defaults before the detail arrives: the first reminder item and the last
        // importance item.
        notifyView.setSelect(0);
        importanceView.setSelect(importanceItems.size() - 1);
        // The presenter must exist before loadDetail uses it.
        model = new SchedulePresenter();

        loadDetail();
    }

    public void deleteSchedule() {
        // Sends the delete for xlh through the presenter, with a loading dialog covering the
        // request.
        model.setStringCallback(
                new ResultAdapter<String>(String.class) {
                    @Override
                    public void onFinish(Object tag) {
                        UiUtils.dismissLoading2();
                    }

                    @Override
                    public void onStart(Object tag) {
                        UiUtils.showLoading2(activityContext, false);
                    }


                    @Override
                    public void onSuccess(String fid, String result, String msg, String data, Object tag) {
                        // Loading is also dismissed here, before the toast and finish, in addition
                        // to onFinish.
                        UiUtils.dismissLoading2();
                        if ("true".equals(data)) {
                            // The calendar event is removed only if permission 132 is already
                            // held, and it is looked up by the stored title and start date.
                            if (hasPermissionsForCode(132)) {
                                requestPermissionsWithListener(132, new PermissionResultAdapter() {

                                    @Override
                                    public void onPermissionsGranted(int permissionCode, List<String> permissions) {
                                        CalendarHelper.deleteEventByDateString(activityContext, scheduleTitle, scheduleStartDate);
                                    }
                                });
                            }
                            showToastCenter("删除成功");

                            // The result Intent carries the deleted xlh.
                            Intent intent = new Intent();
                            intent.putExtra("xlh", xlh);
                            setResult(Activity.RESULT_OK, intent);
                            finish();

                        } else {
                            showMessage("删除失败");
                        }
                    }

                    @Override
                    public void onError(String fid, String result, String msg, Object tag) {
                        showMessage(result);
                    }
                }).deleteSchedule(
                xlh);
    }

    @Override
    protected void onDestroy() {
        // model is null if initData never ran; otherwise the presenter's callbacks, which refer to
        // this activity, are cleared before teardown.
        if (model != null) {
            model.clearCallbacks();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 保存编辑日程
     *
     * @param schedule_id    日程id
     * @param kssj           开始时间
     * @param jssj           结束时间
     * @param task_name      日程标题
     * @param schedule_plan  日程详情
     * @param schedule_level 提醒类型
     * @param color          颜色
     * @param tag            日程地点
     * @param remind_time    提醒时间
     */
    public void saveSchedule(String schedule_id, final String kssj, final String jssj, final String task_name, final String schedule_plan, String schedule_level, String color, String tag, final String remind_time) {

        // SaveScheduleCallback keeps the title, detail, location (tag), start, end and remind time
        // so a successful save can write the same values to the system calendar; the server update
        // gets these plus the id, type and color.
        model.setStringCallback(
                new SaveScheduleCallback(this, String.class, task_name, schedule_plan, tag, kssj, jssj, remind_time)).updateSchedule(
                schedule_id, kssj, jssj, task_name, schedule_plan, schedule_level, color, tag, remind_time);
    }


    /**
     * In edit mode, shows the selector at the zero-based index of scheduleColor ("2" selects index
     * 1), falling back to the tag or the last item. In view mode, hides the selector and shows
     * tvTag for levels "1" and "2" only.
     */
    private void updateImportanceView(boolean editable) {
        if (editable) {
            importanceView.setVisibility(View.VISIBLE);
            String str = "";
            if (!TextUtils.isEmpty(scheduleColor)) {
                str = String.valueOf(Integer.parseInt(scheduleColor) - 1);
            } else {
                str = (String) importanceView.getTag();
            }
            if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
                importanceView.setSelect(Integer.parseInt(str));
            } else {
                importanceView.setSelect(importanceItems.size() - 1);
            }
        } else {
            String tag = (String) importanceView.getTag();
            String temp_flag = "";
            if (!TextUtils.isEmpty(scheduleColor)) {
                temp_flag = scheduleColor;
            } else {
                // Only reached when scheduleColor is empty; the tag is then read as a zero-based
                // index and shifted to a one-based level.
                temp_flag = String.valueOf(Integer.parseInt(tag) + 1);
            }

            if ("1".equals(temp_flag)) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("紧急");
            } else if ("2".equals(temp_flag)) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("重要");
            } else {
                tvTag.setVisibility(View.GONE);
            }
            importanceView.setVisibility(View.GONE);
        }
    }

    /**
     * showEditData and showData switch the sync selector between its editing and read-only
     * display.
     */
    private void updateSystemView(boolean editable) {
        if (editable) {
            systemView.showEditData();
        } else {
            systemView.showData();
        }
    }

    private void updateNotifyView(boolean editable) {
        if (editable) {
            notifyView.showEditData();
        } else {
            notifyView.showData();
        }
    }
}
