/*
 * Callback pair a dialog uses to report cancel or confirm.
 */
package com.pelnevel.android.lyyd.social.friendship.widget;

/**
 * 功能：对话框的动作监听器
 */
public interface DialogActionListener {

    void onCancel();

    void onSure();
}
