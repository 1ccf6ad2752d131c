/*
 * Error-state row for the recycler adapter. It inflates rv_error_layout as the content that
 * StateItem places in its wrapper, reports its own item type, and binds nothing per position.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.statelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.recycler.base.RVBaseViewHolder;

public class ErrorStateItem extends StateItem {

    public ErrorStateItem(Object sourceData) {
        super(sourceData);
    }

    @Override
    protected View createContentView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.rv_error_layout, null);
    }

    @Override
    public int getItemType() {
        // Differs from the empty, loading and load-more rows, which use MAX_VALUE minus 2, 3 and
        // 4.
        return Integer.MAX_VALUE - 1;
    }

    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position) {
    }
}
