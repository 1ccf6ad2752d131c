/*
 * Stores and reads the date of the last alarm receipt as a per-user string in the "cur_user_info"
 * preferences. Reads fall back to an empty string when nothing was saved, and an update with an
 * empty value is only logged.
 */
package com.pelnevel.android.lyyd.timetable.util;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 描述：闹钟接收者的SharePreferences保存值存取
 */

public class AlarmReceiverPrefs extends BaseSharedPrefs {

    /**
     * 获取最后一次闹钟接收者的日期
     */
    public static String getLastAlarmReceiverDate() {
        return getPrefs("cur_user_info").getString(withUserSuffix("lastAlarmReceiverDate"),
                "");
    }

    /**
     * 更新最后一次闹钟接收者的日期
     */
    public static void updateLastAlarmReceiverDate(String lastAlarmReceiverDate) {
        // Null or empty dates are rejected here, so this method can never clear a stored date,
        // only replace it.
        if (TextUtils.isEmpty(lastAlarmReceiverDate)) {
            LogUtil.e(AlarmReceiverPrefs.class,
                    "TimeTableAlarmReceiverSharePreferencesUtil.class method updateLastAlarmReceiver()："
                            + " lastAlarmReceiverDate is null.");
            return;
        }
        // commit() writes synchronously, so a read made right after this call sees the new date.
        getPrefsEditor("cur_user_info").putString(withUserSuffix("lastAlarmReceiverDate"),
                lastAlarmReceiverDate).commit();
    }

}
