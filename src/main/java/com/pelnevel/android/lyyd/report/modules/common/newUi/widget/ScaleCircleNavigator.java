/*
 * Draws a row of page dots for a MagicIndicator pager. The setters only store values, so after the
 * count or sizes change, notifyDataSetChanged must be called to request a new layout and let
 * onMeasure recompute the width. onPageSelected is the only page callback that acts: it stores the
 * index and redraws, so the highlight jumps from dot to dot without following scroll offsets.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 圆点指示器：当前页的圆点放大并换色
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int normalCircleColor;
    private int selectedCircleColor;
    private int minRadius;
    private int maxRadius;
    private int circleSpacing;
    private int currentIndex;

    public ScaleCircleNavigator(Context context) {
        super(context);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
    }

    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
    }

    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every dot gets a slot of the maximum diameter, with spacing between slots. For example,
        // 3 dots with maxRadius 8 and spacing 10 give 3*16 + 2*10 = 68 px wide and 16 px high.
        // Math.max keeps a count of zero from producing negative spacing.
        int width = circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * circleSpacing;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(maxRadius * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the row in the actual width and starts at the first slot's centre; with width
        // 100 and the 68 px row above, x = (100 - 68) / 2 + 8 = 24.
        float x = (getWidth() - (circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * circleSpacing)) / 2f + maxRadius;
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(i == currentIndex ? selectedCircleColor : normalCircleColor);
            // Unselected dots use minRadius but keep the full slot, so dots stay in place when the
            // selection moves.
            canvas.drawCircle(x, getHeight() / 2f, i == currentIndex ? maxRadius : minRadius, paint);
            x += maxRadius * 2 + circleSpacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
    }
}
