/*
 * Generic list adapter base that keeps a list of items, reports its size to RecyclerView and wires
 * a row click that gives the listener the clicked view, the holder's current adapter position and
 * the item found at the bound position. Subclasses create holders and fill views, calling
 * super.onBindViewHolder to keep the click wiring.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    private List<T> data;//集合数据
    protected ItemClickListener<T> listener;//条目单击事件监听器

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        //设置条目单击事件监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition(), getItem(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before setData is called.
        return data == null ? 0 : data.size();
    }

    /**
     * <p>描述：设置数据源</p>
     *
     * @param data 数据源
     */
    public void setData(List<T> data) {
        this.data = data;
        // The list is stored by reference and every row is rebound after a swap.
        notifyDataSetChanged();
    }

    //item点击事件监听
    public interface ItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }
}
