/*
 * Supplies the Analytics implementation; each call to newAnalytics builds a new UmengAnalytics, so
 * callers share no instance.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.analytics;

import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.analytics.umeng.UmengAnalytics;

/**
 * 数据分析工厂类
 *
 */
public class AnalyticsFactory {
    /**
     * 获取新的数据分析对象
     * @return 数据分析对象
     */
    public Analytics newAnalytics(){
        return new UmengAnalytics();
    }
}
