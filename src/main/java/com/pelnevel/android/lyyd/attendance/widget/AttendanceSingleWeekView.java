/*
 * Draws each day cell of a single-week calendar row: a filled circle behind the selected day, a
 * small dot under the date for days that carry a scheme, and the day number in a paint picked by
 * selection, scheme, today and month. onPreviewHook sets the circle radius, dot radius and
 * selected text size that the three draw methods then share.
 */
package com.pelnevel.android.lyyd.attendance.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

public class AttendanceSingleWeekView extends WeekView {

    /*选中模式*/
    private int mRadius;
    private int mDotRadius;

    public AttendanceSingleWeekView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, mSelectedPaint);
        setLayerType(LAYER_TYPE_SOFTWARE, mSchemePaint);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division truncates before doubling; a 120x90 cell gives 90 / 6 = 15, then 15 * 2
        // = 30 px, a circle about two thirds of the shorter side.
        mRadius =Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mDotRadius = DensityUtil2.dpToPx(3);
        mSelectTextPaint.setTextSize(DensityUtil2.dpToPx(17));
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        // The dot sits a third of the way from the text baseline down to the cell bottom; with
        // baseline 50 and height 90 that is 50 + 40 / 3 = 63.
        int top = (int) (mTextBaseLine + (mItemHeight - mTextBaseLine) / 3);
        canvas.drawCircle(cx, top, mDotRadius, mSchemePaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Centred on the cell, with the same radius as the light circle drawn behind today in
        // onDrawText.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Text is drawn 1 dp above the library's baseline in every branch.
        float baseLine = mTextBaseLine - DensityUtil2.dpToPx(1);
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
            // A selected day loses its scheme styling, so the dot is drawn again in the selected
            // text paint to match the number over the circle.
            if (calendar.hasScheme()){
                int top = (int) (mTextBaseLine + (mItemHeight - mTextBaseLine) / 3);
                int cxOval = x + mItemWidth / 2;
                canvas.drawCircle(cxOval, top, mDotRadius, mSelectTextPaint);
            }
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            if (calendar.isCurrentDay()) {
                // A new Paint is built on every draw of today's cell when it has no scheme; today
                // with a scheme gets no circle, only the today text paint.
                Paint shadowPaint = new Paint();
                shadowPaint.setColor(Color.parseColor("#DDECFF"));
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, shadowPaint);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
