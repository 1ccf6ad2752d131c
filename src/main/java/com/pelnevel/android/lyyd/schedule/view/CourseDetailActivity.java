/*
 * Shows one course's details, loaded by id through SchedulePresenter, and lets the user edit and
 * save or delete it when it is a custom course. handleIntent reads the course id from the intent,
 * and initData then finds the views and starts the load. On success, bindDetail copies the detail
 * into both the views and the shared WeekSelection courseInfo. The week and section dialogs and
 * the place field then update courseInfo while in edit mode, and saveCourse sends its values. The
 * toolbar's edit button, created in onToolbarCreated, toggles edit mode, and a second tap triggers
 * the save.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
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
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;
import com.pelnevel.android.lyyd.schedule.entity.CourseDetail;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class CourseDetailActivity extends BaseActivityEx
{

    private MultiStateView multiStateView;

    private TextView courseNameText;

    private EditText placeEdit;

    private TextView weekNumText;

    private TextView sectionNumText;

    private LinearLayout scheduleTimeContainer;

    private TextView startTimeText;

    private TextView endTimeText;

    private LinearLayout classContainer;

    private TextView classText;

    private TextView deleteButton;

    private SchedulePresenter presenter;

    /**
     * Working copy of the editable values: filled by bindDetail, changed by the dialogs and the
     * place field, and read by saveCourse.
     */
    private WeekSelection courseInfo;

    /**
     * True while in edit mode; setEditable checks it to decide between entering edit mode and
     * saving.
     */
    private boolean editing = false;

    private ToolbarHolder titleBar;

    /**
     * Right-hand toolbar text created in onToolbarCreated; it is invisible until a custom course
     * is bound.
     */
    private TextView editButton;

    /**
     * Set from the "xlh" intent extra in handleIntent; used to load, update and delete the course.
     */
    private String courseId;

    /**
     * Last loaded detail, possibly null; bindDetail reads the two time texts from this field
     * rather than from its parameter.
     */
    private CourseDetail courseDetail;

    private TextView startLabel;

    private TextView endLabel;

    /**
     * Asks the presenter to delete the course by courseId. Only a result of "1" counts as success;
     * any other result or an error shows a failure toast and keeps the page open. On success it
     * posts a Runnable delayed by 500 ms that returns RESULT_OK to the caller and finishes.
     */
    private void deleteCourse()
    {
        presenter.setStringCallback(new ResultAdapter<String>(String.class)
        {

            @Override
            public void onError(final String error, final String errorDesc, final
            String fetchTime, final Object object)
            {
                YBGToastUtil.showToast(CourseDetailActivity.this, "删除失败",
                        Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(final String code, final String message, final String
                    fetchTime, final String result, final Object object)
            {
                if ("1".equals(result))
                {
                    YBGToastUtil.showToast(CourseDetailActivity.this, "删除成功",
                            Toast.LENGTH_SHORT);
                    new Handler().postDelayed(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 500);
                }
                else
                {
                    YBGToastUtil.showToast(CourseDetailActivity.this, "删除失败",
                            Toast.LENGTH_SHORT);
                }
            }
        }).deletePersonalCourse(courseId);
    }

    /**
     * Sends courseInfo to updateCourse. The weeks are joined with commas, so weeks {3,4,5} give
     * "3,4,5" once the trailing comma is removed. Sections are sent as "start-end", for example
     * "1-2", and the weekday as its number. A progress dialog shows from onStart to onFinish. Only
     * a result of "true" closes the page with RESULT_OK, and an error shows errorDesc.
     */
    private void saveCourse()
    {
        StringBuilder sb = new StringBuilder();
        for (Integer n : courseInfo.getWeeks())
        {
            sb.append(n).append(",");
        }
        // Guards deleteCharAt against an empty builder; with no weeks the week string sent is
        // empty.
        if (!TextUtils.isEmpty(sb))
        {
            sb.deleteCharAt(sb.length() - 1);
        }
        presenter.setStringCallback(new ResultAdapter<String>(String.class)
        {

            @Override
            public void onFinish(final Object extra)
            {
                super.onFinish(extra);
                UiUtils.dismissProgressDialog();
            }

            @Override
            public void onStart(final Object extra)
            {
                super.onStart(extra);
                UiUtils.showProgressDialog(activityContext, false);
            }

            @Override
            public void onError(final String error, final String errorDesc, final String
                    fetchTime, final Object object)
            {
                super.onError(error, errorDesc, fetchTime, object);
                showMessage(errorDesc);
            }

            @Override
            public void onSuccess(final String code, final String message, final String
                    fetchTime, final String result, final Object object)
            {
                if ("true".equals(result))
                {
                    UiUtils.dismissProgressDialog();
                    showToastCenter("保存成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }).updateCourse(courseId, courseInfo.getCourseName(), sb.toString(),
                courseInfo.getStartSection() + "-" + courseInfo.getEndSection(),
                String.valueOf(courseInfo.getDayOfWeek()),
                courseInfo.getPlace());
    }

    /**
     * Fetches the detail by id, passing two empty strings as the other arguments. On error, code
     * -3010 shows the network-error state and any other code shows the generic error state, both
     * with retry. On success the detail is stored and then bound by TASK_TYPE: "course" is bound
     * read-only and "customCourse" is bound editable. Any other type, or null, binds nothing.
     */
    private void loadCourseDetail(final String id)
    {
        presenter.setCourseDetailCallback(new ResultAdapter<CourseDetail>(CourseDetail.class)
        {

            @Override
            public void onError(final String error, final String errorDesc, final
            String fetchTime, final Object object)
            {
                if (error.equals(String.valueOf(-3010)))
                {
                    bindStateViewWithRetry(multiStateView, CampusPage.ERROR_NETWORK);
                }
                else
                {
                    bindStateViewWithRetry(multiStateView, CampusPage.ERROR);
                }
            }

            @Override
            public void onSuccess(final String code, final String message, final String fetchTime, final
            CourseDetail courseDetail, final Object object)
            {
                // Stored before binding because bindDetail reads the time texts from this field.
                CourseDetailActivity.this.courseDetail = courseDetail;
                if (courseDetail != null)
                {
                    startLabel.setVisibility(View.VISIBLE);
                    endLabel.setVisibility(View.VISIBLE);
                    if ("course".equals(courseDetail.TASK_TYPE))
                    {
                        bindNormalCourse(courseDetail);
                    }
                    else if ("customCourse".equals(courseDetail.TASK_TYPE))
                    {
                        bindCustomCourse(courseDetail);
                    }
                }
                // Reached for every successful response, including a null detail, so the loading
                // state is always replaced.
                setupStateView(multiStateView);
            }
        }).getCourseDetail(id, "", "");
    }

    /**
     * Builds the weekday-and-section text. For school id "HNDS", each section goes through
     * toChineseNumeral and is wrapped as "（X节至Y节）". Elsewhere it is plain "start-end", so weekday
     * 2 with sections 3 and 4 gives "周" + weekNames[2] + " 3-4". Sections above 15 turn into empty
     * labels in the first format.
     */
    private String formatSectionTime(int week, int startSection, int endSection)
    {
        String sectionTime;
        if ("HNDS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId()))
        {
            // 该学校的节次显示为：星期*（*节至*节）
            sectionTime = "（" + toChineseNumeral(startSection + "") + "节至" + toChineseNumeral(endSection + "") + "节）";
        }
        else
        {
            // 否则显示为：*-*
            sectionTime = startSection + "-" + endSection;
        }
        return formatWeekdayTime(week, sectionTime);
    }

    private String formatWeekdayTime(int week, String time)
    {
        // The weekday is used directly as the weekNames index. Any value outside 0..6 falls back
        // to index 0, so the lookup stays in range.
        if (week < 0 || week >= 7)
        {
            week = 0;
        }
        return "周" + DateUtil.weekNames[week] + " " + time;
    }

    /**
     * Copies the detail into the views and into courseInfo, so a later save sends the loaded
     * values unless they were edited.
     */
    private void bindDetail(CourseDetail courseDetail)
    {
        startTimeText.setText(this.courseDetail.SKSJ);
        endTimeText.setText(this.courseDetail.XKSJ);
        courseInfo.setCourseName(courseDetail.KCMC);
        courseInfo.setPlace(courseDetail.SKDD);
        if (!TextUtils.isEmpty(courseDetail.DJJ))
        {
            // XQJ is parsed only when DJJ is present, so a course without DJJ keeps courseInfo's
            // default weekday and gets no section text. Both fields must be integer strings for
            // parseInt.
            int weekday = Integer.parseInt(courseDetail.XQJ);
            courseInfo.setDayOfWeek(weekday);
            String[] strs = courseDetail.DJJ.split("-");
            // Only an exact two-part value is used: "3-4" gives start 3 and end 4. Other shapes
            // leave the sections and their text unset.
            if (strs.length == 2)
            {
                int start;
                int end;
                start = Integer.parseInt(strs[0]);
                end = Integer.parseInt(strs[1]);
                courseInfo.setStartSection(start);
                courseInfo.setEndSection(end);
                sectionNumText.setText(formatSectionTime(weekday, start, end));
            }
        }
        // QSJSZ is a comma list of single weeks and inclusive ranges. For "1-3,5,7-7", the range
        // 1-3 adds 1, 2 and 3, "5" adds 5, and 7-7 adds 7. The TreeSet keeps {1,2,3,5,7} sorted
        // with duplicates dropped.
        if (!TextUtils.isEmpty(courseDetail.QSJSZ))
        {
            String[] timeArr = courseDetail.QSJSZ.split(",");
            Set<Integer> timeSets = new TreeSet<>();
            // A value made only of commas splits to an empty array and is skipped here, leaving
            // the weeks and their text unset.
            if (timeArr.length > 0)
            {
                int start;
                int end;
                for (String timeStr : timeArr)
                {
                    if (timeStr.contains("-"))
                    {
                        String[] insideTimeArr = timeStr.split("-");
                        start = Integer.parseInt(insideTimeArr[0]);
                        end = Integer.parseInt(insideTimeArr[1]);
                        if (start == end)
                        {
                            timeSets.add(start);
                        }
                        else
                        {
                            // When start is greater than end, nothing is added for that range.
                            while (start <= end)
                            {
                                timeSets.add(start);
                                start = start + 1;
                            }
                        }
                    }
                    else
                    {
                        timeSets.add(Integer.parseInt(timeStr));
                    }
                }
                courseInfo.setWeeks(timeSets);
                String weekTypeStr = "";
                // DSZ "1" appends the odd-week suffix and "2" the even-week suffix; "0", null or
                // any other value adds none.
                if (!"0".equals(courseDetail.DSZ))
                {
                    if ("1".equals(courseDetail.DSZ))
                    {
                        weekTypeStr = "（单周）";
                    }
                    else if ("2".equals(courseDetail.DSZ))
                    {
                        weekTypeStr = "（双周）";
                    }
                }
                weekNumText.setText(courseInfo.describeWeeks() + weekTypeStr);
            }
        }
        // Name and place are overwritten only when non-empty, so the layout's text otherwise
        // stays.
        if (!TextUtils.isEmpty(courseDetail.KCMC))
        {
            courseNameText.setText(courseDetail.KCMC);
        }
        if (!TextUtils.isEmpty(courseDetail.SKDD))
        {
            placeEdit.setText(courseDetail.SKDD);
        }
    }

    /**
     * A "course" entry stays read-only: delete and edit are removed (GONE). The class row is shown
     * only when SKBJ is non-empty.
     */
    private void bindNormalCourse(final CourseDetail courseDetail)
    {
        deleteButton.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(courseDetail.SKBJ))
        {
            classContainer.setVisibility(View.VISIBLE);
            classText.setText(courseDetail.SKBJ);
        }
        bindDetail(courseDetail);
    }

    /**
     * A custom course shows delete and the edit action, resetting its label to "编辑" before
     * binding.
     */
    private void bindCustomCourse(final CourseDetail courseDetail)
    {
        deleteButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        editButton.setText("编辑");
        bindDetail(courseDetail);
    }

    private void onDeleteClicked()
    {
        deleteCourse();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.mobile_campus_schedule_course_detail;
    }

    @Override
    public void onToolbarCreated(final ToolbarHolder titleBarHolder)
    {
        // Keeps the holder so setEditable can switch the right-hand text between "编辑" and "保存".
        super.onToolbarCreated(titleBarHolder);
        titleBar = titleBarHolder;
        titleBarHolder.setTitle("课程详情");
        editButton = titleBarHolder.showRightText("编辑");
        // INVISIBLE here; only bindCustomCourse makes it visible.
        editButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Connects each input to courseInfo. This uses editButton, so onToolbarCreated must have run
     * first.
     */
    @Override
    public void initListeners()
    {
        placeEdit.addTextChangedListener(new TextWatcherAdapter()
        {

            @Override
            public void afterTextChanged(final Editable s)
            {
                super.afterTextChanged(s);
                // Every text change is written to courseInfo, so a save sends the edited place.
                courseInfo.setPlace(s.toString());
            }
        });
        editButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(final View v)
            {
                setEditable();
            }
        });
        // The listener is attached now but only fires while the text is enabled, which happens in
        // edit mode.
        weekNumText.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(final View v)
            {
                // A null week set is replaced by an empty HashSet before the dialog opens.
                ChooseWeekDialog dialog = new ChooseWeekDialog(activityContext, courseInfo.getWeeks() == null ?
                        new HashSet<Integer>() :
                        courseInfo.getWeeks(), new ChooseWeekDialog.OnWeeksChosenListener()
                {

                    @Override
                    public void onChosen(final Set<Integer> weeks)
                    {
                        // Both branches store the chosen set. An empty or null choice shows the
                        // prompt text instead of a week description.
                        if (weeks == null || weeks.isEmpty())
                        {
                            courseInfo.setWeeks(weeks);
                            weekNumText.setText("点击修改上课周数");
                        }
                        else
                        {
                            courseInfo.setWeeks(weeks);
                            weekNumText.setText(courseInfo.describeWeeks());
                        }
                    }
                });
                dialog.show();
            }
        });
        sectionNumText.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(final View v)
            {
                // The dialog gets the count of local course sections and starts from courseInfo's
                // current weekday and sections.
                CourseSectionDialog dialog = new CourseSectionDialog(activityContext, TimetableUtil.getLocalCourseSections().size(), courseInfo.getDayOfWeek(),
                        courseInfo.getStartSection(), courseInfo.getEndSection(),
                        new CourseSectionDialog.OnSectionChosenListener()
                        {

                            @Override
                            public void onChosen(final int week, final int startSection, final int endSection)
                            {
                                // The text and courseInfo change together, so the display matches
                                // what saveCourse sends.
                                sectionNumText.setText(formatSectionTime(week, startSection, endSection));
                                courseInfo.setDayOfWeek(week);
                                courseInfo.setStartSection(startSection);
                                courseInfo.setEndSection(endSection);
                            }
                        });
                dialog.show();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(final View v)
            {
                onDeleteClicked();
            }
        });
    }

    @Override
    public void initData()
    {
        // Views are looked up here, so nothing may touch them before initData runs.
        multiStateView = findView(R.id.common_multi_state_view);
        courseNameText = findView(R.id.course_detail_course_name);
        placeEdit = findView(R.id.course_detail_place);
        weekNumText = findView(R.id.course_detail_tv_week_num);
        sectionNumText = findView(R.id.course_detail_tv_section_num);
        scheduleTimeContainer = findView(R.id.course_detail_schedule_time_container);
        startTimeText = findView(R.id.tvStartTime);
        endTimeText = findView(R.id.tvEndTime);
        classContainer = findView(R.id.course_detail_class_container);
        classText = findView(R.id.course_detail_tv_class);
        deleteButton = findView(R.id.course_detail_tv_delete_btn);
        startLabel = findView(R.id.tvStart);
        endLabel = findView(R.id.tvEnd);
        // Pickers start disabled and are enabled only after the user enters edit mode. The place
        // field is not focusable until edit mode is turned on.
        weekNumText.setEnabled(false);
        sectionNumText.setEnabled(false);
        startTimeText.setEnabled(false);
        endTimeText.setEnabled(false);
        placeEdit.setFocusable(false);
        placeEdit.setFocusableInTouchMode(false);
        // courseInfo must exist before loadCourseDetail's callback binds into it, and courseId
        // must already be set by handleIntent.
        presenter = new SchedulePresenter();
        courseInfo = new WeekSelection();
        // The loading state is shown first; the load callbacks replace it with content or an
        // error.
        showLoading(multiStateView);
        loadCourseDetail(courseId);
    }


    /**
     * 在编辑状态与保存之间切换
     */
    private void setEditable()
    {
        // Leaving edit mode locks the fields and hides the keyboard before validating. An empty
        // week or section text shows a prompt; otherwise the course is saved. The flag is cleared
        // before the check, so after a prompt the next tap enters edit mode again.
        if (editing)
        {
            editing = false;
            titleBar.showRightText("编辑");
            weekNumText.setEnabled(false);
            sectionNumText.setEnabled(false);
            startTimeText.setEnabled(false);
            endTimeText.setEnabled(false);
            placeEdit.setFocusable(false);
            placeEdit.setFocusableInTouchMode(false);
            UiUtils.hideSoftInput(activityContext);
            if (TextUtils.isEmpty(weekNumText.getText().toString())){
                showMessage("请输入课程周数");
            }
            else if (TextUtils.isEmpty(sectionNumText.getText().toString())){
                showMessage("请输入课程节数");
            }else
            {
                saveCourse();
            }
        }
        else
        {
            editing = true;
            titleBar.showRightText("保存");
            weekNumText.setEnabled(true);
            sectionNumText.setEnabled(true);
            startTimeText.setEnabled(true);
            endTimeText.setEnabled(true);
            placeEdit.setFocusableInTouchMode(true);
            placeEdit.setFocusable(true);
            // On entering edit mode, focus and the soft keyboard go to the place field.
            placeEdit.requestFocus();
            UiUtils.showSoftInput(activityContext, placeEdit);
        }
    }

    /**
     * Maps the section strings "1" to "15" to fixed labels, for example "3" to "三" and "7" to "五",
     * with "5" and "6" given their own labels. Null, empty or any other string returns the empty
     * string.
     */
    public String toChineseNumeral(String number)
    {
        String chineseNumber = "";

        if (!TextUtils.isEmpty(number))
        {
            switch (number)
            {
                case "1":
                    chineseNumber = "一";
                    break;
                case "2":
                    chineseNumber = "二";
                    break;
                case "3":
                    chineseNumber = "三";
                    break;
                case "4":
                    chineseNumber = "四";
                    break;
                case "5":
                    chineseNumber = "中一";
                    break;
                case "6":
                    chineseNumber = "中二";
                    break;
                case "7":
                    chineseNumber = "五";
                    break;
                case "8":
                    chineseNumber = "六";
                    break;
                case "9":
                    chineseNumber = "七";
                    break;
                case "10":
                    chineseNumber = "八";
                    break;
                case "11":
                    chineseNumber = "九";
                    break;
                case "12":
                    chineseNumber = "十";
                    break;
                case "13":
                    chineseNumber = "十一";
                    break;
                case "14":
                    chineseNumber = "十二";
                    break;
                case "15":
                    chineseNumber = "十三";
                    break;
            }
        }

        return chineseNumber;
    }

    /**
     * 活动返回结果
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent
            data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 1458 reloads the detail, with the loading state shown
        // first.
        if (Activity.RESULT_OK == resultCode)
        {
            if (1458 == requestCode)
            {
                showLoading(multiStateView);
                loadCourseDetail(courseId);
            }
        }
    }

    @Override
    public String getPageName()
    {
        return null;
    }

    @Override
    protected void onDestroy()
    {
        // presenter is null if initData never ran, so callbacks are cleared only when it exists.
        if (presenter != null)
        {
            presenter.clearCallbacks();
        }
        super.onDestroy();
    }

    /**
     * Reads the course id from the "xlh" extra. A null intent or an empty id shows an error toast
     * and returns false; true means courseId is set for initData.
     */
    @Override
    public boolean handleIntent(final Intent intent)
    {
        if (intent == null)
        {
            YBGToastUtil.showInfoWithDuration(this, "课程信息出错，请重试", Toast
                    .LENGTH_SHORT);
            return false;
        }
        else
        {
            courseId = intent.getStringExtra("xlh");
            if (TextUtils.isEmpty(courseId))
            {
                YBGToastUtil.showInfoWithDuration(this, "课程信息出错，请重试",
                        Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }
}
