/*
 * Draws one dot per page of an attached ViewPager, centered horizontally, with the current page
 * white and the rest gray. It registers itself as the pager's page change listener and redraws in
 * onPageSelected, while setCurrentItem drives the pager the other way. With no pager or no adapter
 * it draws nothing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ViewPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 跟随ViewPager的圆点指示器
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentItem;
    private int marginBetweenCircles;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default spacing is 10dp converted to pixels; setMarginBetweenCircles takes pixels.
        marginBetweenCircles = (int) (10 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        invalidate();
    }

    public void setMarginBetweenCircles(int margin) {
        marginBetweenCircles = margin;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float radius = 3 * getResources().getDisplayMetrics().density;
        // The start x centers the span of count-1 gaps. Example: width 200, 5 pages and margin 30
        // give (200-120)/2 = 40, so dots sit at 40, 70, 100, 130 and 160.
        float x = (getWidth() - (count - 1) * marginBetweenCircles) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentItem ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + i * marginBetweenCircles, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
