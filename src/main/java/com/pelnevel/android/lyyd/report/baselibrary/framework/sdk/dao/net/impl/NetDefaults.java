/*
 * Provides a single static helper that returns an empty string.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.impl;

public class NetDefaults {

    public static String empty() {
        return "";
    }
}
