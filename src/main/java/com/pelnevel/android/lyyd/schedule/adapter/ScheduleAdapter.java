/*
 * Starts with an empty list and binds each agenda entry in convert, where task_type decides the
 * fields and the corner icon.
 */
package com.pelnevel.android.lyyd.schedule.adapter;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleItem;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleType;
import com.pelnevel.android.lyyd.schedule.util.ScheduleDateUtil;

import java.util.ArrayList;

/**
 * Items of one day in the calendar agenda: courses show course name and room, the others title
 * and address; schedule_color 1/2 marks urgent/important.
 */
public class ScheduleAdapter extends CommonAdapter<ScheduleItem.DetailBean> {

    public ScheduleAdapter(Context context) {
        super(context, new ArrayList<ScheduleItem.DetailBean>(), R.layout.mobile_campus_schedule_item_schedule);
    }

    @Override
    public void convert(ViewHolder holder, ScheduleItem.DetailBean item, int position) {
        // Timetable courses and custom courses both count as courses. equals is called on the
        // enum's string, so a null task_type simply counts as not a course.
        boolean course = ScheduleType.COURSE.getType().equals(item.task_type)
                || ScheduleType.CUSTOM_COURSE.getType().equals(item.task_type);
        holder.setText2(R.id.tvTitle, course ? item.kcmc : item.title);
        holder.setText2(R.id.tvTime, ScheduleDateUtil.formatDateRange(item.kssj, item.jssj));
        holder.setText2(R.id.tvLocation, course ? item.skdd : item.address);
        // Any value other than "1" or "2", including null, gives an empty label, which the line
        // below hides.
        String importance = "1".equals(item.schedule_color) ? "紧急" : "2".equals(item.schedule_color) ? "重要" : "";
        holder.setText2(R.id.tvImportance, importance);
        holder.findView(R.id.tvImportance).setVisibility(importance.isEmpty() ? View.GONE : View.VISIBLE);
        // Picks one of three icons: timetable for courses, schedule for customSchedule, and the
        // meeting icon for every other type, including week plans, activities and unknown values.
        holder.setImageResource2(R.id.iv_mark, course ? R.mipmap.mobile_campus_corner_timetable
                : ScheduleType.CUSTOM_SCHEDULE.getType().equals(item.task_type) ? R.mipmap.mobile_campus_corner_schedule
                : R.mipmap.mobile_campus_corner_meeting);
    }
}
