/*
 * Centered XPopup dialog whose texts, colors, cancel behavior and listener are stored by setters
 * and applied once in onCreate. They must therefore be set before the popup is created; later
 * setter calls don't change views already built. Both buttons report to one OnConfirmListener, and
 * only the left button dismisses by itself.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 确认弹窗：标题、内容，左（取消）右（确定）两个按钮；颜色为0时保持布局中的颜色
 */
public class ConfirmDialog extends CenterPopupView {
    private String title, content, leftText, rightText;
    private int titleColor, contentColor, leftColor, rightColor;
    /**
     * Defaults to true, so the left button closes the dialog unless this is turned off.
     */
    private boolean dismissWithCancel = true;
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(ConfirmDialog dialog);

        void onCancel(ConfirmDialog dialog);
    }

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void onCreate() {
        TextView titleView = findViewById(R.id.tvTitle);
        TextView contentView = findViewById(R.id.tvContent);
        TextView leftView = findViewById(R.id.tvLeftBtn);
        TextView rightView = findViewById(R.id.tvRightBtn);
        bindText(titleView, title, titleColor);
        bindText(contentView, content, contentColor);
        bindText(leftView, leftText, leftColor);
        bindText(rightView, rightText, rightColor);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissWithCancel) {
                    // Dismiss is requested before onCancel is called.
                    dismiss();
                }
                if (onConfirmListener != null) {
                    onConfirmListener.onCancel(ConfirmDialog.this);
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm never dismisses here; the listener must call dismiss if the dialog
                // should close.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(ConfirmDialog.this);
                }
            }
        });
    }

    /**
     * 文字为空时隐藏该View
     */
    static void bindText(TextView view, CharSequence text, int color) {
        // Null or empty text sets the view to GONE, so it takes no space; a title left unset
        // removes the title row. The method is static and package-visible so UpdateDialog can
        // reuse it.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        view.setText(text);
        // 0 keeps the layout color. Because 0 is also fully transparent, transparent text cannot
        // be chosen this way.
        if (color != 0) {
            view.setTextColor(color);
        }
    }

    public void setTitleContentText(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public void setTitleContentColor(int titleColor, int contentColor) {
        this.titleColor = titleColor;
        this.contentColor = contentColor;
    }

    public void setLeftRightText(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public void setLeftRightTextColor(int leftColor, int rightColor) {
        this.leftColor = leftColor;
        this.rightColor = rightColor;
    }

    /**
     * 点击左按钮时是否关闭弹窗
     */
    public void setDismissWithCancel(boolean dismissWithCancel) {
        this.dismissWithCancel = dismissWithCancel;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
