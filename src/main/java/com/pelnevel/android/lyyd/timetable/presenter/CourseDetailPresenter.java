/*
 * Fetches course details through a CourseDetailRequest and hands one CourseDetailEntity to a
 * CourseDetailView2. loadCourseDetail asks for a single entity by term, xkkh and course id, while
 * loadCourseDetails asks for a list by course id and shows only its first element. Both call
 * showSchedule in onComplete.
 */
package com.pelnevel.android.lyyd.timetable.presenter;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleBase;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.timetable.api.CourseDetailRequest;
import com.pelnevel.android.lyyd.timetable.api.CourseDetailRequest2;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailView2;

import java.util.ArrayList;

public class CourseDetailPresenter extends ScheduleBase {
    private CourseDetailRequest2 request;
    private CourseDetailView2 view;

    public CourseDetailPresenter(CourseDetailView2 view) {
        this.view = view;
        this.request = new CourseDetailRequest();
    }

    public void loadCourseDetail(String term, String xkkh, String courseId) {
        this.request.loadCourseDetail(term, xkkh, courseId, new ObjectResponseHandler<CourseDetailEntity>(CourseDetailEntity.class) {
            @Override
            public void onSuccess(String url, String message, String code, CourseDetailEntity result, Object data) {
                // A null entity is skipped, so this load then reaches the view only through
                // showSchedule.
                if (result != null) {
                    CourseDetailPresenter.this.view.showCourseDetail(result);
                }
            }

            // Errors from this load are not shown; apart from showSchedule the view stays as it
            // was.
            @Override
            public void onError(String url, String code, String message, Object data) {
            }

            @Override
            public void onComplete(Object data) {
                CourseDetailPresenter.this.view.showSchedule();
            }
        });
    }

    public void loadCourseDetails(String courseId) {
        this.request.loadCourseDetails(courseId, new ListResponseHandler<CourseDetailEntity>(CourseDetailEntity.class) {
            // The second and third parameters are named dm and mc here, sitting in the slots other
            // handlers call message and code; neither is used.
            @Override
            public void onSuccess(String url, String dm, String mc, ArrayList<CourseDetailEntity> list, Object data) {
                try {
                    // A null and an empty list both show the same fixed text; with three entries
                    // only index 0 is displayed.
                    if (list == null || list.size() <= 0) {
                        CourseDetailPresenter.this.view.showMessage("该课程信息有误");
                        return;
                    }
                    CourseDetailPresenter.this.view.showCourseDetail(list.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                    CourseDetailPresenter.this.view.showMessage("该课程信息有误");
                }
            }

            @Override
            public void onError(String url, String code, String message, Object data) {
                CourseDetailPresenter.this.view.showMessage(code);
            }

            @Override
            public void onComplete(Object data) {
                CourseDetailPresenter.this.view.showSchedule();
            }
        });
    }
}
