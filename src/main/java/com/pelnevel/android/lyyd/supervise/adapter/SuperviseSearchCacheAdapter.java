/*
 * Lists search strings with a remove icon on each row. The adapter never removes an entry when the
 * icon is tapped; it only reports the row position to OnDeleteClickListener and leaves any change
 * to the list, and the redraw, to that listener. clear and getData both work on the same list
 * object that setData received.
 */
package com.pelnevel.android.lyyd.supervise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.supervise.R;

import java.util.List;

public class SuperviseSearchCacheAdapter extends BaseAdapter {
    private List<String> data;
    private OnDeleteClickListener onClickDeleteListener;

    /**
     * Empties the list object given to setData, so the caller's own reference sees it emptied too;
     * with no list set, it only redraws.
     */
    public void clear() {
        if (null != data) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == data ? 0 : data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the held list itself, or null before setData; changes made through it show only
     * after the adapter is notified.
     */
    public List<String> getData() {
        return data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CacheViewHolder viewHolder;
        Context context = parent.getContext();
        if (null == convertView) {
            viewHolder = new CacheViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_supervise_view_search_cache, parent, false);
            viewHolder.nameView = view.findViewById(R.id.tvCacheName);
            viewHolder.removeView = view.findViewById(R.id.imgRemove);
            view.setTag(viewHolder);
            convertView = view;
        } else {
            viewHolder = (CacheViewHolder) convertView.getTag();
        }

        // getItem reads the list directly, which is safe here because getView is only asked for
        // positions below getCount.
        viewHolder.nameView.setText(getItem(position));
        // Set again on every bind so that, after recycling, the reported position matches the row
        // now shown.
        viewHolder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickDeleteListener) {
                    onClickDeleteListener.onItemDelete(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Replaces the list reference without copying it and redraws; passing null shows no rows.
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnClickDeleteListener(OnDeleteClickListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    public interface OnDeleteClickListener {
        void onItemDelete(int pos);
    }

    static class CacheViewHolder {
        TextView nameView;
        ImageView removeView;
    }
}
