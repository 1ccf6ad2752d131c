/*
 * Runs the two classmate queries of a ClassmateRequest and routes each outcome to a ClassmateView.
 * The plain query and the filtered query use separate view methods for both results and errors, so
 * the view can tell which query a response belongs to. Both call showSchedule on completion.
 */
package com.pelnevel.android.lyyd.timetable.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.timetable.api.ClassmateRequest;
import com.pelnevel.android.lyyd.timetable.api.ClassmateRequest2;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;
import com.pelnevel.android.lyyd.timetable.view.ClassmateView;

import java.util.ArrayList;

public class ClassmatePresenter {
    /**
     * Set to a ClassmateRequest in the constructor and never reassigned.
     */
    private ClassmateRequest2 request;
    private ClassmateView view;

    public ClassmatePresenter(ClassmateView view) {
        this.view = view;
        this.request = new ClassmateRequest();
    }

    public void loadClassmates(String year, String xq, String xjName, String major, String classCode, String search) {
        this.request.loadClassmates(year, xq, xjName, major, classCode, search, new ListResponseHandler<ClassmateEntity>(ClassmateEntity.class) {
            @Override
            public void onSuccess(String url, String message, String code, ArrayList<ClassmateEntity> result, Object data) {
                // The list is passed on without a check, so the view receives null or an empty
                // list exactly as the handler delivers it.
                ClassmatePresenter.this.view.showClassmates(result);
            }

            @Override
            public void onError(String url, String code, String message, Object data) {
                // Only url and code are forwarded; the message is dropped.
                ClassmatePresenter.this.view.showClassmateStatus(url, code);
            }

            @Override
            public void onComplete(Object data) {
                ClassmatePresenter.this.view.showSchedule();
            }
        });
    }

    public void loadClassmatesByFilter(String xn, String xq, String nj, String major) {
        this.request.loadClassmatesByFilter(xn, xq, nj, major, new ListResponseHandler<ClassmateEntity>(ClassmateEntity.class) {
            @Override
            public void onSuccess(String url, String message, String code, ArrayList<ClassmateEntity> result, Object data) {
                // Filtered results are routed to showMoreClassmates, not showClassmates, and are
                // likewise passed through without a null check.
                ClassmatePresenter.this.view.showMoreClassmates(result);
            }

            @Override
            public void onError(String url, String code, String message, Object data) {
                ClassmatePresenter.this.view.showClassmateResult(url, code);
            }

            @Override
            public void onComplete(Object data) {
                ClassmatePresenter.this.view.showSchedule();
            }
        });
    }
}
