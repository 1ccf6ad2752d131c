/*
 * Shows a list of students by name, using one recycled view holder per row. setData copies the
 * given list into the adapter's own list and redraws it, and each row shows only the xm of its
 * StudentEntity. Callers read the selected entity back with getItem.
 */
package com.pelnevel.android.lyyd.score.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.entity.StudentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The list starts empty, and rows appear only after setData has been called.
 */
public class StudentAdapter extends BaseAdapter {
    /**
     * Created in the constructor and never reassigned, so it is never null even though getCount
     * checks for that.
     */
    private List<StudentEntity> mDatas;

    public StudentAdapter(){
        mDatas = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public StudentEntity getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row shares id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.mobile_campus_score_item_student_list, parent, false);
            viewHolder = new StudentViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StudentViewHolder) convertView.getTag();
        }
        // The text is set on every bind because a recycled row still shows the previous student's
        // name.
        viewHolder.nameView.setText(getItem(position).xm);
        return convertView;
    }

    /**
     * Clears and then refills the same list, so passing this adapter's own list would leave it
     * empty. The data must not be null.
     */
    public void setData(List<StudentEntity> data) {
        this.mDatas.clear();
        this.mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Static, so holders keep no reference to the adapter. Each holder is stored as the row view's
     * tag.
     */
    static class StudentViewHolder {
        private TextView nameView;

        public StudentViewHolder(View itemView) {
            nameView = itemView.findViewById(R.id.student_list_student_name);
        }
    }

}
