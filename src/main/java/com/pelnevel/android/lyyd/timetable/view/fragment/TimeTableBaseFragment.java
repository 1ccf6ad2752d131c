/*
 * Abstract base for week timetable fragments, which take one week's data through setTermData
 * instead of through fragment arguments.
 */
package com.pelnevel.android.lyyd.timetable.view.fragment;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

import java.util.ArrayList;

/**
 * 周课表页面的基类
 */
public abstract class TimeTableBaseFragment extends BaseFragmentEx {
    /**
     * Both fragments in this package store every argument and then try to redraw, so this may be
     * called before their views exist.
     */
    public abstract void setTermData(TermParamsEntity params, int nowWeek, ArrayList<CourseSectionsEntity> sections,
                                     ArrayList<SingleDayCourseEntity> courses, int mostCount);
}
