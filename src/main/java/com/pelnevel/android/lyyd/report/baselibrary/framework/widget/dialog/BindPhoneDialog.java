/*
 * Two-button dialog built from the custom_dialog layout in createContentView, with title, message
 * and button labels set in the constructor. An empty title hides the title view, and an empty
 * label keeps the layout's own text. The right button calls the listener with the dialog and then
 * dismisses; the left button only dismisses.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 标题、内容、左右按钮的对话框；右按钮回调onConfirm后关闭，左按钮关闭；标题或按钮文字为空时不改布局中的默认
 */
public class BindPhoneDialog extends AbstractBaseDialog {
    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;
    private ConfirmListener listener;

    /**
     * Separate from the package-level ConfirmListener: this one receives the dialog.
     */
    public interface ConfirmListener {
        void onConfirm(BindPhoneDialog dialog);
    }

    public BindPhoneDialog(Context context, String title, String content, String leftText, String rightText, ConfirmListener listener) {
        // Requires createContentView to have assigned the four views by the time super returns,
        // since the lines below use them directly.
        super(context);
        this.listener = listener;
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        contentView.setText(content);
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.custom_dialog, null);
        titleView = view.findViewById(R.id.tvTitle);
        contentView = view.findViewById(R.id.tvContent);
        leftButton = view.findViewById(R.id.tvCancel);
        rightButton = view.findViewById(R.id.tvConfirm);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Called before dismiss, so the listener still sees the dialog showing.
                    listener.onConfirm(BindPhoneDialog.this);
                }
                dismiss();
            }
        });
        return view;
    }

    public void setButtonTextColor(int color) {
        leftButton.setTextColor(color);
        rightButton.setTextColor(color);
    }
}
