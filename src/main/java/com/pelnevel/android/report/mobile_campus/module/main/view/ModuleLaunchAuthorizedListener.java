/*
 * Opens the MainList.Data5Bean held by its ModuleLaunchCallback after lock verification succeeds,
 * reaching the fragment through that callback's listener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.report.mobile_campus.module.startup.LockVerifier;

class ModuleLaunchAuthorizedListener implements LockVerifier.VerifyCallback {

    final ModuleLaunchCallback callback;

    ModuleLaunchAuthorizedListener(ModuleLaunchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.listener.fragment.openApp(callback.bean);
    }

}
