// Stand-in for XPopup (com.lxj.xpopup): the settings of one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    /**
     * When true, a dismissed popup drops its views; the next show() builds them again.
     */
    public boolean isDestroyOnDismiss;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public View atView;
    public int offsetX;
    public int offsetY;
}
