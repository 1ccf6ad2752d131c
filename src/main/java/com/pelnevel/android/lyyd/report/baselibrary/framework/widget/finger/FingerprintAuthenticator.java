/*
 * Runs a fingerprint check through FingerprintManagerCompat and mirrors its progress in a
 * FingerDialog, reporting numeric outcomes to an AuthCallback. The constructor builds the manager
 * and the dialog. startAuthentication checks hardware and enrolment, creates a fresh
 * CancellationSignal, shows the ready prompt and starts scanning. Scanner callbacks update the
 * dialog and forward codes 1 to 3, while the dialog's cancel button cancels the signal and reports
 * 4.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.finger;

import android.content.Context;
import android.os.Handler;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

public class FingerprintAuthenticator {
    AuthCallback callback;
    public Context context;
    /**
     * Null until startAuthentication runs; each run replaces it with a new signal.
     */
    public CancellationSignal cancellationSignal;
    public FingerprintManagerCompat fingerprintManager;
    public FingerDialog dialog;

    public FingerprintAuthenticator(Context context, AuthCallback callback) {
        this.context = context;
        setCallback(callback);
        initDialog();
    }

    private void initDialog() {
        fingerprintManager = FingerprintManagerCompat.from(context);
        dialog = new FingerDialog(context);
        dialog.setCancelListener(new FingerDialog.CancelListener() {
            @Override
            public void onCancel() {
                // Within this class the dialog is shown only by startAuthentication, after the
                // signal is assigned, so the signal exists by the time the button can be tapped.
                cancellationSignal.cancel();
                if (callback != null) {
                    callback.onResult(4);
                }
            }
        });
    }

    private void setCallback(AuthCallback callback) {
        this.callback = callback;
    }

    /**
     * 指纹是否可用检测
     *
     * @return true: 可用，false: 不可用
     */
    public boolean isFingerprintAvailable() {
        // Both false cases also show a toast: one for missing hardware, one for no enrolled
        // fingers.
        if (fingerprintManager != null) {
            if (!fingerprintManager.isHardwareDetected()) {
                ToastUtil.showMsgIfTopActivity(context, "此设备不支持指纹识别");
                return false;
            } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                ToastUtil.showMsgIfTopActivity(context, "此设备没有可用指纹信息,请去系统录入指纹信息");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 指纹状态检测
     *
     * @return 0:指纹正常
     * 1:设备不支持指纹识别
     * 2:无可用指纹数据
     */
    public int checkFingerprintStatus() {
        if (fingerprintManager != null) {
            if (!fingerprintManager.isHardwareDetected()) {
                //硬件不支持指纹识别
                ToastUtil.showMsgIfTopActivity(context, "此设备不支持指纹识别");
                return 1;
            } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                //无可用指纹
                ToastUtil.showMsgIfTopActivity(context, "此设备没有可用指纹信息,请去系统录入指纹信息");
                return 2;
            }
            return 0;
        }
        return 0;
    }

    /**
     * 开始指纹认证
     */
    public void startAuthentication() {
        // On these early returns the callback is not called, so the caller gets no result code.
        if (!fingerprintManager.isHardwareDetected()) {
            ToastUtil.showMsgIfTopActivity(context, "此设备不支持指纹识别");
            return;
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            ToastUtil.showMsgIfTopActivity(context, "此设备没有可用指纹信息,请去系统录入指纹信息");
            return;
        }
        // A cancelled signal stays cancelled, so each scan needs its own, or an earlier cancel
        // would stop the new scan at once.
        cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
        // The dialog shows the ready hint before scanning begins.
        dialog.showResult(0);
        fingerprintManager.authenticate(
                null, 0, cancellationSignal,
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        super.onAuthenticationError(errMsgId, errString);
                        DebugPrinter.print("指纹测试", "认证错误___" + errMsgId + "___" + errString);
                        // Error 5 is skipped from the dialog so only other errors show the
                        // too-many-attempts text; the callback gets 3 unless the signal was cancelled here.
                        if (errMsgId != 5) {
                            dialog.showResult(3);
                        }
                        // Once the signal is cancelled, whether by the dialog button (which
                        // already sent 4) or after success, no code 3 is sent. The caller then
                        // sees only that earlier result.
                        if (!cancellationSignal.isCanceled()) {
                            callback.onResult(3);
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        DebugPrinter.print("指纹测试", "认证失败");
                        // A non-matching finger does not end the scan, so code 2 can arrive
                        // several times in one session. These handlers call the callback without a
                        // null check, so one must be supplied.
                        dialog.showResult(2);
                        callback.onResult(2);
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        super.onAuthenticationHelp(helpMsgId, helpString);
                        // Help messages are only logged; neither the dialog nor the callback is
                        // updated.
                        DebugPrinter.print("指纹测试", "认证帮助");
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        DebugPrinter.print("指纹测试", "认证成功");
                        // The caller gets 1 at once, while the success text stays up for 800 ms
                        // before the dialog closes and the scan is cancelled.
                        dialog.showResult(1);
                        callback.onResult(1);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                cancellationSignal.cancel();
                            }
                        }, 800);
                    }
                }, null);
    }

    /**
     * 取消指纹认证
     */
    public void cancelAuthentication() {
        // Does nothing if startAuthentication has not created a signal yet.
        if (cancellationSignal != null) {
            // Unlike the dialog's cancel button, this neither reports 4 nor dismisses the dialog.
            cancellationSignal.cancel();
        }
    }

    /**
     * Code 4 comes only from the dialog's cancel button, never from cancelAuthentication. The
     * dialog's code 0 is never forwarded here.
     */
    public interface AuthCallback {
        /**
         * 认证结果
         *
         * @param result 1：认证成功
         *               2：认证失败
         *               3：认证错误
         *               4：用户取消指纹识别
         */
        void onResult(final int result);
    }
}
