/*
 * Runs the unlock check chosen by a type code and calls VerifyCallback.onSuccess only when that
 * check passes: "0" passes at once, "1" starts fingerprint authentication, "3" shows a gesture
 * dialog against the pattern from GesturePwdStore, and "2" or any other value does nothing. No
 * failure is reported to the caller.
 */
package com.pelnevel.android.report.mobile_campus.module.startup;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.finger.FingerprintAuthenticator;
import com.pelnevel.android.report.mobile_campus.module.app.widget.GesturePwdCheckDialog;

import java.util.List;

/**
 * @description 加锁校验
 */
public class LockVerifier {
	// 无锁
	private final String typeNone = "0";

	// 指纹锁
	private final String typeFingerprint = "1";

	// 保留选项
	private final String typeReserved = "2";

	// 手势锁
	private final String typeGesture = "3";
	/**
	 * Kept in a field so the result callback can cancel the same authenticator; each fingerprint
	 * verify replaces it.
	 */
	FingerprintAuthenticator fingerprintManager;
	public void verify(Context activity, String type, VerifyCallback callback) {
		// A null type throws NullPointerException from the string switch.
		switch (type) {
			case typeNone:
				if (callback != null) {
					callback.onSuccess();
				}
				break;
			case typeFingerprint:
				fingerprintManager = new FingerprintAuthenticator(activity, new FingerprintAuthenticator.AuthCallback() {
					@RequiresApi(api = Build.VERSION_CODES.O)
					@Override
					public void onResult(int code) {
						DebugPrinter.print("onStatusChange", "status = "+code);
						// Code 1 passes and code 4 cancels authentication; every other code is
						// only logged and the callback is not called.
						if (1 == code) {
							if (callback != null) {
								callback.onSuccess();
							}
						} else if (4 == code) {
							fingerprintManager.cancelAuthentication();
						}
					}
				});
				fingerprintManager.startAuthentication();
				break;
			case typeReserved:
				break;
			case typeGesture:
				UserSession.getCurrentUser().getUserId();

				// With no saved pattern a toast is shown and verify returns without calling back;
				// the cast requires the context to be a BaseActivity on this path.
				if(!GesturePwdStore.hasPattern()) {
					YBGToastUtil.showInfo((BaseActivity) activity, "还未有手势密码，请前往设置里面设置手势密码");
					return;
				}

				List<Integer> passwordList = GesturePwdStore.loadPattern();
				GesturePwdCheckDialog patternDialog = new GesturePwdCheckDialog(activity, passwordList);
				patternDialog.setVerifiedListener(new GesturePwdCheckDialog.OnVerifiedListener() {
					@Override
					public void onVerified(GesturePwdCheckDialog dialog) {
						dialog.dismiss();
						if (callback != null) {
							callback.onSuccess();
						}
					}
				});
				patternDialog.show();
				break;
		}
	}

	/**
	 * Has only a success method, so callers get no call on failure or cancellation.
	 */
	public interface VerifyCallback {
		void onSuccess();
	}
}
