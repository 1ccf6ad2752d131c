/*
 * Provides a one-row vlayout header backed by MainGroupTitleCdjsView, which shows a title and an
 * image url. The view's "more" clicks are forwarded to an optional OnMoreClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainGroupTitleCdjsView;

public class MainGroupTitleCdjsAdapter extends DelegateAdapter.Adapter<MainGroupTitleCdjsAdapter.CdjsViewHolder> {

    /**
     * Both start as empty strings, so a bind before setTitleAndImage passes "" rather than null.
     */
    private String title;
    private String imageUrl;
    OnMoreClickListener moreListener;

    public MainGroupTitleCdjsAdapter() {
        title = "";
        imageUrl = "";
    }

    /**
     * Does not call notifyDataSetChanged; the new values reach the view at its next bind.
     */
    public void setTitleAndImage(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public void setOnMoreClickListener(OnMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // The header row reports view type 0.
        return 0;
    }

    @Override
    public CdjsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new CdjsViewHolder(new MainGroupTitleCdjsView(context));
    }

    @Override
    public void onBindViewHolder(CdjsViewHolder holder, int position) {
        MainGroupTitleCdjsView cdjsView = (MainGroupTitleCdjsView) holder.itemView;
        cdjsView.setTitleAndImage(title, imageUrl);
        // A new bridge is set on each bind. It reads moreListener when tapped, so a listener set
        // later still works, and a null one makes the tap do nothing.
        cdjsView.setOnMoreClickListener(new MainGroupTitleCdjsView.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                if(moreListener != null) {
                    moreListener.onMoreClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is always exactly one header row.
        return 1;
    }

    static class CdjsViewHolder extends RecyclerView.ViewHolder {

        public CdjsViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
