/*
 * Result dialog that shows a message and a new password in two text views from its own layout.
 */
package com.pelnevel.android.report.mobile_campus.module.my.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 修改密码结果框：提示语和新密码
 */
public class ModifyDialog extends AbstractBaseDialog {
    private TextView messageView;
    private TextView passwordView;

    public ModifyDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.mobile_campus_dialog_modify_pwd, null);
        // The views are bound here, so setMessage and setPassword work only once createContentView
        // has run; before that, their fields are null.
        messageView = view.findViewById(R.id.tvMessage);
        passwordView = view.findViewById(R.id.tvPassword);
        return view;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPassword(String password) {
        passwordView.setText(password);
    }
}
