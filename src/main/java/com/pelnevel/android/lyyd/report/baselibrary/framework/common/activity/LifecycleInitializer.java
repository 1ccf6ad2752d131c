package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

/**
 * 生命周期初始化器
 */
public interface LifecycleInitializer {

    /**
     * 初始化数据，早于{@link #initListeners()}
     */
    void initData();

    /**
     * 初始化 监听器
     */
    void initListeners();
}
