/*
 * Keeps two privacy flags per school code in the "cur_user_info" preferences: whether to show the
 * dialog, and whether the policy was accepted. Each key appends the current school code.
 */
package com.pelnevel.android.lyyd.report.baseapp.cache.privacy;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;

/**
 * 内容提要：隐私条款缓存
 */

public class PrivacyCache extends BaseSharedPrefs {
    /**
     * 设置是否弹框显示
     */
    public static void setShowPrivacyDialog(boolean isShowPrivacyDialog) {
        getPrefsEditor("cur_user_info").putBoolean("isShowPrivacyDialog_" + SchoolEntityUtils.getEntity().getSchoolCode(), isShowPrivacyDialog).commit();
    }

    /**
     * 获取是否弹框显示
     */
    public static boolean isShowPrivacyDialog() {
        // Defaults to true, so the dialog shows until setShowPrivacyDialog(false) is saved for
        // this school.
        return getPrefs("cur_user_info").getBoolean("isShowPrivacyDialog_" + SchoolEntityUtils.getEntity().getSchoolCode(), true);
    }

    /**
     * 获取是否同意隐私
     */
    public static boolean isAgreePrivacyPolicy() {
        // Defaults to false, so a school with nothing saved counts as not agreed.
        return getPrefs("cur_user_info").getBoolean("isAgreePrivacyPolicy_" + SchoolEntityUtils.getEntity().getSchoolCode(), false);
    }

    /**
     * 设置是否同意隐私
     */
    public static void setAgreePrivacyPolicy(boolean isAgree) {
        getPrefsEditor("cur_user_info").putBoolean("isAgreePrivacyPolicy_" + SchoolEntityUtils.getEntity().getSchoolCode(), isAgree).commit();
    }
}
