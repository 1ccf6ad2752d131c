/*
 * Lets the user set an exam date and time on three wheels: a day wheel counted in days from today,
 * and cyclic hour and minute wheels. The result is shown in a title line and returned through
 * OnTimeSelectedListener. The constructor runs initAll, which binds views, parses the incoming
 * time into selectedCalendar, positions the wheels from it and fills the title. From then on every
 * finished scroll writes into selectedCalendar and rewrites the title, and the done button formats
 * that same calendar. The done button is ignored while any of the three wheels is scrolling.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.R;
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
 * 设置考试时间的对话框
 */
public class ExamTimeDialog extends AbstractBaseDialog implements
        WheelScrollListener, android.view.View.OnClickListener {

    private View contentView;
    private TextView titleText;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private View doneButton;

    /**
     * Parses initialTime and formats the string returned on done, so callers must pass times in
     * this pattern.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * dateCalendar holds today plus the day-wheel offset. selectedCalendar holds the full chosen
     * date and time.
     */
    private Calendar dateCalendar = Calendar.getInstance();
    private Calendar selectedCalendar = Calendar.getInstance();

    private OnTimeSelectedListener listener;
    /**
     * False while any wheel scrolls, so done waits for the final values.
     */
    private boolean clickable = true;
    private String initialTime;

    public ExamTimeDialog(Context context, String initialTime,
        OnTimeSelectedListener listener) {
        super(context);
        this.initialTime = initialTime;
        this.listener = listener;
        initAll();
    }
    /**
     * The cast is unchecked and resolves to whatever view type the caller assigns the result to. A
     * mismatched type fails with ClassCastException at that assignment.
     */
    private <T extends View> T findView(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    private void initAll() {
        // findViews must come first because the later steps write to the wheels and the title. It
        // in turn needs contentView from createContentView.
        findViews();
        initCalendars();
        setupWindow();
        setupWheels();
        updateTitle();
    }

    private void initCalendars() {
        // 把calendar值都重新设置为当天对应的值
        Date d = null;
        // Both calendars are cleared and set to GMT+8 before they are given any time.
        try {
            dateCalendar.clear();
            selectedCalendar.clear();
            dateCalendar.setTimeZone(TimeZone
                .getTimeZone("GMT+8"));
            selectedCalendar.setTimeZone(TimeZone
                .getTimeZone("GMT+8"));
            // Formatting the current time and parsing it back with the same minute format drops
            // seconds and milliseconds, giving now to the minute.
            d = DateUtil.minuteFormat.parse(DateUtil.formatCurrentTime(DateUtil.minuteFormat));
            dateCalendar.setTime(d);
            // If initialTime does not parse, the catch falls back to the current minute. d is null
            // only when parsing the current time itself failed, and then selectedCalendar stays
            // cleared.
            selectedCalendar.setTime(dateTimeFormat.parse(initialTime));
        } catch (ParseException e) {
            e.printStackTrace();
            if (d != null) {
                // 出错直接初始化为当前时间
                selectedCalendar.setTime(d);
            }
        }
    }

    private void setupWindow() {
        setWidthRatio(1);
        setBottomGravity();
        setAnimations(R.style.ExpressionPopupAnim);
    }

    private void findViews() {
        titleText = findView(R.id.tv_setexamtimetitle);
        doneButton = findView(R.id.choose_course_section_tv_done_btn);
        doneButton.setOnClickListener(this);
        dayWheel = findView(R.id.choose_course_section_wheelview_day);
        hourWheel = findView(R.id.choose_course_section_wheelview_hour);
        minuteWheel = findView(R.id.choose_course_section_wheelview_second);
    }

    private void setupWheels() {
        MMDDWheelAdapter dayAdapter = new MMDDWheelAdapter(context);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setVisibleItems(7);
        int daysgap = 0;
        try {
            // Both the exam time and now are cut down to dates before the days are counted, so the
            // time of day does not shift the gap. If any step throws, the wheel starts at item 0.
            daysgap = DateUtil.daysBetween(dateFormat.parse(DateUtil.convertFormat(
                DateUtil.minuteFormat, DateUtil.dayFormat, initialTime)),
                dateFormat.parse(DateUtil.formatCurrentTime(DateUtil.minuteFormat)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 得到当前日期与考试时间的差值
        dayWheel.setCurrentItem(daysgap);
        dayWheel.addScrollingListener(this);

        List<String> hours = new ArrayList<String>();
        // Hour item i is hour i. An initial time of 14:30 puts this wheel on item 14 and the
        // minute wheel on item 30.
        for (int i = 0; i < 24; i++) {
            hours.add(i + "时");
        }
        ChoooseCourseSectionAdapter hourAdapter = new ChoooseCourseSectionAdapter(context,
            hours);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCyclic(true);
        hourWheel.setCurrentItem(selectedCalendar.get(Calendar.HOUR_OF_DAY));
        hourWheel.addScrollingListener(this);

        List<String> minutes = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            minutes.add(i + "分");
        }
        ChoooseCourseSectionAdapter secondAdapter = new ChoooseCourseSectionAdapter(
            context, minutes);
        minuteWheel.setViewAdapter(secondAdapter);
        minuteWheel.setCyclic(true);
        minuteWheel.setCurrentItem(selectedCalendar.get(Calendar.MINUTE));
        minuteWheel.addScrollingListener(this);
    }

    private void updateTitle() {
        String date = dateFormat
            .format(selectedCalendar.getTime());
        String time = timeFormat
            .format(selectedCalendar.getTime());
        // The title is the yyyy-MM-dd date, then 周 with the weekday DateUtil derives from that
        // date, then the HH:mm time.
        String text = date
            + " 周"
            + DateUtil.getDayOfWeek(DateUtil.dayFormat, date)
            + " " + time;
        titleText.setText(text);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        clickable = false;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        int id = wheel.getId();
        // A day change rebuilds the date from now plus the wheel offset; item 3 means three days
        // after today. It then reapplies the hour and minute wheels, because clearing and
        // resetting selectedCalendar discards the earlier time fields.
        if (id == R.id.choose_course_section_wheelview_day) {
            try {
                dateCalendar.clear();
                dateCalendar.setTime(dateTimeFormat.parse(DateUtil
                    .formatCurrentTime(DateUtil.minuteFormat)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dateCalendar.add(Calendar.DAY_OF_YEAR, dayWheel.getCurrentItem());
            selectedCalendar.clear();
            selectedCalendar.setTime(dateCalendar.getTime());
            selectedCalendar
                .set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
            selectedCalendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());

        } else if (id == R.id.choose_course_section_wheelview_hour) {
            selectedCalendar
                .set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
        } else if (id == R.id.choose_course_section_wheelview_second) {
            selectedCalendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
        }
        // The title is refreshed before done is re-enabled, so onClick sends text that matches
        // selectedCalendar.
        updateTitle();
        clickable = true;
    }

    @Override
    protected View createContentView() {
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.choose_course_exam, null);
        }
        return contentView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choose_course_section_tv_done_btn) {
            if (clickable) {
                if (listener != null) {
                    // The listener receives the displayed title text and the same moment in
                    // dateTimeFormat.
                    String time = dateTimeFormat.format(selectedCalendar.getTime());
                    listener.onTimeSelected(titleText.getText().toString(), time);
                }
                dismiss();
            }
        }
    }

    public interface OnTimeSelectedListener {

        void onTimeSelected(String dateText, String dateTimeText);
    }
}
