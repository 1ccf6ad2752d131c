// Stand-in for BaseRecyclerViewAdapterHelper 2.x: base of an expandable item holding its sub-items.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Lacks the library's addSubItem, removeSubItem and hasSubItem helpers.
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }
}
