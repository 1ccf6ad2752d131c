/*
 * Dialog with a transparent style that checks a drawn gesture against a saved pattern and reports
 * success to an OnVerifiedListener. onCreate calls initViews, which wires the GesturePwdLayout
 * callbacks, puts the layout into check mode and fills the avatar and masked phone from the
 * current user session. A failed check disables drawing and runs a countdown of lockSeconds; while
 * it ticks, isLocked makes the back key and the close button do nothing. When the countdown
 * finishes, the layout goes back to check mode. onStop cancels the timer and drops it.
 */
package com.pelnevel.android.report.mobile_campus.module.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.widget.GesturePwdLayout;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;

import java.util.List;

/**
 * 手势密码验证对话框
 */
public class GesturePwdCheckDialog extends Dialog implements View.OnClickListener {
    Context context;
    ImageView closeButton, avatarImage;
    TextView avatarText, phoneText, tipText, errorTipText;
    GesturePwdLayout gesturePwdLayout;
    OnVerifiedListener verifiedListener;
    /**
     * Pattern the drawing is compared with; it is passed to switchToCheckMode at start and again
     * after each lock ends.
     */
    List<Integer> savedPattern;

    // 验证失败后的冻结秒数
    int lockSeconds = 60;
    /**
     * Set true on countdown ticks and false on finish; only onBackPressed reads it.
     */
    boolean isLocked;
    /**
     * Created lazily on the first failure and restarted with start() on later ones; onStop cancels
     * it and nulls it, so the next failure builds a new one.
     */
    CountDownTimer countDownTimer;

    public GesturePwdCheckDialog(Context context, List<Integer> savedPattern) {
        super(context, R.style.mobile_campus_transparent);
        this.context = context;
        this.savedPattern = savedPattern;
    }

    private void initViews() {
        setContentView(R.layout.dialog_gesture_password);
        // Outside touches cannot close the dialog, so only the close button or back key can, and
        // both respect the lock.
        setCanceledOnTouchOutside(false);

        closeButton = (ImageView) findViewById(R.id.ivClose);
        avatarImage = (ImageView) findViewById(R.id.ivAvatar);
        avatarText = (TextView) findViewById(R.id.tvAvatar);
        phoneText = (TextView) findViewById(R.id.tvPhone);
        tipText = (TextView) findViewById(R.id.tvTip);
        errorTipText = (TextView) findViewById(R.id.tvErrorTip);
        gesturePwdLayout = (GesturePwdLayout) findViewById(R.id.gplBig);

        closeButton.setOnClickListener(this);
        if ("CDJS".equals(AppConfigHelper.getSchoolId())) {// CDJS 使用 4*4 宫格
            gesturePwdLayout.setCount(4);
        }

        gesturePwdLayout.setGestureFinishedCallback(new GesturePwdLayout.GestureFinishedCallback() {
            @Override
            public void onToast(String message, int size, int minSize) {
                DebugPrinter.print("onToast", message);
                // Messages show in the error line unless minSize is 1 or 2; in those cases they
                // are only logged.
                if (minSize != 1 && minSize != 2) {
                    errorTipText.setText(message);
                }
            }

            @Override
            public void onResetFinish(List<Integer> pattern) {
                DebugPrinter.printJson("onResetFinish", pattern);
            }

            @Override
            public void onCheckFinish(boolean result) {
                DebugPrinter.print("onCheckFinish", result + "");
                // A success only notifies the listener, and the dialog stays open unless the
                // listener closes it; a failure starts the lock.
                if (result) {
                    notifyVerified();
                } else {
                    startLockCountdown();
                }
            }

            @Override
            public void onSwipeMore() {
                DebugPrinter.print("onSwipeMore", "onSwipeMore");
            }

            @Override
            public void onSwipeFinish(List<Integer> pattern) {
                DebugPrinter.printJson("onSwipeFinish", pattern);
            }
        });
        gesturePwdLayout.switchToCheckMode(savedPattern, 5);
        refreshUserInfo();
    }

