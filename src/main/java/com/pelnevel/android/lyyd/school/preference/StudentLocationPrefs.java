/*
 * Stores three strings, a last alter time, an end time and a start time, each under its own key in
 * its own named preference file from BaseSharedPrefs. Getters return the stored value, or an empty
 * string when nothing was saved. If reading throws, the exception is swallowed and the getter
 * returns null. Setters log an error and return without writing when given null or empty input.
 * Otherwise they write with commit, which is synchronous, so the caller waits until the value is
 * written.
 */
package com.pelnevel.android.lyyd.school.preference;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;

public class StudentLocationPrefs extends BaseSharedPrefs {
    /**
     * Each value lives in a separate preference file, so a getter and its matching setter must use
     * the same file name and the same key.
     */
    private static String SP_NAME_LAST_TIME = "student_location_lastTime";
    private static String SP_NAME_END_TIME = "student_location_endTime";
    private static String SP_NAME_START_TIME = "student_location_startTime";

    public static String getLastAlterTime(){
        String time = null;
        try {
            time = StudentLocationPrefs.getPrefs(SP_NAME_LAST_TIME).getString("lastAlterTime", "");
        } catch (Exception e) {
        }

        return time;
    }
    public static String getEndTime(){
        String endTime = null;
        try {
            endTime = StudentLocationPrefs.getPrefs(SP_NAME_END_TIME).getString("endTime", "");
        } catch (Exception e) {
        }

        return endTime;
    }
    public static String getStartTime(){
        String endTime = null;
        try {
            endTime = StudentLocationPrefs.getPrefs(SP_NAME_START_TIME).getString("startTime", "");
        } catch (Exception e) {
        }

        return endTime;
    }


    public static void setLastAlterTime(String result){
        if(TextUtils.isEmpty(result)){
            LogUtil.e(StudentLocationPrefs.class, "method updateSearchList()：result  = null.");
            return;
        }
        StudentLocationPrefs.getPrefsEditor(SP_NAME_LAST_TIME).putString("lastAlterTime", result).commit();
    }
    public static void setEndTime(String endTime){
        if(TextUtils.isEmpty(endTime)){
            LogUtil.e(StudentLocationPrefs.class, "method updateSearchList()：result  = null.");
            return;
        }
        StudentLocationPrefs.getPrefsEditor(SP_NAME_END_TIME).putString("endTime", endTime).commit();
    }
    public static void setStartTime(String startTime){
        if(TextUtils.isEmpty(startTime)){
            LogUtil.e(StudentLocationPrefs.class, "method updateSearchList()：result  = null.");
            return;
        }
        StudentLocationPrefs.getPrefsEditor(SP_NAME_START_TIME).putString("startTime", startTime).commit();
    }
}
