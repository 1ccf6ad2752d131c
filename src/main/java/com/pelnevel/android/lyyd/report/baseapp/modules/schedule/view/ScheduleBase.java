package com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view;

/**
 * 课程表基类
 */
public class ScheduleBase {
}
