/*
 * Fragment that lists daily attendance records passed in through showData. Each row shows a date
 * and an AttendanceDateStateView bound to that day's record. initData finds the views, attaches
 * the adapter and starts in the empty state. showData uses tipsView and the adapter, so it must be
 * called after initData. It shows or hides a tips line and switches the state view between content
 * and empty based on the item count.
 */
package com.pelnevel.android.lyyd.attendance.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.attendance.entity.AttendanceByDayBean;
import com.pelnevel.android.lyyd.attendance.widget.AttendanceDateStateView;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

public class AttendanceListFragment extends BaseFragmentEx {
    private TextView tipsView;
    private ListView listView;
    private MultiStateView stateView;
    private DayAttendanceAdapter adapter;

    public void showData(String tips, ArrayList<AttendanceByDayBean> items) {
        // Null or empty tips hide the tips line entirely instead of showing blank text.
        if (TextUtils.isEmpty(tips)) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setText(tips);
            tipsView.setVisibility(View.VISIBLE);
        }
        adapter.setItems(items);
        // A null list counts as zero items and therefore shows the empty state.
        if (adapter.getCount() > 0) {
            setupStateView(stateView);
        } else {
            showEmptyDefault(stateView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.attendance_fragment_list;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public boolean checkArguments(Bundle args) {
        return true;
    }

    @Override
    public void initData() {
        // The ListView is found under the id recyclerView.
        listView = (ListView) findView(R.id.recyclerView);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        tipsView = (TextView) findView(R.id.tvTips);
        adapter = new DayAttendanceAdapter();
        listView.setAdapter(adapter);
        // Starts in the empty state until showData supplies items.
        showEmptyDefault(stateView);
    }

    static class DayAttendanceAdapter extends BaseAdapter {
        /**
         * Held by reference and null until setItems is called.
         */
        ArrayList<AttendanceByDayBean> items;

        public void setItems(ArrayList<AttendanceByDayBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public AttendanceByDayBean getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row id is 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            DayViewHolder holder;
            // First use: inflate the row and cache its date and state views in the tag holder.
            // Recycled rows reuse that holder.
            if (convertView == null) {
                holder = new DayViewHolder();
                View view = LayoutInflater.from(context).inflate(R.layout.attendance_view_date, parent, false);
                holder.dateView = view.findViewById(R.id.tvDate);
                holder.stateView = view.findViewById(R.id.attendanceDateStateView);
                view.setTag(holder);
                convertView = view;
            } else {
                holder = (DayViewHolder) convertView.getTag();
            }
            AttendanceByDayBean item = getItem(position);
            holder.dateView.setText(item.date);
            // The custom state view receives the whole day record and renders it.
            holder.stateView.setData(item);
            return convertView;
        }

        static class DayViewHolder {
            TextView dateView;
            AttendanceDateStateView stateView;
        }
    }
}
