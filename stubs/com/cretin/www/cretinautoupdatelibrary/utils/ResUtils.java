// Stand-in for cretin AutoUpdate (com.cretin.www.cretinautoupdatelibrary): string resources.
package com.cretin.www.cretinautoupdatelibrary.utils;

public class ResUtils {
    public static String getString(int resId) {
        return AppUpdateUtils.context.getString(resId);
    }
}
