/*
 * Lists one day's schedule details as white vertical rows under a vlayout LinearLayoutHelper. Each
 * row shows an importance tag, title, time range, address and a corner icon chosen by task type.
 * ScheduleHeadAdapter fills it through setData and inserts it into the host adapter when a tapped
 * day has details. setData itself does not notify. Row taps go, with the tapped detail, to the
 * listener set through setOnItemClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleType;
import com.pelnevel.android.lyyd.schedule.util.ScheduleDateUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;

import java.util.List;

/**
 * 日程消息列表
 */

public class ScheduleItemAdapter extends DelegateAdapter.Adapter<ScheduleItemAdapter.ScheduleItemViewHolder> {

    private ScheduleItemClickListener clickListener;

    private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    private List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> details;

    public ScheduleItemAdapter() {
        layoutHelper.setBgColor(-1);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    @NonNull
    @Override
    public ScheduleItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScheduleItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_view_schedule_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleItemViewHolder holder, int position) {
        // The detail is captured as final so each row's click listener reports the detail it was
        // bound with.
        final ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail detail = details.get(position);
        bindImportance(holder.importanceView, detail.SCHEDULE_COLOR);
        holder.titleView.setText(TextUtils.isEmpty(detail.TITLE) ? "" : detail.TITLE);
        // KSSJ and JSSJ are combined into one range string by ScheduleDateUtil.
        holder.timeView.setText(ScheduleDateUtil.formatDateRange(detail.KSSJ, detail.JSSJ));
        holder.locationView.setText(TextUtils.isEmpty(detail.ADDRESS) ? "" : detail.ADDRESS);
        holder.markIcon.setImageResource(getIconResId(detail.TASK_TYPE));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, detail);
                }
            }
        });
    }

    public void setOnItemClickListener(ScheduleItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLayoutMargins(int left, int top, int right, int bottom) {
        layoutHelper.setMargin(left, top, right, bottom);

    }

    public void setData(List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> items) {
        this.details = items;
    }

    static class ScheduleItemViewHolder extends RecyclerView.ViewHolder {
        TextView importanceView;
        TextView titleView;
        TextView timeView;
        TextView locationView;
        ImageView markIcon;
        public ScheduleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            importanceView = itemView.findViewById(R.id.tvImportance);
            titleView = itemView.findViewById(R.id.tvTitle);
            timeView = itemView.findViewById(R.id.tvTime);
            locationView = itemView.findViewById(R.id.tvLocation);
            markIcon = itemView.findViewById(R.id.iv_mark);
        }
    }
    public interface ScheduleItemClickListener {
        void onItemClick(View view, ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail scheduleItem);
    }

    /**
     * 根据任务类型获取对应的图片
     */
    private int getIconResId(String type) {
        // Meeting and weekly-plan types, including their OA variants, get the meeting icon, and
        // both course types get the timetable icon. Any other type, null included, gets the
        // general schedule icon.
        if (ScheduleType.MY_MEETING.getType().equals(type)
                || ScheduleType.WEEK_PLAN.getType().equals(type)
                || ScheduleType.OA_MY_MEETING.getType().equals(type)
                || ScheduleType.OA_WEEK_PLAN.getType().equals(type)) {
            return R.mipmap.mobile_campus_corner_meeting;
        } else if (ScheduleType.COURSE.getType().equals(type) || ScheduleType.CUSTOM_COURSE.getType().equals(type)) {
            return R.mipmap.mobile_campus_corner_timetable;
        } else {
            return R.mipmap.mobile_campus_corner_schedule;
        }
    }
    /**
     * 设置重要程度，其中1为紧急，2为重要
     */
    private void bindImportance(TextView importanceView, String importantTag) {
        String importanceStr = "";
        if ("1".equals(importantTag)) {
            importanceStr = "紧急";
        } else if ("2".equals(importantTag)) {
            importanceStr = "重要";
        }
        // Example: tag "1" yields the urgent label and the view is shown. Any tag other than "1"
        // or "2" leaves the string empty, and TextUtils.isDigitsOnly returns true for an empty
        // string, so the view is hidden.
        importanceView.setVisibility(TextUtils.isDigitsOnly(importanceStr) ? View.GONE : View.VISIBLE);
        importanceView.setText(importanceStr);
    }
    @Override
    public int getItemViewType(int position) {
        // Every row returns the same view type, so all rows are built from one holder kind.
        return 8;
    }
}
