/*
 * A RelativeLayout that, on KitKat and later, keeps the left, top and right system-window insets
 * for callers and hands zeros for those edges to the base fitting. The bottom inset is always
 * forwarded as given. The recorded values are exposed through getInsets.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 自定义inset相对布局
 */
public class CustomInsetRelativeLayout extends RelativeLayout {

    public CustomInsetRelativeLayout(Context context) {
        super(context);
    }

    public CustomInsetRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInsetRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Left, top and right are stored at indices 0 to 2. Index 3 is never assigned and remains 0.
     */
    private int[] mInsets = new int[4];

    @Override
    protected final boolean fitSystemWindows(Rect rect) {
        // On older versions nothing is recorded or cleared, and the rect goes straight to the
        // superclass.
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
     * Hands out the same array each call, so callers observe updates from later fitting passes and
     * share any writes they make.
     */
    public final int[] getInsets() {
        return mInsets;
    }
}
