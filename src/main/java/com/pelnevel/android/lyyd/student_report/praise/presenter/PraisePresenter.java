/*
 * Turns like and unlike requests into service calls and reports back to an OnecardReportCallback
 * view. Each method gives PraiseServiceImpl an anonymous handler that parses the response as
 * TypeInfo. Whether the call fails or succeeds, the view gets showPraiseResult with null, and
 * nothing runs on finish.
 */
package com.pelnevel.android.lyyd.student_report.praise.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.student_report.onecardReport.view.callback.OnecardReportCallback;
import com.pelnevel.android.lyyd.student_report.praise.model.PraiseService;
import com.pelnevel.android.lyyd.student_report.praise.model.PraiseServiceImpl;

public class PraisePresenter {

    /**
     * Called from both the error and the success handler of every request, so it must not be null.
     */
    private OnecardReportCallback view;

    private PraiseService praiseService;

    public PraisePresenter(OnecardReportCallback view){
        this.view = view;
        // Each presenter owns a service instance created here, so no setup call is needed before
        // praise or cancelPraise.
        praiseService = new PraiseServiceImpl();
    }

    //取消点赞
    public void cancelPraise(String praiseType, String bjr) {
        praiseService.cancelPraise(praiseType, bjr,
                new ObjectResponseHandler<TypeInfo>((TypeInfo.class)) {
                    @Override
                    public void onError(String code, String message, String url, Object object) {
                        // Calls showPraiseResult with null even on error, so the view must accept a
                        // null message.
                        view.showPraiseResult(null);
                    }

                    @Override
                    public void onSuccess(String code, String result, String url, TypeInfo response, Object object) {
                        // The parsed TypeInfo response is not passed on, so success reaches the
                        // view in the same way as an error does.
                        view.showPraiseResult(null);
                    }

                    @Override
                    public void onFinish(Object o) {

                    }
                });
    }

    /**
     * 点赞
     * @param praiseType
     * @param bjr
     */
    public void praise(String praiseType, String bjr) {
        praiseService.praise(praiseType,bjr,
                new ObjectResponseHandler<TypeInfo>((TypeInfo.class)) {
                    @Override
                    public void onError(String code, String message, String url, Object object) {
                        // As in cancelPraise, the error code and message are dropped here.
                        view.showPraiseResult(null);
                    }

                    @Override
                    public void onSuccess(String code, String result, String url, TypeInfo response, Object object) {
                        view.showPraiseResult(null);
                    }

                    @Override
                    public void onFinish(Object o) {

                    }
                });
    }

}
