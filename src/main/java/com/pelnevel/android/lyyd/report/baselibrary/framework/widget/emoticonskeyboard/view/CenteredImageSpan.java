/*
 * Draws an image span centred vertically in its line. getSize reports the drawable's width and
 * rebuilds the font metrics around the drawable's mid-height. draw shifts the canvas so the image
 * sits midway between the line's top and bottom.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        // Saving here and restoring after drawing keeps the translation from moving any text drawn
        // after this span.
        canvas.save();

        // Example: top 0, bottom 40, drawable bounds bottom 20 gives (40 - 20) / 2 + 0 = 10, so
        // the image covers 10 to 30.
        int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        //重新指定图片的位置
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    //可以用getDrawable().getBound()在代码的任何地方得到bound。
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect bounds = d.getBounds();

        // Metrics are rewritten only when a holder is passed; otherwise only the width is
        // returned.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = bounds.bottom - bounds.top;
            // Example: drawable height 40 and font height 20 give top 15 and bottom 25, so ascent
            // becomes -25 and descent 15.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The width comes from the drawable's bounds, so setBounds must be called before the span
        // is laid out; with empty bounds the span takes no width.
        return bounds.right;
    }
}
