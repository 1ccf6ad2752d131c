package com.pelnevel.android.lyyd.timetable;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the open timetable screens that the courses changed.
 */
public class TimetableBroadcaster {

    public static void send(Context context) {
        context.sendBroadcast(new Intent("com.pelnevel.android.lyyd.report.action.UPDATE_TIMETABLE"));
    }
}
