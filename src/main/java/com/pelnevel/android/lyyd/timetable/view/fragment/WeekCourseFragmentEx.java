/*
 * Renders one week of a term's timetable with a ListView of section rows and a CourseBox holding
 * the courses. setTermData saves the week's data and calls refreshCourses, which returns early
 * until views and data all exist; initListeners calls it again, so whichever of the two happens
 * last does the drawing. initData must find the views before initListeners registers its listener
 * on courseBox. A course tap opens CourseDetailActivityEx with the extras "bean", "term" and
 * "xlh", and a tap on a folded cell opens MultiCoursesExDialog.
 */
package com.pelnevel.android.lyyd.timetable.view.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.adapter.CourseSectionAdapter;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailActivityEx;
import com.pelnevel.android.lyyd.timetable.widget.CourseBox;
import com.pelnevel.android.lyyd.timetable.widget.MultiCoursesExDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单页面的周课表
 */
public class WeekCourseFragmentEx extends TimeTableBaseFragment {
    private CourseBox courseBox;
    private ListView listView;
    private TermParamsEntity termParams;
    private ArrayList<CourseSectionsEntity> courseSections;
    private int currentWeek;
    private ArrayList<SingleDayCourseEntity> singleDayCourses;
    /**
     * The mostCount given to setTermData, handed unchanged to CourseBox.setCourses.
     */
    private int dayOffset;
    /**
     * Built once, by the first refresh that passes the checks, over the section list of that
     * moment; later refreshes reuse it.
     */
    private CourseSectionAdapter sectionAdapter;
    //是否当前学期
    private boolean isCurrentTerm;
    // 键值是 学年、学期、周次
    private HashMap<String, String> shownWeeks = new HashMap<>();

    /**
     * For example xn "X", xq "Y" and week 7 give "X_Y_7", so each term keeps its own record of
     * shown weeks.
     */
    private String buildWeekKey(TermParamsEntity termParams, int currentWeek) {
        return termParams.getXn() + "_" + termParams.getXq() + "_" + currentWeek;
    }

    private void initViews() {
        listView = (ListView) findView(R.id.timetable_week_view_lv);
        courseBox = (CourseBox) findView(R.id.timetable_week_view_course_box);
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // One section box is 55 dp, converted to pixels for the device.
        courseBox.setSingleBoxHeight(DensityUtil2.dpToPx(getActivity(), 55.0F));
    }

    private boolean isSameTerm(String xn, String xq) {
        return TimetableUtil.isCurrentTerm(xn, xq);
    }

    /**
     * Does nothing until both views, termParams, courseSections and singleDayCourses are non-null.
     */
    private void refreshCourses() {
        // null检查
        if (listView == null || courseBox == null) {
            return;
        }
        if (termParams == null) {
            return;
        }
        if (courseSections == null || singleDayCourses == null) {
            return;
        }
        // An empty section list is rebuilt from getScheduleMaxClassNum: "10" gives djj "1" to
        // "10"; a value that cannot be parsed leaves 15, and zero or a negative number gives an
        // empty list.
        if (courseSections.isEmpty() && termParams != null) {
            LogUtil.logInfo(getClass(), "course Section List is empty, that is very sad,need to calculate the size");
            ArrayList<CourseSectionsEntity> temp = new ArrayList<>();
            int size = 15;
            try {
                size = Integer.parseInt(termParams.getScheduleMaxClassNum());
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 1; i <= size; i++) {
                CourseSectionsEntity section = new CourseSectionsEntity();
                section.setDjj(String.valueOf(i));
                temp.add(section);
            }
            courseSections = temp;
        }
        if (sectionAdapter == null) {
            sectionAdapter = new CourseSectionAdapter(getActivity(), R.layout.mobile_campus_timetable_week_view_section_item, courseSections);
            listView.setAdapter(sectionAdapter);
        }

        boolean isFirstShow = false;
        String weekKey = buildWeekKey(termParams, currentWeek);
        // First refresh for this week key marks it shown; every later one passes false to
        // setCourses.
        if (TextUtils.isEmpty(shownWeeks.get(weekKey))) {
            isFirstShow = true;
            shownWeeks.put(weekKey, "isShow");
        }

        // 当前的课表View是否被添加到界面
        final boolean finalIsFirstShow = isFirstShow;
        // Before layout the width is 0, so drawing is deferred to the next global layout, and the
        // listener unregisters itself to fire only once.
        if (courseBox.getWidth() != 0) {
            courseBox.setCourses(singleDayCourses, isFirstShow, TimetableUtil.getStartWeekday(termParams), dayOffset, courseSections.size());
        } else {
            courseBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    courseBox.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Field values are read when layout occurs, but the first-show flag is the one
                    // captured before waiting.
                    courseBox.setCourses(singleDayCourses, finalIsFirstShow, TimetableUtil.getStartWeekday(termParams), dayOffset, courseSections.size());
                }
            });
        }
    }

    @Override
    public void setTermData(TermParamsEntity params, int nowWeek, ArrayList<CourseSectionsEntity> sections, ArrayList<SingleDayCourseEntity> courses, int mostCount) {
        // Whether this is TimetableUtil's current term, sent as the "term" extra and to
        // MultiCoursesExDialog.
        isCurrentTerm = isSameTerm(params.getXn(), params.getXq());
        termParams = params;
        currentWeek = nowWeek;
        courseSections = sections;
        singleDayCourses = courses;
        dayOffset = mostCount;
        refreshCourses();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_timetable_activity_weekcourse;
    }

    @Override
    public void initListeners() {
        courseBox.setOnCourseBoxClickListener(new CourseBox.OnCourseBoxClickListener() {
            @Override
            public void onCourseClick(ScheduleOfTermEntity bean) {
                if (bean == null) {
                    return;
                }
                //统计
                StatisticsUtil.countEvent(activity, "course_click_detail");
                // Logs the same event name already counted with StatisticsUtil.
                EventLogWriter.writeLog("course_click_detail");

                Intent intent = new Intent(getActivity(), CourseDetailActivityEx.class);
                intent.putExtra("bean", bean);
                intent.putExtra("term", isCurrentTerm);
                intent.putExtra("xlh", bean.getXlh());
                // A host that is not a BaseActivity throws ClassCastException and falls back to
                // startActivity without the animation.
                try {
                    ((BaseActivity) getActivity()).openActivityWithAnim(intent);
                } catch (ClassCastException e) {
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onFoldedCourseClick(List<ScheduleOfTermEntity> beans, int currentWeek) {
                // Null or empty lists are ignored; the week used is the one CourseBox passes,
                // shadowing the field.
                if (beans == null || beans.size() <= 0) {
                    return;
                }
                //重叠课程
                MultiCoursesExDialog multiCoursesDialog = new MultiCoursesExDialog(getActivity(), beans, currentWeek, isCurrentTerm);
                multiCoursesDialog.show();
            }
        });
        // Catches the case where setTermData came first and its refresh found no views.
        refreshCourses();
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        // Accepts any arguments, including none.
        return true;
    }

    @Override
    public void initData() {
        initViews();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
