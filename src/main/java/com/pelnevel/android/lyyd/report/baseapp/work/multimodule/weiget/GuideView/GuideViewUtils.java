/*
 * Helpers for placing a guide mask. One builds the provider's custom view and gives it
 * wrap-content MaskView layout params carrying the provider's four margins. The other returns the
 * target view's window bounds, shifted to another origin.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class GuideViewUtils {

    static View createGuideView(LayoutInflater inflater, GuideViewProvider viewProvider) {
        View view = viewProvider.createView(inflater);
        MaskView.MaskLayoutParams layoutParams =
                new MaskView.MaskLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.marginRight = viewProvider.getMarginRight();
        layoutParams.marginBottom = viewProvider.getMarginBottom();
        layoutParams.marginLeft = viewProvider.getMarginLeft();
        layoutParams.marginTop = viewProvider.getMarginTop();
        view.setLayoutParams(layoutParams);
        return view;
    }

    static Rect getTargetRect(View targetView, int dx, int dy){
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        Rect rect = new Rect();
        // Uses the measured size, so a target that has not been measured yet gives a zero-size
        // rect at its position.
        rect.set(location[0], location[1], location[0] + targetView.getMeasuredWidth(), location[1] + targetView.getMeasuredHeight());
        // Moves the rect into a frame whose origin is (dx, dy): a 50x40 target at window (100,
        // 300) with dx 0 and dy 75 becomes (100, 225, 150, 265).
        rect.offset(-dx, -dy);
        return rect;
    }
}
