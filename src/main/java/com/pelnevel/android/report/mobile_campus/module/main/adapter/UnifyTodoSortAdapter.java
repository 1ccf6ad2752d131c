package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSortBean;

import java.util.List;

public class UnifyTodoSortAdapter extends RecyclerView.Adapter<UnifyTodoSortAdapter.UnifyTodoSortViewHolder> {
    private Context context;
    private List<UnifyTodoSortBean> beans;
    OnItemClickListener listener;

    /**
     * Starts at 0, so the first row is highlighted until `setSelectedPosition` is called.
     */
    private int selectedPosition;

    public UnifyTodoSortAdapter(Context context) {
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only stores the index without notifying the RecyclerView, so the caller must refresh rows
     * for the highlight to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public class UnifyTodoSortViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;

        UnifyTodoSortViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tvContent);
        }
    }

    @Override
    public UnifyTodoSortViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.mobile_campus_item_unify_todo_sort, parent, false);
        return new UnifyTodoSortViewHolder(view);
    }

    @Override
    public void onBindViewHolder
            (UnifyTodoSortViewHolder holder, final int position) {

        final UnifyTodoSortBean bean = beans.get(position);

        holder.contentView.setText(bean.getSourceName());

        // The highlighted row gets the blue text, a trailing check icon and a translucent tint of
        // the same blue. Every other row has its colours and icon reset, because views are
        // recycled.
        if (selectedPosition == position) {
            holder.contentView.setTextColor(Color.parseColor("#1b68b7"));
            holder.contentView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.icon_unify_todo_sort_select,
                    0);
            holder.contentView.setBackgroundColor(Color.parseColor("#1a1b68b7"));
        } else {
            holder.contentView.setTextColor(Color.parseColor("#333333"));
            holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.contentView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // The click reports the position this view was bound with, and is dropped when no listener
        // has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onItemClick(view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never runs before `setDatas` is called.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, and redraws every row.
     */
    public void setDatas(List<UnifyTodoSortBean> beans){
        this.beans = beans;

        notifyDataSetChanged();
    }

}
