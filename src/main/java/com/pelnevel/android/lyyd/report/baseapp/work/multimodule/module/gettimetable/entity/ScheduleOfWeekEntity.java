/*
 * A plain holder of one week-view course record. Its public string fields cover the place, section
 * range, course name and code, teacher, credit, category, nature, current section, teaching
 * content and class name. With no methods, every field is read and written directly and may be
 * null.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * @Title: ScheduleOfWeekEntity.java
 * @Description:课程的JavaBean
 */

public class ScheduleOfWeekEntity implements INotProguard{
    public String skdd;            //	上课地点
    public String xqj;
    public String xlh;
    public String ksjc;            //	开始节次
    public String jsjc;            //	结束节次
    public String kcmc;            //	课程名称
    public String kcdm;        //课程代码
    public String djz;
    public String skls;        //上课老师
    public String xn;
    public String xq;
    public String xf;                    //    学分
    public String kcfl;                    //	课程分类
    public String kcxz;                    //	课程性质
    public String djj;                    //	当前节次
    public String jxnr;                    //	教学内容
    public String bjmc;                   //班级名称
}
