/*
 * Load-more row for the recycler adapter. It inflates rv_load_more_layout into StateItem's wrapper
 * and fixes the row at 80dp instead of letting it fill the parent.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.statelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.recycler.base.RVBaseViewHolder;

public class LoadMoreStateItem extends StateItem {

    public LoadMoreStateItem(Object sourceData) {
        super(sourceData);
    }

    @Override
    protected View createContentView(Context context) {
        // Set before returning because StateItem.createViewHolder reads stateHeight right after
        // this call to size the wrapper.
        setStateHeight(DensityUtil2.dpToPx(context, 80.0F));
        return LayoutInflater.from(context).inflate(R.layout.rv_load_more_layout, null);
    }

    @Override
    public int getItemType() {
        // The lowest of the four state row types, which run from MAX_VALUE minus 4 to minus 1.
        return Integer.MAX_VALUE - 4;
    }

    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position) {
    }
}
