/*
 * Links a GradeReportView to GradeReportNetApi: the view calls praise or cancelPraise, the
 * presenter issues the request, and the result returns to the view through showPraiseResult. Each
 * call creates a new handler that captures the stored view, so the callback reaches the view after
 * the network reply, on success or error alike.
 */
package com.pelnevel.android.lyyd.student_report.gradeReport.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.student_report.gradeReport.net.GradeReportApi;
import com.pelnevel.android.lyyd.student_report.gradeReport.net.GradeReportNetApi;
import com.pelnevel.android.lyyd.student_report.gradeReport.view.contract.GradeReportView;

public class GradeReportPresenter {
    private GradeReportApi api;
    private GradeReportView view;

    public GradeReportPresenter(GradeReportView view) {
        this.view = view;
        // The network class is created here rather than passed in, so the presenter always talks
        // to GradeReportNetApi.
        api = new GradeReportNetApi();
    }

    public void cancelPraise(String broder, String phb) {
        api.cancelPraise(broder, phb, new ObjectResponseHandler<TypeInfo>(TypeInfo.class) {
            @Override
            public void onError(String s, String code, String msg, Object o) {
                // Error and success both call showPraiseResult with null, so the view cannot tell
                // them apart or see the returned TypeInfo.
                view.showPraiseResult(null);
            }

            @Override
            public void onSuccess(String s, String code, String msg, TypeInfo info, Object o) {
                view.showPraiseResult(null);
            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }

    public void praise(String broder, String phb) {
        api.praise(broder, phb, new ObjectResponseHandler<TypeInfo>(TypeInfo.class) {
            @Override
            public void onError(String s, String code, String msg, Object o) {
                view.showPraiseResult(null);
            }

            @Override
            public void onSuccess(String s, String code, String msg, TypeInfo info, Object o) {
                // Same null result as onError; the parsed info argument is not used.
                view.showPraiseResult(null);
            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }

}
