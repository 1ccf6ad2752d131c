/*
 * Completes an app-list launch once lock verification succeeds, reaching the fragment and the
 * clicked AppBean through the AppLaunchCallback that created it.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.report.mobile_campus.module.startup.LockVerifier;

class AppLaunchAuthorizedListener implements LockVerifier.VerifyCallback {

    final AppLaunchCallback callback;

    AppLaunchAuthorizedListener(AppLaunchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.listener.fragment.openApp(callback.bean);
    }

}
