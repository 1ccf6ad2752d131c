/*
 * Draws the month grid for the calendar library: the selected day as a filled circle, a small dot
 * under the number of each day with a scheme, and a light circle behind today when it has none.
 * onPreviewHook sizes the circle, the dot and the selected text from the cell size before drawing.
 */
package com.pelnevel.android.lyyd.attendance.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

public class AttendanceSingleMonthView extends MonthView {
    private int mRadius;
    private int mDotRadius;

    public AttendanceSingleMonthView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        // Both calls set a software layer; the second one leaves mSchemePaint as the layer paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
    }

    @Override
    protected void onPreviewHook() {
        // Divides before multiplying, so a 100 by 90 cell gives 90 / 6 * 2 = 30.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mDotRadius = DensityUtil2.dpToPx(3);
        mSelectTextPaint.setTextSize(DensityUtil2.dpToPx(17));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        // Returning true lets the library still call onDrawScheme for a selected day.
        return true;
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        final int cx = x + mItemWidth / 2;
        // The dot sits a third of the way from the text baseline to the cell bottom; for example,
        // baseline 40 in a 100-high cell starting at y 0 gives 40 + 60 / 3 = 60.
        final int cy = (int) (y + mTextBaseLine + (mItemHeight - mTextBaseLine) / 3);
        canvas.drawCircle(cx, cy, mDotRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final float baselineY = y + mTextBaseLine - DensityUtil2.dpToPx(1);
        final int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
            // A selected day's dot is drawn again in the selected text paint, on top of the
            // selection circle.
            if (calendar.hasScheme()) {
                final int cy = (int) (y + mTextBaseLine + (mItemHeight - mTextBaseLine) / 3);
                canvas.drawCircle(x + mItemWidth / 2, cy, mDotRadius, mSelectTextPaint);
            }
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            if (calendar.isCurrentDay()) {
                Paint currentDayPaint = new Paint();
                currentDayPaint.setColor(Color.parseColor("#DDECFF"));

                int curX = x + mItemWidth / 2;
                int curY = y + mItemHeight / 2;
                canvas.drawCircle(curX, curY, mRadius, currentDayPaint);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
