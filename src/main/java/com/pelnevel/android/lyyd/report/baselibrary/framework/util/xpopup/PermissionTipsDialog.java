/*
 * Shows the dialog_permission_tips layout as a centered XPopup. It sets no text, buttons or
 * listeners itself, so all of its content comes from the layout.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 申请权限前的说明弹窗
 */
public class PermissionTipsDialog extends CenterPopupView {

    public PermissionTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_permission_tips;
    }
}
