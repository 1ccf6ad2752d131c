/*
 * Publishes a new post, reports the result to a LoadingView, and shows server errors as a toast
 * through the given Context. The submit control is disabled when the request starts and enabled
 * again in onFinish.
 */
package com.pelnevel.android.lyyd.social.presenter;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.social.circle.CircleApiImpl;
import com.pelnevel.android.lyyd.social.circle.CircleService;
import com.pelnevel.android.lyyd.social.social.view.contract.LoadingView;

public class PublishPresenter {
    private CircleService model;
    private LoadingView view;
    /**
     * Used only to show the error toast.
     */
    private Context context;

    public PublishPresenter(LoadingView view, Context context) {
        this.view = view;
        this.context = context;
        model = new CircleApiImpl();
    }

    public void publishPost(String userCode, String password, String typeId, String content, String zoneId, String photos) {
        // All six arguments go to the service unchanged and in the same order. Success forwards
        // data to onSubmitResult; an error passes null and shows the message.
        model.publishPost(userCode, password, typeId, content, zoneId, photos, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object header) {
                view.setSubmitEnabled(false);
            }

            @Override
            public void onFinish(Object header) {
                // Pairs with onStart: the submit control is re-enabled here, not in the success or
                // error callbacks.
                view.setSubmitEnabled(true);
            }

            @Override
            public void onError(String code, String message, String errContent, Object extra) {
                view.onSubmitResult(null);
                YBGToastUtil.showInfo(context, message);
            }

            @Override
            public void onSuccess(String code, String message, String errContent, String data, Object extra) {
                view.onSubmitResult(data);
            }
        });
    }
}
