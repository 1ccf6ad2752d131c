/*
 * Handles the alarm broadcast for scheduled location collection by starting a location sign-in
 * over the start and end times stored in StudentLocationPrefs, but only when the inherited
 * isLifeManagerActive check passes; the receipt is logged either way.
 */
package com.pelnevel.android.lyyd.school.widget;

import android.content.Context;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.broadcastreceiver.CommomAlarmReceiver;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.school.preference.StudentLocationPrefs;
import com.pelnevel.android.lyyd.school.util.SignInUtils;

/**
 * Description ：接收定点定位的广播
 */
public class LocationCollectAlarmReceiver extends CommomAlarmReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (isLifeManagerActive()) {
            SignInUtils.startLocationSignIn(context, StudentLocationPrefs.getStartTime(), StudentLocationPrefs.getEndTime());
        }
        LogUtil.log(LocationCollectAlarmReceiver.class, "收到要去定点定位的广播了！");
    }
}
