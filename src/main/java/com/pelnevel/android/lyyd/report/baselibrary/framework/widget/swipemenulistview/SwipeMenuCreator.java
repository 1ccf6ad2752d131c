/*
 * Callback that fills an empty SwipeMenu with items for each new row.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview;

/**
 * 为每行创建侧滑菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
