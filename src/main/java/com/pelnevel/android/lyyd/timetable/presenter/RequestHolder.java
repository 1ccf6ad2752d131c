/*
 * Creates a ScheduleQueryImpl whenever the holder is instantiated and keeps it in a private field
 * typed as the ScheduleQuery interface.
 */
package com.pelnevel.android.lyyd.timetable.presenter;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository.ScheduleQuery;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository.ScheduleQueryImpl;

public class RequestHolder {
    private ScheduleQuery helper = new ScheduleQueryImpl();
}
