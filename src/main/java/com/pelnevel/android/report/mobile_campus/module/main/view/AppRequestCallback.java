/*
 * Handles the server reply to the security lookup that MainFragmentV3 starts for a tapped app at
 * school "CDJS". onFinish closes the loading dialog opened before the request. On success the
 * result string goes to a new LockVerifier, and AppOpenCallback then opens the app; onError is
 * left empty.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.startup.LockVerifier;

class AppRequestCallback extends ObjectResponseHandler<String> {
	final MainFragmentV3 fragment;
	final AppBean bean;

	AppRequestCallback(MainFragmentV3 fragment, Class<String> clazz, AppBean appBean) {
		super(clazz);
		this.fragment = fragment;
		this.bean = appBean;
	}

	@Override
	public void onFinish(Object o) {
		UiUtils.dismissLoading();
	}

	@Override
	public void onSuccess(String resultCode, String message1, String message, String result, Object o) {
		LockVerifier verifier = new LockVerifier();
		// Passing this object itself gives AppOpenCallback both the fragment and the bean it needs
		// to finish the open.
		verifier.verify(fragment.getContext(), result, new AppOpenCallback(this));
	}

	@Override
	public void onError(String resultCode, String message1, String message, Object o) {
	}
}
