/*
 * Update prompt built on the same dialog_confirm layout and ConfirmDialog.bindText as
 * ConfirmDialog, using layout colors only by passing color 0. Texts are read once in onCreate, so
 * the setters belong before creation. Unlike ConfirmDialog, the left button always dismisses, with
 * no option to keep the dialog open.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 版本更新弹窗：左按钮关闭（文字为空时不显示，即强制更新），右按钮更新
 */
public class UpdateDialog extends CenterPopupView {
    private String title, content, leftText, rightText;
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(UpdateDialog dialog);

        void onCancel(UpdateDialog dialog);
    }

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void onCreate() {
        ConfirmDialog.bindText((TextView) findViewById(R.id.tvTitle), title, 0);
        ConfirmDialog.bindText((TextView) findViewById(R.id.tvContent), content, 0);
        TextView leftView = findViewById(R.id.tvLeftBtn);
        TextView rightView = findViewById(R.id.tvRightBtn);
        // An empty leftText hides the left button, leaving only the update action.
        ConfirmDialog.bindText(leftView, leftText, 0);
        ConfirmDialog.bindText(rightView, rightText, 0);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss is requested first, then onCancel is called.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onCancel(UpdateDialog.this);
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An update tap doesn't dismiss; the listener must do so if needed.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(UpdateDialog.this);
                }
            }
        });
    }

    public void setTitleContentText(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public void setLeftRightText(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
