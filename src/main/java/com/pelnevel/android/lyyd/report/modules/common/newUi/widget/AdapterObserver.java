/*
 * Empty RecyclerView.AdapterDataObserver whose six change callbacks do nothing, so a subclass
 * overrides only the events it needs; the section gap decoration in this package overrides just
 * onChanged to rebuild its sections.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 仅实现基本的观察
 *
 */
class AdapterObserver extends RecyclerView.AdapterDataObserver {

    @Override
    public void onChanged() {
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    }

}
