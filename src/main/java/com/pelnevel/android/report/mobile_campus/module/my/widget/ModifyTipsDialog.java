/*
 * Tip dialog built on the shared dialog_tip layout with a fixed title. Cancel only dismisses,
 * while confirm dismisses and then calls the optional ConfirmListener. The setters change the
 * buttons and need createContentView to have run, because the views are bound there.
 */
package com.pelnevel.android.report.mobile_campus.module.my.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 修改密码提示框，可只留确定按钮
 */
public class ModifyTipsDialog extends AbstractBaseDialog {
    private TextView cancelView;
    private TextView confirmView;
    private ConfirmListener confirmListener;

    public ModifyTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tip, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.mobile_campus_modify_pwd_tips);
        cancelView = view.findViewById(R.id.tvCancel);
        confirmView = view.findViewById(R.id.tvConfirm);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs after this dialog has already been dismissed.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        return view;
    }

    public void setSingleButton(boolean single) {
        // GONE takes the cancel button out of the layout rather than only hiding it.
        cancelView.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    /**
     * May be set any time before the tap; when it is null, confirm only dismisses the dialog.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setThemeColorRes(int colorRes) {
        confirmView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
