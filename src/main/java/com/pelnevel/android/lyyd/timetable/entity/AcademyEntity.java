/*
 * Serializable holder that pairs a list of CourseDetailEntity records with an int count and two
 * string fields, all exposed through plain getters and setters that neither validate nor copy.
 */
package com.pelnevel.android.lyyd.timetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;
import java.util.List;

/**
 * choose class academy entity
 */

public class AcademyEntity implements INotProguard, Serializable {

    /**
     * Defaults to 0 until setTjcs runs.
     */
    private int tjcs;
    private String xydm;
    private String xymc;
    /**
     * Null until setCourseList is called, so readers of getCourseList must handle null.
     */
    private List<CourseDetailEntity> courseList;

    public List<CourseDetailEntity> getCourseList() {
        return courseList;
    }

    public int getTjcs() {
        return tjcs;
    }

    public String getXydm() {
        return xydm;
    }

    public String getXymc() {
        return xymc;
    }

    public void setCourseList(List<CourseDetailEntity> courseList) {
        this.courseList = courseList;
    }

    public void setTjcs(int tjcs) {
        this.tjcs = tjcs;
    }

    public void setXydm(String xydm) {
        this.xydm = xydm;
    }

    public void setXymc(String xymc) {
        this.xymc = xymc;
    }

}
