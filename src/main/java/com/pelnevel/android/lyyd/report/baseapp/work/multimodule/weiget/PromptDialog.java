/*
 * Shows a prompt message with a single confirm button; pressing it calls the optional listener and
 * then closes the dialog.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

public class PromptDialog extends AbstractBaseDialog {

    private OnPromptConfirmListener listener;

    public interface OnPromptConfirmListener {
        void onConfirm();
    }

    public PromptDialog(Context context, String promptContent, final OnPromptConfirmListener promptConfirmListener) {
        super(context, R.style.BaseDialog, 0.93f);
        listener = promptConfirmListener;
        // With null or empty content, the text from the layout stays in place.
        if (!TextUtils.isEmpty(promptContent)) {
            ((TextView) findViewById(R.id.tv_promot_msg)).setText(promptContent);
        }
        findViewById(R.id.tv_promot_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the constructor argument captured by this click handler, not the listener
                // field.
                if (null != promptConfirmListener) {
                    promptConfirmListener.onConfirm();
                }
                // Dismisses only after the callback returns, so the dialog is still showing while
                // onConfirm runs.
                dismiss();
            }
        });
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.promot_dialog, null);
    }
}
