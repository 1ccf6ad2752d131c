// Stand-in for XPopup (com.lxj.xpopup): a popup placed below the view given to the builder's
// atView, moved by the offsets.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeWindow(Window window) {
        View atView = popupInfo.atView;
        if (atView == null) return;
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        window.setGravity(Gravity.TOP | Gravity.START);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = location[0] + popupInfo.offsetX;
        // This stub always places the popup below the view, while XPopup's attach popup goes above
        // the view when there is too little room below.
        params.y = location[1] + atView.getHeight() + popupInfo.offsetY;
        window.setAttributes(params);
    }
}
