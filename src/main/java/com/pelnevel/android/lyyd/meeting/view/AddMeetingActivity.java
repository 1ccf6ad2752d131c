/*
 * Collects a new meeting's title, place, start and end times, hosts, attendees, must-attend
 * people, outside people and a reminder choice, then sends them through MeetingApi with a
 * SubmitCallback. initData binds the views, sets the schedule-sync choice from permission group
 * 132 and loads the outside-person send ways; the listeners in initListeners use those views, so
 * initData has to run first. The person selectors return through onActivityResult under request
 * codes 4631 (hosts), 4632 (attendees) and 4633 (must-attend). Edits to the title or place, a
 * picked time and a reminder radio change each call refreshButtonsEnabled. A tap must then pass
 * isInputValid, the outside-person check and validateMeetingTimes before submitMeeting runs.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.base.selector.cache.ExtraUtil;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingApi;
import com.pelnevel.android.lyyd.meeting.entity.SendWay;
import com.pelnevel.android.lyyd.meeting.widget.AddScheduleSelectView;
import com.pelnevel.android.lyyd.meeting.widget.OutsidePersonLayout;
import com.pelnevel.android.lyyd.meeting.widget.DateTimeDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle.ThrottledClickListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SettingTipDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 添加会议日程
 */
public class AddMeetingActivity extends BaseActivityEx {

    private EditText titleInput;
    private EditText localInput;
    private TextView startTimeView;
    private TextView endTimeView;
    private AddScheduleSelectView scheduleSelectView;
    private TextView attendCountView;//参会人数
    private ImageView attendAddButton;
    private TextView mustAttendCountView;//必须参会
    private ImageView mustAttendAddButton;
    private TextView compereCountView;//主持人
    private ImageView compereAddButton;
    private RadioButton notifyNoRadio;   // 不需要通知
    private RadioButton notifyOneRadio;
    private RadioButton notifySpecificRadio; // 指定时间通知
    private TextView submitButton;
    private OutsidePersonLayout outsidePersonLayout;
    private LinearLayout notifySpecificContainer; // 指定时间容器
    private TextView notifySpecificTimeView;      // 指定时间显示
    /**
     * Package-visible because SubmitCallback disables this button in onStart and re-enables it in
     * onFinish while a submission is in flight.
     */
    TextView addButton;
    /**
     * Each list stays null until its selector returns; a new result replaces the list rather than
     * editing it.
     */
    private List<SelectorUser> attendUsers;//与会人员
    private List<SelectorUser> compereUsers;//主持人
    private List<SelectorUser> mustAttendUsers;//必须参会人员
    /**
     * Schedule-sync choice from scheduleSelectView, where 0 means sync to the calendar;
     * SubmitCallback.onSuccess reads it to decide whether to add a calendar event.
     */
    int scheduleIndex;

    // 提醒方式：0不需要通知、1对应notifyOneRadio、2指定时间
    private String notifyType = "0";

    /**
     * Both buttons follow one flag, so they are always enabled or disabled together.
     */
    private void refreshButtonsEnabled() {
        if (isFormComplete()) {
            addButton.setEnabled(true);
            submitButton.setEnabled(true);
        } else {
            addButton.setEnabled(false);
            submitButton.setEnabled(false);
        }
    }

    /**
     * Runs the checks in order and shows only the first failing message. The start/end order check
     * compares the displayed strings lexicographically, ignoring case, not parsed times.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(titleInput.getText().toString().trim())) {
            showMessage("请填写会议主题");
            return false;
        }
        if (TextUtils.isEmpty(localInput.getText().toString().trim())) {
            showMessage("请填写会议地点");
            return false;
        }
        if (TextUtils.isEmpty(startTimeView.getText().toString().trim())) {
            showMessage("请选择会议开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endTimeView.getText().toString().trim())) {
            showMessage("请选择会议结束时间");
            return false;
        }
        if ("2".equals(notifyType) && TextUtils.isEmpty(notifySpecificTimeView.getText().toString())) {
            showMessage("请选择会议提醒时间");
            return false;
        }
        if (startTimeView.getText().toString().trim().compareToIgnoreCase(endTimeView.getText().toString().trim()) > 0) {
            showMessage("会议开始时间大于结束时间");
            return false;
        }
        return true;
    }

    /**
     * Same presence checks as isInputValid but silent and without the order check, so a button can
     * be enabled while isInputValid still rejects the form. The reminder time counts only when
     * notifyType is "2".
     */
    private boolean isFormComplete() {
        if ("2".equals(notifyType)) {
            return !TextUtils.isEmpty(titleInput.getText().toString().trim())
                    && !TextUtils.isEmpty(localInput.getText().toString().trim())
                    && !TextUtils.isEmpty(startTimeView.getText().toString().trim())
                    && !TextUtils.isEmpty(endTimeView.getText().toString().trim())
                    && !TextUtils.isEmpty(notifySpecificTimeView.getText().toString().trim());
        } else {
            return !TextUtils.isEmpty(titleInput.getText().toString().trim())
                    && !TextUtils.isEmpty(localInput.getText().toString().trim())
                    && !TextUtils.isEmpty(startTimeView.getText().toString().trim())
                    && !TextUtils.isEmpty(endTimeView.getText().toString().trim());
        }
    }

