/*
 * Maps time to progress with square-root curves mirrored around the midpoint: t = 0.125 gives
 * 0.25, t = 0.5 gives 0.5, t = 0.875 gives 0.75, so motion is fast at both ends and slow in the
 * middle.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.circleloadingview;

import android.view.animation.Interpolator;

class HalfPowerInterpolator implements Interpolator {
	private static double exponent = 0.5;

	public HalfPowerInterpolator() {
	}

	@Override
	public float getInterpolation(float elapsedTimeRate) {
		if (elapsedTimeRate < 0.5)
			return (float) Math.pow(elapsedTimeRate * 2, exponent) * 0.5f;
		
		return (float) Math.pow((1 - elapsedTimeRate) * 2, exponent) * -0.5f + 1;
	}
}
