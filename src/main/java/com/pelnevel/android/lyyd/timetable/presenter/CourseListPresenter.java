/*
 * Drives course browsing for a CourseQueryView: grades, the majors of a given grade, the timetable
 * config, and one major's courses under a CourseFilter. Every call goes through one MajorRequest
 * set to a CourseFilterRequest, and each handler maps success and error to its own view methods
 * while onComplete calls showSchedule. The caller supplies the grade to loadMajors and the major
 * id to loadMajorCourses.
 */
package com.pelnevel.android.lyyd.timetable.presenter;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleBase;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.api.CourseFilterRequest;
import com.pelnevel.android.lyyd.timetable.api.MajorRequest;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;
import com.pelnevel.android.lyyd.timetable.view.CourseQueryView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseListPresenter extends ScheduleBase {
    /**
     * Declared as MajorRequest but created as CourseFilterRequest, which supplies all four loads
     * used here.
     */
    private MajorRequest request;
    private CourseQueryView view;

    public CourseListPresenter(CourseQueryView view) {
        this.view = view;
        this.request = new CourseFilterRequest();
    }

    public void loadMajorCourses(String majorId, CourseFilter courseFilter, int filterId) {
        this.request.queryMajorCourses(majorId, courseFilter, filterId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String message, String code, String result, Object data) {
                // The list starts empty and is always passed to showCourses, so a parse failure or
                // an empty response shows an empty list rather than null.
                List<CourseDetailEntity> courseDetailEntities = new ArrayList<>();
                try {
                    // Only kcmc is copied from each JSON object; every other field of the new
                    // entity keeps its default. A response with two objects shows two entities
                    // that carry just their kcmc.
                    List<Map<String, Object>> mapList = JsonUtils.parseMapList(result);
                    if (mapList != null && !mapList.isEmpty()) {
                        for (Map<String, Object> stringObjectMap : mapList) {
                            CourseDetailEntity entity = new CourseDetailEntity();
                            // If a kcmc value is present but not a String, the cast throws, the
                            // loop stops and only the entities built before it are shown.
                            entity.setKcmc((String) stringObjectMap.get("kcmc"));
                            courseDetailEntities.add(entity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CourseListPresenter.this.view.showCourses(courseDetailEntities);
            }

            @Override
            public void onError(String url, String code, String message, Object data) {
                // Errors pass url and code to showSelectionResult; the message is dropped.
                CourseListPresenter.this.view.showSelectionResult(url, code);
            }

            @Override
            public void onComplete(Object data) {
                CourseListPresenter.this.view.showSchedule();
            }
        });
    }

    public void loadGrades() {
        this.request.loadGrades(new ListResponseHandler<GradeEntity>(GradeEntity.class) {
            @Override
            public void onSuccess(String url, String message, String code, ArrayList<GradeEntity> result, Object data) {
                // Grades are forwarded as delivered, without a null check.
                CourseListPresenter.this.view.showGrades(result);
            }

            @Override
            public void onError(String url, String code, String message, Object data) {
                CourseListPresenter.this.view.showHint(code);
            }

            @Override
            public void onComplete(Object data) {
                CourseListPresenter.this.view.showSchedule();
            }
        });
    }

    public void loadMajors(String grade) {
        this.request.loadMajors(grade, new ListResponseHandler<MajorEntity>(MajorEntity.class) {
            @Override
            public void onSuccess(String url, String message, String code, ArrayList<MajorEntity> result, Object data) {
                // Majors for the given grade are forwarded unchecked; their errors go to
                // showNotice, while grade errors go to showHint.
                CourseListPresenter.this.view.showMajors(result);
            }

            @Override
            public void onError(String url, String code, String message, Object data) {
                CourseListPresenter.this.view.showNotice(code);
            }

            @Override
            public void onComplete(Object data) {
                CourseListPresenter.this.view.showSchedule();
            }
        });
    }

    public void loadTimetableConfig() {
        this.request.loadTimetableConfig(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onComplete(Object data) {
                CourseListPresenter.this.view.showSchedule();
            }

            @Override
            public void onSuccess(String url, String message, String code, String result, Object data) {
                // The raw config string goes straight to showSearchKeyType.
                CourseListPresenter.this.view.showSearchKeyType(result);
            }

            @Override
            public void onError(String url, String code, String message, Object data) {
                CourseListPresenter.this.view.showWarning(code);
            }
        });
    }
}
