/*
 * Base RecyclerView adapter that keeps the item list and an optional click listener; subclasses
 * create and bind the views, and get click reporting only if their onBindViewHolder calls this
 * one.
 */
package com.pelnevel.android.lyyd.feedback.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 意见反馈 基础的ReyclerView适配器
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    /**
     * Null until setData; getItemCount treats null as empty, but addData and getItem need a list
     * to be set first.
     */
    private List<T> data;
    private OnItemClickListener onItemClickListener;

    public void addData(List<T> data) {
        // Appends to the very list passed to setData, so the caller's list grows too.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 设置ReyclerView item点击监听器
     *
     * @param onItemClickListener 监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 获取ReyclerView的数据
     *
     * @return 数据集
     */
    public List<T> getData() {
        return data;
    }

    /**
     * 获取item项数据
     * @param position 位置
     * @return 该位置的数据
     */
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The reported position is the holder's current adapter position, while the
                    // item comes from the position captured when this row was bound.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), getItem(position));
                }
            }
        });
    }


    /**
     * 封装Item点击监听器
     * @param <T>
     */
    public interface OnItemClickListener<T> {

        /**
         * reyclerView的item点击事件
         *
         * @param v        被点击的view
         * @param position 位置
         * @param t        当前位置点击的数据项
         */
        void onItemClick(View v, int position, T t);
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
