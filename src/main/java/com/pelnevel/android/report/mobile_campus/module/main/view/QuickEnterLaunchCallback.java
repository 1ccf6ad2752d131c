/*
 * Receives the security reply for a quick-entry item and passes its raw string to the fragment's
 * lockVerifier. QuickEnterLaunchAuthorizedListener then either handles a scan entry or opens the
 * bean.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

class QuickEnterLaunchCallback extends ObjectResponseHandler<String> {

    final QuickEnterClickListener listener;

    final MainList.Data3Bean bean;

    QuickEnterLaunchCallback(QuickEnterClickListener listener,
                             Class<String> clazz, MainList.Data3Bean bean) {
        super(clazz);
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void onFinish(Object tag) {
        // Closes the loading dialog that QuickEnterClickListener showed before it sent the
        // request.
        UiUtils.dismissLoading2();
    }

    @Override
    public void onSuccess(String code, String msg, String inflater, String unParseD, Object obj) {
        // Verification starts only on success, so an error reply neither scans nor opens.
        listener.fragment.lockVerifier.verify(listener.fragment.getContext()
                , unParseD, new QuickEnterLaunchAuthorizedListener(this));
    }

    @Override
    public void onError(String code, String msg, String unParseD, Object obj) {}

}
