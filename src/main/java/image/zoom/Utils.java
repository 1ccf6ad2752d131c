/*
 * Converts dp to pixels using the system display density. For example, 2dp at density 3 gives 6
 * pixels.
 */
package image.zoom;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
final class Utils {

    static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
