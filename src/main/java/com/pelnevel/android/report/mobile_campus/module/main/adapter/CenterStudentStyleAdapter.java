/*
 * Shows the style sub-module of the home page as one StudentStyleView row built in code.
 * setSubModule stores the module and requests a rebind, onBindViewHolder gives it to the view, and
 * the view's item clicks are relayed to the listener set with setItemClickListener, if any. The
 * adapter always reports a single row, so all items live inside that one view.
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
import com.pelnevel.android.report.mobile_campus.module.main.widget.StudentStyleView;

/**
 * 功能: 首页风采
 */
public class CenterStudentStyleAdapter extends DelegateAdapter.Adapter<CenterStudentStyleAdapter.StudentStyleViewHolder> {

    /**
     * Data for the only row; null until setSubModule is called, and passed to the view as is.
     */
    private ZhyBean.CenterBean.SubModuleListBean subModule;
    StudentStyleItemClickListener itemClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(StudentStyleViewHolder holder, int position) {
        StudentStyleView itemView = (StudentStyleView) holder.itemView;
        // Each bind sends the whole module again and installs a new click forwarder.
        itemView.setData(subModule);
        itemView.setOnItemClickListener(new StudentStyleView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if(itemClickListener != null){
                    // The position is the index the view reports for its clicked item, passed on
                    // unchanged.
                    itemClickListener.onItemClick(itemView,position);
                }
            }
        });

    }

    @Override
    public StudentStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        StudentStyleView itemView = new StudentStyleView(context);
        return new StudentStyleViewHolder(itemView);
    }

    public void setSubModule(ZhyBean.CenterBean.SubModuleListBean subModule) {
        this.subModule = subModule;
        // Rebinds the single row so the view receives the new module.
        notifyDataSetChanged();
    }

    public void setItemClickListener(StudentStyleItemClickListener listener) {
        // May be set after binding, because the forwarder reads this field at click time.
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    static class StudentStyleViewHolder extends RecyclerView.ViewHolder {

        public StudentStyleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface StudentStyleItemClickListener {
        void onItemClick(View view, int position);
    }
}
