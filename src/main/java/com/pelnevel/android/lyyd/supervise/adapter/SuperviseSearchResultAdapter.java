/*
 * Shows SearchSector results as two-text rows, with XM as the name and BMMC as the second line,
 * and recycles row views through a tagged holder. It has no click listener of its own; records can
 * be reached by position through getItem.
 */
package com.pelnevel.android.lyyd.supervise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.entity.SearchSector;

import java.util.ArrayList;

/**
 * Description : 搜索结果
 */

public class SuperviseSearchResultAdapter extends BaseAdapter {
    private ArrayList<SearchSector> data;

    @Override
    public int getCount() {
        // A null list means zero rows, so the view can be bound before setData is first called.
        return null == data ? 0 : data.size();
    }

    @Override
    public SearchSector getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchViewHolder viewHolder;
        Context context = parent.getContext();
        // Inflation and the two view lookups happen only for new rows; recycled rows reuse the
        // holder from their tag.
        if (null == convertView) {
            viewHolder = new SearchViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_supervise_view_search, parent, false);
            viewHolder.majorView = view.findViewById(R.id.tvMajor);
            viewHolder.nameView = view.findViewById(R.id.tvName);
            view.setTag(viewHolder);
            convertView = view;
        } else {
            viewHolder = (SearchViewHolder) convertView.getTag();
        }

        SearchSector sector = getItem(position);
        viewHolder.nameView.setText(sector.XM);
        viewHolder.majorView.setText(sector.BMMC);

        return convertView;
    }

    /**
     * Takes the list by reference and redraws; passing null empties the view.
     */
    public void setData(ArrayList<SearchSector> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class SearchViewHolder {
        TextView nameView;
        TextView majorView;
    }
}
