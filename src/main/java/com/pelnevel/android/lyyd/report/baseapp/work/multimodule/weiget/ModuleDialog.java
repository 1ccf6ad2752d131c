/*
 * Plain Dialog whose dismissDialog closes it only while it is showing, so repeated calls do
 * nothing.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.app.Dialog;
import android.content.Context;

/**
 * 模块弹窗
 */
public class ModuleDialog extends Dialog {

    public ModuleDialog(Context context) {
        super(context);
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
