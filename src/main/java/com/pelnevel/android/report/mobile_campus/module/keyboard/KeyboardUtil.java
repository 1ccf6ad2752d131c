/*
 * Watches a root view's layout passes and tells a listener whether the soft keyboard seems open,
 * judged by how much of the window height lies below the visible display frame.
 */
package com.pelnevel.android.report.mobile_campus.module.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtil {

    /**
     * Returns the registered listener so the caller can later remove it from the same view tree
     * observer.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener attachKeyboardListener(
            final View fullRootView,
            final OnKeyboardStateListener listener
    ) {
        ViewTreeObserver.OnGlobalLayoutListener l = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                fullRootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = fullRootView.getRootView().getHeight();
                int heightDiff = screenHeight - r.bottom;

                // More than a third hidden counts as open: a root height of 1920 and a bottom of
                // 1100 give 820 > 640, so true. The listener is told on every layout pass, even
                // when nothing changed.
                boolean isKeyboardOpen = heightDiff > screenHeight / 3;

                if (listener != null) {
                    listener.onKeyboardStateChanged(isKeyboardOpen);
                }
            }
        };

        fullRootView.getViewTreeObserver().addOnGlobalLayoutListener(l);
        return l;
    }

    public interface OnKeyboardStateListener {
        void onKeyboardStateChanged(boolean open);
    }
}
