/*
 * Base class for RecyclerView dividers: it holds the shared paint, sizes, colors, edge flags and
 * drawables, and leaves the actual offsets and drawing to subclasses through applyItemOffsets and
 * drawDividers. The generic T lets the edge setters return the subclass type, so calls can be
 * chained. RecyclerView calls getItemOffsets while laying out each child and onDraw before drawing
 * the children, so what drawDividers paints ends up beneath the item views.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义刻度线
 */
public abstract class RecyclerItemDecoration<T extends RecyclerItemDecoration> extends RecyclerView.ItemDecoration {

    /**
     * Stored for subclasses; this class does not read it.
     */
    protected int orientation;

    protected Paint paint;

    protected int dividerSize = 1; // 分割线尺寸
    /**
     * Colors are ARGB ints; 0XFFDDDDDD is a fully opaque light gray and is the default for every
     * color here.
     */
    protected int dividerColor = 0XFFDDDDDD; // 分割线颜色

    protected int horizontalDividerSize = 1; // 横向分割线尺寸
    protected int horizontalDividerColor = 0XFFDDDDDD; // 横向分割线颜色
    protected int verticalDividerSize = 1; // 竖向分割线尺寸

    protected boolean topEnabled = false;// 是否绘制上边刻度
    protected boolean bottomEnabled = false; // 是否绘制下边刻度
    protected boolean rightEnabled = false;// 是否绘制右边刻度
    protected boolean leftEnabled = false; // 是否绘制左边刻度

    protected int bottomColor = 0XFFDDDDDD;
    protected int rightColor = 0XFFDDDDDD;
    protected int topColor = 0XFFDDDDDD;
    protected int leftColor = 0XFFDDDDDD;

    protected int spaceColor = 0XFFDDDDDD; // 刻度间隔绘制颜色

    protected Drawable leftDrawable;
    protected Drawable topDrawable;
    protected Drawable rightDrawable;
    protected Drawable bottomDrawable;
    protected Drawable horizontalDrawable;
    protected Drawable verticalDrawable;
    protected Drawable spaceDrawable;

    public RecyclerItemDecoration(int orientation) {
        this.orientation = orientation;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0XFFDDDDDD);
    }

    /**
     * The unchecked cast to T is correct only when a subclass passes its own type as T, e.g. class
     * X extends RecyclerItemDecoration<X>.
     */
    public T setLeft(boolean enabled, int color) {
        this.leftEnabled = enabled;
        this.leftColor = color;
        return (T) this;
    }

    public T setRight(boolean enabled, int color) {
        this.rightEnabled = enabled;
        this.rightColor = color;
        return (T) this;
    }

    public T setBottom(boolean enabled, int color) {
        this.bottomEnabled = enabled;
        this.bottomColor = color;
        return (T) this;
    }

    public T setTop(boolean enabled, int color) {
        this.topEnabled = enabled;
        this.topColor = color;
        return (T) this;
    }

    /**
     * 数据项周围的偏移量交由子类的 applyItemOffsets 确定
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // super sets outRect to zero, so subclasses start from no offset and add only what they
        // need.
        super.getItemOffsets(outRect, view, parent, state);
        applyItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // Saving and restoring the canvas around drawDividers keeps any clip or transform a
        // subclass applies from reaching the rest of the RecyclerView's drawing.
        int save = canvas.save();
        drawDividers(canvas, parent, state);
        canvas.restoreToCount(save);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // 如果分割线需要绘制在View之上，应该在这里绘制
    }

    /**
     * 绘制分割线
     */
    protected abstract void drawDividers(Canvas canvas, RecyclerView parent, RecyclerView.State state);

    /**
     * 应用 item 偏移
     */
    protected abstract void applyItemOffsets(Rect outRect,
                                             View view,
                                             RecyclerView parent,
                                             RecyclerView.State state);
}
