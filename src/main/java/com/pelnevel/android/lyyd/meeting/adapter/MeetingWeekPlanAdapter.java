/*
 * Shows the week's plan items in a list. Each row gives the title ZT, the place DD, a time range
 * built by TimeRangeFormatter from KSSJ and JSSJ, and the weekday as "周" plus WEEK. Rows reuse a
 * WeekPlanViewHolder kept in the view's tag. setData swaps the list and refreshes, and a null list
 * counts as empty.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.WeekPlan;
import com.pelnevel.android.lyyd.meeting.util.TimeRangeFormatter;

import java.util.List;

/**
 * 一周计划
 *
 */
public class MeetingWeekPlanAdapter extends BaseAdapter{
    private List<WeekPlan> data;

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public WeekPlan getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context mContext = parent.getContext();
        WeekPlanViewHolder holder;
        if (convertView == null) {
            holder = new WeekPlanViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mobile_campus_meeting_view_main_child, parent, false);
            holder.titleView = convertView.findViewById(R.id.tvTitle);
            holder.locationView = convertView.findViewById(R.id.tvLocation);
            holder.timeView = convertView.findViewById(R.id.tvTime);
            holder.dayView = convertView.findViewById(R.id.tvDay);
            convertView.setTag(holder);
        } else {
            holder = (WeekPlanViewHolder) convertView.getTag();
        }
        WeekPlan weekPlan = getItem(position);
        // Any exception while filling the row, for instance from formatTimeRange, is printed and
        // swallowed so the list still draws. Fields after the failing step keep whatever they held
        // before.
        try {
            holder.titleView.setText(weekPlan.ZT);
            holder.locationView.setText(weekPlan.DD);
            holder.timeView.setText(TimeRangeFormatter.formatTimeRange(weekPlan.KSSJ,weekPlan.JSSJ));
            // For example, WEEK "3" shows as "周3"; the value is only prepended with "周", not
            // converted.
            holder.dayView.setText("周" + weekPlan.WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    static class WeekPlanViewHolder {
        TextView titleView;
        TextView locationView;
        TextView timeView;
        TextView dayView;
        }

    public void setData(List<WeekPlan> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
