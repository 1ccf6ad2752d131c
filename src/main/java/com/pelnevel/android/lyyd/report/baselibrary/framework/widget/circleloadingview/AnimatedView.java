/*
 * A plain View whose horizontal position is driven as a fraction of a stored target width:
 * setXFactor places it at target × factor, and getXFactor reads that fraction back, so a factor of
 * 0.5 with target 800 puts it at x = 400.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.circleloadingview;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

class AnimatedView extends View implements INotProguard {
	private int target;
	
	public AnimatedView(Context context) {
		super(context);
	}
	
	public int getTarget() {
		return target;
	}

	@SuppressWarnings("unused")
	public float getXFactor() {
		// The division is in float, so a zero target gives Infinity or NaN rather than an
		// exception.
		return getX() / target;
	}
	
	public void setTarget(final int target) {
		this.target = target;
	}

	@SuppressWarnings("unused")
	public void setXFactor(final float xFactor) {
		setX(target * xFactor);
	}
}
