/*
 * Records a new gesture password and then optionally turns on fingerprint login. handleIntent
 * parses the "jsonStr" extra into the user entity that is later posted with event 77. The big pad
 * starts in reset mode for drawing, and the small pad mirrors each swipe. When the reset
 * completes, the pattern is saved through GesturePwdStore. Event 77 is then posted and the screen
 * closes, after a confirm dialog only when fingerprint is available and the "isOpenFinger"
 * preference is not already true. fingerprintManager is used only for its status check.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import com.pelnevel.android.report.mobile_campus.R;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.widget.GesturePwdLayout;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.finger.FingerprintAuthenticator;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.startup.GesturePwdStore;

import java.util.List;

public class GesturePwdSettingActivity extends BaseActivityEx {
    FingerprintAuthenticator fingerprintManager;
    GesturePwdLayout smallGestureLayout;
    TextView tipView;
    TextView titleView;
    TextView errorTipView;
    GesturePwdLayout bigGestureLayout;
    /**
     * Parsed in handleIntent; its openFinger flag is set by the dialog choice before it is posted
     * with event 77.
     */
    UserEntity user;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_gesture_pwd_setting;
    }

    /**
     * True only when checkFingerprintStatus returns 0. It depends on fingerprintManager, which
     * initData creates after registering the gesture callback, so it is read only once a drawing
     * completes.
     */
    public boolean shouldAskFingerprint() {
        return this.fingerprintManager.checkFingerprintStatus() == 0;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        holder.setTitle("设置手势密码");
    }

    @Override
    public void initData() {
        this.smallGestureLayout = findViewById(R.id.gplSmall);
        this.bigGestureLayout = findViewById(R.id.gplBig);
        this.titleView = findViewById(R.id.tvTitle);
        this.tipView = findViewById(R.id.tvTip);
        this.errorTipView = findViewById(R.id.tvErrorTip);
        // For school id "CDJS" both pads get a count of 4, so the mirror keeps the same layout as
        // the big pad; other schools keep the layout default.
        if ("CDJS".equals(AppConfigHelper.getSchoolId())) {
            this.smallGestureLayout.setCount(4);
            this.bigGestureLayout.setCount(4);
        }
        this.bigGestureLayout.setGestureFinishedCallback(new GesturePwdLayout.GestureFinishedCallback() {
            @Override
            public void onSwipeFinish(List<Integer> checkedList) {
                DebugPrinter.printJson("onSwipeFinish", checkedList);
                // Copies the swiped points onto the small pad as a preview.
                GesturePwdSettingActivity.this.smallGestureLayout.refreshPwdKeyboard(checkedList);
            }

            @Override
            public void onResetFinish(List<Integer> checkedList) {
                DebugPrinter.printJson("onResetFinish", checkedList);
                // The flag is set before the pattern is stored.
                BaseApplication.setFromGesturePwdActivity(true);
                GesturePwdStore.savePattern(checkedList);
                boolean isfinger = PreferenceUtils.getBooleanOr("isOpenFinger", false);
                // Skips the dialog when fingerprint status is not 0 or the preference is already
                // true; the user is then posted unchanged.
                if (!GesturePwdSettingActivity.this.shouldAskFingerprint() || isfinger) {
                    EventBusHelper.postEvent(77, GesturePwdSettingActivity.this.user);
                    GesturePwdSettingActivity.this.finish();
                    return;
                }
                // Confirm sets openFinger on the user but writes no preference. Cancel writes
                // "isOpenFinger" false to preferences and to the user. Both paths post event 77
                // and finish.
                PopupHelper.showSimpleConfirm(GesturePwdSettingActivity.this.getActivityContext(), "是否开启生物识别", "如选择不开启，后续可在“安全管理”中开启", "不开启", "开启", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        GesturePwdSettingActivity.this.user.setOpenFinger(true);
                        EventBusHelper.postEvent(77, GesturePwdSettingActivity.this.user);
                        GesturePwdSettingActivity.this.finish();
                    }

                    @Override
                    public void onCancel(ConfirmDialog dialog) {
                        PreferenceUtils.putValue("isOpenFinger", false);
                        GesturePwdSettingActivity.this.user.setOpenFinger(false);
                        EventBusHelper.postEvent(77, GesturePwdSettingActivity.this.user);
                        GesturePwdSettingActivity.this.finish();
                    }
                });
            }

            @Override
            public void onCheckFinish(boolean isCorrect) {
                DebugPrinter.print("onCheckFinish", "" + isCorrect);
            }

            @Override
            public void onSwipeMore() {
                DebugPrinter.print("onSwipeMore", "onSwipeMore");
            }

            @Override
            public void onToast(String message, int count, int type) {
                DebugPrinter.print("onToast", message);
                // Types 1 and 2 go to the normal tip line; every other type goes to the error
                // line.
                if (type == 1 || type == 2) {
                    GesturePwdSettingActivity.this.tipView.setText(message);
                } else {
                    GesturePwdSettingActivity.this.errorTipView.setText(message);
                }
            }
        });
        // Reset mode makes the next drawing a new password rather than a check against a stored
        // one.
        this.bigGestureLayout.switchToResetMode();
        // The callback is empty because authentication is never started here; only
        // checkFingerprintStatus is used.
        this.fingerprintManager = new FingerprintAuthenticator(getActivityContext(), new FingerprintAuthenticator.AuthCallback() {
            @Override
            public void onResult(int status) {
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public boolean handleIntent(Intent intent) {
        String result = intent.getStringExtra("jsonStr");
        this.user = new Gson().fromJson(result, UserEntity.class);
        return true;
    }
}
