/*
 * Edits a timetable course in one of two modes chosen by the "reuseflag" intent extra. Mode 1
 * changes the place, weeks and sections of an existing course, which arrives as a serialized
 * "course" extra and is tracked in a WeekRange. Mode 2 builds a new named custom course in a
 * WeekSelection. handleIntent resolves the maximum section count, initData finds the views and
 * creates each mode's model and presenter, and initListeners wires views that initData must
 * already have found. The week and section dialogs write the user's picks into the mode's model,
 * and the confirm button checks that model and hands it to CourseEditPresenter, which answers
 * through the CourseActionView callbacks.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.WeekSelection;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseWeekDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.CourseSectionDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DismissListener;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.TimetableBroadcaster;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.WeekRange;
import com.pelnevel.android.lyyd.timetable.presenter.CourseEditPresenter;

import java.util.HashSet;
import java.util.Set;

public class EditCourseActivity extends BaseTimetableBTActivity implements CourseActionView {

    private EditText courseNameInput;
    private View clearCourseNameButton;
    private EditText placeInput;
    private View clearPlaceButton;
    private TextView weekNumText;
    private TextView sectionNumText;
    private TextView confirmButton;

    private LinearLayout courseNameContainer;
    private LinearLayout placeContainer;

    private LinearLayout weekNumContainer;

    private LinearLayout sectionNumContainer;

    private CourseDetailEntity courseDetail;

    /**
     * Edit-mode model, created in initData from the course's day of week; the confirm handler
     * treats a model that is neither dirty nor initialized, with the place unchanged, as nothing
     * edited.
     */
    private WeekRange courseEditModel;

    /**
     * Checked only by the edit-mode confirm branch; a 21-character place gets a toast and nothing
     * is submitted.
     */
    private final int maxPlaceLength = 20; // 最大长度
    /**
     * Set by showCourseDetailInfo just before finishing, so finish does not also count a cancel
     * event.
     */
    private boolean saved = false;
    /**
     * Highest section number passed to the section dialog; resolved in handleIntent.
     */
    private int maxSection;

    private CourseEditPresenter presenter;

    /**
     * Custom-mode model, created in initData only when reuseflag is 2.
     */
    private WeekSelection customCourseEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_course;
    }

    // 解析上课周使用
    private Set<Integer> parseWeekSet(CourseDetailEntity item) {
        // Expands an inclusive "start-end" string, so "3-6" gives {3, 4, 5, 6}. A null item, an
        // empty string, a single number, more than two parts or a non-numeric part gives an empty
        // set, and so does a start greater than the end.
        Set<Integer> weeks = new HashSet<>();
        if (item != null) {
            String qsjsz = item.getQsjsz();
            if (!TextUtils.isEmpty(qsjsz)) {
                try {
                    String[] splits = qsjsz.split("-");
                    if (splits.length == 2) {
                        int start = Integer.parseInt(splits[0]);
                        int end = Integer.parseInt(splits[1]);
                        for (int i = start; i <= end; i++) {
                            weeks.add(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return weeks;
    }

    private int getReuseFlag() {
        // Read from the intent on every call; it is -1 when the extra is absent, which matches
        // neither mode branch.
        return getIntent().getIntExtra("reuseflag", -1);
    }

    private String formatSectionText(int dayOfWeek, int startSection, int endSection) {
        // For example, day 2 with sections 3 and 4 becomes formatWeekText(2, "3-4").
        return formatWeekText(dayOfWeek, startSection + "-" + endSection);
    }

    private String formatWeekText(int dayOfWeek, String section) {
        String week = "周";
        // A day outside 0 to 6, such as 7 or -1, is shown with weekNames[0].
        if (dayOfWeek < 0 || dayOfWeek >= 7) {
            week += DateUtil.weekNames[0];
        } else {
            week += DateUtil.weekNames[dayOfWeek];
        }
        return week + " " + section;
    }

    @Override
    public void showResult(final Object result) {
        // A WeekRange result marks a time conflict, and confirming resubmits the same detail with
        // the third argument set to true; any other result type is shown as a save failure.
        if (result instanceof WeekRange) {
            new ConfirmDialog2(activityContext, getString(R.string.conflict_course_tips), new ConfirmListener() {
                @Override
                public void onConfirm() {
                    presenter.fillCourseDetail(courseDetail, (WeekRange) result, true);
                    UiUtils.showLoading3(activityContext);
                    StatisticsUtil.countEvent(activityContext, "course_conflict_finish");
                }
            }, new DismissListener() {
                @Override
                public void onDismiss() {
                    StatisticsUtil.countEvent(activityContext, "course_conflict_cancel");
                }
            }).show();
        } else {
            YBGToastUtil.showInfo(activityContext, getString(R.string.save_fail));
        }
    }

    @Override
    public String getPageName() {
        // Unknown reuseflag values are reported as the edit page.
        return getReuseFlag() == 2 ? "course_uda" : "course_edit";
    }

    // 设置Toolbar
    @Override
    public void onToolbarCreated(ToolbarHolder tbHolder) {
        // Both rows are looked up here as well as in initData, so this method does not depend on
        // an earlier lookup.
        courseNameContainer = (LinearLayout) findView(R.id.linear_course_ll_input_coursename);
        placeContainer = (LinearLayout) findView(R.id.linear_course_ll_input_place);
        if (getReuseFlag() == 1) {
            tbHolder.setTitle(getString(R.string.course_detail));
            // Edit mode leaves the name row as laid out and adds a top margin to the place row.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) placeContainer.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.px_to_dip_24);
            placeContainer.setLayoutParams(params);
        } else if (getReuseFlag() == 2) {
            tbHolder.setTitle(getString(R.string.course_custom));

            // Only custom mode makes the course-name row visible.
            courseNameContainer.setVisibility(View.VISIBLE);
        } else {
            // Any other reuseflag leaves the default title and only shows an error toast.
            YBGToastUtil.showInfo(activityContext, getString(R.string.occur_unknown_error));
        }
    }

    @Override
    public void showCustomCourseSaved() {
        // A custom save returns RESULT_OK with no data, while an edit save returns the course.
        setResult(RESULT_OK, null);

        YBGToastUtil.showSuccess(activityContext, getString(R.string.custom_success));

        Intent intent = new Intent();
        // This is the same refresh broadcast that showCourseDetailInfo sends after an edit.
        intent.setAction("com.pelnevel.android.lyyd.report.action.UPDATE_REPORTPAGE");
        activityContext.sendBroadcast(intent);

        finish();
    }

    @Override
    public void initListeners() {
        placeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the place has text.
                String numberInput = s.toString();
                if (TextUtils.isEmpty(numberInput)) {
                    clearPlaceButton.setVisibility(View.GONE);
                } else {
                    clearPlaceButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // 课程名称
        courseNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String numberInput = s.toString();
                if (TextUtils.isEmpty(numberInput)) {
                    clearCourseNameButton.setVisibility(View.GONE);
                } else {
                    clearCourseNameButton.setVisibility(View.VISIBLE);
                }
            }
        });

        clearCourseNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged above, which hides this button.
                courseNameInput.setText("");
            }
        });

        clearPlaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeInput.setText("");
            }
        });

        // 上课周数
        weekNumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getReuseFlag() == 1) { // 编辑
                    Context context = activityContext;
                    // The dialog opens on the model's weeks once the model is initialized, and
                    // otherwise on the weeks parsed from the course's qsjsz string.
                    Set<Integer> weeks = courseEditModel.isInitialized() ? courseEditModel.getWeeks() : parseWeekSet(courseDetail);
                    ChooseWeekDialog.OnWeeksChosenListener listener = new ChooseWeekDialog.OnWeeksChosenListener() {
                        @Override
                        public void onChosen(Set<Integer> weeks) {
                            // An empty or null choice is still written to the model and the label
                            // goes back to the prompt; for an initialized model, the confirm
                            // handler then refuses an empty week set.
                            if (weeks == null || weeks.isEmpty()) {
                                courseEditModel.setWeeks(weeks);
                                weekNumText.setText("点击修改上课周数");
                            } else {
                                courseEditModel.setWeeks(weeks);
                                weekNumText.setText(courseEditModel.getWeekText());
                            }
                        }
                    };
                    new ChooseWeekDialog(context, weeks, listener).show();
                } else if (getReuseFlag() == 2) { // 自定义课程
                    Context context = activityContext;
                    // Null weeks are replaced by an empty set, so the dialog always receives a
                    // set.
                    Set<Integer> weeks = customCourseEntity.getWeeks() == null ? new HashSet<Integer>() : customCourseEntity.getWeeks();
                    ChooseWeekDialog.OnWeeksChosenListener listener = new ChooseWeekDialog.OnWeeksChosenListener() {
                        @Override
                        public void onChosen(Set<Integer> weeks) {
                            // As in edit mode, an empty choice is stored and the confirm handler
                            // rejects it.
                            if (weeks == null || weeks.isEmpty()) {
                                customCourseEntity.setWeeks(weeks);
                                weekNumText.setText("点击修改上课周数");
                            } else {
                                customCourseEntity.setWeeks(weeks);
                                weekNumText.setText(customCourseEntity.describeWeeks());
                            }
                        }
                    };
                    new ChooseWeekDialog(context, weeks, listener).show();
                }
            }
        });

        sectionNumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int startSection, endSection;
                if (getReuseFlag() == 1) { // 编辑课程
                    // Once sections have been picked, the dialog starts from them; otherwise the
                    // course's djj string is parsed.
                    if (courseEditModel.isDirty()) {
                        startSection = courseEditModel.getStartSection();
                        endSection = courseEditModel.getEndSection();
                    } else {
                        String djj = courseDetail.getDjj();
                        // The first and last dash-separated parts are used: "3-4" gives 3 and 4,
                        // "5" gives 5 and 5, and a part that is not all digits leaves that end at
                        // 1.
                        String[] splits = djj.split("-");
                        startSection = 1;
                        if (TextUtils.isDigitsOnly(splits[0])) {
                            startSection = Integer.valueOf(splits[0]);
                        }

                        endSection = 1;
                        if (TextUtils.isDigitsOnly(splits[splits.length - 1])) {
                            endSection = Integer.valueOf(splits[splits.length - 1]);
                        }
                    }

                    Context context = activityContext;
                    CourseSectionDialog.OnSectionChosenListener listener = new CourseSectionDialog.OnSectionChosenListener() {
                        @Override
                        public void onChosen(int dayOfWeek, int startSection, int endSection) {
                            sectionNumText.setText(formatSectionText(dayOfWeek, startSection, endSection));
                            courseEditModel.setDayOfWeek(dayOfWeek);
                            courseEditModel.setStartSection(startSection);
                            courseEditModel.setEndSection(endSection);
                        }
                    };
                    // The dialog's day comes from the model, which initData seeded from the
                    // course's xqj.
                    new CourseSectionDialog(context, maxSection, courseEditModel.getDayOfWeek(), startSection, endSection, listener).show();
                } else if (getReuseFlag() == 2) { // 自定义课程
                    Context context = activityContext;
                    CourseSectionDialog.OnSectionChosenListener listener = new CourseSectionDialog.OnSectionChosenListener() {
                        @Override
                        public void onChosen(int dayOfWeek, int startSection, int endSection) {
                            sectionNumText.setText(formatSectionText(dayOfWeek, startSection, endSection));
                            customCourseEntity.setDayOfWeek(dayOfWeek);
                            customCourseEntity.setStartSection(startSection);
                            customCourseEntity.setEndSection(endSection);
                        }
                    };
                    // Custom mode starts from whatever the entity holds, even before anything has
                    // been picked.
                    new CourseSectionDialog(context, maxSection, customCourseEntity.getDayOfWeek(), customCourseEntity.getStartSection(), customCourseEntity.getEndSection(), listener).show();
                }
            }
        });

        // 确认按钮
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String place = placeInput.getText().toString();

                if (getReuseFlag() == 1) {
                    // This event is counted on every edit-mode confirm press, including presses
                    // that fail validation.
                    StatisticsUtil.countEvent(activityContext, "course_detail_finish");

                    // If nothing changed, the activity closes without a request, and finish then
                    // counts a cancel event because saved is still false.
                    if (place.equals(courseDetail.getSkdd()) && !courseEditModel.isDirty() && !courseEditModel.isInitialized()) {
                        finish();
                    } else if (place.length() > maxPlaceLength) {
                        YBGToastUtil.showInfo(activityContext, getString(R.string.course_place_should_not_exceed_20_words));
                    } else if (courseEditModel.isInitialized() && courseEditModel.getWeeks().size() < 1) {
                        YBGToastUtil.showInfo(activityContext, getString(R.string.course_courseweek_should_not_be_nochar));
                    } else {
                        courseEditModel.setPlace(placeInput.getText().toString());
                        // false marks a normal save; showResult resubmits with true after the user
                        // accepts a conflict.
                        presenter.fillCourseDetail(courseDetail, courseEditModel, false);
                        UiUtils.showLoading3(activityContext);
                    }
                } else if (getReuseFlag() == 2) {
                    // A name made only of spaces is rejected, but a valid name is stored untrimmed
                    // below.
                    if ("".equals(courseNameInput.getText().toString().trim())) {
                        YBGToastUtil.showInfo(activityContext, getString(R.string.course_coursename_should_not_be_nochar));
                    } else if (customCourseEntity.getWeeks() == null || customCourseEntity.getWeeks().size() < 1) {
                        YBGToastUtil.showInfo(activityContext, getString(R.string.course_courseweek_should_not_be_nochar));
                    } else if (!customCourseEntity.isDataSet()) {
                        YBGToastUtil.showInfo(activityContext, getString(R.string.course_section_should_not_be_nochar));
                    } else {
                        customCourseEntity.setCourseName(courseNameInput.getText().toString());
                        customCourseEntity.setPlace(placeInput.getText().toString());
                        presenter.submitCourseInfo(customCourseEntity);
                        UiUtils.showLoading3(activityContext);
                        StatisticsUtil.countEvent(activityContext, "course_uda_click_save");
                    }
                }
            }
        });
    }

    @Override
    public void showCustomCourseError(String msg) {
        // The msg argument is not shown; the toast is always the generic failure text.
        YBGToastUtil.showInfo(activityContext, getString(R.string.custom_fail));
    }

    @Override
    public void initData() {
        courseNameInput = (EditText) findView(R.id.edit_course_et_input_coursename);
        clearCourseNameButton = findView(R.id.edit_course_iv_delete_coursename_btn);
        placeInput = (EditText) findView(R.id.edit_course_et_input_place);
        clearPlaceButton = findView(R.id.edit_course_iv_delete_place_btn);
        weekNumText = (TextView) findView(R.id.edit_course_tv_week_num);
        sectionNumText = (TextView) findView(R.id.edit_course_tv_section_num);

        courseNameContainer = (LinearLayout) findView(R.id.linear_course_ll_input_coursename);
        placeContainer = (LinearLayout) findView(R.id.linear_course_ll_input_place);

        weekNumContainer = (LinearLayout) findView(R.id.edit_course_week_num_container);
        sectionNumContainer = (LinearLayout) findView(R.id.edit_course_section_num_container);

        confirmButton = (TextView) findView(R.id.edit_course_tv_confirm_btn);

        if (getReuseFlag() == 1) { // 编辑课程
            // Edit mode needs the serialized course; without it, an error toast is shown and setup
            // stops before any model or presenter is created.
            courseDetail = (CourseDetailEntity) getIntent().getSerializableExtra("course");

            if (courseDetail == null) {
                YBGToastUtil.showInfo(activityContext, getString(R.string.occur_unknown_error));
                return;
            }

            placeInput.setText(courseDetail.getSkdd());
            // Moves the cursor to the end of the prefilled text.
            placeInput.setSelection(placeInput.length());
            // Matches the clear button to the prefilled place, as the text watcher does for later
            // edits.
            if (TextUtils.isEmpty(courseDetail.getSkdd())) {
                clearPlaceButton.setVisibility(View.GONE);
            } else {
                clearPlaceButton.setVisibility(View.VISIBLE);
            }

            // Shows the raw week string, such as "3-16", until the user picks weeks.
            weekNumText.setText(courseDetail.getQsjsz());
            // A non-numeric or empty day falls back to 1 for both the label and the model.
            int xqj = !TextUtils.isEmpty(courseDetail.getXqj()) && TextUtils.isDigitsOnly(courseDetail.getXqj()) ? Integer.valueOf(courseDetail.getXqj()) : 1;
            sectionNumText.setText(formatWeekText(xqj, courseDetail.getDjj()));

            Integer dayOfWeek = StringUtils.parseIntegerOrNull(courseDetail.getXqj());
            courseEditModel = new WeekRange(dayOfWeek != null ? dayOfWeek : 1);
            courseEditModel.setPlace(courseDetail.getSkdd());

            presenter = new CourseEditPresenter(this);
        } else if (getReuseFlag() == 2) {
            // Custom mode starts empty, and the name, place, weeks and sections are filled in from
            // the form and the dialogs.
            customCourseEntity = new WeekSelection();

            presenter = new CourseEditPresenter(this);
        }
    }

    @Override
    public void finish() {
        // Exits through this override, including the no-change confirm and a failed handleIntent,
        // count a cancel event unless saved is true.
        super.finish();
        if (!saved) {
            StatisticsUtil.countEvent(activityContext, "course_detail_cancel");
        }
    }

    @Override
    public void showCourseDetailInfo(CourseDetailEntity item) {
        // Notifies timetable listeners, then marks the save so that finish does not count a
        // cancel.
        TimetableBroadcaster.send(activityContext);
        saved = true;
        YBGToastUtil.showSuccess(activityContext, getString(R.string.save_success));
        Intent intent = new Intent();
        // The result carries the activity's courseDetail field, not the item argument.
        intent.putExtra("course", courseDetail);

        Intent _intent = new Intent();
        _intent.setAction("com.pelnevel.android.lyyd.report.action.UPDATE_REPORTPAGE");
        activityContext.sendBroadcast(_intent);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean handleIntent(Intent args) {
        // A missing or non-positive extra falls back to the current term's scheduleMaxClassNum, so
        // an extra of 0 with a term value of "12" gives 12; if the term value does not parse, 0 is
        // used.
        maxSection = args.getIntExtra("max_section", 0);
        if (maxSection <= 0) {
            try {
                maxSection = Integer.parseInt(TimetableUtil.getCurrentTermParams().getScheduleMaxClassNum());
            } catch (Exception e) {
                e.printStackTrace();
                maxSection = 0;
            }
        }

        // Only a negative value is rejected, such as a term value of "-1"; a value of 0 passes and
        // the activity opens.
        if (maxSection < 0) {
            YBGToastUtil.showInfo(activityContext, "课程信息有误");
            finish();
            return false;
        }
        return true;
    }
}
