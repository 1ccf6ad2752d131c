/*
 * Holds the timetable search criteria (major, grade, search key, a time value and a flag for a
 * custom key) as a Serializable bean. It can therefore be carried between screens.
 */
package com.pelnevel.android.lyyd.timetable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;

import java.io.Serializable;

/**
 * 课表搜索实体类
 */

public class CourseFilter implements INotProguard, Serializable {
    public GradeEntity getGrade() {
        return grade;
    }

    public MajorEntity getMajor() {
        return major;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public int getTime() {
        return time;
    }

    public void setGrade(GradeEntity grade) {
        this.grade = grade;
    }

    public void setMajor(MajorEntity major) {
        this.major = major;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setTime(int time) {
        this.time = time;
    }

   /**
    * major and grade start as fresh instances, so their getters return non-null until a setter is
    * given null. searchKey, by contrast, starts as null, and time starts at 0.
    */
   private MajorEntity major=new MajorEntity();
    private GradeEntity grade=new GradeEntity();
    private String searchKey;
    private int time=0;

    private boolean isCustomSearchKey;

    public boolean isCustomSearchKey() {
        return isCustomSearchKey;
    }

    public void setIsCustomSearchKey(boolean isCustomSearchKey) {
        this.isCustomSearchKey = isCustomSearchKey;
    }
}
