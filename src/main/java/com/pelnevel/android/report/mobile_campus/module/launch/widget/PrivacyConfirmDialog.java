/*
 * Shows a dialog that cannot be cancelled. It displays text supplied by the caller and reports the
 * user's choice through one listener: the left button reports false and the right button reports
 * true. Neither button closes the dialog here, so the code that handles the result also decides
 * when to dismiss it.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 隐私政策确认框：显示传入的内容，左键为不同意，右键为同意
 */
public class PrivacyConfirmDialog extends Dialog {
    private String content;
    /**
     * May be null, or set after show(). Each click reads this field at that moment, so a listener
     * set late still gets clicks, and a click with no listener does nothing.
     */
    private PrivacyConfirmListener privacyConfirmListener;

    public PrivacyConfirmDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_campus_privacy_dialog);
        // Blocks both the back key and taps outside the dialog, so it closes only when the code
        // that handles the result dismisses it.
        setCancelable(false);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        findViewById(R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacyConfirmListener != null) privacyConfirmListener.onConfirm(false);
            }
        });
        findViewById(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacyConfirmListener != null) privacyConfirmListener.onConfirm(true);
            }
        });
    }

    public void setPrivacyConfirmListener(PrivacyConfirmListener privacyConfirmListener) {
        this.privacyConfirmListener = privacyConfirmListener;
    }

    public interface PrivacyConfirmListener {
        void onConfirm(boolean isConfirm);
    }
}
