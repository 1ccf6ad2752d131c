/*
 * Shows a centred, non-cancellable prompt with two buttons, 80% of the screen wide, whose title,
 * body and button labels come from the constructor. onCreate sizes the window and calls initViews,
 * which binds the texts, hides the layout's separate cancel row and routes both buttons to
 * onClick. Neither button dismisses the dialog; both only report to TipListener, so the caller
 * decides when the dialog closes.
 */
package com.pelnevel.android.lyyd.report.baseapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.pelnevel.android.lyyd.report.baseapp.R;

/** @ClassName: TipDialog
 * @Description: 不可取消的提示对话框，带左右两个按钮
 */
public class TipDialog extends Dialog implements View.OnClickListener {

    public interface TipListener {
        /**
         * Both callbacks leave the dialog showing. Since back presses and outside taps are
         * blocked, the implementer has to dismiss it.
         */
        void onConfirm(TipDialog dialog);
        void onCancel(TipDialog dialog);
    }

    /**
     * 提示标题
     */
    TextView titleView;
    TextView contentView;
    TextView leftView;
    TextView rightView;
    /**
     * 分割线
     */
    View dividerView;

    /**
     * Stored by the constructor and applied once in initViews, where null or empty button labels
     * fall back to default labels and an empty title hides the title view.
     */
    String title;
    String content;
    String leftText;
    String rightText;
    /**
     * 左右按钮点击事件监听
     */
    private TipListener listener;

    /**
     * A null listener is tolerated, but then neither button does anything and the dialog cannot be
     * closed from its own UI.
     */
    public TipDialog(Context context, String title, String content, String leftContent, String rightContent, TipListener listener) {
        super(context, R.style.CustomDialog);
        this.title = title;
        this.content = content;
        this.leftText = leftContent;
        this.rightText = rightContent;
        this.listener = listener;
    }

    // 获取展示屏宽度
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The cast truncates the width to 80% of the screen, e.g. 720 px gives 576 px; the height
        // wraps the content.
        params.width = (int) (getScreenWidth(getContext()) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        initViews();
    }

    private void initViews() {
        titleView = findView(R.id.tvTitle);
        contentView = findView(R.id.tvContent);
        leftView = findView(R.id.tvLeftView);
        rightView = findView(R.id.tvRightView);
        dividerView = findView(R.id.vLine);
        // dialog_tip also holds the cancel / confirm row of the other tip dialogs: this one shows its own buttons
        ((View) findView(R.id.tvCancel).getParent()).setVisibility(View.GONE);

        titleView.setText(title);
        //无title时，隐藏title
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        // An empty label here only changes the button text to the default; cancellability is fixed
        // below whatever the labels are.
        leftView.setText(TextUtils.isEmpty(leftText) ? "取消" : leftText);
        rightView.setText(TextUtils.isEmpty(rightText) ? "更新" : rightText);
        //点返回或点击外界均不能使dialog消失
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int resId) {
        return (T) findViewById(resId);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The left button maps to onCancel and the right to onConfirm. Neither dismisses, and both
        // are skipped when no listener was given.
        if (i == R.id.tvLeftView) {
            if (listener != null)
                listener.onCancel(this);
        } else if (i == R.id.tvRightView) {
            if (listener != null)
                listener.onConfirm(this);
        }
    }
}
