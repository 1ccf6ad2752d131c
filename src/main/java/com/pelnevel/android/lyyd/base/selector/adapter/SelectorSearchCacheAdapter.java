/*
 * Lists plain strings, and each row shows the text with a remove icon. Taps are only forwarded:
 * the icon calls CacheClickListener.remove and the row calls onItemClick with that row's string.
 * The adapter's own remove, clear and setDatas change the list and notify the view. The list held
 * is the caller's own object, so those edits change the caller's list as well.
 */
package com.pelnevel.android.lyyd.base.selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;

import java.util.List;

public class SelectorSearchCacheAdapter extends BaseAdapter {
    List<String> datas;
    private SelectorSearchCacheAdapter.CacheClickListener onClickListener;

    public interface CacheClickListener {
        void remove(String item);

        void onItemClick(String item);
    }

    /**
     * Call this only after setDatas has supplied a list.
     */
    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<String> getDatas() {
        return datas;
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so they shift when earlier strings are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        final SelectorSearchCacheAdapter.CacheViewHolder holder;
        final String item = getItem(position);
        if (convertView == null) {
            holder = new SelectorSearchCacheAdapter.CacheViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_base_view_search_cache, parent, false);
            holder.textView = convertView.findViewById(R.id.tvName);
            holder.removeImage = convertView.findViewById(R.id.imgRemove);
            convertView.setTag(holder);
        } else {
            holder = (SelectorSearchCacheAdapter.CacheViewHolder) convertView.getTag();
        }

        holder.textView.setText(item);
        // Both click listeners are replaced on every bind so that they capture the string now
        // shown in this recycled view.
        holder.removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.remove(item);
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(item);
                }
            }
        });
        return convertView;
    }

    public void remove(String item) {
        // List.remove(Object) drops only the first equal string; for example, for [a, b, a],
        // remove(a) leaves [b, a].
        datas.remove(item);
        notifyDataSetChanged();
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Without a listener, both taps do nothing.
     */
    public void setonClickListener(SelectorSearchCacheAdapter.CacheClickListener mOnClickListener) {
        this.onClickListener = mOnClickListener;
    }

    static class CacheViewHolder {
        TextView textView;
        ImageView removeImage;

    }
}
