/*
 * Shows a single-button prompt. An optional message replaces the layout's text, and tapping the
 * button calls the listener passed to the constructor, if there is one, then closes the dialog.
 */
package com.pelnevel.android.lyyd.social.market.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

public class PromptDialog extends AbstractBaseDialog {
    private PromptListener listener;

    public PromptDialog(Context context, String promptMsg, PromptListener listener) {
        super(context, R.style.BaseDialog, 0.93f);
        this.listener = listener;

        // A null or empty message leaves whatever text the layout already defines.
        if (!TextUtils.isEmpty(promptMsg)) {
            ((TextView)findViewById(R.id.tv_promot_msg)).setText(promptMsg);
        }

        findViewById(R.id.tv_promot_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and the button then only dismisses.
                if (listener != null) {
                    listener.onSure();
                }
                dismiss();
            }
        });

    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.promot_dialog, null);
    }

    /**
     * 监听器
     *
     */
    public interface PromptListener {
        void onSure();
    }

}
