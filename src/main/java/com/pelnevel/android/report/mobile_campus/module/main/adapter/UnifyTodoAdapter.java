/*
 * Puts a single UnifyTodoView into a vlayout list as a one-row section. The adapter remembers
 * which holder it last configured. A bind with a different holder, or the first bind after
 * setDatas clears that holder, pushes the stored title, tab-layout flag, more-click forwarding,
 * tab key and data into the view. getSelectedTab and setTabUnReads reach the remembered view
 * directly and have no effect on the view before a bind. The title, tab-layout flag and data set
 * through the plain setters reach the view only at the next configuring bind.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoTabCountBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.UnifyTodoView;

import java.util.List;

/**
 * 一个整体的统一待办视图
 */
public class UnifyTodoAdapter extends DelegateAdapter.Adapter<UnifyTodoAdapter.UnifyTodoViewHolder> {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    private String tabKey;
    MainList.Data16Bean data;
    /**
     * The holder whose view was last configured, compared by identity. It is null before the first
     * bind and after setDatas.
     */
    UnifyTodoViewHolder viewHolder;
    String title;
    UnifyTodoClickListener clickListener;
    boolean showTabLayout=true;

    public MainList.Data16Bean getData(){
        return data;
    }

    /**
     * Returns null until a holder has been bound; after that it asks that view for its selected
     * tab.
     */
    public MainList.Data16Bean.TabBean getSelectedTab(){
        if(viewHolder!=null){
            UnifyTodoView unifyTodoView=(UnifyTodoView)viewHolder.itemView;
            return unifyTodoView.getSelectTabBean();
        }
        return null;
    }

    public boolean isShowTabLayout() {
        return showTabLayout;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(UnifyTodoViewHolder holder, int position) {
        // A new view, and the bind after setDatas, configure the view; a rebind of the same view
        // (any card's change rebinds the whole list) keeps its selected tab.
        if(viewHolder!=holder){
            viewHolder=holder;
            UnifyTodoView unifyTodoView=(UnifyTodoView)holder.itemView;
            unifyTodoView.setTitle(title);
            unifyTodoView.setShowTabLayout(showTabLayout);
            unifyTodoView.setOnMyClickListener(new UnifyTodoView.OnMyClickListener() {
                @Override
                public void onMoreClick(View view) {
                    // clickListener is read at click time, so it may be set after the view is
                    // configured; with none set, the click is ignored.
                    if(clickListener!=null){
                        clickListener.onClick(view);
                    }
                }
            });
            unifyTodoView.setDatas(tabKey,data);
        }
    }

    @Override
    public UnifyTodoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new UnifyTodoViewHolder(new UnifyTodoView(context));
    }

    /**
     * Does nothing while no holder is remembered, before the first bind or between setDatas and
     * the next bind, so counts passed then are dropped.
     */
    public void setTabUnReads(List<UnifyTodoTabCountBean> listBeanList){
        if(viewHolder!=null){
            UnifyTodoView unifyTodoView=(UnifyTodoView)viewHolder.itemView;
            unifyTodoView.setTabUnReads(listBeanList);
        }
    }

    /**
     * Stores the data without notifying or clearing viewHolder, so the view keeps its old data
     * until a configuring bind happens.
     */
    public void setData(MainList.Data16Bean data) {
        this.data = data;

    }

    public void setDatas(String tabKey, MainList.Data16Bean data) {
        this.tabKey = tabKey;
        this.data = data;
        // Clearing the remembered holder makes the bind that the next line sets off reconfigure
        // the view with the new tab key and data, even when the same holder comes back.
        this.viewHolder = null;
        this.notifyDataSetChanged();
    }

    public void setOnClickListener(UnifyTodoClickListener clickListener){
        this.clickListener=clickListener;
    }

    /**
     * Like setTitle, this is applied only at a configuring bind.
     */
    public void setShowTabLayout(boolean showTabLayout) {
        this.showTabLayout = showTabLayout;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    static class UnifyTodoViewHolder extends RecyclerView.ViewHolder {
        public UnifyTodoViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface UnifyTodoClickListener {
        void onClick(View view);
    }

    /**
     * Fixed view type, distinct from the 369 used by the notification section, so a recycled
     * holder of one is not handed to the other and the cast in this class holds.
     */
    @Override
    public int getItemViewType(int position){
        return 368;
    }
}
