package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * A picked item: key is the submitted id, value the shown name. Two entries with one key are equal.
 */
public class Entry implements INotProguard {

    public String key;
    public String value;

    @Override
    public boolean equals(Object o) {
        return o instanceof Entry && String.valueOf(key).equals(String.valueOf(((Entry) o).key));
    }

    @Override
    public int hashCode() {
        return String.valueOf(key).hashCode();
    }
}
