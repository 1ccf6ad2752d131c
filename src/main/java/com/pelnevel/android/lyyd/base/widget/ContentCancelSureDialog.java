/*
 * Shows a confirm/cancel dialog with a centred text message in the content area that the base
 * class supplies, and sends button presses to whichever listener it was built with. Each
 * constructor stores the message and one listener, then calls initContent to set the text and
 * button styles. The content TextView is created on the first setContentText call and reused after
 * that. onSure notifies the set listener and then goes through the overridden dismiss, which fires
 * dismissListener if one is set. onCancel calls super.dismiss directly, so a cancel never reaches
 * dismissListener.
 */
package com.pelnevel.android.lyyd.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractCustomContentCancelSureDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DialogActionListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DismissListener;

public class ContentCancelSureDialog extends AbstractCustomContentCancelSureDialog {
    private ConfirmListener confirmListener;
    private DialogActionListener cancelListener;
    private DismissListener dismissListener;
    private TextView contentView;

    String message = "";

    /**
     * Runs last in each three-argument constructor, after the message field is assigned, so the
     * shown text is the constructor argument.
     */
    private void initContent() {
        setContentText(message);
        setCancelTextAppearance(R.style.mobile_campus_dialog_text);
        setSureTextStyle(R.style.mobile_campus_dialog_text);
    }


    /**
     * Two-argument constructors delegate with an empty message.
     */
    public ContentCancelSureDialog(Context context, ConfirmListener confirmListener) {
        this(context, "", confirmListener);
    }

    public ContentCancelSureDialog(Context context, String message, ConfirmListener confirmListener) {
        super(context);
        this.message = message;
        this.confirmListener = confirmListener;
        initContent();
    }

    public ContentCancelSureDialog(Context context, DialogActionListener cancelListener) {
        this(context, "", cancelListener);
    }

    public ContentCancelSureDialog(Context context, String message, DialogActionListener cancelListener) {
        super(context);
        this.message = message;
        this.cancelListener = cancelListener;
        initContent();
    }

    @Override
    public void onSure() {
        // Each constructor sets only one of the two listeners, so at most one of these branches
        // runs.
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        if (cancelListener != null) {
            cancelListener.onConfirm();
        }
        // Calls the overridden dismiss below, so a confirm also notifies dismissListener.
        dismiss();
    }

    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public void onCancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }

        // Goes to the base dismiss and skips the override, so dismissListener is not called on
        // cancel.
        super.dismiss();
    }


    public void setContentText(String text) {
        // The view is built and added only once; later calls only replace its text.
        if (contentView == null) {
            contentView = new TextView(context);
            contentView.setGravity(Gravity.CENTER);
            addContentView(contentView);
        }
        contentView.setText(text);
    }

    public void setSureTextStyle(int style) {
        sureButton.setTextAppearance(context, style);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    public void setSureText(String text) {
        sureButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setCancelButtonVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates the shown text only; the message field keeps its constructor value.
     */
    public void setMessage(String message) {
        setContentText(message);
    }
}
