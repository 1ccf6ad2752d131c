package com.pelnevel.android.report.mobile_campus.module.main.settings;

import android.content.SharedPreferences;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;

/**
 * 文件描述：主页 sharedPreferences
 */
public class MainPrefs extends BaseSharedPrefs {

	/**
	 * 消息是否显示过
	 */
	public static boolean isMainMessageShown() {
		// Read and write both use the "cur_user_info" file and the key built from "mainMessage",
		// so the flag is kept per key that withUserSuffix produces; unset reads as false.
		SharedPreferences mSharedPreferences = getPrefs
				("cur_user_info");
		return mSharedPreferences.getBoolean(withUserSuffix
				("mainMessage"), false);
	}

	public static void setMainMessageShown
			(boolean mainMessageShown) {
		// commit() writes synchronously on the calling thread and returns only after the value is
		// stored.
		getPrefsEditor("cur_user_info").putBoolean
				(withUserSuffix("mainMessage"), mainMessageShown).commit();
	}
}
