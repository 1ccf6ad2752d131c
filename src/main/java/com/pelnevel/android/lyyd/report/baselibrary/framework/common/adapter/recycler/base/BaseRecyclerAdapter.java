/*
 * One list entry that owns its data and creates, binds and reports the type of its own
 * RVBaseViewHolder; releaseView does nothing by default.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.recycler.base;

import android.view.ViewGroup;

/**
 * 列表中的一个单元：自己创建、绑定ViewHolder，并给出类型
 */
public abstract class BaseRecyclerAdapter<T> {
    protected T data;

    public BaseRecyclerAdapter(T data) {
        this.data = data;
    }

    public abstract RVBaseViewHolder createViewHolder(ViewGroup parent, int viewType);

    public abstract int getItemType();

    public abstract void bindViewHolder(RVBaseViewHolder holder, int position);

    /**
     * 单元移出列表时释放持有的View
     */
    public void releaseView() {
    }
}
