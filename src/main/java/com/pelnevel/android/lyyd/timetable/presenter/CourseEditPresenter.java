/*
 * Sends course edits through a request object and turns each reply into view updates.
 * submitCourseInfo posts a week selection and reports saved or failed depending on the reply text.
 * fillCourseDetail saves a course detail, then copies the returned class id and the place, weeks
 * and sections chosen in the WeekRange into the caller's detail before showing it. In both
 * handlers onFinish asks the view for the schedule screen.
 */
package com.pelnevel.android.lyyd.timetable.presenter;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.OddEvenWeek;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.WeekSelection;
import com.pelnevel.android.lyyd.timetable.api.CourseEditRequest2;
import com.pelnevel.android.lyyd.timetable.api.CourseEditRequest;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.WeekRange;
import com.pelnevel.android.lyyd.timetable.view.CourseActionView;

public class CourseEditPresenter {
    private CourseActionView view;
    private CourseEditRequest2 model;

    public CourseEditPresenter(CourseActionView view) {
        this.view = view;
        // The field is typed by the CourseEditRequest2 interface, and the constructor always
        // supplies CourseEditRequest, so every request below goes through that implementation.
        this.model = new CourseEditRequest();
    }

    public void submitCourseInfo(WeekSelection weekSelection) {
        model.submitCourseEdit(weekSelection, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object o) {
                view.showSchedule();
            }

            @Override
            public void onError(String errorCode, String message, String result, Object o) {
                view.showCustomCourseError(message);
            }

            @Override
            public void onSuccess(String tracrId, String errorCode, String message, String responseResult, Object o) {
                // Only the exact text "true" counts as saved; "false", "TRUE" or any other body
                // shows the error with a null message, whereas onError passes along the server's
                // message.
                if (responseResult.equals("true")) {
                    view.showCustomCourseSaved();
                } else {
                    view.showCustomCourseError(null);
                }
            }
        });
    }

    public void fillCourseDetail(CourseDetailEntity detailModel, WeekRange weekRange, boolean force) {
        // The reply is decoded as a CourseDetailEntity, and only its classId is read; errors go to
        // showResult rather than the custom-course error used by submitCourseInfo.
        model.saveCourseDetail(detailModel, weekRange, force, new ObjectResponseHandler<CourseDetailEntity>(CourseDetailEntity.class) {
            @Override
            public void onFinish(Object o) {
                view.showSchedule();
            }

            @Override
            public void onError(String errorCode, String message, String result, Object o) {
                view.showResult(message);
            }

            @Override
            public void onSuccess(String tracrId, String errorCode, String message, CourseDetailEntity detailEntity, Object o) {
                String classId = detailEntity.getClassId();
                // An empty or null classId leaves detailModel untouched and shows nothing from
                // this callback. Otherwise the caller's own detailModel is edited in place, and
                // that same instance is passed to showCourseDetailInfo.
                if (!TextUtils.isEmpty(classId)) {
                    detailModel.setClassId(classId);
                    detailModel.setXlh(classId);
                    detailModel.setSkdd(weekRange.getPlace());
                    if (weekRange.isInitialized()) {
                        detailModel.setDsz(OddEvenWeek.ALL_WEEK.getWeekId());
                        detailModel.setWeekSet(weekRange.getWeeks());
                        detailModel.setQsjsz(weekRange.getWeekText());
                    }
                    // A dirty range overrides the weekday and writes djj as "start-end", for
                    // example sections 3 to 4 give "3-4".
                    if (weekRange.isDirty()) {
                        detailModel.setXqj("" + weekRange.getDayOfWeek());
                        detailModel.setDjj(weekRange.getStartSection() + "-" + weekRange.getEndSection());
                    }
                    view.showCourseDetailInfo(detailModel);
                }
            }
        });
    }
}
