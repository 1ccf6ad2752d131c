/*
 * Dialog from the dialog_tip layout that shows one message with cancel and confirm buttons. Both
 * buttons dismiss first and then notify: confirm calls the ConfirmListener, and cancel calls the
 * DismissListener. The shorter constructors pass no DismissListener, and the two-argument one also
 * passes an empty message.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 确认对话框：一条提示，取消与确定两个按钮；确定后回调并关闭，取消时关闭并回调DismissListener
 */
public class ConfirmDialog2 extends AbstractBaseDialog {
    private TextView messageView;
    private TextView confirmButton;
    private ConfirmListener confirmListener;
    private DismissListener dismissListener;

    public ConfirmDialog2(Context context, ConfirmListener confirmListener) {
        this(context, "", confirmListener, null);
    }

    public ConfirmDialog2(Context context, String message, ConfirmListener confirmListener) {
        this(context, message, confirmListener, null);
    }

    public ConfirmDialog2(Context context, String message, ConfirmListener confirmListener, DismissListener dismissListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.dismissListener = dismissListener;
        // Needs messageView, which createContentView assigns, to exist once super returns.
        setMessage(message);
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tip, null);
        // The message goes into the view with id tvTitle.
        messageView = view.findViewById(R.id.tvTitle);
        confirmButton = view.findViewById(R.id.tvConfirm);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only the cancel button's handler calls this listener.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        return view;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }
}
