/*
 * Declares the popup-state callbacks an implementer receives; every method takes the BasePopupView
 * concerned, and onDrag and onKeyBoardStateChanged also pass numbers.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Description: 弹窗状态的回调
 */
public interface XPopupCallback {

    void onCreated(BasePopupView popupView);

    /**
     * Only this callback returns a value, a boolean handed back to its caller.
     */
    boolean onBackPressed(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    void beforeDismiss(BasePopupView popupView);

    void onClickOutside(BasePopupView popupView);
}
