/*
 * Adds a one-row vlayout section holding a plain full-width View with a light gray background,
 * acting as a spacer between other sections. It has nothing to bind.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

public class MainDividerAdapter extends DelegateAdapter.Adapter {

    /**
     * The height is in dp and is converted to pixels each time a holder is created.
     */
    int dividerHeight = 12;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // The divider row reports view type 5.
        return 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View divider = new View(context);
        // The pixel height uses the application's base context for density: at a density of 2.0,
        // 12 dp becomes 24 px.
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , DensityUtil2.dpToPx(BaselibarayApplication.getApplication().getBaseContext(), dividerHeight)));
        divider.setBackgroundColor(Color.parseColor("#f2f2f2"));
        return new DividerViewHolder(divider);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // There is always exactly one divider row.
        return 1;
    }

    static class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
