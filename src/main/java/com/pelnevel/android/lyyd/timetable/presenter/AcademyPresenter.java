/*
 * Loads academies, audit-course parameters and the timetable config through an AcademyRequest and
 * pushes each outcome to an AuditCourseView. Each public method issues one request with an
 * anonymous handler that sends success and error to different view methods, and every onComplete
 * calls showSchedule. The three loads share only the request and view fields, so no call order
 * between them is required.
 */
package com.pelnevel.android.lyyd.timetable.presenter;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleBase;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.api.AcademyRequest;
import com.pelnevel.android.lyyd.timetable.api.AcademyRequest2;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;
import com.pelnevel.android.lyyd.timetable.view.AuditCourseView;

import java.util.ArrayList;

public class AcademyPresenter extends ScheduleBase {
    /**
     * Typed as the interface but set to an AcademyRequest in the constructor, so replacing that
     * line changes all three loads.
     */
    private AcademyRequest2 request;
    private AuditCourseView view;

    public AcademyPresenter(AuditCourseView view) {
        this.view = view;
        this.request = new AcademyRequest();
    }

    public void loadAcademies() {
        this.request.loadAcademies(new ListResponseHandler<AcademyEntity>(AcademyEntity.class) {
            @Override
            public void onSuccess(String url, String message, String code, ArrayList<AcademyEntity> result, Object data) {
                // A null list is reported as a text message with 0 instead of calling
                // showAcademies; an empty but non-null list still goes to showAcademies.
                if (result == null) {
                    AcademyPresenter.this.view.showTermLoaded("没有其它院校信息", 0);
                } else {
                    AcademyPresenter.this.view.showAcademies(result);
                }
            }

            @Override
            public void onError(String url, String code, String message, Object data) {
                // Only the url and code reach the view; the message argument is dropped.
                AcademyPresenter.this.view.showAuditStatus(url, code);
            }

            @Override
            public void onComplete(Object data) {
                AcademyPresenter.this.view.showSchedule();
            }
        });
    }

    public void loadAuditParams() {
        this.request.loadAuditParams(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onComplete(Object data) {
                AcademyPresenter.this.view.showSchedule();
            }

            @Override
            public void onSuccess(String url, String message, String code, String result, Object data) {
                AuditCourseParams auditCourseParams;
                // Parses the raw JSON and turns both show fields into booleans: only the exact
                // string "1" enables a filter, so "0", "true" or any other value leaves it off.
                try {
                    auditCourseParams = JsonUtils.parseObject(result, AuditCourseParams.class);
                    auditCourseParams.setIsSupportSearchFilter("1".equals(auditCourseParams.getSearchFilterShow()));
                    auditCourseParams.setIsSupportTimeFilter("1".equals(auditCourseParams.getTimeFilterShow()));
                } catch (Exception e) {
                    // Any failure in the block is logged and the view receives null, including
                    // when parsing yields null and the getter call throws, so showAuditParams must
                    // accept null.
                    String text = e.toString();
                    LogUtil.e(AcademyPresenter.class, "getAuditCourseParams() " + text);
                    auditCourseParams = null;
                }
                AcademyPresenter.this.view.showAuditParams(auditCourseParams);
            }

            @Override
            public void onError(String url, String code, String message, Object data) {
                AcademyPresenter.this.view.showAuditError(code);
            }
        });
    }

    public void loadTimetableConfig() {
        this.request.loadTimetableConfig(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onComplete(Object data) {
                AcademyPresenter.this.view.showSchedule();
            }

            @Override
            public void onSuccess(String url, String message, String code, String result, Object data) {
                // The config string is forwarded unparsed.
                AcademyPresenter.this.view.showSearchKeyType(result);
            }

            @Override
            public void onError(String url, String code, String message, Object data) {
                AcademyPresenter.this.view.showWarning(code);
            }
        });
    }
}
