/*
 * Sends a view-count request for an id through CircleService.addViewNum. On success it shows the
 * raw reply text through ToastView.showMessage2. onFinish calls showSchedule whatever the outcome.
 */
package com.pelnevel.android.lyyd.social.presenter;

import com.pelnevel.android.lyyd.social.circle.CircleApiImpl;
import com.pelnevel.android.lyyd.social.circle.CircleService;
import com.pelnevel.android.lyyd.social.social.view.contract.ToastView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

public class TagPresenter {

    private ToastView view;

    private CircleService model;

    public TagPresenter(ToastView view) {
        this.view = view;
        model =  new CircleApiImpl();
    }

    /**
     * The id argument goes straight to addViewNum. Errors are ignored apart from
     * hiding loading.
     */
    public void addViewNum(String id) {
        model.addViewNum(id, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object reason) {
                view.showSchedule();
            }

            @Override
            public void onError(String statusCode, String errorMsg, String oriResult, Object reason) {

            }

            @Override
            public void onSuccess(String errorCode, String message, String oriResult, String result, Object reason) {
                // oriResult is shown, not result or message, so the view gets the reply exactly as
                // received.
                view.showMessage2(oriResult);
            }
        });
    }
}
