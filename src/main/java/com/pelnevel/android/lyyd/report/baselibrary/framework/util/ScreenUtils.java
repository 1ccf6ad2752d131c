/*
 * Reads screen and view geometry in pixels: the system status bar height, a view's position in its
 * window, and the screen size, which is cached. getBottomSpace combines the last two to measure
 * the gap below a view.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * -1 marks a value not yet read; once read, the size is never read again, so later rotation or
     * display changes keep the first values.
     */
    private static int cachedScreenWidth = -1;
    private static int cachedScreenHeight = -1;


    public static int getStatusBarHeight(Context activity) {
        // Stays -1 when the platform defines no status_bar_height dimension.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 获取View距离窗口的距离
     * @param view
     * @return
     */
    public static int[] getLocationInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);

        return location;
    }

    /**
     * 获取底部空隙大小
     * @param context
     * @param view
     * @return
     */
    public static int getBottomSpace(Context context, View view) {
        int[] location = ScreenUtils.getLocationInWindow(view);
        int viewTop = location[1];

        int viewHeight = viewTop + view.getHeight();

        // For a screen height of 2000, a view at y=1500 with height 300 leaves 2000 - 1800 = 200;
        // a negative result means the view reaches past the screen height.
        int bottomSpace = ScreenUtils.getScreenHeight(context) - viewHeight;
        return bottomSpace;
    }

    //获得屏幕高度
    public static int getScreenHeight(Context context) {
        if (cachedScreenHeight == -1) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            cachedScreenHeight = wm.getDefaultDisplay().getHeight();
        }
        return cachedScreenHeight;
    }


    //获得屏幕宽度
    public static int getScreenWidth(Context context) {
        if (cachedScreenWidth == -1) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            cachedScreenWidth = wm.getDefaultDisplay().getWidth();
        }
        return cachedScreenWidth;
    }


}
