package com.lxj.xpopup.b;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Description: 弹窗状态的回调
 */
public interface i {

    /**
     * Every callback gets the popup view, so one listener can serve several popups.
     */
    void a(BasePopupView popupView);

    /**
     * The only callback here that returns a value.
     */
    boolean b(BasePopupView popupView);

    void c(BasePopupView popupView);

    void d(BasePopupView popupView, int position, float positionOffset, boolean isOptionsPicker);

    void e(BasePopupView popupView);

    void f(BasePopupView popupView);

    void g(BasePopupView popupView, int position);

    void h(BasePopupView popupView);

    void i(BasePopupView popupView);
}
