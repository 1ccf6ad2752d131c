// Stand-in for xUtils3 (org.xutils): screen density helpers.
package org.xutils.common.util;

import android.content.res.Resources;

/**
 * Reads system display metrics, not the application's like xUtils.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
