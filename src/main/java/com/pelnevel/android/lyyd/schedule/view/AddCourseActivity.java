/*
 * Lets the user enter a custom course and submits it through SchedulePresenter. Text watchers copy
 * the name and the place into the shared WeekSelection form on every edit. The week and section
 * dialogs write the chosen weeks, weekday and sections into the same form and update the matching
 * labels. The confirm button checks the inputs in a fixed order and then sends the form to
 * addPersonalCourse, finishing with RESULT_OK when the server answers "true". Back navigation,
 * from the device or the toolbar, asks before discarding only when a course name has been typed.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.WeekSelection;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseWeekDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.CourseSectionDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;

import java.util.HashSet;
import java.util.Set;

public class AddCourseActivity extends BaseActivityEx {
    private EditText courseNameInput;
    private View clearCourseNameButton;
    private EditText placeInput;
    private View clearPlaceButton;
    private TextView weekNumText;
    private TextView sectionNumText;
    private LinearLayout courseNameLayout;
    private LinearLayout placeLayout;
    private LinearLayout weekNumContainer;
    private LinearLayout sectionNumContainer;
    private TextView confirmButton;

    /**
     * The WeekSelection fields serve as form state: course name, place, the chosen week numbers,
     * day of week and start and end section.
     */
    private WeekSelection form;
    /**
     * Created in initView, which also starts the term-info and course-section requests; its
     * callbacks are cleared in onDestroy.
     */
    private SchedulePresenter presenter;

    /**
     * Reads nothing from the intent and returns true for every intent.
     */
    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_schedule_activity_add_course;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initToolbar(ToolbarHolder toolbarHolder) {
        super.initToolbar(toolbarHolder);
        toolbarHolder.setTitle(getString(R.string.course_custom));
    }

    @Override
    public void initView() {
        courseNameInput = (EditText) findView(R.id.edit_course_et_input_coursename);
        clearCourseNameButton = findView(R.id.edit_course_iv_delete_coursename_btn);
        placeInput = (EditText) findView(R.id.edit_course_et_input_place);
        clearPlaceButton = findView(R.id.edit_course_iv_delete_place_btn);
        weekNumText = (TextView) findView(R.id.edit_course_tv_week_num);
        sectionNumText = (TextView) findView(R.id.edit_course_tv_section_num);
        courseNameLayout = (LinearLayout) findView(R.id.linear_course_ll_input_coursename);
        placeLayout = (LinearLayout) findView(R.id.linear_course_ll_input_place);
        weekNumContainer = (LinearLayout) findView(R.id.edit_course_week_num_container);
        sectionNumContainer = (LinearLayout) findView(R.id.edit_course_section_num_container);
        confirmButton = (TextView) findView(R.id.edit_course_tv_confirm_btn);
        // form and presenter must exist before any listener set in initListener fires, because
        // those handlers use them without null checks.
        form = new WeekSelection();

        presenter = new SchedulePresenter();
        presenter.getTermInfo();
        presenter.getCourseSections();
    }

    /**
     * Text that is blank after trimming counts as no name, so a name made only of spaces does not
     * bring up the discard prompt.
     */
    private boolean hasCourseName() {
        return !TextUtils.isEmpty(courseNameInput.getText().toString().trim());
    }

    /**
     * For school id HNDS, sections 1 and 2 give "（一节至二节）"; for any other school they give "1-2".
     * The weekday prefix comes from formatWeekLabel.
     */
    private String formatSectionLabel(int weekDay, int startSection, int endSection) {
        String range = "HNDS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())
                ? "（" + chineseNumber(startSection + "") + "节至" + chineseNumber(endSection + "") + "节）"
                : startSection + "-" + endSection;
        return formatWeekLabel(weekDay, range);
    }

    private String formatWeekLabel(int weekDay, String timeText) {
        // A weekday outside 0 to 6 falls back to index 0; indexes up to 6 are used, so
        // DateUtil.weekNames needs at least seven entries.
        String dayText = weekDay >= 0 && weekDay < 7
                ? DateUtil.weekNames[weekDay]
                : DateUtil.weekNames[0];
        return "周" + dayText + " " + timeText;
    }

    @Override
    public void initListener() {
        placeInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The place is copied into the form on every edit, so form.getPlace() is what gets
                // submitted.
                form.setPlace(placeInput.getText().toString());
            }
        });

        courseNameInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The name is copied untrimmed, so any leading or trailing spaces are submitted as
                // typed; trimming happens only in the checks.
                form.setCourseName(courseNameInput.getText().toString());
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty name, name of only spaces, empty place, empty week
                // text or no chosen weeks, empty section text. Only the name is trimmed.
                if (TextUtils.isEmpty(courseNameInput.getText().toString())) {
                    showToast("请输入课程名称");
                } else if (TextUtils.isEmpty(courseNameInput.getText().toString().trim())) {
                    showToast("请输入除空格以外的课程名称");
                } else if (TextUtils.isEmpty(placeInput.getText().toString())) {
                    showToast("请输入上课地点");
                } else if (TextUtils.isEmpty(weekNumText.getText().toString())
                        || form.getWeeks() == null || form.getWeeks().isEmpty()) {
                    // The label alone is not enough, because choosing no weeks sets it to a prompt
                    // text while the set stays empty.
                    showToast("请输入课程周数");
                } else if (TextUtils.isEmpty(sectionNumText.getText().toString())) {
                    showToast("请输入课程节数");
                } else {
                    // Joins the chosen weeks with commas in the set's iteration order; weeks 1, 2
                    // and 5 give "1,2,5".
                    StringBuilder weekBuilder = new StringBuilder();
                    for (int week : form.getWeeks()) {
                        weekBuilder.append(week).append(",");
                    }
                    // Drops the trailing comma; the guard keeps deleteCharAt(-1) from throwing if
                    // the builder were ever empty.
                    if (!TextUtils.isEmpty(weekBuilder)) {
                        weekBuilder.deleteCharAt(weekBuilder.length() - 1);
                    }

                    // The callback is registered in the same expression, before addPersonalCourse
                    // is called. That call sends the name, the comma-joined weeks, the sections as
                    // "start-end", the weekday as text and the place; each tap on confirm installs
                    // a new callback.
                    presenter.setStringCallback(new ResultAdapter<String>(String.class) {
                        @Override
                        public void onStart(Object tag) {
                            super.onStart(tag);
                            // Shown here and dismissed in onFinish below.
                            UiUtils.showLoading2(context, false);
                        }

                        @Override
                        public void onError(String resultCode, String message, String extra, Object tag) {
                            super.onError(resultCode, message, extra, tag);
                            showToast(message);
                        }

                        @Override
                        public void onSuccess(String resultCode, String message, String extra, String result, Object tag) {
                            // Only the exact string "true" counts as success; any other result,
                            // null included, shows the failure toast and keeps the page open.
                            if ("true".equals(result)) {
                                YBGToastUtil.showSuccess(context, "添加成功");
                                // This is the only place that sets RESULT_OK, which tells the
                                // caller that a course was added.
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                showToast("添加失败");
                            }
                        }

                        @Override
                        public void onFinish(Object tag) {
                            super.onFinish(tag);
                            UiUtils.dismissLoading2();
                        }
                    }).addPersonalCourse(
                            form.getCourseName(),
                            weekBuilder.toString(),
                            form.getStartSection() + "-" + form.getEndSection(),
                            String.valueOf(form.getDayOfWeek()),
                            form.getPlace());
                }
            }
        });

        weekNumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the current weeks, or a fresh empty set when none have been
                // chosen, so it is never given null.
                new ChooseWeekDialog(context, form.getWeeks() == null ? new HashSet<>() : form.getWeeks(), new ChooseWeekDialog.OnWeeksChosenListener() {
                    @Override
                    public void onChosen(Set<Integer> weeks) {
                        // Both branches store the result; an empty or null choice also resets the
                        // label to the prompt text.
                        if (weeks == null || weeks.isEmpty()) {
                            form.setWeeks(weeks);
                            weekNumText.setText("点击修改上课周数");
                        } else {
                            form.setWeeks(weeks);
                            weekNumText.setText(form.describeWeeks());
                        }
                    }
                }).show();
            }
        });

        sectionNumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser is bounded by the number of locally stored sections and opens on the
                // weekday and sections already held in form.
                new CourseSectionDialog(
                        context,
                        TimetableUtil.getLocalCourseSections().size(),
                        form.getDayOfWeek(),
                        form.getStartSection(),
                        form.getEndSection(),
                        new CourseSectionDialog.OnSectionChosenListener() {
                            @Override
                            public void onChosen(int weekDay, int startSection, int endSection) {
                                // The label and the form are updated together, so the label shown
                                // matches what will be submitted.
                                sectionNumText.setText(formatSectionLabel(weekDay, startSection, endSection));
                                form.setDayOfWeek(weekDay);
                                form.setStartSection(startSection);
                                form.setEndSection(endSection);
                            }
                        }).show();
            }
        });

        // Routed to onBackPressed, so the toolbar arrow gets the same discard check as the device
        // back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    // Maps a section number to its Chinese label; sections 5 and 6 are the midday sections.
    public String chineseNumber(String value) {
        // Any input other than "1" to "15", null or empty included, returns an empty string; "7"
        // gives "五" because 5 and 6 use the midday labels.
        if (!TextUtils.isEmpty(value)) {
            switch (value) {
                case "1":
                    return "一";
                case "2":
                    return "二";
                case "3":
                    return "三";
                case "4":
                    return "四";
                case "5":
                    return "中一";
                case "6":
                    return "中二";
                case "7":
                    return "五";
                case "8":
                    return "六";
                case "9":
                    return "七";
                case "10":
                    return "八";
                case "11":
                    return "九";
                case "12":
                    return "十";
                case "13":
                    return "十一";
                case "14":
                    return "十二";
                case "15":
                    return "十三";
            }
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        // Only a non-blank name brings up the prompt; a page with just a place or weeks filled in
        // closes at once.
        if (hasCourseName()) {
            confirmDiscard();
        } else {
            super.onBackPressed();
        }
    }

    private void confirmDiscard() {
        new ConfirmDialog2(this, "是否取消自定义课程？", new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Finishes without setResult, so the caller gets no RESULT_OK.
                finish();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initView has created the presenter.
        if (presenter != null) {
            presenter.clearCallbacks();
        }
        super.onDestroy();
    }
}
