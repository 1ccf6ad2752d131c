/*
 * Links a BreakfastReportView to BreakfastNetApi: the view calls praise or cancelPraise, the
 * presenter issues the request, and the reply comes back to the view through showPraiseResult.
 * Each call builds a fresh handler bound to the stored view, so the view is called once the
 * network reply arrives, whatever its outcome.
 */
package com.pelnevel.android.lyyd.student_report.breakfast.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.student_report.breakfast.net.BreakfastApi;
import com.pelnevel.android.lyyd.student_report.breakfast.net.BreakfastNetApi;
import com.pelnevel.android.lyyd.student_report.breakfastReport.view.contract.BreakfastReportView;

public class BreakfastPresenter {
    private BreakfastApi api;
    private BreakfastReportView view;


    public BreakfastPresenter(BreakfastReportView view) {
        this.view = view;
        // The concrete network class is fixed here, so no other BreakfastApi can be passed in
        // through the constructor.
        api = new BreakfastNetApi();
    }

    public void cancelPraise(String broder, String phb) {
        api.cancelPraise(broder, phb, new ObjectResponseHandler<TypeInfo>(TypeInfo.class){

            @Override
            public void onSuccess(String s, String code, String msg, TypeInfo info, Object o) {
                // Success and error both pass null, so the view learns only that the request
                // finished, not whether it worked or what TypeInfo came back.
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

    public void praise(String broder, String phb) {
        api.praise(broder, phb, new ObjectResponseHandler<TypeInfo>(TypeInfo.class) {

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

}
