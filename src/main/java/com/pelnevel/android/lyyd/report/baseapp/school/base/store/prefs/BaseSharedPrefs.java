/*
 * Helpers for app-private SharedPreferences files and for preference keys scoped to the current
 * user.
 */
package com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

public class BaseSharedPrefs {
	/**
	 * Appends the current user's suffix so each user gets separate keys. With no user it returns
	 * an empty key, not the bare key: "token" gives "".
	 */
	public static String withUserSuffix(String key) {
		if (UserSession.getCurrentUser() == null)
			return "";
		return key + SessionHelper.buildUserKeySuffix();
	}

	public static SharedPreferences getPrefs(String fPrefsFileName) {
		return BaselibarayApplication.getApplication().getSharedPreferences(fPrefsFileName, Context.MODE_PRIVATE);
	}

	/**
	 * Each call returns a new editor, and its changes take effect only after commit or apply on
	 * it.
	 */
	public static SharedPreferences.Editor getPrefsEditor(String fPrefsFileName) {
		return BaselibarayApplication.getApplication().getSharedPreferences(fPrefsFileName, Context.MODE_PRIVATE).edit();
	}

}
