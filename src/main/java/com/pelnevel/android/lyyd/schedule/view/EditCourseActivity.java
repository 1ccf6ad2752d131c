/*
 * Edits one existing course. handleIntent reads the course id and a serialized CourseDetail from
 * the launching intent. initData binds the views and copies that detail into a WeekSelection form
 * and the on-screen fields, and the listeners keep the form in step as the user types or picks
 * weeks and sections in dialogs. The confirm button checks name, weeks and section, then
 * submitCourse sends the form through SchedulePresenter.updateCourse, and a "true" reply ends the
 * screen with result -1. The form is the shared state: the text watchers, the dialogs and
 * fillFormFromDetail write it, and submitCourse reads it.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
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
import com.pelnevel.android.lyyd.schedule.entity.CourseDetail;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class EditCourseActivity extends BaseActivityEx {

    private EditText placeInput;
    private View placeClearBtn;
    private EditText courseNameInput;
    private View courseNameClearBtn;
    private TextView weekNumText;
    private TextView sectionNumText;
    private LinearLayout courseNameContainer;
    private LinearLayout placeContainer;
    private LinearLayout weekNumContainer;
    private LinearLayout sectionNumContainer;
    private TextView confirmBtn;

    /**
     * Holds the values that get submitted. It is created in initData, so every listener and
     * fillFormFromDetail assume initData has already run.
     */
    private WeekSelection courseForm;
    /**
     * Presenter that carries the update request and the term and section queries started in
     * initData. submitCourse installs a new string callback on it each time.
     */
    private SchedulePresenter courseRepository;
    private CourseDetail courseDetail;
    /**
     * Course key read from the intent extra "xlh" and passed as the first argument of
     * updateCourse.
     */
    private String courseId;

    /**
     * True when any of the name, place, week or section texts is non-empty. fillFormFromDetail
     * fills the week and section labels, and an empty week choice puts a prompt into the week
     * label. An opened course with data therefore counts as unsaved even without edits, and back
     * press then shows the discard dialog.
     */
    private boolean hasUnsavedInput() {
        return !TextUtils.isEmpty(courseNameInput.getText().toString())
                || !TextUtils.isEmpty(placeInput.getText().toString())
                || !TextUtils.isEmpty(weekNumText.getText().toString())
                || !TextUtils.isEmpty(sectionNumText.getText().toString());
    }

    /**
     * Sends the form as an update. Weeks become a comma list, for example {3,5,7} gives "3,5,7".
     * The section field is sent as "startSection-endSection", and the weekday field comes from
     * dayOfWeek.
     */
    private void submitCourse() {
        // Appends each week followed by a comma. For weeks 3 and 5 this gives "3,5," before the
        // trim below.
        StringBuilder sb = new StringBuilder();

        for (Integer week : courseForm.getWeeks()) {
            sb.append(week.intValue());
            sb.append(",");
        }

        // Removes the trailing comma. The empty check stops deleteCharAt from being called with
        // index -1 when there are no weeks.
        if (!TextUtils.isEmpty(sb)) {
            sb.deleteCharAt(sb.length() - 1);
        }
        // Each submit installs a fresh callback and then calls updateCourse on the presenter that
        // setStringCallback returns.
        this.courseRepository.setStringCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                // Hides the loading dialog that onStart showed.
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object object) {
                super.onStart(object);
                UiUtils.showLoading2(EditCourseActivity.this.activityContext, false);
            }

            @Override
            public void onError(String resultCode, String resultMsg, String result, Object extData) {
                super.onError(resultCode, resultMsg, result, extData);
                // The server's message is shown as is; the form stays filled so the user can
                // retry.
                EditCourseActivity.this.showMessage(resultMsg);
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, String correctSheetUrl, String result, Object extData) {
                // Only a literal "true" result closes the screen. Any other successful reply
                // leaves the activity open with the form unchanged.
                if ("true".equals(result)) {
                    UiUtils.dismissLoading2();
                    // -1 is the value of Activity.RESULT_OK.
                    EditCourseActivity.this.setResult(-1);
                    EditCourseActivity.this.finish();
                }
            }
        }).updateCourse(this.courseId,
                this.courseForm.getCourseName(),
                sb.toString(),
                this.courseForm.getStartSection() + "-" + this.courseForm.getEndSection(),
                String.valueOf(this.courseForm.getDayOfWeek()),
                this.courseForm.getPlace());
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
    public boolean handleIntent(Intent intent) {
        // A missing intent, an empty "xlh" extra and a missing "bean" extra all show the same
        // error toast and return false.
        if (intent == null) {
            YBGToastUtil.showInfoWithDuration(this, "课程信息出错，请重试", Toast.LENGTH_SHORT);
            return false;
        }
        this.courseId = intent.getStringExtra("xlh");
        this.courseDetail = (CourseDetail) intent.getSerializableExtra("bean");
        if (TextUtils.isEmpty(this.courseId) || this.courseDetail == null) {
            YBGToastUtil.showInfoWithDuration(this, "课程信息出错，请重试", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder h) {
        super.onToolbarCreated(h);
        h.setTitle(getString(R.string.course_custom));
    }

    @Override
    public void initListeners() {
        // Copies the whole place text into the form on every change, so the form follows what is
        // typed.
        this.placeInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                EditCourseActivity.this.courseForm.setPlace(EditCourseActivity.this.placeInput.getText().toString());
            }
        });
        this.courseNameInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                EditCourseActivity.this.courseForm.setCourseName(EditCourseActivity.this.courseNameInput.getText().toString());
            }
        });
        this.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order name, weeks, section and stop at the first failure. The
                // name is read from the input, the weeks from the form and the section from its
                // label text, so any label text counts as a chosen section.
                if (TextUtils.isEmpty(EditCourseActivity.this.courseNameInput.getText().toString())) {
                    EditCourseActivity.this.showMessage("请输入课程名称");
                } else if (EditCourseActivity.this.courseForm.getWeeks() == null
                        || EditCourseActivity.this.courseForm.getWeeks().isEmpty()) {
                    EditCourseActivity.this.showMessage("请输入课程周数");
                } else if (TextUtils.isEmpty(EditCourseActivity.this.sectionNumText.getText().toString())) {
                    EditCourseActivity.this.showMessage("请输入课程节数");
                } else {
                    EditCourseActivity.this.submitCourse();
                }
            }
        });
        this.weekNumContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A null week set is replaced with an empty HashSet so the dialog always gets a
                // set; otherwise the form's own set is passed in.
                new ChooseWeekDialog(EditCourseActivity.this.activityContext,
                        EditCourseActivity.this.courseForm.getWeeks() == null ? new HashSet() : EditCourseActivity.this.courseForm.getWeeks(),
                        new ChooseWeekDialog.OnWeeksChosenListener() {
                            @Override
                            public void onChosen(Set<Integer> weeks) {
                                // An empty selection is still stored, but the label shows a
                                // prompt. The confirm check reads the stored weeks, so an empty
                                // selection is still reported.
                                if (weeks == null || weeks.isEmpty()) {
                                    EditCourseActivity.this.courseForm.setWeeks(weeks);
                                    EditCourseActivity.this.weekNumText.setText("点击修改上课周数");
                                } else {
                                    EditCourseActivity.this.courseForm.setWeeks(weeks);
                                    EditCourseActivity.this.weekNumText.setText(EditCourseActivity.this.courseForm.describeWeeks());
                                }
                            }
                        }).show();
            }
        });
        this.sectionNumContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog gets the number of locally stored course sections as its range. The
                // form's current weekday and section span are its starting selection.
                new CourseSectionDialog(EditCourseActivity.this.activityContext,
                        TimetableUtil.getLocalCourseSections().size(),
                        EditCourseActivity.this.courseForm.getDayOfWeek(),
                        EditCourseActivity.this.courseForm.getStartSection(),
                        EditCourseActivity.this.courseForm.getEndSection(),
                        new CourseSectionDialog.OnSectionChosenListener() {
                            @Override
                            public void onChosen(int weekDay, int startSection, int endSection) {
                                // The callback's weekDay, startSection and endSection are stored
                                // in the form's dayOfWeek, startSection and endSection.
                                EditCourseActivity.this.sectionNumText.setText(EditCourseActivity.this.formatCourseTime(weekDay, startSection, endSection));
                                EditCourseActivity.this.courseForm.setDayOfWeek(weekDay);
                                EditCourseActivity.this.courseForm.setStartSection(startSection);
                                EditCourseActivity.this.courseForm.setEndSection(endSection);
                            }
                        }).show();
            }
        });
        // Toolbar navigation goes through onBackPressed so it gets the same unsaved-input check.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditCourseActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Joins the span with a dash before labelling. For example, weekday 2 with sections 1 and 4
     * gives "周" + DateUtil.weekNames[2] + " 1-4".
     */
    private String formatCourseTime(int weekDay, int startSection, int endSection) {
        return formatWeekLabel(weekDay, startSection + "-" + endSection);
    }

    private String formatWeekLabel(int weekDay, String timeStr) {
        String weekName = "";
        // Only 0 to 6 index weekNames. Any other weekday, such as 7 or -1, falls back to
        // weekNames[0] instead of throwing.
        if (weekDay >= 0 && weekDay < 7) {
            weekName = DateUtil.weekNames[weekDay];
        } else {
            weekName = DateUtil.weekNames[0];
        }
        return "周" + weekName + " " + timeStr;
    }

    /**
     * Copies the passed-in course into the form and the widgets, and returns at once when there is
     * no detail.
     */
    private void fillFormFromDetail() {
        if (this.courseDetail == null) {
            return;
        }
        // Name and place go into the form directly; the inputs are filled at the end of this
        // method.
        this.courseForm.setCourseName(this.courseDetail.KCMC);
        this.courseForm.setPlace(this.courseDetail.SKDD);
        int weekday;
        // Weekday and sections are read only when the section string DJJ is non-empty. The weekday
        // then comes from XQJ, and a non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(this.courseDetail.DJJ)) {
            weekday = Integer.parseInt(this.courseDetail.XQJ);
            this.courseForm.setDayOfWeek(weekday);
            // A span like "3-4" sets sections 3 and 4 and the section label. A string that does
            // not split into exactly two parts leaves the sections and label unset, although the
            // weekday is already stored.
            String[] sectionArr = this.courseDetail.DJJ.split("-");
            if (sectionArr.length == 2) {
                int startSection = Integer.parseInt(sectionArr[0]);
                int endSection = Integer.parseInt(sectionArr[1]);
                this.courseForm.setStartSection(startSection);
                this.courseForm.setEndSection(endSection);
                this.sectionNumText.setText(formatCourseTime(weekday, startSection, endSection));
            }
        }
        if (!TextUtils.isEmpty(this.courseDetail.QSJSZ)) {
            // 周次以逗号分隔，"a-b" 形式的区间展开为其中每一周
            String[] weekArr = this.courseDetail.QSJSZ.split(",");
            // TreeSet keeps the weeks ascending and merges repeats. For "1-3,2,5" the set becomes
            // 1, 2, 3, 5.
            Set<Integer> weekSet = new TreeSet();
            // A string made only of commas, such as ",", splits to an empty array. In that case
            // the weeks and the week label stay untouched.
            if (weekArr.length > 0) {
                for (String week : weekArr) {
                    if (week.contains("-")) {
                        String[] weeks = week.split("-");
                        int start = Integer.parseInt(weeks[0]);
                        int end = Integer.parseInt(weeks[1]);
                        // An equal pair adds the single week. A reversed range such as "5-3" adds
                        // nothing because the loop condition fails at once.
                        if (start == end) {
                            weekSet.add(Integer.valueOf(start));
                        } else {
                            while (start <= end) {
                                weekSet.add(Integer.valueOf(start));
                                start++;
                            }
                        }
                    } else {
                        // A plain entry must be a bare integer; anything else throws
                        // NumberFormatException.
                        weekSet.add(Integer.valueOf(Integer.parseInt(week)));
                    }
                }
                this.courseForm.setWeeks(weekSet);
                this.weekNumText.setText(this.courseForm.describeWeeks());
            }
        }
        // Inputs are set only for non-empty values, so an empty name or place leaves its field as
        // it was.
        if (!TextUtils.isEmpty(this.courseDetail.KCMC)) {
            this.courseNameInput.setText(this.courseDetail.KCMC);
        }
        if (!TextUtils.isEmpty(this.courseDetail.SKDD)) {
            this.placeInput.setText(this.courseDetail.SKDD);
        }
    }

    @Override
    public void initData() {
        // Views are bound first because fillFormFromDetail writes into them, and courseForm must
        // exist before it is filled.
        this.courseNameInput = (EditText) findView(R.id.edit_course_et_input_coursename);
        this.courseNameClearBtn = findView(R.id.edit_course_iv_delete_coursename_btn);
        this.placeInput = (EditText) findView(R.id.edit_course_et_input_place);
        this.placeClearBtn = findView(R.id.edit_course_iv_delete_place_btn);
        this.weekNumText = (TextView) findView(R.id.edit_course_tv_week_num);
        this.sectionNumText = (TextView) findView(R.id.edit_course_tv_section_num);
        this.courseNameContainer = (LinearLayout) findView(R.id.linear_course_ll_input_coursename);
        this.placeContainer = (LinearLayout) findView(R.id.linear_course_ll_input_place);
        this.weekNumContainer = (LinearLayout) findView(R.id.edit_course_week_num_container);
        this.sectionNumContainer = (LinearLayout) findView(R.id.edit_course_section_num_container);
        this.confirmBtn = (TextView) findView(R.id.edit_course_tv_confirm_btn);
        this.courseForm = new WeekSelection();
        this.courseRepository = new SchedulePresenter();
        fillFormFromDetail();
        // Starts the term-info and course-section requests once the form is ready.
        this.courseRepository.getTermInfo();
        this.courseRepository.getCourseSections();
    }

    @Override
    public void onBackPressed() {
        if (hasUnsavedInput()) {
            confirmDiscardEdit();
        } else {
            super.onBackPressed();
        }
    }

    private void confirmDiscardEdit() {
        new ConfirmDialog2(this, "是否取消编辑课程？", new ConfirmListener() {
            public void onConfirm() {
                // Confirming calls finish() directly instead of super.onBackPressed, so the
                // unsaved check is not run a second time.
                EditCourseActivity.this.finish();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initData created the presenter.
        // Callbacks are cleared before the base teardown runs.
        if (this.courseRepository != null) {
            this.courseRepository.clearCallbacks();
        }
        super.onDestroy();
    }
}
