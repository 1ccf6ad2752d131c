/*
 * Opens the MainList.AppInfoBean carried by its MainAppLaunchCallback once lock verification
 * succeeds, using the fragment reached through that callback's listener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.report.mobile_campus.module.startup.LockVerifier;

class MainAppLaunchAuthorizedListener implements LockVerifier.VerifyCallback {

    final MainAppLaunchCallback callback;

    MainAppLaunchAuthorizedListener(MainAppLaunchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.listener.fragment.openApp(callback.bean);
    }

}
