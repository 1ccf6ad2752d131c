/*
 * Plain settings for one menu button, read directly by the list's row builder. Zero for the
 * background resource or title size keeps the TextView default. The width is in pixels and adds to
 * the row's menu width.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview;

import android.content.Context;

/**
 * 侧滑菜单中的一个按钮
 */
public class SwipeMenuItem {
    final Context context;
    int backgroundRes;
    int width;
    String title;
    int titleSize;
    int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /**
     * @param backgroundRes 背景颜色资源
     */
    public void setBackground(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param titleSize 文字大小(sp)
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
