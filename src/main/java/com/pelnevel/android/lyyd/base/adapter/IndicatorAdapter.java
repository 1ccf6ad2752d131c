/*
 * Shows a chain of WayBean entries in a RecyclerView. Each entry shows its BMMC text; every entry
 * but the last is blue with a trailing arrow, and the last is dark grey with none. setItems
 * replaces the chain and scrolls to its end so the last entry stays visible. Taps report the
 * tapped entry through OnIndicatorClickListener, and getLastCode gives the BMDM of the last entry.
 */
package com.pelnevel.android.lyyd.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.bean.SelectorInfo;

import java.util.List;

public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.IndicatorHolder> {

    private OnIndicatorClickListener listener;
    private int[] textColors;
    private List<SelectorInfo.WayBean> items;
    private Drawable arrowDrawable;

    public IndicatorAdapter(Context context) {
        // Index 0 is the colour of earlier entries and index 1 the colour of the last entry.
        this.textColors = new int[]{Color.parseColor("#1B68B7"), Color.parseColor("#333333")};
        this.arrowDrawable = context.getResources().getDrawable(R.mipmap.mobile_campus_base_next);
        // setCompoundDrawables draws nothing without bounds, so they are fixed once here at the
        // drawable's minimum size.
        this.arrowDrawable.setBounds(0, 0, this.arrowDrawable.getMinimumWidth(), this.arrowDrawable.getMinimumHeight());

    }

    private SelectorInfo.WayBean getItem(int position){
        return items.get(position);
    }

    public String getLastCode(){
        // "-1" stands in for a code when there are no entries.
        if(items == null || items.size() == 0)
            return "-1";
        return items.get(items.size() - 1).BMDM;
    }

    @Override
    public void onBindViewHolder(IndicatorHolder holder, final int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(TextUtils.isEmpty(getItem(position).BMMC) ? "未知" : getItem(position).BMMC);
        // With three entries, positions 0 and 1 are blue with an arrow and position 2 is grey
        // without one.
        textView.setTextColor(position == getItemCount() - 1 ? textColors[1] : textColors[0]);
        textView.setCompoundDrawables(null, null, position == getItemCount() - 1 ? null : arrowDrawable, null);
        // The listener field is read at tap time, so one set after binding still gets the tap;
        // position is the one captured when the row was bound.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onIndicatorClick(v, getItem(position));
                }
            }
        });
    }

    public List<SelectorInfo.WayBean> getData(){
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public IndicatorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root must be a TextView, because onBindViewHolder casts itemView to one.
        return new IndicatorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_indicator, parent, false));
    }

    public void setItems(List<SelectorInfo.WayBean> items, RecyclerView recyclerView) {
        // A null or empty list is ignored and the previous entries stay on screen.
        if(items == null || items.size() == 0)
            return;

        this.items = items;
        notifyDataSetChanged();
        // Scrolls after the refresh so the last entry is in view.
        recyclerView.scrollToPosition(getItemCount() - 1);
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener listener){
        this.listener = listener;
    }

    static class IndicatorHolder extends RecyclerView.ViewHolder{

        IndicatorHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnIndicatorClickListener{
        void onIndicatorClick(View v, SelectorInfo.WayBean wayBean);
    }
}
