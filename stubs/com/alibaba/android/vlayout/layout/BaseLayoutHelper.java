// Stand-in for alibaba vlayout: margins, padding, gaps and background colour of a section.
package com.alibaba.android.vlayout.layout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alibaba.android.vlayout.LayoutHelper;

public class BaseLayoutHelper extends LayoutHelper {
    private final Rect margin = new Rect();
    private final Rect padding = new Rect();
    private final Paint bgPaint = new Paint();
    private int bgColor;
    int vGap;
    int hGap;

    public void setMargin(int left, int top, int right, int bottom) {
        margin.set(left, top, right, bottom);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    protected void getItemOffsets(Rect outRect, int index, int count) {
        int n = getSpanCount();
        int col = index % n;
        int row = index / n;
        outRect.top = row == 0 ? margin.top + padding.top : vGap;
        outRect.bottom = row == (count - 1) / n ? margin.bottom + padding.bottom : 0;
        outRect.left = (col == 0 ? margin.left + padding.left : 0) + hGap * col / n;
        outRect.right = (col == n - 1 ? margin.right + padding.right : 0) + hGap - hGap * (col + 1) / n;
    }

    /**
     * Each item paints only its own decorated cell, less the outer margin, so an unfilled last
     * grid row leaves its empty cells unpainted, unlike vlayout's single background over the whole
     * section.
     */
    @Override
    protected void drawBackground(Canvas canvas, Rect bounds, int index, int count) {
        if (bgColor == 0) {
            return;
        }
        int n = getSpanCount();
        Rect r = new Rect(bounds);
        if (index / n == 0) {
            r.top += margin.top;
        }
        if (index / n == (count - 1) / n) {
            r.bottom -= margin.bottom;
        }
        if (index % n == 0) {
            r.left += margin.left;
        }
        if (index % n == n - 1) {
            r.right -= margin.right;
        }
        bgPaint.setColor(bgColor);
        canvas.drawRect(r, bgPaint);
    }
}
