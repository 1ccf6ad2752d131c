// Stand-in for haibin CalendarView: one day of the calendar with its scheme mark.
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private int week;
    private int schemeColor;
    boolean isCurrentMonth;
    boolean isCurrentDay;
    String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** 0 is Sunday, 6 is Saturday. */
    public int getWeek() {
        return week;
    }

    void setWeek(int week) {
        this.week = week;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public boolean hasScheme() {
        // Any non-null scheme counts, even an empty one; the library wants a non-empty scheme or a
        // scheme list.
        return scheme != null;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public boolean isCurrentDay() {
        return isCurrentDay;
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
