/*
 * Renders the office-hall sub-module of the home page as a single OfficeHallView row built in
 * code. setSubModule stores the module and triggers a rebind, the bind step hands it to the view
 * and attaches a forwarder that relays the view's item clicks to the listener set with
 * setItemClickListener. The row count stays at one whatever the data holds.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.OfficeHallView;

/**
 * 功能: 首页行政大厅适配器
 */
public class CenterOfficeHallAdapter extends DelegateAdapter.Adapter<CenterOfficeHallAdapter.OfficeHallViewHolder> {

    /**
     * Data for the only row; null until setSubModule is called, and passed to the view as is.
     */
    private ZhyBean.CenterBean.SubModuleListBean subModule;
    OfficeHallItemClickListener itemClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(OfficeHallViewHolder holder, int position) {
        OfficeHallView itemView = (OfficeHallView) holder.itemView;
        // Each bind sends the whole module again and installs a new click forwarder.
        itemView.setData(subModule);
        itemView.setOnItemClickListener(new OfficeHallView.OnOfficeHallItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if(itemClickListener != null){
                    // The position is the index the view reports for its clicked item, not this
                    // adapter's position, which is always 0.
                    itemClickListener.onItemClick(itemView,position);
                }
            }
        });
    }

    @Override
    public OfficeHallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The row view is built in code rather than inflated from a layout.
        OfficeHallView officeHallView = new OfficeHallView(context);
        return new OfficeHallViewHolder(officeHallView);
    }

    public void setSubModule(ZhyBean.CenterBean.SubModuleListBean subModule) {
        this.subModule = subModule;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OfficeHallItemClickListener listener) {
        // May be set after binding, because the forwarder reads this field at click time.
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One row that holds the whole office-hall view.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    static class OfficeHallViewHolder extends RecyclerView.ViewHolder {

        public OfficeHallViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OfficeHallItemClickListener {
        void onItemClick(View view, int position);
    }
}
