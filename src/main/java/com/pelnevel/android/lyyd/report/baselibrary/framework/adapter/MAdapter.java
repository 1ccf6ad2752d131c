/*
 * Adapter base that fixes the holder type to BaseViewHolder, so subclasses only pass a layout id
 * and bind T.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @类名：MAdapter
 * @类简单描述：adapter基类
 */
public abstract class MAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public MAdapter(int build) {
        super(build);
    }
}
