/*
 * Lists students in rows of name, number and class. Each of the three fields shows "" when it is
 * empty, and the number is followed by " /" as a separator.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

import java.util.List;

public class LeaveStudentAdapter extends CommonAdapter<CourseDetailEntity.LeaveStudent>{

    private List<CourseDetailEntity.LeaveStudent> leaveStudentList;

    /**
     * Keeps its own reference to the same list it hands to the base adapter, so both see the same
     * entries.
     */
    public LeaveStudentAdapter(Context context, int layoutId, List<CourseDetailEntity.LeaveStudent> datas) {
        super(context, datas, layoutId);
        this.leaveStudentList = datas;
    }

    @Override
    public void convert(ViewHolder holder, CourseDetailEntity.LeaveStudent leaveStudent, int position) {
        // The row reads from the stored list by position rather than using the leaveStudent
        // argument.
        CourseDetailEntity.LeaveStudent student = leaveStudentList.get(position);
        holder.setText2(R.id.tv_name,TextUtils.isEmpty(student.getStudent_name())?"":student.getStudent_name());
        // A number such as "2019001" is shown as "2019001 /", while an empty number shows nothing,
        // not even the slash.
        holder.setText2(R.id.tv_number,TextUtils.isEmpty(student.getStudent_no())?"": student.getStudent_no() + " /");
        holder.setText2(R.id.tv_class,TextUtils.isEmpty(student.getClass_name())?"":student.getClass_name());
    }
}
