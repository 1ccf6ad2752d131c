/*
 * Builds a week view in two steps. loadTermParams reads term parameters and the locally stored
 * section times through TimetableUtil, then fetchWeekCourses asks ScheduleQueryImpl for that
 * week's day courses. loadWeekCourses chains the two, letting a caller-supplied WeekCalculator
 * choose the week. Each callback runs inside the method that produces its data.
 */
package com.pelnevel.android.lyyd.timetable.presenter;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository.ScheduleQueryImpl;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 周课程展示Presenter — 负责获取一周课程数据
 */
public class WeekCoursePresenter {

    public interface WeekCoursesCallback {
        void onWeekLoaded(int week, ArrayList<SingleDayCourseEntity> dayCourses);
    }

    public interface TermParamsCallback {
        void onTermParamsLoaded(TermParamsEntity termParams,
                                ArrayList<CourseSectionsEntity> courseSections);
    }

    public interface WeekCalculator {
        int calculateWeek(TermParamsEntity termParams);
    }

    private ScheduleQueryImpl api;

    public WeekCoursePresenter() {
        api = new ScheduleQueryImpl();
    }

    /**
     * 获取学期参数和课程节次
     */
    public void loadTermParams(String xn, String xq, TermParamsCallback callback) {
        // Both values come from local storage, and the callback runs before this method returns; a
        // null callback simply discards them.
        TermParamsEntity termParams = TimetableUtil.getTermParams(xn, xq);
        ArrayList<CourseSectionsEntity> courseSections = TimetableUtil.getLocalCourseSections();
        if (callback != null) {
            callback.onTermParamsLoaded(termParams, courseSections);
        }
    }

    /**
     * 获取指定周的课程
     */
    public void fetchWeekCourses(TermParamsEntity termParams,
                                  ArrayList<CourseSectionsEntity> courseSections,
                                  int weekIndex,
                                  WeekCoursesCallback callback) {
        // A null termParams returns silently, so the callback never fires. The week index is sent
        // as text, so 5 becomes "5".
        if (termParams == null) return;
        String xn = termParams.getXn();
        String xq = termParams.getXq();
        ArrayList<SingleDayCourseEntity> dayCourses = api.queryDayCourses(xn, xq, String.valueOf(weekIndex));
        if (callback != null) {
            callback.onWeekLoaded(weekIndex, dayCourses);
        }
    }

    /**
     * 一步到位：加载学期参数 → 计算当前周 → 获取该周课程
     */
    public void loadWeekCourses(WeekCalculator calculator, WeekCoursesCallback callback) {
        loadTermParams("", "", new TermParamsCallback() {
            @Override
            public void onTermParamsLoaded(TermParamsEntity termParams,
                                           ArrayList<CourseSectionsEntity> courseSections) {
                // calculateWeek runs before fetchWeekCourses checks for null, so the calculator
                // itself receives null when no term params were loaded.
                fetchWeekCourses(termParams, courseSections,
                        calculator.calculateWeek(termParams), callback);
            }
        });
    }

    /**
     * 列表分区工具
     */
    public <T> List<List<T>> partition(List<T> src, int size) {
        int total = src.size();
        // Ceiling division: 5 items with size 2 give (5 + 1) / 2 = 3 pages. A size of 0 throws
        // ArithmeticException here.
        int pages = (total + size - 1) / size;
        List<List<T>> result = new ArrayList<>();
        for (int page = 0; page < pages; page++) {
            List<T> slice = new ArrayList<>();
            for (int j = 0; j < total; j++) {
                // (j + size) / size equals j / size + 1, so an item joins the page numbered j /
                // size. With size 2, items 0-1 form page 0, items 2-3 page 1 and item 4 page 2.
                // Each page rescans from index 0.
                if ((j + size) / size == page + 1) {
                    slice.add(src.get(j));
                }
                // 当前页已满，停止扫描
                if (j + 1 == (page + 1) * size) {
                    break;
                }
            }
            result.add(slice);
        }
        return result;
    }
}
