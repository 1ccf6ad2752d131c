/*
 * Opens app-private SharedPreferences through the application context, with one call that empties
 * the VPN info file.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.storage.session.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * Vpn信息存储
 */
public class VpnInfoPrefs {
    @SuppressLint("ApplySharedPref")
    public static void clearVpnInfo() {
        // Commit writes synchronously and blocks until done, unlike apply, which is why the lint
        // check is suppressed.
        getPrefs("xxf_vpn_info").edit().clear().commit();
    }

    public static SharedPreferences getPrefs(String name) {
        return BaselibarayApplication.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
