package com.lxj.xpopup.interfaces;

/**
 * Description: 不含任何方法的空接口
 */
public interface OnImageViewerLongPressListener {
}
