/*
 * Shows a centred prompt with a title, a text field and two buttons, sized to 80% of the screen
 * width. onCreate sets the content view and window size before initViews looks up the views, so
 * the views exist only after the dialog is created. title and hint are read once there, so later
 * changes to those fields are not shown. Button taps go straight to the listener with the typed
 * text.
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
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

/** @ClassName: InputDialog
 * @Description:输入提示对话框
 */
public class InputDialog extends Dialog implements View.OnClickListener {

    public interface InputListener {
        void onConfirm(InputDialog dialog, String content);

        /**
         * Called only from the left button's click; closing the dialog any other way does not call
         * it.
         */
        void onCancel(InputDialog dialog, String content);
    }

    /**
     * 提示标题
     */
    TextView titleView;
    /**
     * 输入框
     */
    BLEditText inputView;
    /**
     * 取消
     */
    BLTextView leftView;
    /**
     * 确认
     */
    BLTextView rightView;

    String title;
    String hint;
    String leftText;
    String rightText;
    InputListener listener;

    /**
     * leftText and rightText are never set by any constructor, so the buttons always show the
     * default labels.
     */
    public InputDialog(Context context, String title, String hint, InputListener listener) {
        super(context, R.style.CustomDialog);
        this.title = title;
        this.hint = hint;
        this.listener = listener;
    }

    /**
     * Reads the default display's width in pixels; a 1080-pixel screen gives an 864-pixel-wide
     * dialog in onCreate.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edittext);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The cast truncates: 0.8 of a 1079-pixel screen is 863.2, which becomes 863.
        params.width = (int) (getScreenWidth(getContext()) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        initViews();
    }

    private void initViews() {
        titleView = findView(R.id.tvTitle);
        inputView = findView(R.id.etContent);
        leftView = findView(R.id.tvLeft);
        rightView = findView(R.id.tvRight);

        // Empty or null title and hint become an empty string, and the title view stays visible
        // even when blank.
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        inputView.setHint(TextUtils.isEmpty(hint) ? "" : hint);
        leftView.setText(TextUtils.isEmpty(leftText) ? "取消" : leftText);
        rightView.setText(TextUtils.isEmpty(rightText) ? "确定" : rightText);

        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int resId) {
        return (T) findViewById(resId);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so any other view given this dialog as its click listener is
        // ignored unless its id matches.
        int i = v.getId();
        // Neither branch dismisses; each listener decides whether to close, and gets the input
        // trimmed, so whitespace-only input arrives as an empty string.
        if (i == R.id.tvLeft) {
            if (listener != null)
                listener.onCancel(this, inputView.getText().toString().trim());
        } else if (i == R.id.tvRight) {
            if (listener != null)
                listener.onConfirm(this, inputView.getText().toString().trim());
        }
    }
}
