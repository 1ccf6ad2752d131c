/*
 * A GridView that measures its height with a very large AT_MOST bound instead of the height spec
 * it is given. This lets it report the full height of its content when placed in a scrolling
 * parent. isOnMeasure is raised during measuring and cleared at layout.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可放入Scrollview中的GridView
 * 
 */
public class GridViewInScrollView extends GridView {
	/**
	 * Public flag set to true in onMeasure and back to false in onLayout. Nothing here reads it.
	 */
	public boolean	isOnMeasure	= false;

	public GridViewInScrollView(Context context) {
		super(context);
	}

	public GridViewInScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewInScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Cleared before the base layout, so the flag is false throughout layout.
		isOnMeasure = false;
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Set the maximum height to INT_MAX shr 2
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		isOnMeasure = true;
		// Set a big size in order to allow using with a ScrollView
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
