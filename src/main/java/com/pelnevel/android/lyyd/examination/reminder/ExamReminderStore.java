/*
 * Keeps the current user's upcoming-exam list as one JSON string in the "cur_user_info"
 * preferences and keeps alarms in step with it. updateComingExamList runs three steps in a fixed
 * order: cancel alarms for the stored list, save the new list, which stamps fresh alarm ids, then
 * schedule from that same list. Cancelling first matters because cancelAlarms reads ids from
 * storage; after the save it would see only the new ids, and the old alarms would remain.
 */
package com.pelnevel.android.lyyd.examination.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppActions;
import com.pelnevel.android.lyyd.report.baseapp.constants.RequestIdGenerator;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;

/**
 * Description: 考试提醒 <br>
 */
public class ExamReminderStore extends BaseSharedPrefs {
    private static final String SHARE_EXAMREMINDLIST = "examremindlist";

    /**
     * 更新原来的提醒数据，重新安排新的考试提醒
     */
    public synchronized static void updateComingExamList(Context context, ArrayList<ComingExamEntity> comingExamEntityList) {
        if (null == context || null == comingExamEntityList) {
            LogUtil.e(ExamReminderStore.class,"method updateCommingExamList()：context or commingExamList is null.");
            return;
        }
        //1.取消原来安排的考试提醒事件
        ExamAlarmHelper.cancelAlarms(context, AppActions.EXAM_ALARM_ACTION);
        //2.更新本地数据
        saveComingExamList(comingExamEntityList);
        //3.重新安排考试提醒闹钟
        ExamAlarmHelper.scheduleAlarms(context, AppActions.EXAM_ALARM_ACTION, comingExamEntityList);
    }

    /**
     * Never returns null: a missing key, an empty string, a parse failure or an empty parse result
     * each yield an empty list.
     */
    public static ArrayList<ComingExamEntity> getComingExamList() {
        SharedPreferences sharedPreferences = getPrefs("cur_user_info");
        String json = sharedPreferences.getString(withUserSuffix(SHARE_EXAMREMINDLIST), "");
        ArrayList<ComingExamEntity> list = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                ArrayList<ComingExamEntity> datas = (ArrayList<ComingExamEntity>) JsonUtils
                        .parseList(json, ComingExamEntity.class);
                if (datas != null && datas.size() > 0) {
                    list.addAll(datas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static void saveComingExamList(ArrayList<ComingExamEntity> comingExamEntityList) {
        if (null == comingExamEntityList) {
            LogUtil.e(ExamReminderStore.class,"method updateCommingExamListToSP()： commingExamList is null.");
            return;
        }
        // Changes the caller's objects: every save gives each entry a new id, even if it already
        // had one, so scheduling has to use this same list afterwards.
        for (int i = 0; i < comingExamEntityList.size(); i++) {
            comingExamEntityList.get(i).setLocalAlarmId(
                    RequestIdGenerator.next());
        }
        try {
            SharedPreferences.Editor prefsData = getPrefsEditor("cur_user_info");
            prefsData.putString(withUserSuffix(SHARE_EXAMREMINDLIST),
                    JsonUtils.object2JsonString(comingExamEntityList)).commit();
        } catch (Exception e) {
            String exceptionStr = e.toString();
            LogUtil.e(ExamReminderStore.class,"method updateCommingExamListToSP()："
                    + exceptionStr);
        }
    }

}
