// Stand-in for haibin CalendarView: shared paints, sizes and day clicks of the month and week views.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

abstract class BaseView extends View {
    /**
     * Colors here are fixed; the library's views take their paint colors from the CalendarView's
     * attributes.
     */
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFC8C8C8);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mSelectTextPaint = textPaint(0xFFFFFFFF);
    protected Paint mCurDayTextPaint = textPaint(0xFF1B68B7);
    protected Paint mSchemePaint = fillPaint(0xFF1B68B7);
    protected Paint mSelectedPaint = fillPaint(0xFF1B68B7);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView delegate;
    private float downX;
    private float downY;

    BaseView(Context context) {
        super(context);
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is fixed at 15sp; the library also reads it from attributes.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        return paint;
    }

    private static Paint fillPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    protected void onPreviewHook() {
    }

    abstract List<Calendar> getDays();

    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        List<Calendar> days = getDays();
        int rows = days.size() / 7;
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = getHeight() / rows;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        for (int i = 0; i < days.size(); i++) {
            Calendar calendar = days.get(i);
            boolean isSelected = delegate.isSelected(calendar);
            if (calendar.hasScheme()) {
                mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : 0xFF1B68B7);
            }
            drawDay(canvas, calendar, getPaddingLeft() + i % 7 * mItemWidth, i / 7 * mItemHeight, calendar.hasScheme(), isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop && mItemWidth > 0 && mItemHeight > 0) {
                    int col = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
                    int row = (int) (event.getY() / mItemHeight);
                    int index = row * 7 + col;
                    List<Calendar> days = getDays();
                    if (col >= 0 && col < 7 && index >= 0 && index < days.size()) {
                        delegate.onDayClick(days.get(index));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
