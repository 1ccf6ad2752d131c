/*
 * A non-cancelable prompt asking whether to go and grant a permission, with a checkbox that lets
 * the user stop being asked about that permission type. createContentView inflates the layout once
 * and caches the widgets, and the three-argument constructor then sets the title and binds the
 * listeners, so it depends on those widgets having been found. Confirm and cancel both report to
 * the DialogActionListener and dismiss; cancel with the box ticked also stores a no-more-ask mark
 * in PermissionAskRecord. show consults that mark and, if it is set, reports a cancel instead of
 * displaying anything.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.storage.permission.PermissionAskRecord;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DialogActionListener;

/**
 * 类描述：权限授权提示对话框
 */
public class PermissionGrantDialog extends AbstractBaseDialog {

    private View contentView;
    private CheckBox checkBox;
    private TextView confirmButton;
    private TextView cancelButton;
    private DialogActionListener callback;
    /**
     * Key under which PermissionAskRecord stores the no-more-ask choice; it also selects the title
     * text in getTipText.
     */
    private int permissionType;
    private TextView titleView;

    private void init() {
        disableAnimations();
        setCancelable(false);
        titleView.setText(getTipText(permissionType));
        bindListeners();
    }

    private void bindListeners() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box disables confirm, so the only way out is cancel, which is where
                // the refusal gets recorded.
                if (isChecked) {
                    confirmButton.setTextColor(Color.parseColor("#FFCDCDCD"));
                } else {
                    confirmButton.setTextColor(Color.parseColor("#333333"));
                }
                confirmButton.setEnabled(!isChecked);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    PermissionAskRecord.markNoMoreAsk(permissionType);
                }
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
            }
        });
    }

    @Override
    protected View createContentView() {
        // Caching means later calls return the same view and keep the widget fields pointing at
        // the layout that is displayed.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.permission_grant_dialog, null);
            titleView = (TextView) contentView.findViewById(R.id.dialog_custom_content_tv_title);
            checkBox = (CheckBox) contentView.findViewById(R.id.cb_refuse);
            confirmButton = (TextView) contentView.findViewById(R.id.dialog_custom_content_tv_sure_btn);
            cancelButton = (TextView) contentView.findViewById(R.id.dialog_custom_content_tv_cancel_btn);
        }
        return contentView;
    }

    @Override
    public void show() {
        // Callers get onCancel either way, so they can treat a remembered refusal the same as a
        // tapped cancel.
        if (PermissionAskRecord.isNoMoreAsk(permissionType)) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        super.show();
    }

    /**
     * 构造器
     *
     * @param context
     */
    public PermissionGrantDialog(Context context) {
        // This constructor skips init: no listeners are bound, the title is not set and
        // permissionType stays 0.
        super(context);
    }

    public PermissionGrantDialog(Context context, DialogActionListener callback, int permissionType) {
        super(context);
        this.callback = callback;
        this.permissionType = permissionType;
        init();
    }

    /**
     * Only type 1 has a prompt; any other type leaves the title as an empty string.
     */
    private String getTipText(int type) {
        String result = "";
        switch (type) {
            case 1:
                result = "意见反馈快捷按钮需要悬浮窗权限，是否前往开启权限？";
                break;
        }
        return result;
    }
}
