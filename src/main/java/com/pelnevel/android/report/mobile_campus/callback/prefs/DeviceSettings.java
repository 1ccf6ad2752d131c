package com.pelnevel.android.report.mobile_campus.callback.prefs;

import android.content.SharedPreferences;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;

public class DeviceSettings extends BaseSharedPrefs {

    public static void setVerifyDevice(boolean verifyDevice) {
        // Stored in the cur_user_info file under the key made by withUserSuffix. commit writes
        // synchronously, so the value is on disk when this returns.
        SharedPreferences.Editor e = getPrefsEditor("cur_user_info").putBoolean(withUserSuffix("isVerifyDevice"),verifyDevice);
        e.commit();
    }
}
