/*
 * Chains two dialogs over one Calendar. The date dialog writes the year, month and day into the
 * calendar, then opens a 24-hour time dialog that starts from the same calendar. Only the time
 * choice calls the listener. The calendar starts from the parsed value and keeps the last choice,
 * so a second show() opens there. The listener is called without a null check, so one must be
 * given.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Picks a date, then a time, within the given number of days around today; the chosen text is
 * handed back in DateUtil.minuteFormat.
 */
public class DateTimePickerDialog {

    private final Context context;
    private final int days;
    private final Calendar calendar = Calendar.getInstance();
    private final OnDateTimeSelectedListener listener;

    public interface OnDateTimeSelectedListener {
        void onDateTimeChosen(String type, SimpleDateFormat sdf, String text);
    }

    public DateTimePickerDialog(Context context, int days, String value, OnDateTimeSelectedListener listener) {
        this.context = context;
        this.days = days;
        this.listener = listener;
        try {
            // The value is read with the same format the result is written in, so text returned by
            // onDateTimeChosen can be passed back in here.
            calendar.setTime(DateUtil.minuteFormat.parse(value));
        } catch (Exception ignored) {
            // keeps the current time
        }
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        listener.onDateTimeChosen("datetime", DateUtil.minuteFormat, DateUtil.minuteFormat.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The limits are measured from now, not from the value. With days set to 7, each side
        // spans 7 × 86,400,000 = 604,800,000 ms. Because day is a long, days * day does not
        // overflow int.
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        dialog.getDatePicker().setMinDate(now - days * day);
        dialog.getDatePicker().setMaxDate(now + days * day);
        dialog.show();
    }
}
