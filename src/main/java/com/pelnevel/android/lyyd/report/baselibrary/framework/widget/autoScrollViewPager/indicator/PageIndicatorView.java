/*
 * Draws count dots centered in the view, the one at selection in white and the rest in translucent
 * white. setCount and setSelection only store the value and redraw.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页面指示小圆点，居中排列，当前页为白色
 */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 3 * getResources().getDisplayMetrics().density;
        // Dots are three radii apart, center to center. Example at density 2: radius 6 and gap 18,
        // so four dots in width 100 start at (100-54)/2 = 23.
        float gap = radius * 3;
        float x = (getWidth() - (count - 1) * gap) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? Color.WHITE : Color.argb(120, 255, 255, 255));
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
