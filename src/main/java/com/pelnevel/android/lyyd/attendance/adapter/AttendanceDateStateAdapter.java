/*
 * A vlayout DelegateAdapter that always produces exactly four rows, each inflated from
 * attendance_view_date with no data bound. It is marked deprecated. AttendanceListFragment
 * inflates the same row layout through its own ListView adapter.
 */
package com.pelnevel.android.lyyd.attendance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.lyyd.inspection.R;

@Deprecated
public class AttendanceDateStateAdapter extends DelegateAdapter.Adapter<AttendanceDateStateAdapter.DateViewHolder> {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // LinearLayoutHelper places the rows one after another in a single column.
        return new LinearLayoutHelper();
    }

    @Override
    @NonNull
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_view_date, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The row count is a constant and does not depend on any data.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 0, so all rows share one ViewHolder pool.
        return 0;
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
