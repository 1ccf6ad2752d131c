/*
 * Shows map points of interest in a RecyclerView, one inflated row per item with a title, an
 * address line and a plan button. Callers pass the whole list through setData, which keeps that
 * list as given and redraws every row. They also register one OnPoiClickListener that receives row
 * taps and plan-button taps. getItemCount treats a null list as empty, so the adapter can be
 * attached before any data arrives.
 */
package com.pelnevel.android.lyyd.school.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.pelnevel.android.lyyd.school.R;

import java.util.List;

public class SearchListAdpater extends RecyclerView.Adapter<SearchListAdpater.ViewHolder> {

    private List<PoiItem> items;
    private OnPoiClickListener clickListener;

    @Override
    public int getItemViewType(int position) {
        // Returns the default view type for every position, so all rows use the single layout
        // inflated in onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Views are recycled, so a null title leaves the text from the previously bound item in
        // place.
        PoiItem poi = items.get(position);
        if (poi.getTitle()!=null){
            holder.titleView.setText(poi.getTitle());
        }

        if (!TextUtils.isEmpty(poi.getSnippet())){
            // The address row joins city, district and snippet, e.g. "A - B - C"; it is cleared
            // when the snippet is empty.
            holder.addressView.setText(poi.getCityName() + " - " + poi.getAdName() + " - " + poi.getSnippet());
        } else {
            holder.addressView.setText("");
        }

        // Handlers are attached only if a listener is registered when the row is bound. Each
        // handler looks up the item at the position captured at bind time, reading the list as it
        // stands when the tap happens.
        if (clickListener != null) {
            holder.planView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onPlanClick(items.get(position));
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(items.get(position), position);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_school_search_item_base, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setData(List<PoiItem> items) {
        this.items = items;
        // Rebinds every visible row, since the adapter keeps no record of which items changed.
        notifyDataSetChanged();
    }

    public void setOnPoiClickListener(OnPoiClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Looks up the three child views once per inflated row, so binding reuses them instead of
     * searching the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, addressView;
        LinearLayout planView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            addressView = (TextView) itemView.findViewById(R.id.tvAddress);
            planView = (LinearLayout) itemView.findViewById(R.id.point_plan);
        }
    }

    /**
     * onItemClick gets the tapped item and its adapter position, while onPlanClick gets only the
     * item.
     */
    public interface OnPoiClickListener {
        void onItemClick(PoiItem item, int position);

        void onPlanClick(PoiItem item);
    }

}
