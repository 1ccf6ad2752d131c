/*
 * Feeds a single AsyNewsView card into a vlayout DelegateAdapter, with getItemCount fixed at 1 and
 * a SingleLayoutHelper for layout. The first bind keeps the holder and configures the view with
 * the title, the module id and data2 from MainList. After that, refresh reloads the view directly,
 * while a refresh asked for earlier is remembered and run during that first bind. Clicks on the
 * view go to whichever NewsClickListener is set at the moment of the click.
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
import com.pelnevel.android.report.mobile_campus.module.main.widget.AsyNewsView;

public class AsyNewsAdapter extends DelegateAdapter.Adapter<AsyNewsAdapter.NewsViewHolder> {
    String title;

    public interface NewsClickListener {
        void onNewsClick(View view);
    }

    NewsClickListener listener;

    /**
     * Set only by the first onBindViewHolder; while it is null the card has not been bound, which
     * is the case refresh checks for.
     */
    public NewsViewHolder holder;
    MainList data;
    /**
     * Set by refresh while no holder exists, and read only inside the first bind, so it triggers
     * at most one deferred load.
     */
    private boolean loadOnBind;

    public AsyNewsAdapter(String title, MainList data) {
        this.title = title;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    /**
     * Reloads the news view in place. Asked before the view has been bound once, it loads on that
     * first bind (a card below the first screen is bound only when scrolled to).
     */
    public void refresh() {
        if (holder != null) {
            ((AsyNewsView) holder.itemView).getData();
        } else {
            loadOnBind = true;
        }
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int i) {
        // Only the first bind configures the view; any later bind of the single item leaves the
        // view as it was set up.
        if (this.holder == null) {
            this.holder = holder;
            AsyNewsView view = (AsyNewsView) holder.itemView;
            view.setTitle(title);
            view.setModuleId(data.ID);
            view.setData2Bean(data.data2);
            view.setOnMClickListener(new AsyNewsView.OnMClickListener() {
                @Override
                public void onViewClick(View view) {
                    // The listener is read at click time rather than bind time, so
                    // setOnClickListener works before or after binding; with no listener the click
                    // is dropped.
                    NewsClickListener temp = listener;
                    if (temp != null) {
                        temp.onNewsClick(view);
                    }
                }
            });
            if (loadOnBind) view.getData();
        }
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        return new NewsViewHolder(new AsyNewsView(context));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 508;
    }

    public void setOnClickListener(NewsClickListener listener) {
        this.listener = listener;
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {

        public NewsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
