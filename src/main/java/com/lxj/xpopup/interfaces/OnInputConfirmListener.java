package com.lxj.xpopup.interfaces;

/**
 * Description: 字符串的回调
 */
public interface OnInputConfirmListener {
    /**
     * Receives only the text; callers that also need the position use OnSelectListener instead.
     */
    void onConfirm(String text);
}
