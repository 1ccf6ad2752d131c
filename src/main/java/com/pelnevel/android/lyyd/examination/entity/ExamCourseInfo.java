/*
 * Empty Serializable base type shared by AddExamEntity and ComingExamEntity, making both
 * Serializable.
 */
package com.pelnevel.android.lyyd.examination.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

public class ExamCourseInfo implements INotProguard,Serializable {

    public ExamCourseInfo() {
    }
}
