package com.pelnevel.android.lyyd.timetable.wear;

/**
 * One course of the day as sent to the watch (serialised by Gson).
 */
public class SingleCourse {

    private String name;
    private String teacher;
    private String place;
    private String time;

    public void setName(String name) {
        this.name = name;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
