/*
 * A confirmation dialog, shown over a BaseActivity, that sends the user to the system
 * location-source settings screen when its confirm view is tapped. The constructor lets the base
 * dialog inflate the layout, wires the click handler in initViews and then installs a listener
 * that starts the settings intent from the owning activity. A tap runs that listener and then
 * always dismisses the dialog.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.widget;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

public class LocationCheckDialog extends AbstractBaseDialog {

    private OnConfirmListener onConfirmListener;
    private TextView titleView;
    private TextView confirmButton;


    public LocationCheckDialog(final BaseActivity activity) {
        super(activity, R.style.BaseDialog, 0.8f);
        initViews();
        // Assigned after initViews has bound the click handler, which works because the handler
        // reads this field only at tap time, not when it is bound.
        onConfirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(intent);
            }
        };
    }

    private void initViews() {
        confirmButton = (TextView) findViewById(R.id.tvConfirm);
        titleView = (TextView) findViewById(R.id.tvTitle);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onConfirmListener) {
                    onConfirmListener.onConfirm();
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.dialog_location_check, null);
    }


    public interface OnConfirmListener {
        void onConfirm();
    }
}
