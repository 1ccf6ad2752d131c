/*
 * Drawable that repeats one line of text across its bounds on a rotated canvas. The tiles run from
 * one bounds diagonal before the center to one diagonal after it on both axes, so the grid still
 * covers every corner after rotation by any angle.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 平铺、旋转的文字水印
 */
public class WatermarkDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final float rotation;

    public WatermarkDrawable(String text, int color, float textSizePx, float rotation) {
        this.text = text == null ? "" : text;
        this.rotation = rotation;
        paint.setColor(color);
        paint.setTextSize(textSizePx);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float textWidth = paint.measureText(text);
        // The horizontal step is the text width plus three text sizes, and the vertical step is
        // five text sizes. For example, size 30 and width 100 give steps of 190 and 150.
        float stepX = textWidth + paint.getTextSize() * 3;
        float stepY = paint.getTextSize() * 5;
        int diagonal = (int) Math.hypot(bounds.width(), bounds.height());
        canvas.save();
        canvas.rotate(rotation, bounds.centerX(), bounds.centerY());
        for (float y = bounds.centerY() - diagonal; y < bounds.centerY() + diagonal; y += stepY) {
            for (float x = bounds.centerX() - diagonal; x < bounds.centerX() + diagonal; x += stepX) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
