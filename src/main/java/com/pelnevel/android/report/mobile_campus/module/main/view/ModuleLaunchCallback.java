/*
 * Bridges the security reply for a module item to lock verification. The raw response string goes
 * to the fragment's lockVerifier, and ModuleLaunchAuthorizedListener opens the stored bean on
 * success.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

class ModuleLaunchCallback extends ObjectResponseHandler<String> {

    final ModuleClickListener listener;

    final MainList.Data5Bean bean;

    ModuleLaunchCallback(ModuleClickListener listener,
                         Class<String> clazz, MainList.Data5Bean bean) {
        super(clazz);
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void onFinish(Object tag) {
        // Closes the loading dialog that ModuleClickListener opened before the request.
        UiUtils.dismissLoading2();
    }

    @Override
    public void onSuccess(String code, String msg, String inflater, String unParseD, Object obj) {
        // Only a successful reply reaches the verifier, so an error reply leaves the module
        // unopened.
        listener.fragment.lockVerifier.verify(listener.fragment.getContext()
                , unParseD, new ModuleLaunchAuthorizedListener(this));
    }

    @Override
    public void onError(String code, String msg, String unParseD, Object obj) {}

}
