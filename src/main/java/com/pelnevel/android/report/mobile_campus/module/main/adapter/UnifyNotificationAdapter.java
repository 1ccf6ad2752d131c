/*
 * Puts a single UnifyNotificationView into a vlayout list as a one-row section. The adapter keeps
 * the first holder it binds and configures that view only then. At that point it pushes in the
 * stored title, the tab-layout flag, the more-click forwarding, and the tab key with its data;
 * every later bind does nothing. So setTitle and setShowTabLayout only take effect if they are
 * called before the first bind. After that, refreshData and getCurrentTabId reach the view
 * directly.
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
import com.pelnevel.android.report.mobile_campus.module.main.widget.UnifyNotificationView;

/**
 * 一个整体的统一通知视图
 */
public class UnifyNotificationAdapter extends DelegateAdapter.Adapter<UnifyNotificationAdapter.UnifyNotificationViewHolder> {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    private String tabKey;
    MainList.Data17Bean data;
    UnifyNotificationView notificationView;
    UnifyNotificationViewHolder viewHolder;
    String title;
    UnifyNotificationClickListener clickListener;
    boolean showTabLayout=true;

    /**
     * Returns an empty string until the view has been bound once; after that it asks the view for
     * its selected tab.
     */
    public String getCurrentTabId(){
        if(viewHolder!=null&&notificationView!=null){
            return notificationView.getCurrentSelectTabId();
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(UnifyNotificationViewHolder holder, int position) {
        // viewHolder is never cleared in this class, so every later bind, including the one set
        // off by setDatas, skips this block.
        if(viewHolder==null){
            viewHolder=holder;
            notificationView=(UnifyNotificationView)holder.itemView;
            notificationView.setTitle(title);
            notificationView.setShowTabLayout(showTabLayout);
            // Taps on the view's more control go to clickListener, which is read at click time, so
            // it may be set after binding.
            notificationView.setOnMyClickListener(new UnifyNotificationView.OnMoreClickListener() {
                @Override
                public void onMoreClick(View view) {
                    if(clickListener!=null){
                        clickListener.onClick(view);
                    }
                }
            });
            notificationView.setDatas(tabKey,data);
        }
    }

    @Override
    public UnifyNotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new UnifyNotificationViewHolder(new UnifyNotificationView(context));
    }

    /**
     * Does nothing before the first bind; after that it asks the bound view to reload its
     * contents.
     */
    public void refreshData(){
        if(viewHolder!=null&&notificationView!=null){
            notificationView.refreshDatas();
        }
    }

    /**
     * Stores the data only; nothing is notified and the bound view is not updated.
     */
    public void setData(MainList.Data17Bean data) {
        this.data = data;
    }

    public void setDatas(String tabKey, MainList.Data17Bean data) {
        this.tabKey = tabKey;
        this.data = data;
        this.notifyDataSetChanged();
    }

    public void setOnClickListener(UnifyNotificationClickListener clickListener){
        this.clickListener=clickListener;
    }

    public void setShowTabLayout(boolean showTabLayout) {
        this.showTabLayout = showTabLayout;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    static class UnifyNotificationViewHolder extends RecyclerView.ViewHolder {
        public UnifyNotificationViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface UnifyNotificationClickListener {
        void onClick(View view);
    }

    /**
     * Fixed view type for this one-row section, distinct from the 368 used by the to-do section.
     */
    @Override
    public int getItemViewType(int position){
        return 369;
    }
}
