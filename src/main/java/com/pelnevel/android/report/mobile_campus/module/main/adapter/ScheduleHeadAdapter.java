/*
 * Shows a one-row week strip above the schedule list and lets a tap on a date swap the list below
 * it. setData rebuilds seven CalendarItem days for the current week and flags the ones that have
 * schedule details. Binding then labels the weekday headers and hands the days to
 * DateLinearLayout. Once setAdapters has supplied the host DelegateAdapter and the two child
 * adapters, a date tap replaces the adapter directly after this header. It is replaced either by
 * the item adapter filled with that day's details or by the empty-view adapter.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.lyyd.report.baseapp.config.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.schedule.entity.CalendarItem;
import com.pelnevel.android.lyyd.schedule.widget.DateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;
import com.pelnevel.android.report.mobile_campus.module.main.view.DateLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScheduleHeadAdapter extends DelegateAdapter.Adapter<ScheduleHeadAdapter.ScheduleHeadViewHolder> {

    private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
    private List<ICampusList.SCHEDULEBean.SCHEDULEDATABean> scheduleData;
    private List<CalendarItem> calendarItems = new ArrayList<>();

    private DelegateAdapter delegateAdapter;

    private ScheduleItemAdapter itemAdapter;


    private CommonEmptyViewAdapter emptyAdapter;


    /**
     * True until the first bind that has a full week, so only that call passes true to
     * DateLinearLayout.setData.
     */
    private boolean firstBind = true;


    public ScheduleHeadAdapter() {
        // -1 is opaque white as an ARGB int.
        layoutHelper.setBgColor(-1);

    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 7;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public ScheduleHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        return new ScheduleHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_schedule_head_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ScheduleHeadViewHolder holder, int position) {
        // 根据不同的学校类型获取首日的值
        if ("SDGY".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            // Same school check as buildWeekDays, so this Monday-first label set lines up with the
            // Monday-first week built there.
            holder.dayLabel1.setText("一");
            holder.dayLabel2.setText("二");
            holder.dayLabel3.setText("三");
            holder.dayLabel4.setText("四");
            holder.dayLabel5.setText("五");
            holder.dayLabel6.setText("六");
            holder.dayLabel7.setText("日");
        } else {
            // Other schools get Sunday-first labels.
            holder.dayLabel1.setText("日");
            holder.dayLabel2.setText("一");
            holder.dayLabel3.setText("二");
            holder.dayLabel4.setText("三");
            holder.dayLabel5.setText("四");
            holder.dayLabel6.setText("五");
            holder.dayLabel7.setText("六");
        }
        // Fewer than seven days means setData has not run yet, so the strip and its listener are
        // left unset.
        if (calendarItems.size() >= 7) {
            holder.weekLayout.setData(calendarItems, firstBind);
            firstBind = false;
            // The tap listener is attached only when date taps are enabled in AppConfig and
            // setAdapters has already run.
            if (AppConfig.scheduleDateClickable && delegateAdapter != null) {
                holder.weekLayout.setOnDatePickListener(new DateLinearLayout.OnDatePickListener() {
                    @Override
                    public void onDateClicked(DateView dateView, CalendarItem item) {

                        // 获得点击日期当天的日程安排
                        List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> f_details = getDetailsForDate(item.calendar);
                        // 获得当前head的索引
                        int index = 0;
                        // Finds this header's position among the host's adapters. If it is not
                        // found, index stays 0.
                        for (int i = 0; i < delegateAdapter.getAdaptersCount(); i++) {
                            if (delegateAdapter.findAdapterByIndex(i) == ScheduleHeadAdapter.this) {
                                index = i;
                                break;
                            }
                        }
                        // Relies on the adapter right after the header being the schedule list or
                        // the empty view, and replaces it in place so the list follows the tapped
                        // day.
                        delegateAdapter.removeAdapter(index + 1);
                        // 设置新的日程信息
                        if (f_details == null || f_details.isEmpty()) {
                            // A day with no matching entry, or with an empty detail list, shows
                            // the empty view.
                            delegateAdapter.addAdapter(index + 1, emptyAdapter);
                        } else {
                            itemAdapter.setData(f_details);
                            delegateAdapter.addAdapter(index + 1, itemAdapter);
                        }
                        // 刷新adapter
                        delegateAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onTodayRefreshed(DateView dateView) {

                    }
                });
            }
        }
    }

    public void setAdapters(DelegateAdapter delegateAdapter, ScheduleItemAdapter itemAdapter, CommonEmptyViewAdapter emptyAdapter) {
        this.itemAdapter = itemAdapter;
        this.delegateAdapter = delegateAdapter;
        this.emptyAdapter = emptyAdapter;
    }

    static class ScheduleHeadViewHolder extends RecyclerView.ViewHolder {
        private DateLinearLayout weekLayout;
        private TextView dayLabel1;
        private TextView dayLabel2;
        private TextView dayLabel3;
        private TextView dayLabel4;
        private TextView dayLabel5;
        private TextView dayLabel6;
        private TextView dayLabel7;

        ScheduleHeadViewHolder(View itemView) {
            super(itemView);
            weekLayout = itemView.findViewById(R.id.schedule_week_day);
            dayLabel1 = itemView.findViewById(R.id.tvText1);
            dayLabel2 = itemView.findViewById(R.id.tvText2);
            dayLabel3 = itemView.findViewById(R.id.tvText3);
            dayLabel4 = itemView.findViewById(R.id.tvText4);
            dayLabel5 = itemView.findViewById(R.id.tvText5);
            dayLabel6 = itemView.findViewById(R.id.tvText6);
            dayLabel7 = itemView.findViewById(R.id.tvText7);
        }
    }


    /**
     * Clears the old days first so the list holds exactly seven entries. It does not notify, so
     * the strip changes only on the next bind.
     */
    public void setData(List<ICampusList.SCHEDULEBean.SCHEDULEDATABean> scheduleData) {
        calendarItems.clear();
        this.scheduleData = scheduleData;
        buildWeekDays();
        // With no schedule data the seven days are still built, but markDaysWithData is skipped.
        if (scheduleData == null || scheduleData.size() == 0) {
            return;
        }
        markDaysWithData(scheduleData);
    }

    /**
     * 返回距本周一的天数
     */
    private int toWeekColumn(int day) {
        // Monday falls through to 0 and Sunday maps to 6, so the week runs Monday to Sunday. For
        // example, Wednesday gives 2, meaning two days back to Monday.
        switch (day) {
            case Calendar.SUNDAY:
                return 6;
            case Calendar.TUESDAY:
                return 1;
            case Calendar.WEDNESDAY:
                return 2;
            case Calendar.THURSDAY:
                return 3;
            case Calendar.FRIDAY:
                return 4;
            case Calendar.SATURDAY:
                return 5;
        }
        return 0;
    }

    /**
     * Fills calendarItems with seven new Calendar instances and flags the one whose yyyy-MM-dd
     * text equals today's.
     */
    private void buildWeekDays() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar todayCalen = Calendar.getInstance();
        String todayStr = formatter.format(todayCalen.getTime());
        int firstDayOfWeek = todayCalen.getFirstDayOfWeek();
        if ("SDGY".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            //以本周一为起点排列七天
            Calendar calendar = Calendar.getInstance();
            Date date = new Date();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            int inter = toWeekColumn(day);
            // Steps back whole days in milliseconds from the current time. On a Wednesday inter is
            // 2, so target lands on Monday at the same clock time. The largest product, six days
            // in milliseconds, still fits in an int.
            long target = calendar.getTime().getTime() - inter * 1000 * 60 * 60 * 24;

            // Each day adds one more 24-hour step from that Monday, giving Monday through Sunday.
            for (int i = 0; i < 7; i++) {
                Calendar cale = Calendar.getInstance();
                cale.setTime(new Date(target + i * 1000 * 60 * 60 * 24));
                CalendarItem item = new CalendarItem();
                item.calendar = cale;
                item.isToday = todayStr.equals(formatter.format(cale.getTime()));
                calendarItems.add(item);
            }
        } else {
            for (int n = 0; n < 7; n++) {
                Calendar cale = Calendar.getInstance();
                // Keeps the current week and changes only the weekday, starting at the locale's
                // first day. With Sunday as the first day, this yields Sunday through Saturday.
                cale.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + n);
                CalendarItem item = new CalendarItem();
                item.calendar = cale;
                item.isToday = todayStr.equals(formatter.format(cale.getTime()));
                calendarItems.add(item);
            }
        }
    }


    /**
     * Collects the rq strings of entries that have at least one detail. It then sets hasData on
     * each day whose yyyy-MM-dd text is in that set. Entries with a null or empty detail list do
     * not mark their day.
     */
    protected void markDaysWithData(List<ICampusList.SCHEDULEBean.SCHEDULEDATABean> datas) {
        Set<String> dataSet = new HashSet<>();
        for (ICampusList.SCHEDULEBean.SCHEDULEDATABean entity : datas) {
            List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> temp = entity.detail;
            if (temp != null && temp.size() > 0) {
                dataSet.add(entity.rq);
            }
        }

        if (!dataSet.isEmpty()) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            for (CalendarItem item : calendarItems) {
                item.hasData = dataSet.contains(formatter.format(item.calendar.getTime()));
            }
        }
        dataSet.clear();
    }


    /**
     * 根据日期获得当天的所有日程信息，可以直接显示在下方的日程信息列表中
     */
    private List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> getDetailsForDate(Calendar calendar) {

        List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> result = null;
        // MONTH is zero-based, hence the +1. The key built here is unpadded, so it is parsed and
        // reformatted through DateUtil.dayFormat, and the comparison uses dayFormat's text form.
        String key = String.valueOf(calendar.get(Calendar.YEAR)) + "-" + String.valueOf(calendar.get(Calendar.MONTH) + 1) + "-" + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        try {
            Date date = DateUtil.dayFormat.parse(key);
            String k = DateUtil.dayFormat.format(date);
            // The first entry with a matching rq wins. Any exception, including a parse failure or
            // scheduleData still being null, is caught and leaves result null, which the tap
            // handler shows as the empty view.
            for (ICampusList.SCHEDULEBean.SCHEDULEDATABean entity : scheduleData) {
                if (k.equals(entity.rq)) {
                    result = entity.detail;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
