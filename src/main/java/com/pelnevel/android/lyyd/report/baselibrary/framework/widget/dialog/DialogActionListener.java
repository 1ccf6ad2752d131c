/*
 * Button callbacks. onSure forwards to onConfirm but not the reverse, and SettingTipDialog calls
 * onConfirm.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

/**
 * 对话框按钮回调：取消，以及确定（onSure与onConfirm是同一个方法的两个名字，覆写其一即可）
 */
public interface DialogActionListener {

    void onCancel();

    default void onSure() {
        onConfirm();
    }

    default void onConfirm() {
    }
}
