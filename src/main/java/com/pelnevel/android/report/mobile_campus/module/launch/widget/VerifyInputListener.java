/*
 * Callback pair for the code field; only completion must be implemented, and the incomplete case
 * defaults to doing nothing.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.widget;

/**
 * 验证码输入完成回调
 */
public interface VerifyInputListener {
    void onInputComplete(String verifyCode);

    default void onInputIncomplete(String verifyCode) {
    }
}
