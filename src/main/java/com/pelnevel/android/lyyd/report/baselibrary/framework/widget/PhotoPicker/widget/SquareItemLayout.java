/*
 * Lays itself out as a square. It takes its width from the parent's width spec, then measures its
 * children with an exact spec of that width on both axes, so the height always follows the width.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * <p>
 * 正方形的容器
 */
public class SquareItemLayout extends RelativeLayout {
    public SquareItemLayout(Context context) {
        super(context);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 returns the spec's size for EXACTLY and AT_MOST and 0
        // for UNSPECIFIED, so from here on these variables hold sizes, not specs.
        widthMeasureSpec = getDefaultSize(0, widthMeasureSpec);
        heightMeasureSpec = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        int squareMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        // One exact spec for both axes makes RelativeLayout measure a square, e.g. a width of 300
        // gives 300x300 whatever height the parent offered.
        super.onMeasure(squareMeasureSpec, squareMeasureSpec);
    }
}
