/*
 * Shows a course sub-module of the home page as a single CourseShowView row built in code.
 * setSubModule stores the data and triggers a rebind, onBindViewHolder hands the data to the view,
 * and the view's own item clicks are forwarded to the listener set with setItemClickListener, if
 * any. The row count stays at one whatever the data holds.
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
import com.pelnevel.android.report.mobile_campus.module.main.widget.CourseShowView;

/**
 * 功能: 首页课程展示适配器
 */
public class CenterCourseShowAdapter extends DelegateAdapter.Adapter<CenterCourseShowAdapter.CourseShowViewHolder> {

    /**
     * Data for the only row; null until setSubModule is called, and passed to the view as is.
     */
    private ZhyBean.CenterBean.SubModuleListBean subModule;
    CourseShowItemClickListener itemClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(CourseShowViewHolder holder, int position) {
        CourseShowView itemView = (CourseShowView) holder.itemView;
        // Each bind sends the whole sub-module again and installs a fresh click forwarder on the
        // view.
        itemView.setData(subModule);
        itemView.setOnItemClickListener(new CourseShowView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if(itemClickListener != null){
                    // The position is the index the view reports for its own clicked item, not
                    // this adapter's position, which is always 0.
                    itemClickListener.onItemClick(itemView,position);
                }
            }
        });
    }

    @Override
    public CourseShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        CourseShowView itemView = new CourseShowView(context);
        return new CourseShowViewHolder(itemView);
    }

    public void setSubModule(ZhyBean.CenterBean.SubModuleListBean subModule) {
        this.subModule = subModule;
        // Rebinds the single row so the view receives the new sub-module.
        notifyDataSetChanged();
    }

    public void setItemClickListener(CourseShowItemClickListener listener){
        // May be set after binding, because the forwarder reads this field at click time.
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One row that holds the whole course view.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    static class CourseShowViewHolder extends RecyclerView.ViewHolder {

        public CourseShowViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface CourseShowItemClickListener{
        void onItemClick(View view,int position);
    }
}
