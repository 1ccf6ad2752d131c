/*
 * A LinearLayout that, on KitKat and later, records the left, top and right system-window insets
 * it is given and zeroes them before the base fitting runs. The bottom inset always passes through
 * unchanged. Callers read the recorded values through getInsets.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomInsetLinearLayout extends LinearLayout {

    public CustomInsetLinearLayout(Context context) {
        super(context);
    }

    public CustomInsetLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInsetLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Indices 0 to 2 hold left, top and right. Index 3 is never written, so it stays 0.
     */
    private int[] mInsets = new int[4];

    @Override
    protected final boolean fitSystemWindows(Rect rect) {
        // Below KitKat the rect reaches the base class untouched, and mInsets stays all zeros.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mInsets[0] = rect.left;
            mInsets[1] = rect.top;
            mInsets[2] = rect.right;
            rect.left = 0;
            rect.top = 0;
            rect.right = 0;
        }
        return super.fitSystemWindows(rect);
    }

    /**
     * Returns the live array rather than a copy, so later fitting passes show through and a
     * caller's writes affect every other reader.
     */
    public final int[] getInsets() {
        return mInsets;
    }
}
