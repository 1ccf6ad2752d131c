/*
 * Posts course edits as JSON bodies to ScheduleApiUrls school endpoints. saveCourseDetail sends
 * the entity's fields under their own names alongside "n_" fields taken from a WeekRange, plus a
 * force flag when asked. submitCourseEdit builds a custom course from a WeekSelection alone. In
 * both, the chosen weeks are joined into a comma-separated string such as "1,3,5". The map is
 * serialised with JsonUtils and sent through HttpRequests.postContentAuthRequest.
 */
package com.pelnevel.android.lyyd.timetable.api;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.WeekSelection;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.timetable.ScheduleApiUrls;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.WeekRange;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>包名：com.pelnevel.android.lyyd.timetable.api</p>
 * <p>类描述：空课程自定义编辑页面请求后台接口要使用的类</p>
 */
public class CourseEditRequest extends BaseNetRequest implements CourseEditRequest2 {
    private ScheduleApiUrls urls = new ScheduleApiUrls();

    /**
     * 保存课程数据
     * @param entity 编辑完的课程数据
     * @param force 是否强制修改课程数据
     * @param handler 数据回调
     */
    @Override
    public void saveCourseDetail(CourseDetailEntity entity, WeekRange weekRange, boolean force, ObjectResponseHandler<CourseDetailEntity> handler) {
        Map<String, Object> params = new HashMap<>();

        params.put("xlh", entity.getXlh());
        params.put("kcdm", entity.getKcdm());
        params.put("kcmc", entity.getKcmc());
        params.put("kcxz", entity.getKcxz());
        params.put("kcfl", entity.getKcfl());
        params.put("xf", entity.getXf());
        params.put("xn", entity.getXn());
        params.put("xq", entity.getXq());
        params.put("qsjsz", entity.getQsjsz());
        params.put("dsz", entity.getDsz());//1单周 2双周
        params.put("djj", entity.getDjj());
        params.put("xqj", entity.getXqj());
        params.put("skdd", entity.getSkdd());
        params.put("skls", entity.getSkls());
        params.put("gh", entity.getGh());
        // The "n_" fields carry the edited values: n_skdd gets the place and n_djj the section
        // span.
        params.put("n_skdd", weekRange.getPlace());
        // n_djj is "start-end", for example "3-4", only when the range was changed; otherwise it is
        // empty.
        params.put("n_djj", weekRange.isDirty() ? weekRange.getStartSection() + "-" + weekRange.getEndSection() : "");
        StringBuilder builder = new StringBuilder();
        // Weeks are joined only when the range is initialized; otherwise n_qsjsz is sent as an
        // empty string. For example, weeks 1, 3 and 5 give "1,3,5".
        if (weekRange.isInitialized()) {
            for (Integer week : weekRange.getWeeks()) {
                builder.append(week.intValue());
                builder.append(",");
            }
            // With no weeks the builder is empty, and deleteCharAt(-1) would throw, so this check
            // guards the removal of the trailing comma.
            if (!TextUtils.isEmpty(builder)) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        params.put("n_qsjsz",builder.toString());

        params.put("n_xqj", weekRange.getDayOfWeek());
        // force is added only when true; otherwise the key is left out of the body, unlike
        // addCourse, which always sends "0" or "1".
        if (force) {
            params.put("force","1");
        }
        executeObjectRequest(HttpRequests.postContentAuthRequest(
                urls.buildSchoolUrl(ScheduleApiUrls.savePersonalCourseMethod),
                JsonUtils.object2JsonString(params)),
                handler);
    }

    /**
     * 提交课程编辑的数据
     * @param weekSelection 选择的周次
     * @param handler 数据回调
     */
    @Override
    public void submitCourseEdit(WeekSelection weekSelection, ObjectResponseHandler<String> handler) {
        Map<String, Object> params = new HashMap<>();
        // kcmc gets the course name, xqj the day of week, djj "startSection-endSection" and skdd
        // the place.
        params.put("kcmc", weekSelection.getCourseName());
        StringBuilder s_qsjsz = new StringBuilder();
        // Weeks are joined as in saveCourseDetail but with no initialization check, so getWeeks()
        // must not return null.
        for (Integer i : weekSelection.getWeeks()) {
            s_qsjsz.append(i.intValue());
            s_qsjsz.append(",");
        }
        if (!TextUtils.isEmpty(s_qsjsz)) {
            s_qsjsz.deleteCharAt(s_qsjsz.length() - 1);
        }
        params.put("qsjsz", s_qsjsz.toString());
        params.put("xqj", weekSelection.getDayOfWeek());
        params.put("djj", weekSelection.getStartSection() + "-" + weekSelection.getEndSection());
        // skls is always sent as an empty string for a custom course.
        params.put("skls", "");
        params.put("skdd", weekSelection.getPlace());
        executeObjectRequest(HttpRequests.postContentAuthRequest(
                urls.buildSchoolUrl(ScheduleApiUrls.saveCustomCourseMethod),
                JsonUtils.object2JsonString(params)),handler);
    }


}
