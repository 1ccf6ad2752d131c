/*
 * Password login screen. initData binds the views, pre-fills the last account, and asks
 * LoginPresenter for per-school hint texts. initListeners wires password login, SMS-code login and
 * tourist entry. Login results come back to the inner LoginView. Its onSuccess chooses between a
 * month-start password reminder, a forced password change, a new-device SMS check, or direct
 * entry. enter is the only place here that saves the user and opens the logged-in launch route.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushManager;
import com.pelnevel.android.report.mobile_campus.module.app.view.SimpleWebViewActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.PassTips;
import com.pelnevel.android.report.mobile_campus.module.scan.AccountLogoutRequest;
import com.pelnevel.android.report.mobile_campus.module.scan.LoginPresenter;

/**
 * 账号密码登录（路由 loginLaunch）
 */
public class MobileCampusLoginActivity extends BaseActivityEx {
    private EditText accountEdit;
    private EditText passwordEdit;
    private TextView loginButton;
    private TextView phoneLoginButton;
    private TextView touristButton;
    /**
     * Created in initData along with every view field. initListeners uses all of them, so initData
     * has to run before it.
     */
    private LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_login;
    }

    /**
     * Returns true for every intent, and no extras are read.
     */
    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {
        // 未登录，不校验应用开关，不弹下线通知
        checkSystemSwitch = false;
        kickOutEnabled = false;
        accountEdit = findView(R.id.et_account);
        passwordEdit = findView(R.id.login_et_input_password);
        loginButton = findView(R.id.tvLogin);
        phoneLoginButton = findView(R.id.tvPhoneLogin);
        touristButton = findView(R.id.tvTourist);
        // Pre-fills the account box with the last saved user id, which enter updates after each
        // successful login.
        accountEdit.setText(LastLoginCache.getLastLoginUserId());

        presenter = new LoginPresenter();
        presenter.setView(new LoginView());
        // Only onSuccess is overridden. If the tips request fails, the layout's default hints, SMS
        // button text and tourist-button visibility stay as they are.
        presenter.setPassTipsListener(new ResultAdapter<PassTips>(PassTips.class) {
            @Override
            public void onSuccess(String code, String msg, String info, PassTips tips, Object tag) {
                // 学校自定义的提示文字，为空时保留默认文字
                if (!TextUtils.isEmpty(tips.lyyd3_account_tip)) accountEdit.setHint(tips.lyyd3_account_tip);
                if (!TextUtils.isEmpty(tips.lyyd3_pass_tip)) passwordEdit.setHint(tips.lyyd3_pass_tip);
                if (!TextUtils.isEmpty(tips.lyyd3_sms_login)) phoneLoginButton.setText(tips.lyyd3_sms_login);
                // Only the string "1" shows the tourist button. Any other value, including null,
                // hides it.
                touristButton.setVisibility("1".equals(tips.is_tourists_login) ? View.VISIBLE : View.GONE);
            }
        }).loadPassTips();
    }

    @Override
    public void initListeners() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = accountEdit.getText().toString().trim();
                // The password is not trimmed, unlike the account, so leading and trailing spaces
                // count as part of it.
                String password = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    showMessage("请输入账号和密码");
                    return;
                }
                UiUtils.hideSoftKeyboard2(activityContext);
                presenter.login(account, password);
            }
        });
        // 验证码登录：账号栏填写手机号
        phoneLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is the trimmed account text, sent as the "phone" extra. The
                // only check is that it is not empty.
                String phone = accountEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                    return;
                }
                Intent intent = new Intent(activityContext, InputIdentifyCodeActivity.class);
                intent.putExtra("phone", phone);
                openActivity(intent);
            }
        });
        // 游客登录：不登录直接进入主页
        touristButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main route without saving any user, then closes this screen.
                navigateToRoute(activityContext, MobileCampusStrings.launchMain, null);
                finish();
            }
        });
    }

    /**
     * 登录成功：保存用户并进入登录后欢迎页
     */
    private void enter(UserEntity user) {
        // The session and last login id are saved before initAtLogin and push setup run. All
        // activities are finished before the logged-in route opens, so back cannot return to this
        // screen.
        UserSession.saveCurrentUser(user);
        LastLoginCache.updateLastLoginUserId(user.getUserId());
        ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
        UmengPushManager.initPushAsync(getActivityContext());
        BaselibarayApplication.getApplication().finishAllActivities();
        navigateToRoute(activityContext, MobileCampusStrings.loginedLaunch, null);
    }

    /**
     * Shows a dialog whose single OK button only dismisses it.
     */
    private void showTip(String title, String message) {
        new AlertDialog.Builder(activityContext).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    /**
     * Receives presenter callbacks. The tagged onStart shows a loading overlay, and each finish or
     * cancel variant dismisses it. Failures, messages and errors go to showMessage. Frozen
     * accounts, too many failed attempts and first-login cases each get an AlertDialog through
     * showTip.
     */
    private class LoginView extends UserInfoCallback {
        LoginView() {
            super(UserEntity.class);
        }

        @Override
        public void onStart(Object tag) {
            UiUtils.showLoading2(activityContext, false);
        }

        @Override
        public void onFinish(Object tag) {
            UiUtils.dismissLoading2();
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            UiUtils.dismissLoading2();
        }

        @Override
        public void onCancel() {
            UiUtils.dismissLoading2();
        }

        @Override
        public void onFailure(String failure) {
            showMessage(failure);
        }

        @Override
        public void onMessage(String message) {
            showMessage(message);
        }

        @Override
        public void showFrozen(String message) {
            showTip("账号已冻结", message);
        }

        @Override
        public void showTooManyFailures() {
            showTip("温馨提示", "密码错误次数过多，再次输错账号将被冻结");
        }

        @Override
        public void showFirstLoginTip() {
            showTip("温馨提示", "首次登录请使用初始密码，忘记密码请联系管理员");
        }

        @Override
        public void onError(String code, String msg, String info, Object tag) {
            showMessage(msg);
        }

        @Override
        public void onSuccess(String code, String msg, String info, final UserEntity user, Object tag) {
            // The month-start check comes first. A user who also has a password-update URL or a
            // verify phone still enters directly after confirming this dialog.
            if (user.isHasMonthFirstLogin()) {
                // 月初首次登录：提示修改密码后进入
                new AlertDialog.Builder(activityContext)
                        .setMessage(TextUtils.isEmpty(user.getPasswAlterTip()) ? "本月首次登录，请及时修改密码" : user.getPasswAlterTip())
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                enter(user);
                            }
                        }).show();
            } else if (!TextUtils.isEmpty(user.getUpdateSecret_url())) {
                // 需修改密码：注销本次登录，打开修改密码页，改后重新登录
                new AccountLogoutRequest().logout(user.getUserId(), user.getUserType());
                SimpleWebViewActivity.start(activityContext, "修改密码", user.getUpdateSecret_url());
            } else if (!TextUtils.isEmpty(user.getVerifyPhone())) {
                // 新设备登录：短信验证后登录
                Intent intent = new Intent(activityContext, InputIdentifyCodeWithChangeDeviceActivity.class);
                // Uses the bound mobile number, or falls back to mobileNo when the bound number is
                // empty.
                intent.putExtra("phone", TextUtils.isEmpty(user.getBindMobile()) ? user.getMobileNo() : user.getBindMobile());
                // The user id goes along with the phone number. This path does not save the user
                // either.
                intent.putExtra("userId", user.getUserId());
                openActivity(intent);
            } else {
                enter(user);
            }
        }
    }
}
