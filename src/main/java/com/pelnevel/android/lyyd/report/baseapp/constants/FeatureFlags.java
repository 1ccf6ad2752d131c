package com.pelnevel.android.lyyd.report.baseapp.constants;

/**
 * 功能开关
 */
public class FeatureFlags {
    /**
     * 用户详情页显示关注等操作
     */
    public static boolean socialUserDetailEnabled = true;
}
