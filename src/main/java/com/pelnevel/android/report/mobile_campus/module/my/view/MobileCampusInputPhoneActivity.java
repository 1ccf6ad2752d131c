/*
 * Collects a phone number to bind to the account being signed in, then either sends it to a
 * separate SMS-code page or saves it directly, and afterwards finishes the login. handleIntent
 * reads the launch extras into fields and stores the parsed user in UserSession. initData, the
 * click handlers and the network callbacks read those fields and that user back later. A valid
 * 11-digit number goes to openSmsVerify when needSmsVerify is set and to bindPhoneNumber
 * otherwise. A successful save, or a back press with bindPhoneState "2" and user JSON present,
 * starts the logged-in launch route and finishes all activities. In the must-bind case a back
 * press instead shows exitDialog, whose exit button logs the account out.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.base.prefs.HabitPrefs;
import com.pelnevel.android.lyyd.base.widget.ContentCancelSureDialog;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DialogActionListener;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushManager;
import com.pelnevel.android.report.mobile_campus.module.account.PhonePresenter;
import com.pelnevel.android.report.mobile_campus.module.my.entity.SavePhoneResult;
import com.pelnevel.android.report.mobile_campus.module.scan.AccountLogoutRequest;

/**
 * @desc 手机绑定页面
 */
public class MobileCampusInputPhoneActivity extends BaseActivityEx {
    /**
     * Raw user JSON from the intent. Whether it is present decides whether backing out in
     * onBackPressed completes the login.
     */
    String userInfoJson;
    /**
     * Parsed from userInfoJson, and null when that extra is missing; openSmsVerify then sends no
     * user JSON.
     */
    UserEntity userEntity;
    /**
     * Set only in handleIntent; whenever handleIntent returns true, this is null or empty.
     */
    private String validation;
    private EditText phoneEdit;
    private TextView nextButton;
    private TextView phoneTipView;
    private boolean isCircle;
    /**
     * "1", together with hasBindPhone false and source not "1", makes a back press show the exit
     * dialog. "2", the default, makes a back press complete the login.
     */
    private String bindPhoneState;
    String source;

    private ContentCancelSureDialog exitDialog;

    private PhonePresenter phoneBindingPresenter;

