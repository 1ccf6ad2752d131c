/*
 * Finishes a verified banner launch. It records the AppStatistics entry for the bean's YYID, then
 * opens the bean through the fragment held by the originating BannerClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.report.mobile_campus.module.startup.LockVerifier;

class BannerLaunchAuthorizedListener implements LockVerifier.VerifyCallback {

    final BannerLaunchCallback callback;

    BannerLaunchAuthorizedListener(BannerLaunchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        AppStatistics.instance.send(callback.bean.getYYID(), "");
        callback.listener.fragment.openApp(callback.bean);
    }

}
