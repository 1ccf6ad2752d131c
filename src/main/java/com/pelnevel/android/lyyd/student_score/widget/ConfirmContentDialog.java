/*
 * Builds a two-button confirmation dialog on the shared sure/cancel base dialog. It shows a title
 * supplied by the caller, styles both buttons blue, and passes each button press to an optional
 * listener before closing.
 */
package com.pelnevel.android.lyyd.student_score.widget;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractCustomContentSureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DialogActionListener;
import com.pelnevel.android.lyyd.student_score.R;

/**
 * 确认对话框实现类
 */
public class ConfirmContentDialog extends AbstractCustomContentSureCancelDialog {

    private String title = "";
    private DialogActionListener actionListener;

    /**
     * initViews runs after super(context) because its resource lookups use the context held by the
     * base dialog. A null listener is accepted, and the buttons then only close the dialog.
     */
    public ConfirmContentDialog(Context context, String titleMsg, DialogActionListener actionListener) {
        super(context);
        this.title = titleMsg;
        this.actionListener = actionListener;
        initViews();
    }

    private void initViews() {
        setCornerRadius(context.getResources().getDimension(R.dimen.coner_radius_large));
        setTitle(title);
        setTitleTextAppearance(R.style.MediumText_Black);
        // The sure button is labelled with the settings string and the cancel button with the
        // notification-ok string.
        setSureText(context.getResources().getString(R.string.settings));
        setSureTextAppearance(R.style.MediumText_Blue);
        setCancelText(context.getResources().getString(R.string.score_settingnotification_ok));
        setCancelTextAppearance(R.style.MediumText_Blue);
    }

    @Override
    public void onConfirm() {
        // The null check lets the dialog work without a listener, and the dialog is dismissed in
        // either case.
        if (null != actionListener) {
            actionListener.onCancel();
        }
        dismiss();
    }

    @Override
    public void onCancel() {
        if (null != actionListener) {
            actionListener.onConfirm();
        }
        super.dismiss();
    }

}
