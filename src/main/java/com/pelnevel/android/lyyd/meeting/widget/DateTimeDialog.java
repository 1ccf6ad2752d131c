/*
 * Bottom dialog where the user picks a day, an hour and a minute on three wheels and confirms with
 * a done button. The constructor stores the initial "yyyy-MM-dd HH:mm" string and runs init, which
 * sets both calendars, positions the wheels from the selected time and writes the label. When any
 * wheel finishes scrolling, selectedCalendar and the label are updated, and a scroll start blocks
 * confirmation until the scroll ends. The done button formats selectedCalendar and passes it, with
 * the label text, to the listener before dismissing.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.MMDDWheelAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelScrollListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.ChoooseCourseSectionAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 日期+时间选择弹框
 */
public class DateTimeDialog extends AbstractBaseDialog implements WheelScrollListener, View.OnClickListener {
    /**
     * Formats for the whole value, the day part of the label and the time part; dateTimeFormat
     * also parses initDate and builds the result string.
     */
    private SimpleDateFormat dateTimeFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private View contentView;
    //页面控件
    private TextView dateText;
    private View doneButton;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private DateTimeSelectListener listener;
    /**
     * dayCalendar is the base day that the day wheel offsets from; selectedCalendar holds the
     * value shown in the label and returned on done.
     */
    private Calendar dayCalendar = Calendar.getInstance();
    private Calendar selectedCalendar = Calendar.getInstance();
    /**
     * False while any wheel scrolls, so a done click in that window is ignored and the dialog
     * stays open.
     */
    private boolean confirmable = true;

    private String initDate;
    public DateTimeDialog(Context context,String initDate, DateTimeSelectListener listener) {
        super(context);
        this.initDate=initDate;
        Log.e("初始化日期initDate",""+initDate);
        this.listener = listener;
        init();
    }

    private <T extends View> T findView(int id) {
        // contentView is assigned only in createContentView, so that method must have run before
        // any lookup here.
        return (T) contentView.findViewById(id);
    }

    private void init() {
        // Views are bound before the wheels are configured, and the calendars are set before
        // setupWheels and updateDateLabel read selectedCalendar.
        bindViews();
        initCalendars();
        initWindow();
        setupWheels();
        updateDateLabel();
    }

    private void initCalendars() {
        Date nowDate = null;
        try {
            dayCalendar.clear();
            selectedCalendar.clear();
            dayCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            selectedCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // The current time goes through DateUtil's minute format and back, so nowDate carries
            // only what that format keeps.
            nowDate = DateUtil.minuteFormat.parse(DateUtil.formatCurrentTime(DateUtil.minuteFormat));
            Log.e("初始化日期nowDate",""+nowDate);
            dayCalendar.setTime(nowDate);
            selectedCalendar.setTime(dateTimeFormat.parse(initDate));
        } catch (ParseException e) {
            e.printStackTrace();
            // If initDate fails to parse, the selection falls back to the current time; if the
            // current time itself failed, both calendars stay cleared.
            if (nowDate != null) {
                selectedCalendar.setTime(nowDate);
            }
        }
    }

    private void initWindow() {
        setWidthRatio(1.0F);
        setBottomGravity();
        setAnimations(R.style.ExpressionPopupAnim);
    }

    private void bindViews() {
        dateText = findView(R.id.tv_setexamtimetitle);
        doneButton = findView(R.id.choose_course_section_tv_done_btn);
        doneButton.setOnClickListener(this);
        dayWheel = findView(R.id.choose_course_section_wheelview_day);
        hourWheel = findView(R.id.choose_course_section_wheelview_hour);
        minuteWheel = findView(R.id.choose_course_section_wheelview_second);
    }

    private void setupWheels() {
        int dayAllCount = 0;
        MMDDWheelAdapter dayAdapter = new MMDDWheelAdapter(context);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setVisibleItems(7);
        try {
            // On any exception the day index stays 0, the first item.
            dayAllCount=DateUtil.daysBetween(dateFormat.parse(DateUtil.convertFormat(DateUtil.minuteFormat,DateUtil.dayFormat,initDate)),dateFormat.parse(DateUtil.formatCurrentTime(DateUtil.minuteFormat)));
            Log.e("初始化日期days",""+dayAllCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dayWheel.setCurrentItem(dayAllCount);
        dayWheel.addScrollingListener(this);

        List<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourList.add(i + "时");
        }

        ChoooseCourseSectionAdapter hourAdapter = new ChoooseCourseSectionAdapter(context, hourList);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCyclic(true);
        // Item index equals the value, so 14:05 selects hour item 14 and minute item 5; both
        // wheels are cyclic, so scrolling past 23 wraps to 0.
        hourWheel.setCurrentItem(selectedCalendar.get(Calendar.HOUR_OF_DAY));
        hourWheel.addScrollingListener(this);

        List<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minuteList.add(i + "分");
        }

        ChoooseCourseSectionAdapter minuteAdapter = new ChoooseCourseSectionAdapter(context, minuteList);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCyclic(true);
        minuteWheel.setCurrentItem(selectedCalendar.get(Calendar.MINUTE));
        minuteWheel.addScrollingListener(this);
    }

    private void updateDateLabel() {
        String day = dateFormat.format(selectedCalendar.getTime());
        String time = timeFormat.format((selectedCalendar.getTime()));
        // The label reads the day, then "周" plus the weekday from DateUtil, then the time,
        // separated by spaces.
        String weekday = DateUtil.getDayOfWeek(DateUtil.dayFormat,day) ;
        dateText.setText(day +" "+ "周" + weekday + " " + time);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        confirmable = false;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        int id = wheel.getId();

        // On a day change the base is rebuilt as the current time plus the wheel index in days, so
        // index 2 gives two days after now. Hour and minute are then reapplied from their wheels,
        // because copying the base would otherwise bring in the current time's hour and minute.
        if (id == R.id.choose_course_section_wheelview_day) {
            try {
                dayCalendar.clear();
                dayCalendar.setTime(dateTimeFormat.parse(DateUtil.formatCurrentTime(DateUtil.minuteFormat)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dayCalendar.add(Calendar.DAY_OF_YEAR, dayWheel.getCurrentItem());
            selectedCalendar.clear();
            selectedCalendar.setTime(dayCalendar.getTime());
            selectedCalendar.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
            selectedCalendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
        } else if (id == R.id.choose_course_section_wheelview_hour) {
            // Hour and minute changes touch only their own field, so the chosen day is kept.
            selectedCalendar.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
        } else if (id == R.id.choose_course_section_wheelview_second) {
            selectedCalendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
        }

        updateDateLabel();

        confirmable = true;
    }

    @Override
    protected View createContentView() {
        // Inflated once and cached, so repeated calls return the same view that findView searches.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.choose_course_exam, null);
        }
        return contentView;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.choose_course_section_tv_done_btn) {
            if (confirmable) {
                if (listener != null) {
                    // The listener gets the label text as dateStr and selectedCalendar in
                    // "yyyy-MM-dd HH:mm" as datetime; the dialog dismisses even when no listener
                    // is set.
                    String datetime = dateTimeFormat.format(selectedCalendar.getTime());
                    listener.onDateTimeSelected(dateText.getText().toString(), datetime);
                }
                this.dismiss();
            }
        }
    }

    public interface DateTimeSelectListener {
        void onDateTimeSelected(String dateStr, String datetime);
    }
}