    /**
     * Created in initData; its callbacks are cleared in onDestroy.
     */
    private MeetingApi presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_meeting_activity_add_meeting;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle(getString(R.string.mobile_campus_meeting_add_2));
    }

    @Override
    public void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Tapping a count view reopens the search over the current selection, and the add icon
        // opens the full selector. Both use the same request code, so onActivityResult treats
        // their results alike.
        compereCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExtraUtil.startSearchSelected((BaseActivityEx) activityContext, "meetingPlan", compereUsers, compereUsers, true, 4631);
            }
        });
        compereAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExtraUtil.startSelector((BaseActivityEx) activityContext, "meetingPlan",compereUsers, true, 4631);
            }
        });
        attendCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExtraUtil.startSearchSelected((BaseActivityEx) activityContext, "meetingPlan", attendUsers,attendUsers, false, 4632);
            }
        });
        attendAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtraUtil.startSelector((BaseActivityEx) activityContext, "meetingPlan", attendUsers, false, 4632);
            }
        });
        mustAttendCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExtraUtil.startSearchSelected((BaseActivityEx) activityContext, "meetingPlan", mustAttendUsers, mustAttendUsers,false, 4633);
            }
        });

        // Must-attend people are picked only from the current attendees, with the existing
        // must-attend list preselected. With no attendees it shows a toast and opens nothing.
        mustAttendAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (attendUsers == null || attendUsers.size() == 0) {
                    ToastUtil.showMsgIfTopActivity(activityContext, "请先选择参会人员");
                    return;
                }
                ExtraUtil.startSearchSelected((BaseActivityEx) activityContext, "meetingPlan", attendUsers, mustAttendUsers,false, 4633);
            }
        });

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(startTimeView);
            }
        });

        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(endTimeView);
            }
        });

        // 监听标题和地点输入变化
        titleInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                refreshButtonsEnabled();
            }
        });
        localInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                refreshButtonsEnabled();
            }
        });

        // 提醒方式单选监听
        notifyNoRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    notifyType = "0";
                    refreshButtonsEnabled();
                }
            }
        });
        notifyOneRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    notifyType = "1";
                    refreshButtonsEnabled();
                }
            }
        });
        notifySpecificRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    notifyType = "2";
                    notifySpecificContainer.setVisibility(View.VISIBLE);
                    refreshButtonsEnabled();
                } else {
                    // Clearing the text and tag on uncheck keeps an old reminder time from
                    // counting toward isFormComplete or being submitted.
                    notifySpecificContainer.setVisibility(View.GONE);
                    notifySpecificTimeView.setText("");
                    notifySpecificTimeView.setTag(null);
                    refreshButtonsEnabled();
                }
            }
        });

        // 指定时间点击
        notifySpecificTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(notifySpecificTimeView);
            }
        });

        // addButton submits with action "1" and submitButton with "2"; SubmitCallback shows a
        // different success toast for each.
        addButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                if (!isInputValid()) {
                    return;
                }
                trySubmitMeeting("1");
            }
        });

        submitButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                if (!isInputValid()) {
                    return;
                }
                trySubmitMeeting("2");
            }
        });

        scheduleSelectView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String title, int position) {
                // Position 0 turns on calendar sync, which needs permission group 132. The view
                // falls back to 1 while the request runs and returns to 0 only from
                // onPermissionsGranted; scheduleIndex is left unchanged on that early return.
                if (position == 0) {
                    if (!hasPermissionsForCode(132)) {
                        scheduleSelectView.setSelect(1);
                        requestPermissionsWithListener(132, new PermissionResultAdapter() {
                            @Override
                            public void onPermissionsGranted(int code, List<String> permissions) {
                                scheduleSelectView.setSelect(0);
                                scheduleIndex = 0;
                            }
                        });
                        return;
                    }
                }
                scheduleIndex = position;
            }
        });
    }

    @Override
    public void initData() {
        titleInput = (EditText) findView(R.id.meeting_title_input);
        localInput = (EditText) findView(R.id.meeting_local_input);
        startTimeView = (TextView) findView(R.id.meeting_start_time_input);
        endTimeView = (TextView) findView(R.id.meeting_end_time_input);
        scheduleSelectView = (AddScheduleSelectView) findView(R.id.systemScheduleView);
        compereCountView = (TextView) findView(R.id.tv_compere_count);
        compereAddButton = (ImageView) findView(R.id.iv_compere);
        attendCountView = (TextView) findView(R.id.tv_attend_count);
        attendAddButton = (ImageView) findView(R.id.iv_attend);
        mustAttendCountView = (TextView) findView(R.id.tv_must_attend_count);
        mustAttendAddButton = (ImageView) findView(R.id.iv_must_attend);
        notifyNoRadio = (RadioButton) findView(R.id.meeting_notify_no);
        notifyOneRadio = (RadioButton) findView(R.id.meeting_notify_one);
        notifySpecificRadio = (RadioButton) findView(R.id.meeting_notify_specific);
        addButton = (TextView) findView(R.id.meeting_add);
        submitButton = (TextView) findView(R.id.meeting_submit);
        outsidePersonLayout = (OutsidePersonLayout) findView(R.id.meeting_outside_person_list);
        notifySpecificContainer = (LinearLayout) findView(R.id.meeting_notify_specific_container);
        notifySpecificTimeView = (TextView) findView(R.id.meeting_notify_specific_time);
        // The option labels come from a string-array resource.
        scheduleSelectView.setData("日程同步", Arrays.asList(getResources().getStringArray(R.array.mobile_campus_meeting_system_arrays)), 1);
        // Starts on sync (0) only if permission 132 is already held; otherwise it starts on 1, the
        // same fallback the selection listener uses.
        scheduleSelectView.setSelect(hasPermissionsForCode(132) ? 0 : 1);
        // Must be created before loadNotifyOptions, which sets a callback on it.
        presenter = new MeetingApi();
        // The submit row shows only when GlobalParamInfo allows this user to create meetings.
        findView(R.id.ll_submit).setVisibility(GlobalParamInfo.getInstance().isCanCreateMeeting() ? View.VISIBLE : View.GONE);
        //加载对外人员发送方式
        loadNotifyOptions();
    }

    private void showTimePicker(final TextView textView) {
        // The dialog opens at the view's current text, or at the current time in
        // DateUtil.minuteFormat when the view is empty.
        String timeHint = DateUtil.formatCurrentTime(DateUtil.minuteFormat);
        if (!TextUtils.isEmpty(textView.getText().toString())) {
            timeHint = textView.getText().toString();
        }
        new DateTimeDialog(activityContext, timeHint, new DateTimeDialog.DateTimeSelectListener() {
            @Override
            public void onDateTimeSelected(String datetimeStr, String dateTime) {
                // The text is used for display and for the form checks. The tag is what
                // trySubmitMeeting reads for start and end.
                textView.setText(dateTime);
                textView.setTag(dateTime);
                refreshButtonsEnabled();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector leaves the previous selection untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 4631:
                // A null or empty result hides the count view, and the empty or null list is kept
                // as the selection.
                compereUsers = ExtraUtil.takeUserList();
                if (compereUsers != null && compereUsers.size() > 0) {
                    compereCountView.setVisibility(View.VISIBLE);
                    compereCountView.setText("已选择"+compereUsers.size()+"人");
                } else {
                    compereCountView.setVisibility(View.GONE);
                }
                break;
            case 4632:
                // A new attendee list trims the must-attend list to the people still attending.
                // For example, must-attend {A, B} with new attendees {B, C} becomes {B} and shows
                // "已选择1人". If nobody is left, it becomes null and is hidden.
                attendUsers = ExtraUtil.takeUserList();
                if (attendUsers != null && attendUsers.size() > 0) {
                    if (mustAttendUsers != null && mustAttendUsers.size() > 0) {
                        // Membership relies on SelectorUser's equals and hashCode.
                        Set<SelectorUser> set = new HashSet<>(attendUsers);
                        List<SelectorUser> fitList = new ArrayList<>();
                        for (SelectorUser user : mustAttendUsers) {
                            if (set.contains(user)) {
                                fitList.add(user);
                            }
                        }
                        if (fitList.size() > 0) {
                            mustAttendUsers = fitList;
                            mustAttendCountView.setVisibility(View.VISIBLE);
                            mustAttendCountView.setText("已选择" + mustAttendUsers.size() + "人");
                        } else {
                            mustAttendUsers = null;
                            mustAttendCountView.setVisibility(View.GONE);
                        }
                    }
                    attendCountView.setVisibility(View.VISIBLE);
                    attendCountView.setText("已选择"+attendUsers.size()+"人");
                } else {
                    attendCountView.setVisibility(View.GONE);
                    // With no attendees, no one can be must-attend, so that selection is dropped
                    // as well.
                    mustAttendUsers = null;
                    mustAttendCountView.setVisibility(View.GONE);
                }
                break;
            case 4633:
                mustAttendUsers = ExtraUtil.takeUserList();
                if (mustAttendUsers != null && mustAttendUsers.size() > 0) {
                    mustAttendCountView.setVisibility(View.VISIBLE);
                    mustAttendCountView.setText("已选择"+mustAttendUsers.size()+"人");
                } else {
                    mustAttendCountView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar navigation both go through this dialog, and the page finishes only
        // on confirm.
        confirmExit();
    }

    private void confirmExit() {
        new SettingTipDialog(this, "是否退出编辑", new ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        }).show();
    }

    /**
     * Gathers every field, runs the outside-person and time checks, and submits only if both pass.
     * Start and end come from the view tags, so a time never picked gives "".
     */
    private void trySubmitMeeting(String action) {
        String title = titleInput.getText().toString();
        String attendIds = getAttendIds();
        String attendNames = getAttendNames();
        String musAttendIds = getMustAttendIds();
        String musAttendNames = getMustAttendNames();
        String addr = localInput.getText().toString();
        String startdate = startTimeView.getTag() != null ? (String) startTimeView.getTag() : "";
        String enddate = endTimeView.getTag() != null ? (String) endTimeView.getTag() : "";
        String compereIds = getCompereIds();
        String meetNotify = notifyType;
        // 提醒时间：指定时间通知时获取容器中的时间，否则为空
        String meetNotifyTime = ("2".equals(meetNotify) && !TextUtils.isEmpty(notifySpecificTimeView.getText().toString()))
                ? notifySpecificTimeView.getText().toString() : "";
        // Stops with no message of its own when the outside-person entries are rejected.
        if (!outsidePersonLayout.isDataLegal()) {
            return;
        }
        OutsidePersonLayout.OutsidePersonData outsidePersonData = outsidePersonLayout.getData();
        String checkResult = validateMeetingTimes(startdate, enddate, meetNotifyTime);
        // validateMeetingTimes returns null on success, which TextUtils.isEmpty treats as empty.
        if (TextUtils.isEmpty(checkResult)) {
            submitMeeting(action, title, attendIds, attendNames, musAttendIds, musAttendNames, addr, startdate, enddate,
                    compereIds, outsidePersonData, meetNotify, meetNotifyTime);
        } else {
            showMessage(checkResult);
        }
    }

    /**
     * Returns the first error message, or null. The checks run in this order: the start must not
     * be in the past, the end must not be before the start, and any reminder must be after now and
     * before the start. For example, with now at 10:00 and the start at 11:00, a 10:30 reminder
     * passes and an 11:00 reminder fails because it is not earlier than the start.
     */
    private String validateMeetingTimes(String startdate, String enddate, String meetNotifyTime) {
        SimpleDateFormat satrtSdf = DateUtil.minuteFormat;
        long startdateMills = DateUtil.parseToMillis(satrtSdf, startdate);
        if (startdateMills < new Date().getTime()) {
            return "日程时间不得早于当前时间";
        }
        if (!TextUtils.isEmpty(startdate) && !TextUtils.isEmpty(enddate)) {
            // If the comparison throws, only the stack trace is printed and the end-time check is
            // skipped.
            try {
                if (!DateUtil.isBeforeOrEqual(startdate, enddate, satrtSdf)) {
                    return "结束时间不能早于开始时间";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(meetNotifyTime)) {
            SimpleDateFormat sdf = DateUtil.minuteFormat;
            if (DateUtil.parseToMillis(sdf, meetNotifyTime) <= new Date().getTime()
                    || DateUtil.parseToMillis(sdf, meetNotifyTime) >= DateUtil.parseToMillis(sdf, startdate)) {
                return "会议提醒时间应当晚于当前时间并早于开始时间";
            }
        }
        return null;
    }

    private void submitMeeting(final String action, final String title, String attendIds, String attendNames,
                               String mustAttendIds, String mustAttendNames, String address, final String startdate,
                               final String enddate, String compereIds, OutsidePersonLayout.OutsidePersonData outsidePersonData,
                               String meetNotify, String meetNotifyTime) {
        setStatusBarImmersive(false);
        String userId = UserSession.getCurrentUser().getUserId();
        // Each submission builds its own SubmitCallback holding the title, address, times and
        // reminder time, so a successful submit can create the calendar event.
        presenter.setStringCallback(new SubmitCallback(this, String.class, action, title, address, startdate, enddate, meetNotifyTime))
                .submitMeeting(title, attendIds, attendNames, address, startdate, enddate, compereIds, mustAttendIds, mustAttendNames,
                        outsidePersonData.name, outsidePersonData.name, outsidePersonData.phone, outsidePersonData.mail,
                        meetNotify, meetNotifyTime, action, userId);
    }

    /**
     * Joins the attendee USERIDs with commas. For example, ids u1 and u2 give "u1,u2"; a null list
     * gives "", and an empty list also gives "" because there is no trailing comma to remove.
     */
    private String getAttendIds() {
        if (attendUsers == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (SelectorUser selectPersonBean : attendUsers) {
            sb.append(selectPersonBean.USERID).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private String getAttendNames() {
        if (attendUsers == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (SelectorUser selectPersonBean : attendUsers) {
            sb.append(selectPersonBean.USERNAME).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private String getCompereIds() {
        if (compereUsers == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (SelectorUser selectPersonBean : compereUsers) {
            sb.append(selectPersonBean.USERID).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Asks the server how outside people are contacted and sets the layout's input state. sendWay
     * "0" to "3" each pick one state; any other value, a non-"0" resultCode or a null model leaves
     * the layout unchanged.
     */
    private void loadNotifyOptions() {
        presenter.setSendWayCallback(new ResultAdapter<SendWay>(SendWay.class) {
            @Override
            public void onSuccess(String resultCode, String resultMsg, String resultPath, SendWay resultModel, Object userData) {
                if (!"0".equals(resultCode)) {
                    return;
                }
                if (resultModel == null) {
                    return;
                }
                if ("0".equals(resultModel.sendWay)) {
                    outsidePersonLayout.setInputNameState();
                } else if ("1".equals(resultModel.sendWay)) {
                    outsidePersonLayout.setInputNameAndSmsState();
                } else if ("2".equals(resultModel.sendWay)) {
                    outsidePersonLayout.setInputNameAndEmailState();
                } else if ("3".equals(resultModel.sendWay)) {
                    outsidePersonLayout.setInputNameAndSmsAndEmailState();
                }
            }
        }).loadSendWays();
    }

    /**
     * Same comma join as getAttendIds, over the must-attend list.
     */
    private String getMustAttendIds() {
        if (mustAttendUsers == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (SelectorUser selectPersonBean : mustAttendUsers) {
            sb.append(selectPersonBean.USERID).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private String getMustAttendNames() {
        if (mustAttendUsers == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (SelectorUser selectPersonBean : mustAttendUsers) {
            sb.append(selectPersonBean.USERNAME).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's callbacks so a late response does not reach this finished
        // activity.
        presenter.clearCallbacks();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }
}
