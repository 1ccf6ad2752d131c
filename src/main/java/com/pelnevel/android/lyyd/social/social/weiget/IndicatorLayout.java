/*
 * Draws a row of dot indicators whose count and selected dot are set from outside. updateData sets
 * the dot count and selects the first dot. setPosition wraps a position into range and highlights
 * that dot. refreshView rebuilds the child views only when their number differs from count, so
 * position changes just swap backgrounds. A count of zero or one shows no dots.
 */
package com.pelnevel.android.lyyd.social.social.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.social.R;

/**
 * 圆点指示器，由外部控制指示器的显示
 */

public class IndicatorLayout extends LinearLayout {
    private Drawable drawableSel, drawableNor;

    private int count = 0;
    private int width, margin;

    public IndicatorLayout(Context context) {
        this(context, null);
    }

    /**
     * Defaults are a blue selected dot, a grey normal dot, a 4dp margin and a 6dp size; the
     * three-argument constructor may then override them from XML attributes.
     */
    private void init() {
        drawableSel = getContext().getResources().getDrawable(R.drawable.ybg_blue_dot);
        drawableNor = getContext().getResources().getDrawable(R.drawable.ybg_grey_dot);
        margin = DensityUtil2.dp2px(getContext(), 4f);
        width = DensityUtil2.dp2px(getContext(), 6f);
    }

    private void refreshView(int pos) {
        if (count <= 1) return;
        // Children are recreated only when count has changed; each dot is a square TextView, width
        // by width pixels, with the margin on its left and right.
        if (getChildCount() != count) {
            this.removeAllViews();
            for (int i = 0; i < count; i++) {
                TextView tv = new TextView(getContext());
                tv.setBackgroundDrawable(drawableNor);
                LayoutParams lp = new LayoutParams(width, width);
                lp.setMargins(margin, 0, margin, 0);
                addView(tv, lp);
            }
        }
        for (int i = 0; i < count; i++) {
            if (i == pos) {
                getChildAt(pos).setBackgroundDrawable(drawableSel);
            } else {
                getChildAt(i).setBackgroundDrawable(drawableNor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public void setPosition(int pos) {
        if (count == 0 || count == 1) return;
        // Wraps the position: count 4 and pos 9 gives 1, while a negative pos stays negative, so
        // no dot is selected.
        int p = pos % count;
        refreshView(p);
    }

    public void updateData(int count) {
        // Zero or one item clears the dots and sets count to 0, which makes refreshView and
        // setPosition return early.
        if (count <= 1) {
            this.removeAllViews();
            this.count = 0;
        } else {
            this.count = count;
        }
        refreshView(0);
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorLayout);
            Drawable sel = typedArray.getDrawable(R.styleable.IndicatorLayout_dot_drawable_sel);
            if (null != sel) {
                drawableSel = sel;
            }

            Drawable nor = typedArray.getDrawable(R.styleable.IndicatorLayout_dot_drawable_nor);
            if (null != nor) {
                drawableNor = nor;
            }
            margin = (int) typedArray.getDimension(R.styleable.IndicatorLayout_dot_margin, margin);
            width = (int) typedArray.getDimension(R.styleable.IndicatorLayout_dot_width, width);
            typedArray.recycle();
        }
    }
}
