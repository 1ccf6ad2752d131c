/*
 * Wraps a single AsyScheduleView as the one item of a vlayout DelegateAdapter section. The first
 * bind stores the holder and the view, sets the title and installs a bridge that turns the view's
 * more click into onPrimaryClick and its add click into onSecondaryClick of the current
 * ScheduleClickListener. refresh reloads the view's data only after that first bind; a call made
 * earlier does nothing and is not remembered for later.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.widget.AsyScheduleView;

public class AsyScheduleAdapter extends DelegateAdapter.Adapter<AsyScheduleAdapter.ScheduleViewHolder> {
    String title;
    /**
     * Cached from the first bound holder so refresh can reach the view; it is null until that
     * bind.
     */
    AsyScheduleView view;

    public interface ScheduleClickListener {
        void onPrimaryClick(View view);

        void onSecondaryClick(View view);
    }

    ScheduleClickListener listener;

    ScheduleViewHolder holder;

    public AsyScheduleAdapter(String title) {
        this.title = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    public void refresh() {
        if (holder != null&&view!=null) {
            view.getData();
        }
    }

    @Override
    public void onBindViewHolder(ScheduleViewHolder holder, int i) {
        // Only the first bind sets up the view; later binds of the same single item leave it
        // untouched.
        if (this.holder == null) {
            this.holder = holder;
            view = (AsyScheduleView) holder.itemView;
            view.setTitle(title);
            view.setOnMClickListener(new AsyScheduleView.ScheduleClickListener() {
                @Override
                public void onMoreClick(View v) {
                    // Read when clicked, so a listener set after binding still receives clicks;
                    // with no listener set the click is ignored.
                    ScheduleClickListener temp = listener;
                    if (temp != null) {
                        temp.onPrimaryClick(v);
                    }
                }

                @Override
                public void onAddClick(View v) {
                    // Same late lookup for the add button, which reaches the listener's
                    // onSecondaryClick.
                    ScheduleClickListener temp = listener;
                    if (temp != null) {
                        temp.onSecondaryClick(v);
                    }
                }
            });
        }
    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        return new ScheduleViewHolder(new AsyScheduleView(context));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 505;
    }

    public void setOnClickListener(ScheduleClickListener listener) {
        this.listener = listener;
    }

    static class ScheduleViewHolder extends RecyclerView.ViewHolder {

        public ScheduleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
