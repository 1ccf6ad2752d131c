/*
 * Lists five popup kinds: CONFIRM, LOADING, BOTTOM, POPUP and PART_SHADOW.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup;

/**
 * 弹窗类型
 */
public enum PopupType {
    CONFIRM, LOADING, BOTTOM, POPUP, PART_SHADOW
}