    private void startLockCountdown() {
        // Drawing is blocked at once and the tip shows the full count, e.g. 冻结60s, before the
        // first tick updates it.
        gesturePwdLayout.setIfAllowInteract(false);
        errorTipText.setText("冻结" + lockSeconds + "s");
        if (null == countDownTimer) {
            // The length comes from lockSeconds when the timer is built, 60 × 1000 = 60000 ms,
            // with a tick every 1000 ms. A later change to lockSeconds applies only after onStop
            // has dropped this timer.
            countDownTimer = new CountDownTimer(lockSeconds * 1000, 1000) {
                @Override
                public void onFinish() {
                    // Ending the lock re-enables drawing, clears the tip and re-enters check mode
                    // so a fresh attempt can start.
                    isLocked = false;
                    gesturePwdLayout.setIfAllowInteract(true);
                    errorTipText.setText("");
                    gesturePwdLayout.switchToCheckMode(savedPattern, 5);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    isLocked = true;
                    // Adds one so the count never shows 0 while locked: 59,400 ms left gives 59 +
                    // 1 = 60, and 400 ms left gives 0 + 1 = 1.
                    errorTipText.setText("冻结" + (millisUntilFinished / 1000 + 1) + "s");
                }
            };
        }
        countDownTimer.start();
    }

    private void notifyVerified() {
        if (verifiedListener != null) {
            verifiedListener.onVerified(this);
        }
    }

    private void refreshUserInfo() {
        // With no logged-in user, neither the avatar nor the phone is set, and the layout defaults
        // stay.
        UserEntity userEntity = UserSession.getCurrentUser();
        if (userEntity != null) {
            SystemSwitch.TouXiang touXiang = GlobalParamInfo.getInstance().getSystemSwitch().touxiang;
            // When the avatar switch value is "0", the stored avatar is ignored and the first
            // character of the user name is shown; if the name is empty, the default image is
            // shown.
            if (touXiang != null && "0".equals(touXiang.touxiang)) {
                String userName = UserSession.getCurrentUser().getUserName();
                if (!TextUtils.isEmpty(userName)) {
                    avatarImage.setVisibility(View.GONE);
                    avatarText.setVisibility(View.VISIBLE);
                    avatarText.setText(String.valueOf(userName.charAt(0)));
                } else {
                    avatarImage.setVisibility(View.VISIBLE);
                    avatarText.setVisibility(View.GONE);
                    avatarImage.setImageResource(R.mipmap.default_avatar);
                }
            } else {
                // Otherwise the same initial-or-default fallback applies only when the user has no
                // avatar. A non-empty avatar is turned into a URL and loaded, with the default
                // image as placeholder and error image.
                if (TextUtils.isEmpty(UserSession.getCurrentUser().getAvatar())) {
                    String userName = UserSession.getCurrentUser().getUserName();
                    if (!TextUtils.isEmpty(userName)) {
                        avatarImage.setVisibility(View.GONE);
                        avatarText.setVisibility(View.VISIBLE);
                        avatarText.setText(String.valueOf(userName.charAt(0)));
                    } else {
                        avatarImage.setVisibility(View.VISIBLE);
                        avatarText.setVisibility(View.GONE);
                        avatarImage.setImageResource(R.mipmap.default_avatar);
                    }
                } else {
                    avatarImage.setVisibility(View.VISIBLE);
                    avatarText.setVisibility(View.GONE);
                    String imageUrl = ImageUrls.buildImageUrl(userEntity.getAvatar());
                    ImageUtils.displayImageWithFadeIn(0, imageUrl, avatarImage, ImageUtils.buildDisplayOptions(1000, R.mipmap.default_avatar, R.mipmap.default_avatar, R.mipmap.default_avatar, true), 2000);
                }
            }
            String bindMobile = userEntity.getBindMobile();
            String mobileNo = userEntity.getMobileNo();
            // The bound mobile takes priority over the account mobile; e.g. an empty bindMobile
            // with mobileNo 13812345678 shows 138*****678.
            String phone = TextUtils.isEmpty(bindMobile) ? mobileNo : bindMobile;
            phoneText.setText(maskPhone(phone));
        }
    }

    public String maskPhone(String phone) {
        String maskPhone = "";
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            // Only 11-character numbers are masked, e.g. "13812345678" gives "138" + "*****" +
            // "678"; any other length, null or empty gives "".
            maskPhone = phone.substring(0, 3) + "*****" + phone.substring(8);
        }
        return maskPhone;
    }

    public void setVerifiedListener(OnVerifiedListener verifiedListener) {
        this.verifiedListener = verifiedListener;
    }

    @Override
    public void onBackPressed() {
        // 冻结期间不响应返回键
        if (!isLocked) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            // Routes the close button through onBackPressed, so it is also ignored during a lock.
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only from this point, so all view lookups and gesture callbacks begin on the
        // first show.
        initViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != countDownTimer) {
            // Cancelling stops the countdown callbacks from touching the views after the dialog
            // stops.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public interface OnVerifiedListener {
        void onVerified(GesturePwdCheckDialog checkDialog);
    }
}
