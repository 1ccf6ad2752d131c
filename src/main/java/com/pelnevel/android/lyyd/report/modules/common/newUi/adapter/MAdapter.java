/*
 * Generic BaseQuickAdapter base for these new-UI lists. It fixes the holder type to BaseViewHolder
 * and takes one row layout resource.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * description: 新ui使用的adapter
 */

public abstract class MAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public MAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
}
