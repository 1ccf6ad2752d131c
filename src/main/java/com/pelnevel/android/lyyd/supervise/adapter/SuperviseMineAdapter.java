/*
 * Renders NotListening records as five-text rows and creates a row view and holder only when no
 * recycled view is offered. Four fields are shown directly, while XQJ and DJJ are joined into one
 * time label. Data comes in only through setData, which swaps the list and asks the list view to
 * redraw.
 */
package com.pelnevel.android.lyyd.supervise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.entity.NotListening;

import java.util.ArrayList;

/**
 * Description : 我的课程
 */

public class SuperviseMineAdapter extends BaseAdapter {
    private ArrayList<NotListening> data;


    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view asks for no items before setData
        // supplies some.
        return null == data ? 0 : data.size();
    }

    @Override
    public NotListening getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MineViewHolder viewHolder;
        Context context = parent.getContext();
        // The holder is stored as the view's tag, so a recycled view skips the five findViewById
        // lookups.
        if (null == convertView) {
            viewHolder = new MineViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_supervise_view_mine, parent, false);
            viewHolder.dateView = view.findViewById(R.id.tvDate);
            viewHolder.titleView = view.findViewById(R.id.tvTitle);
            viewHolder.teacherView = view.findViewById(R.id.tvTeacher);
            viewHolder.locationView = view.findViewById(R.id.tvLocation);
            viewHolder.timeView = view.findViewById(R.id.tvTime);
            view.setTag(viewHolder);
            convertView = view;
        } else {
            viewHolder = (MineViewHolder) convertView.getTag();
        }

        NotListening course = getItem(position);
        viewHolder.dateView.setText(course.LISTENTIME);
        viewHolder.titleView.setText(course.KCMC);
        viewHolder.teacherView.setText(course.SKLSXM);
        viewHolder.locationView.setText(course.SKDD);
        // Builds a label such as "周3 第1-2节" from an XQJ of 3 and a DJJ of "1-2".
        viewHolder.timeView.setText("周" + course.XQJ + " " + "第" + course.DJJ + "节");

        return convertView;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every visible row.
     */
    public void setData(ArrayList<NotListening> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class MineViewHolder {
        TextView dateView;
        TextView titleView;
        TextView teacherView;
        TextView locationView;
        TextView timeView;
    }
}
