/*
 * Supplies a single-item vlayout section that holds one UnifyTodoForGxnyView, which is built in
 * code rather than inflated. The title, the tab-layout flag and the data wait in fields and are
 * pushed into the view only when a holder other than the cached one is bound. updateData clears
 * that cache and notifies, so the next bind reconfigures the view with the new key and data. The
 * view's more-click is forwarded to the GxnyActionListener set through setOnActionListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.UnifyTodoForGxnyView;

public class UnifyTodoForGxnyAdapter extends DelegateAdapter.Adapter<UnifyTodoForGxnyAdapter.GxnyViewHolder> {

    /**
     * Holds the holder that was last configured; updateData sets it back to null, so the next bind
     * configures the view again.
     */
    GxnyViewHolder holder;
    boolean showTabLayout = true;

    MainList.Data900Bean data;
    String title;
    private String dataKey;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Places the section's single row in its own single-item layout, matching a getItemCount
        // of 1.
        return new SingleLayoutHelper();
    }

    static class GxnyViewHolder extends RecyclerView.ViewHolder{

        public GxnyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public boolean isShowTabLayout() {
        return showTabLayout;
    }

    @Override
    public void onBindViewHolder(@NonNull GxnyViewHolder holder, int position) {
        // A new view, and the bind after updateData, configure the view, so title, tab flag and
        // data reach it; a rebind of the same view (any card's change rebinds the whole list) keeps
        // its selected tab.
        if (this.holder != holder){
            this.holder = holder;
            UnifyTodoForGxnyView view = (UnifyTodoForGxnyView) holder.itemView;
            view.setTitle(title);
            view.setShowTabLayout(showTabLayout);
            view.setOnMyClickListener(new UnifyTodoForGxnyView.OnMoreClickListener() {
                @Override
                public void onMoreClick(View view) {
                    // Reads the listener at click time, so a listener set after binding still
                    // receives clicks.
                    if (listener!=null){
                        listener.onAction(view);
                    }
                }
            });
            view.setDatas(dataKey,data);
        }
    }

    @NonNull
    @Override
    public GxnyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        UnifyTodoForGxnyView unifyTodoForGxnyView = new UnifyTodoForGxnyView(context);
        return new GxnyViewHolder(unifyTodoForGxnyView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same fixed view type for every position in this section.
        return 0x17b;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Unlike updateData, this stores the data without notifying or clearing the cached holder, so
     * an already configured view keeps its old data until updateData runs or a different holder is
     * bound.
     */
    public void setData(MainList.Data900Bean data){
        this.data = data;
    }

    public void updateData(String key,MainList.Data900Bean data) {
        this.data = data;
        this.dataKey = key;
        this.holder = null;
        notifyDataSetChanged();
    }

    GxnyActionListener listener;

    public interface GxnyActionListener{
        void onAction(View view);
    }

    public void setOnActionListener(GxnyActionListener listener){
        this.listener = listener;
    }

    /**
     * Like setData and setTitle, this takes effect only at the next bind that configures the view.
     */
    public void setShowTabLayout(boolean showTabLayout) {
        this.showTabLayout = showTabLayout;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
