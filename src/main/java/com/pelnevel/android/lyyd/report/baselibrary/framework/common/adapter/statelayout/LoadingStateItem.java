/*
 * Loading-state row for the recycler adapter. It inflates rv_loading_layout as the content that
 * StateItem places in its wrapper, reports its own item type, and binds nothing per position.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.statelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.recycler.base.RVBaseViewHolder;

public class LoadingStateItem extends StateItem {

    public LoadingStateItem(Object sourceData) {
        super(sourceData);
    }

    @Override
    protected View createContentView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.rv_loading_layout, null);
    }

    @Override
    public int getItemType() {
        // Differs from the error, empty and load-more rows, which use MAX_VALUE minus 1, 2 and 4.
        return Integer.MAX_VALUE - 3;
    }

    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position) {
    }
}
