/*
 * Measures the expandable list with an AT_MOST height bound far larger than any screen, so it
 * reports the full height of all its rows instead of scrolling inside its own bounds.
 */
package com.pelnevel.android.lyyd.oa.workapply.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class AutoExpandableListView extends ExpandableListView {
    public AutoExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoExpandableListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSort, int heightMeasureSort) {
        // MeasureSpec keeps its mode in the top two bits of the int, so the size is shifted right
        // by two to fit the remaining bits.
        int newHeightMeasure = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSort, newHeightMeasure);
    }
}
