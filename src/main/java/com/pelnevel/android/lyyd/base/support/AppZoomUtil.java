/*
 * Returns true for exactly "unifyTodo", "xiaoche" or "xiaoli" in any case, or any value ending
 * with "_zoomin"; null or empty gives false.
 */
package com.pelnevel.android.lyyd.base.support;

import android.text.TextUtils;

/**
 * 校验
 */
public class AppZoomUtil {

    public static boolean isSupportedModule(String value) {
        return "unifyTodo".equals(value) || (!TextUtils.isEmpty(value)
                && ("xiaoche".equalsIgnoreCase(value) || "xiaoli".equalsIgnoreCase(value) || value.endsWith("_zoomin")));
    }
}
