/*
 * Supplies a one-row vlayout section whose row is a ZhyFourCriterionView built in code. setData
 * replaces the list of JumpButtonBean and refreshes the section. On bind, the whole list goes to
 * that view, and its item clicks are passed on with view and position to the listener given to
 * setOnCriterionClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ZhyFourCriterionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 四大准则
 */
public class ZhyFourCriterionAdapter extends DelegateAdapter.Adapter<ZhyFourCriterionAdapter.CriterionViewHolder>{
    /**
     * Starts empty, so a bind before setData hands the view an empty list.
     */
    private List<ZhyBean.JumpButtonBean> jumpButtons = new ArrayList<>();
    /**
     * Read at click time; while it is null, clicks do nothing.
     */
    OnCriterionClickListener listener;


    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(CriterionViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes the ZhyFourCriterionView itself the item
        // view.
        ZhyFourCriterionView criterionView = (ZhyFourCriterionView) holder.itemView;
        criterionView.setData(jumpButtons);
        criterionView.setOnItemClickListener(new ZhyFourCriterionView.FourCriterionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(listener!=null){
                    listener.onItemClick(view,position);
                }
            }
        });
    }

    @Override
    public CriterionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ZhyFourCriterionView criterionView = new ZhyFourCriterionView(context);
        return new CriterionViewHolder(criterionView);
    }

    public void setOnCriterionClickListener(OnCriterionClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ZhyBean.JumpButtonBean> data) {
        this.jumpButtons = data;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // One row holds every jump button, however many the list contains.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // UsageItemAdapter and ZhyCenterButtonAdapter return the same constant.
        return 5;
    }



    static class CriterionViewHolder extends RecyclerView.ViewHolder {
        public CriterionViewHolder(View itemView) {
            super(itemView);
        }
    }


    public interface OnCriterionClickListener {
        void onItemClick(View view, int position);
    }

}
