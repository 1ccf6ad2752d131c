/*
 * Supplies a one-row vlayout section whose row is a ZhyCenterButtonView built in code instead of
 * inflated. setData replaces the list of CenterBean and refreshes the section. On bind, the whole
 * list goes to that view, and its item clicks are passed on with view and position to the listener
 * given to setOnCenterItemClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ZhyCenterButtonView;

import java.util.ArrayList;
import java.util.List;

/**
 * 中间按钮区域，单条目展示 ZhyCenterButtonView
 */
public class ZhyCenterButtonAdapter extends DelegateAdapter.Adapter<ZhyCenterButtonAdapter.CenterButtonViewHolder>{
    /**
     * Starts empty, so a bind before setData hands the view an empty list.
     */
    private List<ZhyBean.CenterBean> centers = new ArrayList<>();
    /**
     * Read at click time; while it is null, clicks do nothing.
     */
    OnCenterItemClickListener listener;
    /**
     * Holds the view most recently bound and is overwritten on each bind.
     */
    ZhyCenterButtonView centerButtonView;


    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(CenterButtonViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes the ZhyCenterButtonView itself the item
        // view.
        centerButtonView = (ZhyCenterButtonView) holder.itemView;
        centerButtonView.setData(centers);
        centerButtonView.setOnItemClickListener(new ZhyCenterButtonView.CenterButtonClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(listener!=null){
                    listener.onItemClick(view,position);
                }
            }
        });
    }

    @Override
    public CenterButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ZhyCenterButtonView centerButtonView = new ZhyCenterButtonView(context);
        return new CenterButtonViewHolder(centerButtonView);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ZhyBean.CenterBean> data) {
        this.centers = data;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // One row holds every button; the list is laid out inside ZhyCenterButtonView.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }


    static class CenterButtonViewHolder extends RecyclerView.ViewHolder {
        public CenterButtonViewHolder(View itemView) {
            super(itemView);
        }
    }


    public interface OnCenterItemClickListener {
        void onItemClick(View view, int position);
    }

}
