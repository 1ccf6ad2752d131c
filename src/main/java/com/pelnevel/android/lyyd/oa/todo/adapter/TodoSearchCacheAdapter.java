/*
 * Shows saved search entries as RowsBean items in a plain list, labelled by author_cn, each with a
 * remove icon. Tapping the icon only reports the item to OnClickRemoveListener and changes no
 * data. The held list changes only through remove, clear or setData, and each of these calls
 * notifyDataSetChanged.
 */
package com.pelnevel.android.lyyd.oa.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;

import java.util.List;

/**
 * 待办搜索缓存适配器（搜索记录）
 */
public class TodoSearchCacheAdapter extends BaseAdapter {

    /**
     * Stored by reference from setData and returned as is by getData, so remove and clear change
     * the caller's list too. Until setData is called, getCount returns zero.
     */
    private List<RowsBean> data;

    private OnClickRemoveListener onClickRemoveListener;

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RowsBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes whenever an earlier entry is removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();

        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();

            view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.mobile_campus_oa_view_todo_search_cache, viewGroup, false);

            holder.nameView = view.findViewById(R.id.tvName);
            holder.removeView = view.findViewById(R.id.imgRemove);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final RowsBean item = getItem(i);
        holder.nameView.setText(item.author_cn);
        // A new listener is attached on every bind so that a recycled row reports its current
        // item. onClickRemoveListener is read at click time, so a listener set later still takes
        // effect.
        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickRemoveListener != null) {
                    onClickRemoveListener.onRemove(item);
                }
            }
        });

        return view;
    }

    /**
     * 清空所有待办搜索信息
     */
    public void clear() {
        data.clear();

        notifyDataSetChanged();
    }

    public List<RowsBean> getData() {
        return data;
    }

    /**
     * 移除一个待办搜索信息
     */
    public void remove(final RowsBean item) {
        // Uses List.remove(Object). RowsBean declares no equals, so only that exact instance is
        // removed, and the first match at most.
        data.remove(item);

        notifyDataSetChanged();
    }

    public void setData(List<RowsBean> data) {
        this.data = data;

        notifyDataSetChanged();
    }

    public void setOnClickRemoveListener(OnClickRemoveListener onClickRemoveListener) {
        this.onClickRemoveListener = onClickRemoveListener;
    }

    static class ViewHolder {

        private TextView nameView;

        private ImageView removeView;

    }

    /**
     * Callback for the remove icon. The receiver decides whether to call remove or clear.
     */
    public interface OnClickRemoveListener {

        void onRemove(final RowsBean item);

    }

}
