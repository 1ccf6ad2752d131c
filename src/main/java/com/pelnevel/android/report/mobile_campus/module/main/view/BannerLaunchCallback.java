/*
 * Receives the security reply for a banner item and forwards its raw string to the fragment's
 * lockVerifier. It wires in BannerLaunchAuthorizedListener, so success logs the statistic and
 * opens the bean.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

class BannerLaunchCallback extends ObjectResponseHandler<String> {

    final BannerClickListener listener;

    final AppBean bean;

    BannerLaunchCallback(BannerClickListener listener,
                         Class<String> clazz, AppBean bean) {
        super(clazz);
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void onFinish(Object tag) {
        // Hides the loading dialog that BannerClickListener showed before the request.
        UiUtils.dismissLoading2();
    }

    @Override
    public void onSuccess(String code, String msg, String inflater, String unParseD, Object obj) {
        // The listener is given this callback so that it can read bean and listener.fragment
        // later.
        listener.fragment.lockVerifier.verify(listener.fragment.getContext()
                , unParseD, new BannerLaunchAuthorizedListener(this));
    }

    @Override
    public void onError(String code, String msg, String unParseD, Object obj) {}

}
