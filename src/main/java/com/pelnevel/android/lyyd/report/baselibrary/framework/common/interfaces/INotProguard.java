package com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces;

/**
 * 标记接口：实现类（多为数据bean）不参与混淆
 */
public interface INotProguard {
}
