/*
 * Shows ReimbursedV2 parameter entries in a RecyclerView, one row per entry with its name and
 * value. setItems only stores the list; the caller triggers any refresh.
 */
package com.pelnevel.android.lyyd.reimburse.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;

import java.util.List;

public class ReimburseDetailDialogAdapter extends RecyclerView.Adapter<ReimburseDetailDialogAdapter.DetailHolder> {
    private List<ReimbursedV2.PARAMLISTBean> items;

    @Override
    public void onBindViewHolder(@NonNull DetailHolder holder, int position) {
        // Empty or null names and values are replaced with "" in the shared item objects
        // themselves, so the trim calls below cannot meet null and the caller's list is changed.
        if (TextUtils.isEmpty(items.get(position).COLUMN_NAME)) {
            items.get(position).COLUMN_NAME = "";
        }
        if (TextUtils.isEmpty(items.get(position).COLUMN_VALUE)) {
            items.get(position).COLUMN_VALUE = "";
        }
        holder.keyView.setText(items.get(position).COLUMN_NAME.trim());
        holder.valueView.setText(items.get(position).COLUMN_VALUE.trim());
        // The value color is set on every bind, so recycled holders always show it.
        holder.valueView.setTextColor(Color.parseColor("#1B68B7"));
    }

    @NonNull
    @Override
    public DetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_reimburse_project_detail_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before setItems.
        return items == null ? 0 : items.size();
    }

    /**
     * Does not notify the adapter; call this before attaching it, or call a notify method
     * afterwards, or old rows stay on screen.
     */
    public void setItems(List<ReimbursedV2.PARAMLISTBean> items) {
        this.items = items;
    }

    static class DetailHolder extends RecyclerView.ViewHolder {
        TextView keyView;
        TextView valueView;

        public DetailHolder(@NonNull View itemView) {
            super(itemView);
            keyView = itemView.findViewById(R.id.tv_key);
            valueView = itemView.findViewById(R.id.tv_value);
        }
    }
}
