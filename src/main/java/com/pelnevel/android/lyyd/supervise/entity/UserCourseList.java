/*
 * Holds an int xqj and a list of DetailBean entries, each a set of String fields describing one
 * course.
 */
package com.pelnevel.android.lyyd.supervise.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

/**
 * 获取用户 当天课程列表
 */
public class UserCourseList implements INotProguard
{

    public int xqj;
    public List<DetailBean> detail;

    /**
     * Static nested, so entries can be built without an enclosing UserCourseList instance.
     */
    public static class DetailBean implements INotProguard
    {

        public String JSSJ;
        public String DJJ;
        public String QSJSZ;
        public String XQJ;
        public String KCMC;
        public String SKDD;
        public String SKLSXM;
        public String SCHEDULE_COLOR;
        public String XLH;  //线路号
        public String KCDM;
        public String SKDX1;
        public String KSSJ;
        public String DSZ;
        public String SKDX;
        public String TASK_TYPE;

    }
}
