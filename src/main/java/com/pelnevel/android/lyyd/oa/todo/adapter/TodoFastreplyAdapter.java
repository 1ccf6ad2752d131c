/*
 * Fills a ListView with plain strings, one title per row. getView inflates a row only when no
 * recycled view is given and stores a holder in the view's tag so reused rows skip the
 * findViewById lookups. setDatas keeps the caller's list itself, not a copy, and redraws the list;
 * with no list set the count is 0.
 */
package com.pelnevel.android.lyyd.oa.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;

import java.util.List;

public class TodoFastreplyAdapter extends BaseAdapter {

    private List<String> datas;

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public String getItem(int position) {
        // Called from getView for each row; the position always comes from getCount, so it stays
        // inside the list.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        FastReplyViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new FastReplyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_oa_view_todo_fast_reply, parent, false);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FastReplyViewHolder) convertView.getTag();
        }

        // Only the title is bound per row; the holder's check box is left as inflated.
        viewHolder.titleView.setText(getItem(position).toString());
        return convertView;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    static class FastReplyViewHolder {
        CheckBox checkBox;
        TextView titleView;
    }
}
