/*
 * Tip dialog from the dialog_tip layout with cancel and confirm buttons, reporting through a
 * DialogActionListener. Both buttons dismiss and then call onCancel or onConfirm. The
 * ConfirmListener constructor wraps its listener in an adapter whose cancel does nothing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 设置提示对话框：一条提示，取消与确定；按钮点击后关闭并回调
 */
public class SettingTipDialog extends AbstractBaseDialog {
    private TextView messageView;
    private DialogActionListener listener;

    public SettingTipDialog(Context context, String message, final ConfirmListener confirmListener) {
        // The adapter overrides onConfirm, the method the confirm button calls. With a null
        // confirmListener, confirm just closes the dialog.
        this(context, message, new DialogActionListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    public SettingTipDialog(Context context, String message, DialogActionListener listener) {
        super(context);
        this.listener = listener;
        // Needs createContentView to have set messageView before super returns.
        messageView.setText(message);
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tip, null);
        messageView = view.findViewById(R.id.tvTitle);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        return view;
    }
}
