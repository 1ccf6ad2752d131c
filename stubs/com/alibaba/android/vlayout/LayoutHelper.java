// Stand-in for alibaba vlayout: how one sub-adapter's items are spaced, spanned and backed.
package com.alibaba.android.vlayout;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class LayoutHelper {
    protected int getSpanCount() {
        return 1;
    }

    protected abstract void getItemOffsets(Rect outRect, int index, int count);

    protected abstract void drawBackground(Canvas canvas, Rect bounds, int index, int count);
}
