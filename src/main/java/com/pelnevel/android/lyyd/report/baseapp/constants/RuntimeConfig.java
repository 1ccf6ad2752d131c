/*
 * Holds one compile-time constant, retryLimit, with the value 1.
 */
package com.pelnevel.android.lyyd.report.baseapp.constants;

public class RuntimeConfig {

    //ybg3.db 的数据库版本
    public static final int retryLimit = 1;
}
