/*
 * Handles the reply to the security request made for an app-list item. The raw response string
 * goes to the fragment's lockVerifier, and a successful verification opens the stored AppBean.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

class AppLaunchCallback extends ObjectResponseHandler<String> {

    final AppListClickListener listener;

    final AppBean bean;

    AppLaunchCallback(AppListClickListener listener,
                      Class<String> clazz, AppBean bean) {
        super(clazz);
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void onFinish(Object tag) {
        // Closes the loading dialog that AppListClickListener showed before it sent the request.
        UiUtils.dismissLoading2();
    }

    @Override
    public void onSuccess(String code, String msg, String inflater, String unParseD, Object obj) {
        // This callback is handed to the authorized listener so that it can later reach bean and
        // listener.fragment.
        listener.fragment.lockVerifier.verify(listener.fragment.getContext()
                , unParseD, new AppLaunchAuthorizedListener(this));
    }

    @Override
    public void onError(String code, String msg, String unParseD, Object obj) {}

}
