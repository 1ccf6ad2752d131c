/*
 * Shows a confirmation dialog whose title is the message passed to the constructor. The cancel
 * button only closes the dialog, and the confirm button notifies an optional listener before
 * closing. The views are looked up and wired once, in the constructor, right after the base dialog
 * is built from the layout that createContentView returns.
 */
package com.pelnevel.android.lyyd.social.market.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

public class ConfirmDialog2 extends AbstractBaseDialog {
    private String message;
    private TextView titleView;
    private TextView cancelButton;
    private TextView confirmButton;
    private ConfirmListener listener;

    /**
     * The listener is read only when confirm is tapped, so setListener may be called after
     * construction.
     */
    public ConfirmDialog2(Context context, String message) {
        super(context, R.style.BaseDialog, 0.8f);
        this.message = message;
        initViews();
    }

    /**
     * Runs from the constructor right after super, so the layout from createContentView must
     * already be attached for these lookups to find the views.
     */
    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.tvCancle);
        confirmButton = (TextView) findViewById(R.id.tvConfirm);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(message);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm behaves like cancel and just closes the dialog.
                if (null != listener) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.dialog_market_tips, null);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }


    public interface ConfirmListener {
    	public void onConfirm();
    }
}
