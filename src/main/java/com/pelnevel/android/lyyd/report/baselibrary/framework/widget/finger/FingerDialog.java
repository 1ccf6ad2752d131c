/*
 * Modal dialog showing fingerprint prompt text and a cancel button. The constructor inflates the
 * layout and sizes the window to three quarters of the screen width. showResult shows the dialog
 * and, 100 ms later, maps a status code to one of four fixed messages, shaking the text on
 * failure. Tapping cancel calls the optional CancelListener before dismissing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.finger;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelnevel.android.lyyd.report.baselibrary.R;

public class FingerDialog extends AlertDialog implements View.OnClickListener {
    String hintText = "请输入指纹";
    String successText = "认证成功";
    String failureText = "认证失败";
    String tooManyAttemptsText = "尝试次数过多，请稍后再试";
    TextView contentView;
    TextView cancelView;
    Context context;
    CancelListener cancelListener;

    public FingerDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_finger, null);
        setView(view);
        contentView = view.findViewById(R.id.tvContent);
        cancelView = view.findViewById(R.id.tvCancel);
        cancelView.setOnClickListener(this);
        // With back and outside touches disabled, the user can close the dialog only with the
        // cancel button, which is the path that reaches the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The division runs first: a 1080-pixel screen gives 1080 / 4 * 3 = 810, and 1079 gives
        // 269 * 3 = 807.
        getWindow().setLayout(getScreenWidth(context) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private void setMessage(String msg) {
        contentView.setText(msg);
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * 摇晃抖动
     */
    public void startShake() {
        // Five back-and-forth cycles over the one-second animation.
        contentView.startAnimation(createShakeAnimation(5));
    }

    /**
     * 生成一个平移动画，同时支持循环。
     *
     * @param counts 平移往返的次数
     * @return 晃动的动画
     */
    public Animation createShakeAnimation(final int counts) {
        // Moves up to 10 px right and down. The CycleInterpolator makes this a sine oscillation,
        // so the text ends where it started.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));//动画循环的次数
        translateAnimation.setDuration(1000);// 动画持续时间，单位毫秒
        return translateAnimation;
    }

    /**
     * 显示认证结果
     *
     * @param result 0：准备就绪
     *               1：认证成功
     *               2：认证失败
     *               3：尝试次数过多,禁用此传感器
     */
    public void showResult(final int result) {
        show();
        // new Handler() binds to the calling thread's looper, so showResult must be called on a
        // thread with a looper, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Codes outside 0 to 3 leave the current text unchanged.
                switch (result) {
                    case 0:
                        setMessage(hintText);
                        break;
                    case 1:
                        setMessage(successText);
                        break;
                    case 2:
                        setMessage(failureText);
                        startShake();
                        break;
                    case 3:
                        setMessage(tooManyAttemptsText);
                        startShake();
                    default:
                        break;
                }
            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it still sees the dialog as showing.
        if (v.getId() == R.id.tvCancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        }
    }

    /**
     * Invoked only when the cancel button is tapped, not on other dismissals.
     */
    public interface CancelListener {
        void onCancel();
    }
}