    private boolean needSmsVerify; // 手机号是否需要验证码
    private boolean hasBindPhone; // 是否绑定手机号码

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_mobile_campus_get_code;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        validation = intent.getStringExtra("validation");
        LogUtil.debug(getClass(), "输出validation的值" + validation);
        // When a validation token arrives and the account already has a bound mobile, the user is
        // forwarded to the SMS page for that number. This page then finishes and returns false
        // instead of true.
        if (!TextUtils.isEmpty(validation)) {
            if (!TextUtils.isEmpty(UserSession.getCurrentUser().getBindMobile())) {
                // 如果手机号已经绑定，则需要通过验证码验证
                Bundle bundle = new Bundle();
                bundle.putString("validation", validation);
                bundle.putString("phone", UserSession.getCurrentUser().getBindMobile());
                navigateToRoute(this, MobileCampusStrings.bindPhoneRoute, bundle);
                finish();
                return false;
            }
            // With no bound mobile the token is dropped, so the rest of the page behaves as plain
            // phone binding.
            validation = "";
        }
        bindPhoneState = intent.getStringExtra("bindPhoneState");
        // 是否需要验证码
        needSmsVerify = intent.getBooleanExtra("needSmsVertify", false);
        hasBindPhone = intent.getBooleanExtra("hasBindPhone", true);
        source = intent.getStringExtra("source");
        isCircle = intent.getBooleanExtra("isCircle", false);
        userInfoJson = intent.getStringExtra("userInfoJson");
        // Gson returns null for a null string, so a missing extra stores a null user and records
        // false under isNeedClearUserInfo.
        userEntity = new Gson().fromJson(userInfoJson, UserEntity.class);
        UserSession.saveCurrentUser(userEntity);
        PreferenceUtils.putValue("isNeedClearUserInfo", userEntity != null);
        // An absent state is treated as "2", so a back press then completes the login whenever
        // user JSON is present.
        if (TextUtils.isEmpty(bindPhoneState)) {
            bindPhoneState = "2";
        }
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        // Device-check mode removes the back arrow, so the toolbar offers no way out of the page.
        if (!"".equals(validation) && !TextUtils.isEmpty(validation)) {
            // 设备验证
            toolbarHolder.clearNavigationIcon();
            toolbarHolder.setTitle("设备验证");
        } else {
            toolbarHolder.setTitle("绑定手机号");
        }
    }

    @Override
    public void initListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty, not exactly 11 characters after trimming, then no
                // network; only the first failure is shown. For example, "1380000" gets the
                // 11-digit message and no network check is made.
                String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号码");
                } else if (phone.length() != 11) {
                    showMessage(getString(R.string.please_input_11_numbers));
                } else if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)) {
                    showMessage(getString(R.string.network_error_in_webview));
                } else {
                    if (needSmsVerify) {
                        // 需要短信验证码
                        openSmsVerify(phone);
                    } else {
                        // 不需要验证码，直接绑定
                        bindPhoneNumber(phone);
                    }
                }
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Whitespace-only text keeps the button disabled.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }
            }
        });
        // Routing the toolbar arrow through onBackPressed applies the same exit-dialog and
        // login-completion rules as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        phoneEdit = findView(R.id.edPhone);
        nextButton = findView(R.id.tvNext);
        phoneTipView = findView(R.id.tvPhoneTip);
        // The school ID picks which of two tip texts is shown.
        boolean isHjjgc = ("HJJGC").equals(SchoolInfoCache.getSchoolInfo().getSchoolId());
        phoneTipView.setText(isHjjgc ? getString(R.string.mobile_campus_bind_phone_tips_hjjgc) : getString(R.string.mobile_campus_bind_phone_tips));
        phoneBindingPresenter = new PhonePresenter();
        // With a validation token the field is read-only, so only a prefilled bound number could
        // be submitted.
        if (!TextUtils.isEmpty(validation)) {
            phoneEdit.setFocusable(false);
            phoneEdit.setFocusableInTouchMode(false);
            phoneEdit.setInputType(InputType.TYPE_NULL);
        }
        if (!TextUtils.isEmpty(UserSession.getCurrentUser().getBindMobile())) {
            // 如果手机号已经绑定，则直接填充手机号
            phoneEdit.setText(UserSession.getCurrentUser().getBindMobile());
        }

        // Cancel, labelled 退出, logs the account out. Confirm, labelled 继续, does nothing in the
        // listener, so the user stays on this page.
        exitDialog = new ContentCancelSureDialog(activityContext, "须输入手机号码完成绑定", new DialogActionListener() {
            @Override
            public void onCancel() {
                logoutAccount();    // 取消按钮即退出按钮
            }

            @Override
            public void onConfirm() {
            }
        });
        exitDialog.setCancelText("退出");
        exitDialog.setSureText("继续");

        if (!needSmsVerify) {
            // 不需要验证码时，按钮文字改为完成
            nextButton.setText("完成");
        }
    }

    /**
     * 打开短信验证码页面
     *
     * @param phone 手机号
     */
    private void openSmsVerify(String phone) {
        // The SMS page receives the number, the token and justBindPhone true, and is started for
        // result with request code 3. Its outcome is handled in onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("validation", validation);
        bundle.putBoolean("justBindPhone", true);
        bundle.putBoolean("isCircle", isCircle);
        // The user JSON is re-serialized from the parsed entity, so a null entity sends no
        // userInfoJson.
        if (userEntity != null) bundle.putString("userInfoJson", new Gson().toJson(userEntity));
        navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.bindPhoneRoute, bundle, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. An OK result, such as a completed SMS binding, is passed
        // on to this page's caller and this page closes; any other result leaves the user here to
        // try again.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The exit dialog appears only when all three conditions hold: source is not "1", no phone
        // is bound, and the state is "1". For example, source null, hasBindPhone false and state
        // "1" shows the dialog.
        if (!"1".equals(source) && !hasBindPhone && "1".equals(bindPhoneState)) {
            exitDialog.show();
        } else {
            // In state "2" binding may be skipped: the bindPhone habit flag is cleared, and if
            // user JSON arrived the login completes here before the normal back handling runs.
            if ("2".equals(bindPhoneState)) {
                HabitPrefs.setHabitFlag("bindPhone", false);
                // 跳转
                if (!TextUtils.isEmpty(userInfoJson)) {
                    // This is the same login-completion sequence as a successful save in
                    // bindPhoneNumber: push setup, last-login ID, app login init, then the launch
                    // route, and finally all activities are closed.
                    UmengPushManager.initPushAsync(getActivityContext());
                    LastLoginCache.updateLastLoginUserId(UserSession.getCurrentUser().getUserId());
                    ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                    navigateToRoute(activityContext, MobileCampusStrings.loginedLaunch, null);
                    BaselibarayApplication.getApplication().finishAllActivities();
                }
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @param phone 绑定手机号码
     * @desc 绑定手机号码请求
     */
    private void bindPhoneNumber(String phone) {
        // The save request uses the user ID and type from the current session. The loading
        // indicator appears in onStart and is dismissed in both onFinish and onError.
        phoneBindingPresenter.setSaveListener(new ObjectResponseHandler<SavePhoneResult>(SavePhoneResult.class) {
            @Override
            public void onFinish(Object data) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object data) {
                super.onStart(data);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String code, String message, String extra, Object data) {
                UiUtils.dismissLoading2();
                ToastUtil.showMsgIfTopActivity(activityContext, message);
            }

            @Override
            public void onSuccess(String code, String message, String extra, SavePhoneResult savePhoneResult, Object data) {
                // Only code "0" counts as bound; any other success code is shown as a phone-format
                // error.
                if ("0".equals(code)) {
                    ToastUtil.showMsgIfTopActivity(activityContext, "绑定手机成功！");
                    UserEntity userEntity = UserSession.getCurrentUser();
                    // The stored number is re-read and trimmed from the field rather than taken
                    // from the phone argument.
                    userEntity.setBindMobile(phoneEdit.getText().toString().trim());
                    UserSession.saveCurrentUser(userEntity);
                    // 更新手机号绑定状态
                    PhoneStatus phoneStatus = GlobalParamInfo.getInstance().getPhoneStatus();
                    // hasPhone is set to true in every case, and isCircle additionally sets
                    // hasSchoolCirclePhone. A null status object is skipped.
                    if (phoneStatus != null) {
                        phoneStatus.hasPhone = true;
                    }
                    if (phoneStatus != null) {
                        if (isCircle) {
                            phoneStatus.hasSchoolCirclePhone = true;
                        } else {
                            phoneStatus.hasPhone = true;
                        }
                    }

                    // 手机号绑定完成后完成其余登录操作并跳转
                    UmengPushManager.initPushAsync(getActivityContext());
                    // This completes the login that was held back for binding, then replaces all
                    // activities with the logged-in launch route.
                    LastLoginCache.updateLastLoginUserId(userEntity.getUserId());
                    ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                    navigateToRoute(activityContext, MobileCampusStrings.loginedLaunch, null);
                    BaselibarayApplication.getApplication().finishAllActivities();
                } else {
                    ToastUtil.showMsgIfTopActivity(activityContext, "手机号码格式错误");
                }
            }
        }).savePhone(UserSession.getCurrentUser().getUserId(), UserSession.getCurrentUser().getUserType(), phone);
    }

    /**
     * 注销/退出账号
     */
    private void logoutAccount() {
        // The local logout sits in onFinish while onSuccess is empty, so the request's reply body
        // is never used.
        new AccountLogoutRequest()
            .send(new ResultAdapter<String>(String.class) {
                @Override
                public void onFinish(Object data) {
                    super.onFinish(data);
                    ((BaseApplication) BaselibarayApplication.getApplication()).logout(getActivityContext(), "", true);
                }

                @Override
                public void onError(String code, String message, String extra, Object data) {
                    super.onError(code, message, extra, data);
                    LogUtil.error(SettingActivity.class, message);
                }

                @Override
                public void onSuccess(String code, String message, String extra, String o, Object data) {
                    // do nothing
                }
            }).execute(UserSession.getCurrentUser().getUserId(), UserSession.getCurrentUser().getUserType());
    }
}
