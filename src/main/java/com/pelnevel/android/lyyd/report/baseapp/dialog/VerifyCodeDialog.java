/*
 * Shows a centred, non-cancellable form, 80% of the screen wide, that displays a phone number and
 * lets the user request a code, type it, then submit or cancel. The listener is not a constructor
 * argument, and setListener has to be called before the submit or get-code buttons are used,
 * because those paths call the listener directly. A code request only calls onGetCode; the caller
 * then calls startCountDown(1) to lock the get-code button for the countdown. The submit button's
 * selected state tracks whether the code field is non-empty and gates submission, and onStop
 * cancels any running timer.
 */
package com.pelnevel.android.lyyd.report.baseapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

/**
 * 获取验证码对话框
 */

public class VerifyCodeDialog extends Dialog implements View.OnClickListener {

    public interface VerifyCodeListener {
        /**
         * phone is the text of the phone view at tap time, which is the constructor value unless
         * the view was changed.
         */
        void onGetCode(VerifyCodeDialog dialog, String phone);

        void onCancel(VerifyCodeDialog dialog);

        void onSubmit(VerifyCodeDialog dialog, String code);
    }

    /**
     * 手机号
     */
    TextView phoneView;
    TextView codeInput;
    TextView getCodeView;
    TextView cancelView;

    TextView submitView;

    /**
     * 获取验证码60s后重新获取
     */
    public int countdownSeconds = 60;
    /**
     * Holds the most recently started countdown so that onStop can cancel it.
     */
    CountDownTimer timer;

    VerifyCodeListener listener;

    String phone;

    /**
     * Only stores the phone number; the views are set up in onCreate and the listener comes
     * through setListener.
     */
    public VerifyCodeDialog(Context context, String phone) {
        super(context, R.style.CustomDialog);
        this.phone = phone;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_verify_code);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The cast truncates the width to 80% of the screen, e.g. 1080 px gives 864 px.
        params.width = (int) (getScreenWidth(getContext()) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        initViews();
    }

    private void initViews() {
        phoneView = findView(R.id.tvPhone);
        codeInput = findView(R.id.etCode);
        getCodeView = findView(R.id.tvGetCode);
        cancelView = findView(R.id.tvCancel);
        submitView = findView(R.id.tvSubmit);

        phoneView.setText(phone);

        //点击其他区域不可取消、返回键不可取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        //添加监听
        getCodeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        submitView.setOnClickListener(this);

        // Keeps the selected flag of submitView in sync with the field: selected means non-empty,
        // and onClick checks that flag before submitting.
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                //检测验证码是否为空
                submitView.setSelected(!TextUtils.isEmpty(str));
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int resId) {
        return (T) findViewById(resId);
    }

    /**
     * 获取验证码倒计时开始
     *
     * @param intent 为1时开始倒计时
     */
    public void startCountDown(int intent) {
        // Any value other than 1 does nothing and leaves the get-code button enabled.
        if (intent == 1) {
            getCodeView.setEnabled(false);

            // The duration is (countdownSeconds + 1) * 1000 ms, so 61,000 ms by default, with a
            // tick every 1,000 ms. The label shows whole seconds by integer division, e.g. 59,400
            // ms shows as "59s". The button stays disabled until onFinish.
            timer = new CountDownTimer((countdownSeconds + 1) * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Clears the icon on every tick so that only the seconds text shows; onFinish
                    // puts the icon back.
                    getCodeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    getCodeView.setText((millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    getCodeView.setEnabled(true);
                    getCodeView.setText("重新获取");
                    // Restores the icon to the left of the text, with 8 dp of padding converted to
                    // pixels for the device density.
                    getCodeView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_get_code, 0, 0, 0);
                    getCodeView.setCompoundDrawablePadding(DensityUtil2.dp2px(getContext(), 8.0F));
                }
            }.start();
        }
    }

    /**
     * 动态添加监听事件
     *
     * @param listener 按钮点击监听
     */
    public void setListener(VerifyCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvCancel) {
            if (listener != null) {
                listener.onCancel(this);
            }
        } else if (i == R.id.tvSubmit) {
            // Checks both the selected flag and the text itself, so an empty code never reaches
            // onSubmit.
            if (submitView.isSelected()) {
                String code = codeInput.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    listener.onSubmit(this, code);
                }
            }
        } else if (i == R.id.tvGetCode) {
            // Reads the number from the view rather than from the phone field. An empty number
            // sends no request and leaves the countdown untouched.
            String phone = phoneView.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                listener.onGetCode(this, phone);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here stops ticks from updating views of a dialog that is no longer shown, and
        // clearing the field makes a later onStop skip the cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
