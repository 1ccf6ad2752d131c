/*
 * Remembers for each permission type whether the user chose "don't ask again", storing booleans in
 * PreferenceUtils. Only true is ever written here.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.storage.permission;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;

/**
 * 记录各类权限是否勾选了"不再询问"
 */
public class PermissionAskRecord {
    /**
     * Joined with the type number; for example, type 3 is stored under permissionNoMoreAsk_3.
     */
    private static final String KEY = "permissionNoMoreAsk_";

    public static boolean isNoMoreAsk(int permissionType) {
        return PreferenceUtils.getBoolean(KEY + permissionType);
    }

    public static void markNoMoreAsk(int permissionType) {
        PreferenceUtils.putValue(KEY + permissionType, true);
    }
}
