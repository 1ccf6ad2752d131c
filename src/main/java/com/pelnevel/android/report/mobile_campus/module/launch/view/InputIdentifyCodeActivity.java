/*
 * Logs a user in by phone and SMS code. handleIntent reads the phone, the countdown length and
 * whether to send a code at once. initData binds the views, sizes the code input and either sends
 * a code or disables the resend button. A successful send posts event 3 with timeSpace; onEventBus
 * starts SmsCountdown from it and updates the button from events 1 and 2. When the last digit is
 * entered loginBySms runs, and on success it saves the user, updates the last-login cache, runs
 * login setup and push, closes other activities and opens the logged-in route.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushManager;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.SmsCountdown;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.VerifyCodeView;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.VerifyInputListener;
import com.pelnevel.android.report.mobile_campus.module.remote.service.AuthService;

/**
 * 输入验证码
 */

public class InputIdentifyCodeActivity extends BaseActivityEx {
    private VerifyCodeView verifyCodeView;
    private TextView phoneText;
    private TextView getCodeButton;
    private TextView nextButton;
    private String phone;
    /**
     * Countdown length posted with event 3; 90 when the intent has no "timeSpace".
     */
    private int timeSpace;
    /**
     * Defaults to true, so a code is sent on entry unless the caller says one was already sent.
     */
    private boolean isSendSms;
    private final long countdownMillis = 90000;

    AuthService presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_input_identify_code;
    }

    @Override
    public void initListeners() {
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendIdentifyCode();
            }
        });
    }

    @Override
    public boolean handleIntent(Intent intent) {
        phone = intent.getStringExtra("phone");
        // An absent extra falls back to 90.
        timeSpace = intent.getIntExtra("timeSpace", 90);
        isSendSms = intent.getBooleanExtra("isSendSms", true);
        return true;
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        switch (event.getCode()) {
            // Event 3, posted after a code is sent, starts the countdown that posts 1 and 2.
            case 3:
                // The Integer cast matches the int timeSpace that sendIdentifyCode posts with
                // event 3.
                SmsCountdown.start((Integer) event.getData());
                break;
            case 1:
                // 读秒
                long millisUntilFinished = (Long) event.getData();
                // Event 1 carries a Long shown as is; e.g. 45 gives "45s后重发".
                getCodeButton.setText(millisUntilFinished + "s后重发");
                break;
            case 2:
                // 读秒结束
                getCodeButton.setText(getString(R.string.get_again));
                // Enables the button again after the disabling done at send time or on entry.
                getCodeButton.setEnabled(true);
                break;
        }
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void initData() {
        // 登录前的页面，不校验应用开关（否则无会话的紧急消息请求会清掉刚登录的会话）
        checkSystemSwitch = false;
        presenter = new AuthService();
        phoneText = (TextView) findView(R.id.tvPhone);
        getCodeButton = (TextView) findView(R.id.tvCode);
        nextButton = (TextView) findView(R.id.tvNext);
        verifyCodeView = (VerifyCodeView) findView(R.id.mVerifyCodeView);
        // The configured captcha length sets the digit count; setCodeLength replaces a value of
        // zero or less with 4.
        setCodeLength(AppConfigHelper.getCaptchaLength());
        // The phone is shown with a fixed "+86 " prefix.
        phoneText.setText("+86 " + phone);

        verifyCodeView.setOnInputListener(new VerifyInputListener() {
            @Override
            public void onInputComplete(String verifyCode) {
                DebugPrinter.print("验证码", "验证码已输入");
                // The loading dialog is dismissed in onSuccess and again in onComplete.
                UiUtils.showLoading3(activityContext);
                presenter.loginBySms(phone, verifyCode, new ObjectResponseHandler<UserEntity>(UserEntity.class) {
                    @Override
                    public void onSuccess(String statusCode, String msg, String desc, UserEntity result, Object extra) {
                        UiUtils.dismissLoading2();
                        StatisticsUtil.countCustomEvent(UserSession.getCurrentUser().getSchoolId(), UserSession.getCurrentUser().getUserId());
                        UserSession.saveCurrentUser(result);
                        // 更新缓存
                        LastLoginCache.updateLastLoginUserId(result.getUserId());
                        // The last-login phone prefers the bound mobile and falls back to the
                        // mobile number when that is empty or null.
                        LastLoginCache.setLastLoginPhone(TextUtils.isEmpty(result.getBindMobile()) ? result.getMobileNo() : result.getBindMobile());
                        // 初始化
                        ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                        // 初始化友盟Push
                        UmengPushManager.initPushAsync(getActivityContext());
                        // 关闭其他页面
                        BaselibarayApplication.getApplication().finishAllActivities();
                        // Other activities are closed first, so the logged-in route opens without
                        // earlier screens behind it.
                        navigateToRoute(activityContext, MobileCampusStrings.loginedLaunch, null);
                    }

                    @Override
                    public void onComplete(Object extra) {
                        UiUtils.dismissLoading2();
                    }

                    @Override
                    public void onError(String statusCode, String msg, String code, Object extra) {
                        // Shows the server message; the loading dialog is dismissed in onComplete.
                        showMessage(msg);
                    }
                });
            }
        });

        // Without an immediate send the button stays disabled until an event 2 enables it.
        if (isSendSms) {
            // 直接发送
            sendIdentifyCode();
        } else {
            // 已发送
            getCodeButton.setEnabled(false);
        }


    }

    /**
     * 发送验证码
     */
    private void sendIdentifyCode() {
        UiUtils.showLoading3(activityContext);
        presenter.sendSmsCode(phone, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String statusCode, String msg, String desc, String result, Object extra) {
                showMessage("验证码发送成功");
                // 开始计时
                getCodeButton.setEnabled(false);
                // The countdown starts only by this event round trip, which onEventBus handles as
                // event 3.
                EventBusHelper.postEvent2(3, timeSpace);

            }

            @Override
            public void onComplete(Object extra) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String statusCode, String msg, String code, Object extra) {
                showMessage(msg);
            }
        });
    }

    private void setCodeLength(int codeLength) {
        // Zero or negative lengths become 4 digits.
        if (codeLength <= 0) codeLength = 4;
        verifyCodeView.setContentNumber(codeLength);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) verifyCodeView.getLayoutParams();
        // Four digits get 90dp side margins and any other length gets 40dp, e.g. 6 digits gives
        // 40dp on each side; the top margin is 18dp and the bottom is 0.
        params.setMargins(DensityUtil2.dpToPx(getActivityContext(), codeLength == 4 ? 90.0F : 40.0F)
                , DensityUtil2.dpToPx(getActivityContext(), 18.0F)
                , DensityUtil2.dpToPx(getActivityContext(), codeLength == 4 ? 90.0F : 40.0F), 0);
    }

}
