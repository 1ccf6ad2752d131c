/*
 * Callback that receives a selected item's position together with its string text.
 */
package com.lxj.xpopup.interfaces;

/**
 * Description: 带有position的字符串回调
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
