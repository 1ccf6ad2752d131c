/*
 * Submits a notice title and message through CircleService.reportPost and reports back to a
 * ResultView. The String result goes to showResult on success, the error text goes to showMessage
 * on failure, and showSchedule runs once the call finishes.
 */
package com.pelnevel.android.lyyd.social.presenter;

import com.pelnevel.android.lyyd.social.circle.CircleApiImpl;
import com.pelnevel.android.lyyd.social.circle.CircleService;
import com.pelnevel.android.lyyd.social.social.view.contract.ResultView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

public class NoticePresenter {

    private ResultView view;
    private CircleService model;

    public NoticePresenter(ResultView view) {
        this.view = view;
        model =  new CircleApiImpl();
    }
    public void submitNotice(String noticeTitle, final String noticeMessage) {
        model.reportPost(noticeTitle, noticeMessage, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object reason) {
                view.showSchedule();
            }

            @Override
            public void onError(String statusCode, String errorMsg, String oriResult, Object reason) {
                view.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String errorCode, String message, String oriResult, String result, Object reason) {
               // result is handed on unchanged, with no check for null or empty text.
               view.showResult(result);
            }
        });
    }
}
