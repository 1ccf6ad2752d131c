/*
 * No-argument confirm callback that ConfirmDialog2 and SettingTipDialog invoke after dismissing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

/**
 * 确认对话框的确定回调
 */
public interface ConfirmListener {
    void onConfirm();
}
