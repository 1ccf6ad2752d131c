/*
 * Adds, removes and lists courses for a CourseDetailView through a CourseRequest set to a
 * CourseListRequest. Each call sends one request and reads its raw string result: adding turns it
 * into an integer for showCourseDetail, removing treats only "1" as success, and listing parses
 * grouped JSON into CourseGroup objects. The entity passed to add or remove is captured by its
 * handler and handed back to the view with the outcome. Every handler calls showSchedule in
 * onComplete.
 */
package com.pelnevel.android.lyyd.timetable.presenter;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.api.CourseListRequest;
import com.pelnevel.android.lyyd.timetable.api.CourseRequest;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.CourseGroup;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CourseTablePresenter {
    private CourseRequest request;
    private CourseDetailView view;

    public CourseTablePresenter(CourseDetailView view) {
        this.view = view;
        this.request = new CourseListRequest();
    }

    public void setCourseSelected(final CourseDetailEntity entity, boolean isSelected) {
        // The course id is read from entity before the request is made, so a null entity throws
        // here; isSelected is passed through unchanged.
        this.request.addCourse(entity.getCourseId(), isSelected, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String code, String status, String result, Object data) {
                // A non-numeric result falls back to 1, an unparsable number to 0
                int param = 0;
                // A sign makes the string non-digit, so "-1" takes the fallback of 1, as does an
                // empty or null result.
                if (TextUtils.isEmpty(result) || !TextUtils.isDigitsOnly(result)) {
                    param = 1;
                } else {
                    try {
                        // isDigitsOnly also accepts values too large for int, so "12345678901"
                        // reaches here, valueOf throws and param keeps 0; "3" yields 3.
                        param = Integer.valueOf(result).intValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                CourseTablePresenter.this.view.showCourseDetail(entity, param);
            }

            @Override
            public void onError(String url, String code, String message, Object data) {
                CourseTablePresenter.this.view.showNotice(code);
            }

            @Override
            public void onComplete(Object data) {
                CourseTablePresenter.this.view.showSchedule();
            }
        });
    }

    public void cancelCourseSelected(final CourseDetailEntity entity, boolean isSelected) {
        // Calls removeCourse with the entity's course id, so entity must not be null.
        this.request.removeCourse(entity.getCourseId(), isSelected, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String code, String status, String result, Object data) {
                // Only the exact string "1" counts as success; null, "0" or " 1" all show the
                // fixed retry text instead of showAddedCourse.
                if (result == null || !result.equals("1")) {
                    CourseTablePresenter.this.view.showError("连接不到网络，请稍后重试");
                } else {
                    CourseTablePresenter.this.view.showAddedCourse(entity);
                }
            }

            @Override
            public void onError(String url, String code, String message, Object data) {
                CourseTablePresenter.this.view.showError(code);
            }

            @Override
            public void onComplete(Object data) {
                CourseTablePresenter.this.view.showSchedule();
            }
        });
    }

    public void loadCourses(String term, CourseFilter filter, int tag) {
        this.request.queryCourses(term, filter, tag, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String message, String code, String result, Object data) {
                // An empty or null result sends null to showCourseList, while a non-empty result
                // that fails to parse sends an empty, non-null list.
                if (TextUtils.isEmpty(result)) {
                    CourseTablePresenter.this.view.showCourseList(null);
                } else {
                    List<CourseGroup> mGroups = new ArrayList<>();
                    try {
                        // Each element maps a group name to a JSON array of courses
                        List<Map<String, Object>> mapList = JsonUtils.parseMapList(result);
                        // Each map is one group: the first key in its iteration order names the
                        // group and its value must be a JSONArray of course objects, so
                        // [{"A":[...]}] yields one group named A and any further key in that
                        // object is ignored.
                        for (Map<String, Object> groups : mapList) {
                            CourseGroup group = new CourseGroup();
                            List<CourseDetailEntity> courseList = new ArrayList<>();
                            // An empty object makes toArray()[0] throw outside the inner try, so
                            // the outer catch ends the loop and only the groups already built are
                            // shown.
                            String key = (String) groups.keySet().toArray()[0];
                            try {
                                // If the value is not a JSONArray or a course fails to convert,
                                // the inner catch keeps the courses already read and the group is
                                // still added with them.
                                for (Map<String, Object> courseListMap : JsonUtils.jsonArrayToMapList((JSONArray) groups.get(key))) {
                                    CourseDetailEntity entity = new CourseDetailEntity();
                                    entity.setSkdd(JsonUtils.getStringFromMap(courseListMap, "skdd"));
                                    entity.setQsjsz(JsonUtils.getStringFromMap(courseListMap, "qsjsz"));
                                    entity.setXn(JsonUtils.getStringFromMap(courseListMap, "xn"));
                                    // isAdded is true only when bz is exactly "0"; any other value
                                    // leaves it false.
                                    entity.setIsAdded("0".equals(JsonUtils.getStringFromMap(courseListMap, "bz")));
                                    entity.setDsz(JsonUtils.getStringFromMap(courseListMap, "dsz"));
                                    entity.setXqj(JsonUtils.getStringFromMap(courseListMap, "xqj"));
                                    entity.setGh(JsonUtils.getStringFromMap(courseListMap, "gh"));
                                    entity.setSkls(JsonUtils.getStringFromMap(courseListMap, "skls"));
                                    entity.setXq(JsonUtils.getStringFromMap(courseListMap, "xq"));
                                    entity.setKcmc(JsonUtils.getStringFromMap(courseListMap, "kcmc"));
                                    entity.setKcdm(JsonUtils.getStringFromMap(courseListMap, "kcdm"));
                                    // The JSON key is the lowercase courseid, and this id is what
                                    // setCourseSelected and cancelCourseSelected later send.
                                    entity.setCourseId(JsonUtils.getStringFromMap(courseListMap, "courseid"));
                                    entity.setDjj(JsonUtils.getStringFromMap(courseListMap, "djj"));
                                    entity.setKcxz(JsonUtils.getStringFromMap(courseListMap, "kcxz"));
                                    entity.setKcfl(JsonUtils.getStringFromMap(courseListMap, "kcfl"));
                                    entity.setXf(JsonUtils.getStringFromMap(courseListMap, "xf"));
                                    entity.setRxnf(JsonUtils.getStringFromMap(courseListMap, "rxnf"));
                                    courseList.add(entity);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            group.setName(key);
                            group.setCourseList(courseList);
                            mGroups.add(group);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    CourseTablePresenter.this.view.showCourseList(mGroups);
                }
            }

            @Override
            public void onError(String url, String message, String code, Object data) {
                // onTermChanged gets the url and the handler's second argument, which this
                // override names message while the other handlers here name that slot code.
                CourseTablePresenter.this.view.onTermChanged(url, message);
            }

            @Override
            public void onComplete(Object data) {
                CourseTablePresenter.this.view.showSchedule();
            }
        });
    }
}
