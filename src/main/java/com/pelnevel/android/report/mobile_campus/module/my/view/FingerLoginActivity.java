/*
 * Confirms a pending login with a fingerprint check and reports the outcome to a login service.
 * handleIntent parses the "result" JSON extra into loginResult, and initData then binds the views
 * and builds a JuheAuthApi for that result's domain. The login button starts fingerprint
 * authentication. A status of 1 from the callback submits a login of type "1", first calling
 * bindBrowser when the login type is "scan_qrcode_login". The cancel button sends the same login
 * call with type "0" and closes the screen whichever way the reply goes.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import com.pelnevel.android.report.mobile_campus.R;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.finger.FingerprintAuthenticator;
import com.pelnevel.android.report.mobile_campus.module.main.entity.PolymerizationResultBean;
import com.pelnevel.android.report.mobile_campus.module.main.api.JuheAuthApi;

public class FingerLoginActivity extends BaseActivityEx implements View.OnClickListener {
    TextView cancelButton;
    FingerprintAuthenticator fingerprintManager;
    /**
     * Raw JSON text of the "result" extra, kept as received before parsing.
     */
    String resultJson;
    TextView loginButton;
    ImageView closeButton;
    /**
     * Parsed from resultJson in handleIntent, and null when the extra is missing or empty;
     * supplies the domain, browser id, build time and login type for every request.
     */
    PolymerizationResultBean loginResult;
    /**
     * Created in initData from loginResult's domain, so every request here goes to that domain;
     * onClick and both callbacks expect it to exist.
     */
    JuheAuthApi loginService;

    @Override
    public void initListeners() {
        this.closeButton.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Runs before the null check, so the authenticator and view fields are set even on the
        // path that closes the screen at once.
        bindViews();
        // Needs loginResult from handleIntent. With a missing or empty "result" extra it stays
        // null and the screen closes.
        if (this.loginResult == null) {
            finish();
            return;
        }
        this.loginService = new JuheAuthApi(this.loginResult.getDomain());
    }

    private void bindViews() {
        this.closeButton = findViewById(R.id.ivClose);
        this.loginButton = findViewById(R.id.tvLogin);
        this.cancelButton = findViewById(R.id.tvCancel);
        // The callback only acts on status 1; every other value is logged and ignored, leaving the
        // screen open for another try.
        this.fingerprintManager = new FingerprintAuthenticator(this.activityContext, new FingerprintAuthenticator.AuthCallback() {
            @Override
            @RequiresApi(api = 26)
            public void onResult(int status) {
                DebugPrinter.print("onStatusChange", "status = " + status);
                if (1 == status) {
                    // A "scan_qrcode_login" result must bind the browser before logging in; any
                    // other login type goes straight to submitLogin.
                    if (FingerLoginActivity.this.loginResult == null || !"scan_qrcode_login".equals(FingerLoginActivity.this.loginResult.getLoginType())) {
                        // The build time is turned into text by concatenating it with an empty
                        // string, so a build time of 42 is sent as "42".
                        FingerLoginActivity.this.submitLogin(FingerLoginActivity.this.loginResult.getBrowserId(), "" + FingerLoginActivity.this.loginResult.getBuildTime(), "1");
                        return;
                    }
                    // The login is sent only from onSuccess; on error a failure message is shown
                    // and no login request follows.
                    FingerLoginActivity.this.loginService.bindBrowser(FingerLoginActivity.this.loginResult.getBrowserId(), "" + FingerLoginActivity.this.loginResult.getBuildTime(), "1", new ObjectResponseHandler<String>(String.class) {
                        @Override
                        public void onFinish(Object obj) {
                        }

                        @Override
                        public void onError(String requestCode, String messgage, String errorCode, Object extra) {
                            FingerLoginActivity.this.showMessage("登录失败");
                        }

                        @Override
                        public void onSuccess(String requestCode, String message, String errorCode, String data, Object extra) {
                            FingerLoginActivity.this.submitLogin(FingerLoginActivity.this.loginResult.getBrowserId(), "" + FingerLoginActivity.this.loginResult.getBuildTime(), "1");
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the login request; on error the server's message is shown and the screen stays open,
     * and on success the screen closes after a short delay.
     */
    @RequiresApi(api = 26)
    private void submitLogin(String browserId, String buildTime, String type) {
        this.loginService.login(browserId, "" + buildTime, type, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object obj) {
            }

            @Override
            public void onError(String requestCode, String messgage, String errorCode, Object extra) {
                FingerLoginActivity.this.showMessage(messgage);
            }

            @Override
            public void onSuccess(String requestCode, String message, String errorCode, String data, Object extra) {
                // Waits 1000 ms before showing the success message and finishing.
                FingerLoginActivity.this.postContentDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FingerLoginActivity.this.showMessage("登录成功");
                        FingerLoginActivity.this.finish();
                    }
                }, 1000L);
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
    }

    @Override
    public boolean handleIntent(Intent intent) {
        this.resultJson = intent.getStringExtra("result");
        if (!TextUtils.isEmpty(this.resultJson)) {
            this.loginResult = new Gson().fromJson(this.resultJson, PolymerizationResultBean.class);
        }
        // Returns true whether or not the extra was present; initData handles the missing case.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_finger_login;
    }

    @Override
    @RequiresApi(api = 26)
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            finish();
        } else if (v.getId() == R.id.tvLogin) {
            // The result arrives later through the AuthCallback set up in bindViews, not here.
            this.fingerprintManager.startAuthentication();
        } else if (v.getId() == R.id.tvCancel) {
            // Type "0" reports the cancellation with the same browser id and build time. Both
            // onError and onSuccess finish, so the screen closes once a reply arrives, whatever it
            // is.
            this.loginService.login(this.loginResult.getBrowserId(), "" + this.loginResult.getBuildTime(), "0", new ObjectResponseHandler<String>(String.class) {
                @Override
                public void onFinish(Object obj) {
                }

                @Override
                public void onError(String requestCode, String messgage, String errorCode, Object extra) {
                    FingerLoginActivity.this.finish();
                }

                @Override
                public void onSuccess(String requestCode, String message, String errorCode, String data, Object extra) {
                    FingerLoginActivity.this.finish();
                }
            });
        }
    }
}
