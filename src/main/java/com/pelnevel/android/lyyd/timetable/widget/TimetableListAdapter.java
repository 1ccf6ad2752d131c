/*
 * Base for adapters holding a context and an item list; subclasses report the item count and each
 * item's text by index.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;

import java.util.List;

public abstract class TimetableListAdapter<T> {
    protected Context context;
    protected List<T> list;

    public TimetableListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference only; nothing is notified.
     */
    public void setList(List<T> list) {
        this.list = list;
    }

    protected abstract int getCount();

    protected abstract String getItemText(int i);
}
