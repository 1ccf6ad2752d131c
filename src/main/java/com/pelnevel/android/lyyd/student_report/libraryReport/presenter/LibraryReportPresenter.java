/*
 * Links a LibraryReportView to LibraryReportNetApi for three actions: praising, cancelling a
 * praise and loading term info. praise and cancelPraise report back through showPraiseResult,
 * loadTermInfo through showTermInfo. Each call creates a new handler that captures the stored
 * view, so the view is called after the network reply on every outcome.
 */
package com.pelnevel.android.lyyd.student_report.libraryReport.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.student_report.libraryReport.net.LibraryReportApi;
import com.pelnevel.android.lyyd.student_report.libraryReport.net.LibraryReportNetApi;
import com.pelnevel.android.lyyd.student_report.libraryReport.view.contract.LibraryReportView;

public class LibraryReportPresenter {
    private LibraryReportApi api;
    private LibraryReportView view;

    public LibraryReportPresenter(LibraryReportView view) {
        this.view = view;
        // The network class is created here rather than passed in, so the presenter always uses
        // LibraryReportNetApi.
        api = new LibraryReportNetApi();
    }

    public void cancelPraise(String broder, String xn, String xq) {
        api.cancelPraise(broder, xn, xq, new ObjectResponseHandler<TypeInfo>(TypeInfo.class) {

            @Override
            public void onSuccess(String s, String code, String msg, TypeInfo info, Object o) {
                // Success and error both pass null, so the view only learns that the request
                // ended, not its outcome or the TypeInfo.
                view.showPraiseResult(null);
            }

            @Override
            public void onError(String s, String code, String msg, Object o) {
                view.showPraiseResult(null);
            }

            @Override
            public void onComplete(Object o) {
            }
        });
    }

    public void praise(String broder, String xn, String xq) {
        api.praise(broder, xn, xq, new ObjectResponseHandler<TypeInfo>(TypeInfo.class) {
            @Override
            public void onSuccess(String s, String code, String msg, TypeInfo info, Object o) {
                view.showPraiseResult(null);
            }

            @Override
            public void onError(String s, String code, String msg, Object o) {
                view.showPraiseResult(null);
            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }

    public void loadTermInfo() {
        api.getTermInfo(new ObjectResponseHandler<TermParamsEntity>(TermParamsEntity.class) {
            @Override
            public void onSuccess(String s, String code, String msg, TermParamsEntity info, Object o) {
                // On success the parsed entity goes straight to the view; on error the view gets
                // null instead, so showTermInfo must accept a null argument.
                view.showTermInfo(info);
            }

            @Override
            public void onError(String s, String code, String msg, Object o) {
                view.showTermInfo(null);
            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }
}
