/*
 * Wheel adapter over a list of strings. A null list counts as empty, and an out-of-range index
 * yields null, which WheelTextAdapter shows as empty text.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter;

import android.content.Context;

import java.util.List;

/**
 * 字符串列表的滚轮适配器
 */
public class ChoooseCourseSectionAdapter extends WheelTextAdapter {
    private final List<String> items;

    public ChoooseCourseSectionAdapter(Context context, List<String> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }
}
