/*
 * Checks the user's saved gesture pattern before opening gesture-password setup, and shows the
 * user's avatar and masked phone number. initData loads the stored pattern. Only when it is
 * non-empty does initData register the callback and put the pad into check mode, passing 5 as the
 * second argument. A correct check opens the gesture setting route and finishes. A wrong one
 * blocks the pad for a 60-second countdown, during which the overridden finish does nothing
 * because of the locked flag. The countdown timer is created once, reused, and cancelled in
 * onDestroy.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import com.pelnevel.android.report.mobile_campus.R;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.widget.GesturePwdLayout;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.startup.GesturePwdStore;
import com.noober.background.view.BLTextView;

import java.util.List;

public class GesturePwdVerifyActivity extends BaseActivityEx {
    GesturePwdLayout gestureLayout;
    TextView errorTipView;
    ImageView avatarImage;
    BLTextView avatarText;
    TextView phoneText;
    /**
     * Pattern loaded from GesturePwdStore. When it is null or empty, no callback is set and check
     * mode is never entered.
     */
    List<Integer> savedPattern;
    /**
     * Created on the first wrong check, restarted on later ones, and cancelled and cleared in
     * onDestroy.
     */
    CountDownTimer lockTimer;
    /**
     * Timer length in seconds: 60 gives a 60000 ms countdown. The starting tip text is written
     * separately and does not follow this value.
     */
    int lockSeconds = 60;
    /**
     * Set true on every tick and false when the countdown ends; finish() checks it.
     */
    boolean locked;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_gesture_pwd_verify;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        holder.setTitle("身份验证");
    }

    @Override
    public void initData() {
        this.gestureLayout = (GesturePwdLayout) findViewById(R.id.gplBig);
        this.errorTipView = (TextView) findViewById(R.id.tvErrorTip);
        this.avatarImage = (ImageView) findViewById(R.id.ivAvatar);
        this.avatarText = (BLTextView) findViewById(R.id.tvAvatar);
        this.phoneText = (TextView) findViewById(R.id.tvPhone);
        if ("CDJS".equals(AppConfigHelper.getSchoolId())) {
            this.gestureLayout.setCount(4);
        }
        loadUserAvatar();
        this.savedPattern = GesturePwdStore.loadPattern();
        if (this.savedPattern != null && this.savedPattern.size() > 0) {
            this.gestureLayout.setGestureFinishedCallback(new GesturePwdLayout.GestureFinishedCallback() {
                @Override
                public void onSwipeFinish(List<Integer> checkedList) {
                    DebugPrinter.printJson("onSwipeFinish", checkedList);
                }

                @Override
                public void onResetFinish(List<Integer> checkedList) {
                    DebugPrinter.printJson("onResetFinish", checkedList);
                    GesturePwdVerifyActivity.this.showMessage("绘制成功");
                    GesturePwdStore.savePattern(checkedList);
                    GesturePwdVerifyActivity.this.finish();
                }

                @Override
                public void onCheckFinish(boolean isCorrect) {
                    DebugPrinter.print("onCheckFinish", "" + isCorrect);
                    if (isCorrect) {
                        GesturePwdVerifyActivity.this.onVerifySuccess();
                    } else {
                        GesturePwdVerifyActivity.this.startLockCountdown();
                    }
                }

                @Override
                public void onSwipeMore() {
                    DebugPrinter.print("onSwipeMore", "onSwipeMore");
                }

                @Override
                public void onToast(String message, int count, int type) {
                    DebugPrinter.print("onToast", message);
                    // Types 1 and 2 are ignored on this screen; only other types reach the error
                    // line.
                    if (type != 1 && type != 2) {
                        GesturePwdVerifyActivity.this.errorTipView.setText(message);
                    }
                }
            });
            this.gestureLayout.switchToCheckMode(this.savedPattern, 5);
        }
    }

    private void startLockCountdown() {
        // Input is blocked first so no drawing can be checked during the countdown.
        this.gestureLayout.setIfAllowInteract(false);
        // Shown until the first tick replaces it with the remaining time.
        this.errorTipView.setText("冻结60s");
        if (this.lockTimer == null) {
            // Counts down lockSeconds × 1000 ms with a tick every 1000 ms.
            this.lockTimer = new CountDownTimer(this.lockSeconds * 1000, 1000L) {
                @Override
                public void onFinish() {
                    GesturePwdVerifyActivity.this.locked = false;
                    GesturePwdVerifyActivity.this.gestureLayout.setIfAllowInteract(true);
                    GesturePwdVerifyActivity.this.errorTipView.setText("");
                    // When the countdown ends, the pad returns to check mode against the same
                    // saved pattern.
                    GesturePwdVerifyActivity.this.gestureLayout.switchToCheckMode(GesturePwdVerifyActivity.this.savedPattern, 5);
                }

                @Override
                public void onTick(long time) {
                    GesturePwdVerifyActivity.this.locked = true;
                    // time is the remaining milliseconds, so 59400 shows 59 + 1 = 60 s and 400
                    // shows 0 + 1 = 1 s; the displayed value never reaches 0.
                    GesturePwdVerifyActivity.this.errorTipView.setText("冻结" + (1 + (time / 1000)) + "s");
                }
            };
        }
        // Starting an existing timer begins the full countdown again.
        this.lockTimer.start();
    }

    private void onVerifySuccess() {
        this.errorTipView.setText("校验成功");
        // Opens the setup screen with no extras and then closes this one.
        navigateToRoute(this.activityContext, MobileCampusStrings.gesturePwdSettingRoute, null);
        finish();
    }

    private void loadUserAvatar() {
        UserEntity user = UserSession.getCurrentUser();
        if (user != null) {
            SystemSwitch.TouXiang touxiang = GlobalParamInfo.getInstance().getSystemSwitch().touxiang;
            // When the switch is missing or not "0", a photo may be shown. When it is "0", only
            // the initial or the default image is used.
            if (touxiang == null || !"0".equals(touxiang.touxiang)) {
                // With no avatar, the first character of the user name is shown, or the default
                // image when the name is empty too.
                if (TextUtils.isEmpty(UserSession.getCurrentUser().getAvatar())) {
                    String name = UserSession.getCurrentUser().getUserName();
                    if (!TextUtils.isEmpty(name)) {
                        this.avatarImage.setVisibility(View.GONE);
                        this.avatarText.setVisibility(View.VISIBLE);
                        this.avatarText.setText(String.valueOf(name.charAt(0)));
                    } else {
                        this.avatarImage.setVisibility(View.VISIBLE);
                        this.avatarText.setVisibility(View.GONE);
                        this.avatarImage.setImageResource(R.mipmap.default_avatar);
                    }
                } else {
                    this.avatarImage.setVisibility(View.VISIBLE);
                    this.avatarText.setVisibility(View.GONE);
                    String avatar = ImageUrls.buildImageUrl(user.getAvatar());
                    // The built URL is loaded with the default avatar set for the loading, empty
                    // and failure images.
                    ImageUtils.displayImageWithFadeIn(0, avatar, this.avatarImage, ImageUtils.buildDisplayOptions(1000, R.mipmap.default_avatar, R.mipmap.default_avatar, R.mipmap.default_avatar, true), 2000);
                }
            } else {
                String name = UserSession.getCurrentUser().getUserName();
                if (!TextUtils.isEmpty(name)) {
                    this.avatarImage.setVisibility(View.GONE);
                    this.avatarText.setVisibility(View.VISIBLE);
                    this.avatarText.setText(String.valueOf(name.charAt(0)));
                } else {
                    this.avatarImage.setVisibility(View.VISIBLE);
                    this.avatarText.setVisibility(View.GONE);
                    this.avatarImage.setImageResource(R.mipmap.default_avatar);
                }
            }
            // Prefers the bound mobile number and falls back to the account's mobile number when
            // it is empty.
            String phone = user.getBindMobile();
            if (TextUtils.isEmpty(phone)) {
                phone = user.getMobileNo();
            }
            // maskPhone returns an empty string unless the number has exactly 11 characters.
            this.phoneText.setText(maskPhone(phone));
        }
    }

    public String maskPhone(String phone) {
        // Only 11-character numbers are shown; anything else shows an empty string. Example:
        // "13812345678" becomes "138*****678", keeping the first 3 and the last 3 characters.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return "";
        }
        return phone.substring(0, 3) + "*****" + phone.substring(8);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void finish() {
        if (!this.locked) {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the views after the activity is
        // destroyed.
        if (this.lockTimer != null) {
            this.lockTimer.cancel();
            this.lockTimer = null;
        }
    }
}
