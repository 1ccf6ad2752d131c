/*
 * Draws a five-stop slider: a gray track with tick marks and a blue knob on the selected stop, all
 * placed by xOf. A touch snaps the knob to the nearest stop and, when the stop changes, reports a
 * font size and the 0-based stop to the listener. setSliderGrade moves the knob without notifying
 * anyone.
 */
package com.pelnevel.android.report.mobile_campus.module.my.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnevel.android.lyyd.base.support.FontSizeUtil;

/**
 * 字号滑杆：五个档位，拖动或点击选档
 */
public class FontResizeView extends View {

    public interface OnFontChangeListener {
        void onFontChanged(float size, int position);
    }

    private static final int GRADES = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0-based index of the selected stop, from 0 to 4.
     */
    private int position;
    private OnFontChangeListener onFontChangeListener;

    public FontResizeView(Context context) {
        this(context, null);
    }

    public FontResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFontChangeListener(OnFontChangeListener onFontChangeListener) {
        this.onFontChangeListener = onFontChangeListener;
    }

    /**
     * @param grade 档位1-5，其他值按第2档
     */
    public void setSliderGrade(int grade) {
        // Example: grade 3 gives position 2, while grade 0 or 6 gives position 1.
        position = (grade < 1 || grade > GRADES) ? 1 : grade - 1;
        invalidate();
    }

    private float xOf(int index) {
        // Each end is inset by half the height so the knob fits. Example: width 400 and height 40
        // give an inset of 20 and stops at 20, 110, 200, 290 and 380.
        float padding = getHeight() / 2f;
        return padding + (getWidth() - 2 * padding) * index / (GRADES - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2);
        canvas.drawLine(xOf(0), y, xOf(GRADES - 1), y, paint);
        for (int i = 0; i < GRADES; i++) {
            canvas.drawLine(xOf(i), y - 10, xOf(i), y + 10, paint);
        }
        paint.setColor(Color.parseColor("#3A7DF0"));
        // The knob's radius is a quarter of the view height.
        canvas.drawCircle(xOf(position), y, y / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int nearest = 0;
        for (int i = 1; i < GRADES; i++) {
            // The strict comparison keeps the lower stop on a tie, and every event type (down,
            // move and up) snaps the knob.
            if (Math.abs(event.getX() - xOf(i)) < Math.abs(event.getX() - xOf(nearest))) {
                nearest = i;
            }
        }
        if (nearest != position) {
            position = nearest;
            invalidate();
            if (onFontChangeListener != null) {
                // The size is 20 times the scale for the 1-based level: the listener gets a
                // position from 0 to 4, but the scale is looked up for levels 1 to 5.
                onFontChangeListener.onFontChanged(20f * FontSizeUtil.scaleForLevel(position + 1), position);
            }
        }
        // Returning true keeps the move and up events arriving after the down.
        return true;
    }
}
