/*
 * Loads the current term for a study report view. loadRecentTerm asks TermInfoServiceImpl for the
 * recent term and passes the parsed TermInfo on to showTermInfo.
 */
package com.pelnevel.android.lyyd.student_report.term.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.studyReport.entity.TermInfo;
import com.pelnevel.android.lyyd.student_report.studyReport.view.callback.StudyReportCallback;
import com.pelnevel.android.lyyd.student_report.term.model.TermInfoService;
import com.pelnevel.android.lyyd.student_report.term.model.TermInfoServiceImpl;

public class TermInfoPresenter {

    private StudyReportCallback view;
    private TermInfoService termInfoService;

    public TermInfoPresenter(StudyReportCallback callback) {
        view = callback;
        termInfoService = new TermInfoServiceImpl();
    }


    /**
     * 获取当前学期信息
     */
    public void loadRecentTerm(){
        // The handler is built with TermInfo.class, the type of the object that onSuccess
        // receives.
        termInfoService.getRecentTermInfo(new ObjectResponseHandler<TermInfo>((TermInfo.class)) {
            @Override
            public void onError(String code, String message, String url, Object object) {
                // On failure the view receives null, so showTermInfo must handle a missing term;
                // the error code and message are not passed on.
                view.showTermInfo(null);
            }

            @Override
            public void onSuccess(String code, String result, String url, TermInfo response, Object object) {

                view.showTermInfo(response);
            }
            @Override
            public void onFinish(Object o) {

            }
        });
    }
}
