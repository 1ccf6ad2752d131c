/*
 * Drives a phone-binding screen that can also serve as a device-verification step, depending on
 * the intent extras. handleIntent reads the phone number and flags, and initData builds the views,
 * timer and requesters and immediately requests a verification code. When the full code is typed,
 * Confirm enables; tapping it verifies the code, then verifyAndBind takes one of two routes. With
 * justBindPhone it saves the number; otherwise it binds the number and then registers this device.
 * The session user and the global PhoneStatus flags are updated on success, and a post-login
 * launch may follow.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.report.mobile_campus.module.net.profile.NicknameApi;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;
import com.pelnevel.android.report.mobile_campus.callback.prefs.DeviceSettings;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushManager;
import com.pelnevel.android.report.mobile_campus.module.account.EmailPresenter;
import com.pelnevel.android.report.mobile_campus.module.account.PhonePresenter;
import com.pelnevel.android.report.mobile_campus.module.account.StringRequester;
import com.pelnevel.android.report.mobile_campus.module.account.TextPresenter;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.VerifyCodeView;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.VerifyInputListener;
import com.pelnevel.android.report.mobile_campus.module.my.entity.SavePhoneResult;

/**
 * 绑定手机号码
 */
public class MobileCampusBindPhoneActivity extends BaseActivityEx {
    private TextView phoneText;
    private TextView codeButton;
    private TextView nextButton;
    private VerifyCodeView codeInput;


    /**
     * Created in initData and started only after a code request succeeds; it locks the resend
     * button for timeoutMillis and is cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * 120 * 1000 = 120000 ms, a two-minute resend lockout.
     */
    private final long timeoutMillis = 120 * 1000;

    private String phoneNumber;
    private String verifyCode;

    /**
     * Shared by sendVerifyCode and the Confirm button. Each call replaces its callback just before
     * making the request, so each request's responses go to the callback set for it.
     */
    private StringRequester phoneApi;
    private TextPresenter bindApi;

    private EmailPresenter deviceApi;
    /**
     * Taken from the "validation" extra. When non-empty, it switches the title to device
     * verification and sends code type "4" instead of "1". It also makes a successful bindDevice
     * mark the device verified and open the logged-in launch route.
     */
    private String validation;
    /**
     * When true, a verified code leads to savePhoneNumber; otherwise it leads to bindMobile
     * followed by bindDevice.
     */
    private boolean justBindPhone;
    /**
     * Passed to both code requests, and it chooses which PhoneStatus flag a success sets:
     * hasSchoolCirclePhone or hasPhone.
     */
    private boolean isCircle;


