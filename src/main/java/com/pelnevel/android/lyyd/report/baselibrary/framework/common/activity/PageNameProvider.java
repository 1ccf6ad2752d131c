package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

/**
 * 页面名称提供器
 *
 */
public interface PageNameProvider {

    /**
     * 获取当前页面名称，用于统计
     *
     * @return page name
     */
    String getPageName();

}
