/*
 * Groups a name with a list of CourseDetailEntity. name has a setter but no getter, so only
 * same-package code can read the field.
 */
package com.pelnevel.android.lyyd.timetable.entity;

import java.util.List;

public class CourseGroup {

    String name;
    List<CourseDetailEntity> courseList;

    public List<CourseDetailEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseDetailEntity> courseList) {
        this.courseList = courseList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