    String userInfoJson;
    UserEntity userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_bind_phone;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        // validation is filled in by handleIntent from the intent extras.
        if (!TextUtils.isEmpty(validation)) {
            toolbarHolder.setTitle("设备验证");
        } else {
            toolbarHolder.setTitle("绑定手机号");
        }

    }

    @Override
    public void initListeners() {
        //获取验证码
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });

        //确认
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求之前弹出加载框
                UiUtils.showLoading2(activityContext, true);
                // The code is checked on the server before any binding. Only onSuccess continues
                // to verifyAndBind, and errors just show the message.
                phoneApi.setStringCallback(new BaseNetTask<String>(String.class) {
                    @Override
                    public void onFinish(Object extra) {
                        UiUtils.dismissLoading2();
                    }

                    @Override
                    public void onStart(Object extra) {
                        UiUtils.showLoading2(activityContext, true);
                    }

                    @Override
                    public void onError(String code, String message, String detail, Object extra) {
                        showMessage(message);
                    }

                    @Override
                    public void onSuccess(String code, String message, String detail, String value, Object extra) {
                        verifyAndBind();
                    }
                }).verifyVercode(UserSession.getCurrentUser().getUserId(), phoneNumber, verifyCode, isCircle);

            }
        });

        codeInput.setOnInputListener(new VerifyInputListener() {
            @Override
            public void onInputIncomplete(String count) {
                // Confirm stays disabled until every cell of the code view is filled, so
                // verifyCode always holds a complete code when Confirm is tapped.
                nextButton.setEnabled(false);
            }

            @Override
            public void onInputComplete(String code) {
                DebugPrinter.print("验证码", "验证码输入完成");
                nextButton.setEnabled(true);
                verifyCode = code;
            }
        });
    }


    @Override
    public void initData() {
        phoneText = (TextView) findView(R.id.tvPhone);
        codeButton = (TextView) findView(R.id.tvCode);
        nextButton = (TextView) findView(R.id.tvNext);
        codeInput = (VerifyCodeView) findView(R.id.mVerifyCodeView);

        // 根据配置调整验证码长度（默认4位），并相应调整间距
        updateCodeLength(AppConfigHelper.getCaptchaLength());

        phoneText.setText("+86 " + phoneNumber);

        // Ticks once per second. Integer division truncates the remaining milliseconds, so the
        // first tick near 119999 ms shows "已发送(119s)". onFinish restores the resend text and
        // re-enables the button.
        countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
            @Override
            public void onTick(long time) {
                codeButton.setText("已发送(" + time / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                codeButton.setText(getString(R.string.get_again));
                codeButton.setEnabled(true);
            }
        };

        phoneApi = new StringRequester();
        bindApi = new TextPresenter();

        deviceApi = new EmailPresenter();
        // Sends the first code request automatically as soon as the screen is set up, so the user
        // does not need to tap the code button.
        sendVerifyCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops later ticks from writing to codeButton after the activity is gone.
        countDownTimer.cancel();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        phoneNumber = intent.getStringExtra("phone");
        validation = intent.getStringExtra("validation");
        justBindPhone = intent.getBooleanExtra("justBindPhone", false);
        isCircle = intent.getBooleanExtra("isCircle", false);
        userInfoJson = intent.getStringExtra("userInfoJson");
        // The raw userInfoJson string is also kept; its presence is what triggers the post-login
        // steps in savePhoneNumber.
        userInfo = new Gson().fromJson(userInfoJson, UserEntity.class);
        return true;
    }

    private void bindDevice() {
        deviceApi.setListener(new BaseNetTask<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(String code, String message, String detail, Boolean data, Object extra) {
                // A true result finishes this screen. Only in device-verification mode does it
                // also record the device as verified and open the logged-in launch route; false
                // stays on the screen with an error.
                if (data) {
                    if (!TextUtils.isEmpty(validation)) {
                        DeviceSettings.setVerifyDevice(true);
                        navigateToRoute(activityContext, MobileCampusStrings.loginedLaunch, null);
                    }
                    finish();
                } else {
                    showMessage("绑定设备失败");
                }
            }

            @Override
            public void onError(String code, String message, String detail, Object extra) {
                showMessage(message);
            }
        }).addDevice(DeviceUtils.getUniqueId(), DeviceUtils.getPhoneModel());
    }


    private void verifyAndBind() {
        // justBindPhone chooses the save-phone request. Otherwise the number is bound with
        // bindMobile, and only after that succeeds is the device registered.
        if (justBindPhone) {
            savePhoneNumber();
        } else {
            bindApi.setListener(new BaseNetTask<String>(String.class) {
                @Override
                public void onFinish(Object extra) {
                    UiUtils.dismissLoading2();
                }

                @Override
                public void onStart(Object extra) {
                    UiUtils.showLoading2(activityContext, false);
                }

                @Override
                public void onSuccess(String code, String message, String detail, String data, Object extra) {
                    // The bound number is written into the session user and saved, so later reads
                    // of the current user see it.
                    UserEntity userEntity = UserSession.getCurrentUser();
                    userEntity.setBindMobile(phoneNumber);
                    UserSession.saveCurrentUser(userEntity);
                    //更新全局参数缓存信息
                    PhoneStatus phoneStatus = GlobalParamInfo.getInstance().getPhoneStatus();
                    if (isCircle) {
                        phoneStatus.hasSchoolCirclePhone = true;
                    } else {
                        phoneStatus.hasPhone = true;
                    }
                    bindDevice();
                }

                @Override
                public void onError(String code, String message, String detail, Object extra) {
                    showMessage(message);
                }
            }).bindMobile(phoneNumber);
        }
    }


    private void sendVerifyCode() {
        // An empty user id is sent as "" instead of as-is. The code type is "1" for plain binding
        // and "4" when validation is present.
        String id = UserSession.getCurrentUser().getUserId();
        phoneApi.setStringCallback(new BaseNetTask<String>(String.class) {
            @Override
            public void onFinish(Object extra) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object extra) {
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onSuccess(String code, String message, String detail, String data, Object extra) {
                // The button stays disabled until the countdown's onFinish, which blocks repeat
                // requests for 120 s. On error it is re-enabled so the user can retry right away.
                codeButton.setEnabled(false);
                countDownTimer.start();
            }

            @Override
            public void onError(String code, String message, String detail, Object extra) {
                showMessage(message);
                codeButton.setEnabled(true);
            }
        }).requestVercode(TextUtils.isEmpty(id) ? "" : id, phoneNumber, TextUtils.isEmpty(validation) ? "1" : "4", isCircle);
    }

    private void savePhoneNumber() {
        PhonePresenter presenter = new PhonePresenter().setSaveListener(new ObjectResponseHandler<SavePhoneResult>(SavePhoneResult.class) {
            @Override
            public void onFinish(Object extra) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onSuccess(String code, String message, String detail, SavePhoneResult value, Object extra) {
                // Only result code "0" counts as success. Any other code in a successful response
                // is shown as a phone-format error, and the screen stays open.
                if ("0".equals(code)) {
                    ToastUtil.showMsgIfTopActivity(activityContext, "绑定手机成功！");
                    UserEntity userEntity = UserSession.getCurrentUser();
                    userEntity.setBindMobile(phoneNumber);
                    UserSession.saveCurrentUser(userEntity);
                    //更新全局参数缓存信息
                    PhoneStatus phoneStatus = GlobalParamInfo.getInstance().getPhoneStatus();
                    // In circle mode with a non-empty session nickname, the nickname is sent to
                    // the server before the screen closes. Without a nickname, it closes at once.
                    if (isCircle) { //校园圈-绑定手机
                        phoneStatus.hasSchoolCirclePhone = true;
                        if (!TextUtils.isEmpty(userEntity.getNickname())) {
                            NicknameApi nicknameApi = new NicknameApi();
                            nicknameApi.updateNicknameWithSchool(userEntity.getNickname(), new ObjectResponseHandler<String>(String.class) {
                                @Override
                                public void onFinish(Object extra) {
                                    // Closing and the post-login steps are placed in onFinish, not
                                    // onSuccess. onSuccess only stores the nickname locally
                                    // through CircleNickname, and onError does nothing.
                                    UiUtils.dismissLoading2();
                                    setResult(RESULT_OK);
                                    finish();
                                    // A non-null userInfoJson means the screen was opened with
                                    // user info. In that case it starts push setup, records the
                                    // last login user id, and reruns initAtLogin. It then opens
                                    // the logged-in launch route and finishes all activities.
                                    if (userInfoJson != null) {
                                        UmengPushManager.initPushAsync(getActivityContext());
                                        LastLoginCache.updateLastLoginUserId(userEntity.getUserId());
                                        // 更新初始化信息
                                        ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                                        navigateToRoute(activityContext, MobileCampusStrings.loginedLaunch, null);
                                        BaselibarayApplication.getApplication().finishAllActivities();
                                    }
                                }

                                @Override
                                public void onSuccess(String code, String message, String detail, String data, Object extra) {
                                    CircleNickname.saveNickname(userEntity.getNickname());
                                }

                                @Override
                                public void onError(String code, String message, String detail, Object extra) {

                                }
                            });
                        } else {
                            setResult(RESULT_OK);
                            finish();
                            if (userInfoJson != null) {
                                UmengPushManager.initPushAsync(getActivityContext());
                                LastLoginCache.updateLastLoginUserId(userEntity.getUserId());
                                // 更新初始化信息
                                ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                                navigateToRoute(activityContext, MobileCampusStrings.loginedLaunch, null);
                                BaselibarayApplication.getApplication().finishAllActivities();
                            }
                        }
                    } else {//移动校园-绑定手机
                        phoneStatus.hasPhone = true;
                        setResult(RESULT_OK);
                        finish();
                        if (userInfoJson != null) {
                            UmengPushManager.initPushAsync(getActivityContext());
                            LastLoginCache.updateLastLoginUserId(userEntity.getUserId());
                            // 更新初始化信息
                            ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                            navigateToRoute(activityContext, MobileCampusStrings.loginedLaunch, null);
                            BaselibarayApplication.getApplication().finishAllActivities();
                        }
                    }
                } else {
                    ToastUtil.showMsgIfTopActivity(activityContext, "手机号码格式错误");
                }
            }

            @Override
            public void onError(String code, String message, String detail, Object extra) {
                // The loading dialog is dismissed here as well as in onFinish before the error
                // toast is shown.
                UiUtils.dismissLoading2();
                ToastUtil.showMsgIfTopActivity(activityContext, message);
            }
        });
        presenter.savePhone(UserSession.getCurrentUser().getUserId(),
                UserSession.getCurrentUser().getUserType(), phoneNumber);
    }


    /**
     * Sets the number of code cells and the horizontal margins. Four cells get 90 dp on each side;
     * any other count, for example 6, gets 40 dp, and the top margin is always 18 dp. The cast
     * requires the code view to sit inside a LinearLayout, otherwise it throws ClassCastException.
     */
    private void updateCodeLength(int count) {
        if (count <= 0) {
            count = 4;
        }
        codeInput.setContentNumber(count);
        LinearLayout.LayoutParams codeLayoutParams = (LinearLayout.LayoutParams) codeInput.getLayoutParams();
        int padding_start = count == 4 ? 90 : 40;
        int padding_end = count != 4 ? 40 : 90;
        codeLayoutParams.setMargins(
                DensityUtil2.dpToPx(getActivityContext(), padding_start),
                DensityUtil2.dpToPx(getActivityContext(), 18),
                DensityUtil2.dpToPx(getActivityContext(), padding_end), 0);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
