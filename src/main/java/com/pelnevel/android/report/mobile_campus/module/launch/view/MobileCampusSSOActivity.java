/*
 * Runs single sign-on from the intent this activity was opened with. handleIntent passes the
 * intent to SsoLoginHelper. On an error, the helper calls the ErrorHandler, which shows a dialog
 * built with the message. onDestroy closes the dialog if it is still up.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.navigation.ErrorHandler;
import com.pelnevel.android.lyyd.report.baseapp.modules.general.login.dialog.SsoBindDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.scan.SsoLoginHelper;

/**
 * SSO扫码解析跳转界面
 */

public class MobileCampusSSOActivity extends BaseActivityEx {

    /**
     * Set only in the error callback. It stays null when SSO succeeds, so onDestroy has to check
     * for null.
     */
    private SsoBindDialog ssoDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_campus_sso;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // 登录前的页面，不校验应用开关（否则无会话的紧急消息请求会清掉刚单点登录的会话）
        checkSystemSwitch = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog window from outliving the activity.
        if (ssoDialog != null && ssoDialog.isShowing()) {
            ssoDialog.dismiss();
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        handleSsoIntent(intent);
        return true;
    }

    /**
     * Hands the SSO intent to SsoLoginHelper. On an error, a dialog that cannot be cancelled shows
     * the message, and confirming it logs the user out. That is the only way to leave the dialog.
     */
    private void handleSsoIntent(Intent intent) {
        new SsoLoginHelper().loginBySso(MobileCampusSSOActivity.this, intent, new ErrorHandler() {
            @Override
            public void handleError(int code, String message) {
                // Every error code shows the same dialog. The message text is the only thing that
                // changes.
                ssoDialog = new SsoBindDialog(activityContext, message, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ((BaseApplication) BaselibarayApplication.getApplication()).logout(getActivityContext(), "", true);
                    }
                });
                ssoDialog.setCancelable(false);
                ssoDialog.show();

            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }
}
