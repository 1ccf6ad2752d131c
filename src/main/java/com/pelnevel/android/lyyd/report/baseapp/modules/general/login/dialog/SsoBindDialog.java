/*
 * Shows a dialog with caller-supplied text and a bind button that forwards clicks to a
 * ConfirmListener.
 */
package com.pelnevel.android.lyyd.report.baseapp.modules.general.login.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;

public class SsoBindDialog extends AbstractBaseDialog {
    private ConfirmListener listener;
    private String text;

    public SsoBindDialog(Context context, String text,ConfirmListener confirmListener) {
        super(context, R.style.BaseDialog,0.93f);
        this.listener = confirmListener;
        this.text=text;
    }

    @Override
    protected View createContentView() {
        // Inflated with a null root, so layout parameters on the layout's root element are not
        // applied from a parent.
        return getLayoutInflater().inflate(R.layout.login_dialog_sso, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        // A null text is shown as an empty string, so the constructor accepts null.
        tvContent.setText(this.text==null?"":this.text);
        findViewById(R.id.tv_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves the button inert. The handler never closes the dialog
                // itself, so closing it falls to the listener or to other code.
                if (null != listener) {
                    listener.onConfirm();
                }
            }
        });
    }
}
