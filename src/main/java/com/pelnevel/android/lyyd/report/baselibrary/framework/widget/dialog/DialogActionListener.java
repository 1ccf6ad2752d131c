package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

/**
 * 对话框按钮回调：取消，以及确定（按对话框不同为onSure或onConfirm）
 */
public interface DialogActionListener {

    void onCancel();

    default void onSure() {
    }

    default void onConfirm() {
    }
}
