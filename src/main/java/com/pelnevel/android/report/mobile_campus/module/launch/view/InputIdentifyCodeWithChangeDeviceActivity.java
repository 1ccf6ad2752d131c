/*
 * Confirms a device change by SMS code, then logs the user in. handleIntent must run before
 * initData, because initData reads the phone, user id, countdown length and send flag that
 * handleIntent stores. Tapping the resend view, or opening with isSendSms true, calls
 * sendVerifyCode. Its success posts event 3, and onEventBusReceived turns events 3, 1 and 2 into
 * the countdown label and the re-enabled button. When VerifyCodeView reports a full code,
 * loginByDevice runs; on success it saves the session, resets app state for the new login, closes
 * every activity and routes to the logged-in launch screen.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushManager;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.remote.service.AuthService;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.SmsCountdown;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.VerifyCodeView;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.VerifyInputListener;

public class InputIdentifyCodeWithChangeDeviceActivity extends BaseActivityEx {

    private TextView phoneView, codeView, nextView;

    private final long timeout = 90 * 1000;

    private VerifyCodeView verifyCodeView;

    private String phone, userId;

    /**
     * Seconds of resend countdown, from the "timeSpace" extra (90 when absent). It is passed to
     * SmsCountdown through event 3.
     */
    private int timeSpace;

    /**
     * From the "isSendSms" extra, true when absent. It decides whether initData sends a code
     * straight away or starts with the resend view disabled.
     */
    private boolean isSendSms;

    AuthService presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_input_identify_code;
    }

    /**
     * Asks AuthService to text a code to phone. The loading indicator is shown here and dismissed
     * in onFinish.
     */
    private void sendVerifyCode() {

        UiUtils.showLoading(activityContext);

        presenter.sendSmsCode(phone, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object obj) {
                UiUtils.dismissLoading();
            }

            @Override
            public void onSuccess(String code, String headers, String message, String notice, Object bodyValue) {
                showMessage("验证码发送成功");
                // Resend is blocked until the countdown ends; only event 2 turns it back on.
                codeView.setEnabled(false);
                // starts the resend countdown
                EventBusHelper.postEvent(3, timeSpace);
            }

            @Override
            public void onError(String code, String message, String headers, Object errBody) {
                showMessage(message);
            }
        });

    }

    /**
     * Sets how many code boxes VerifyCodeView shows and adjusts its side margins. A length of 0 or
     * below falls back to 4.
     */
    private void setCodeLength(int length) {

        if (length <= 0) {
            length = 4;
        }

        verifyCodeView.setContentNumber(length);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) verifyCodeView.getLayoutParams();
        // Four boxes get 90dp on each side and any other count gets 40dp, with an 18dp top margin.
        // For example, a length of 6 gives 40dp margins.
        params.setMargins(DensityUtil2.dp2px(getActivityContext(), length == 4 ? 90 : 40), DensityUtil2.dp2px(getActivityContext(), 18), DensityUtil2.dp2px(getActivityContext(), length == 4 ? 90 : 40), 0);
    }

    @Override
    public void initListeners() {
        codeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
    }


    @Override
    public void onEventBusReceived(EventBusBean action) {
        super.onEventBusReceived(action);

        // Event 3 comes from a successful send, events 1 and 2 drive the label, and any other code
        // is ignored here after the base class handles it.
        switch (action.getCode()) {
            case 3:
                // The cast works because the code-3 post passes the int timeSpace, which is boxed
                // to Integer.
                SmsCountdown.start((Integer) action.getData());
                break;
            case 1:

                // The code-1 payload is unboxed as a long number of seconds left, so the label
                // reads, for example, "45s后重发".
                long time = (long) action.getData();

                codeView.setText(time + "s后重发");
                break;
            case 2:
                codeView.setText(getString(R.string.get_again));
                codeView.setEnabled(true);
                break;
        }
    }


    @Override
    public void initData() {
        // 登录前的页面，不校验应用开关（否则无会话的紧急消息请求会清掉刚登录的会话）
        checkSystemSwitch = false;
        presenter = new AuthService();

        phoneView = (TextView) findView(R.id.tvPhone);
        codeView = (TextView) findView(R.id.tvCode);
        nextView = (TextView) findView(R.id.tvNext);

        verifyCodeView = (VerifyCodeView) findView(R.id.mVerifyCodeView);

        SchoolInfoCache.getSchoolInfo().getSchoolId();

        // The code length comes from app config, so a missing or non-positive value gives four
        // boxes through setCodeLength.
        setCodeLength(AppConfigHelper.getCaptchaLength());

        phoneView.setText("+86 " + phone);

        verifyCodeView.setOnInputListener(new VerifyInputListener() {
            @Override
            public void onInputComplete(String code) {
                DebugPrinter.print("验证码", "验证码 = " + code);

                UiUtils.showLoading(activityContext);

                // Sends the entered code with the phone and userId. The handler receives a
                // UserEntity for the newly logged-in user.
                presenter.loginByDevice(code, phone, userId, new ObjectResponseHandler<UserEntity>(UserEntity.class) {
                    @Override
                    public void onFinish(Object obj) {
                        UiUtils.dismissLoading();
                    }

                    @Override
                    public void onSuccess(String code, String headers, String message, UserEntity userInfo, Object bodyValue) {
                        UiUtils.dismissLoading();

                        StatisticsUtil.countCustomEvent(UserSession.getCurrentUser().getSchoolId(),
                                UserSession.getCurrentUser().getUserId());

                        // The new user must be saved before initAtLogin and push setup, which run
                        // after it.
                        UserSession.saveCurrentUser(userInfo);

                        LastLoginCache.updateLastLoginUserId(userInfo.getUserId());

                        ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();

                        UmengPushManager.initPushAsync(getActivityContext());

                        // All activities are closed before navigating, so the new logged-in launch
                        // screen is the only one left and back cannot return to this page.
                        BaselibarayApplication.getApplication().finishAllActivities();

                        navigateToRoute(activityContext, MobileCampusStrings.loginedLaunch, null);

                    }

                    @Override
                    public void onError(String code, String message, String headers, Object errBody) {
                        showMessage(message);
                    }
                });

            }
        });

        if (isSendSms) {
            sendVerifyCode();
        } else {
            // With no automatic send, the resend view starts disabled.
            codeView.setEnabled(false);
        }

    }

    @Override
    public boolean handleIntent(Intent intent) {
        phone = intent.getStringExtra("phone");
        userId = intent.getStringExtra("userId");
        timeSpace = intent.getIntExtra("timeSpace", 90);
        isSendSms = intent.getBooleanExtra("isSendSms", true);
        return true;
    }

    @Override
    public String getPageName() {
        return "";
    }
}
