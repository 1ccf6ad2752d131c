/*
 * Collects result points reported while decoding and draws each as a small yellow circle:
 * addPossibleResultPoint stores a point under the list lock and posts a redraw, and onDraw paints
 * every stored point and then empties the list.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码取景框上层：画出解码过程中找到的可能结果点
 */
public class ViewfinderView extends View {
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.YELLOW);
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                canvas.drawCircle(point.getX(), point.getY(), 6f, paint);
            }
            // The list is cleared inside the same lock, so a point added during drawing waits
            // until the clear is done and is kept for the next frame.
            possibleResultPoints.clear();
        }
    }
}
