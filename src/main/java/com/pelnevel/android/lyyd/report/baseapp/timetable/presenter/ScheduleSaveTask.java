/*
 * Runnable that takes a fetched schedule list off the callback thread and passes it, with the
 * callback's xn and xq, to the presenter's saveScheduleOfTerm.
 */
package com.pelnevel.android.lyyd.report.baseapp.timetable.presenter;

import java.util.ArrayList;

class ScheduleSaveTask implements Runnable {

    final ScheduleCallback callback;
    final ArrayList list;


    ScheduleSaveTask(ScheduleCallback callback, ArrayList list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        callback.presenter.saveScheduleOfTerm(callback.xn, callback.xq, list);
    }
}
