package com.lxj.xpopup.b;

/**
 * Description: 确认弹窗的回调
 */
public interface c_2 {
    /**
     * Called with no arguments, so any result has to come from state the implementer already
     * holds.
     */
    void onConfirm();
}
