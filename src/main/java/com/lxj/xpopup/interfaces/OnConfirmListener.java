/*
 * Single-method callback interface whose onConfirm takes no arguments and returns nothing.
 */
package com.lxj.xpopup.interfaces;

/**
 * Description: 确认弹窗的回调
 */
public interface OnConfirmListener {
    void onConfirm();
}
