/*
 * Invoked by ConfirmDialog2's cancel button right after it dismisses the dialog.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

/**
 * 对话框取消关闭的回调
 */
public interface DismissListener {
    void onDismiss();
}
