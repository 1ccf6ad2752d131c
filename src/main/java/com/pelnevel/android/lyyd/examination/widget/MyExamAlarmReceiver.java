/*
 * Reacts to an exam reminder alarm by reading the alarm sequence number and course name from the
 * intent and finding the stored upcoming-exam entry with the same local alarm id and course name.
 * If that entry's reminder time is later than thirty minutes ago, a notification is posted. The
 * matched entry is then removed and the list saved back through ExamReminderStore, whether or not
 * a notification was shown, and only the first match is handled. The title suffix follows the
 * entry's reminder type, and the tap target depends on whether the app is in the foreground.
 */
package com.pelnevel.android.lyyd.examination.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.examination.reminder.ExamReminderStore;
import com.pelnevel.android.lyyd.examination.view.ExamListActivity;
import com.pelnevel.android.lyyd.report.baseapp.constants.RequestIdGenerator;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.broadcastreceiver.CommomAlarmReceiver;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 *@description
 *考试提醒闹钟广播接收器
 *
 */
public class MyExamAlarmReceiver extends CommomAlarmReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log(26, "MyExamAlarmReceiver");

        // -1 is the default when the extra is absent.
        int xlh = intent.getIntExtra("xlh", -1);//闹钟的序号
        String courseName = intent.getStringExtra("coursename");//课程名

        // Without a sequence number there is nothing to match, so the broadcast is dropped unless
        // the life manager is active.
        if(!isLifeManagerActive() && xlh==-1){
            return ;
        }

        // If xlh is -1 but the life manager is active, the loop still runs and can only match
        // entries whose local alarm id is -1.
        ArrayList<ComingExamEntity> list = ExamReminderStore.getComingExamList();

        for (ComingExamEntity entity:list) {
            if(xlh==entity.getLocalAlarmId()){
                // An id match alone is not enough: a null course name, or one that differs from
                // the entry's, skips the entry.
                if(courseName==null || !courseName.equals(entity.getKMMC())){
                    continue;
                }
                // TXLX is parsed as a decimal integer; 1 to 4 pick a title suffix, and any other
                // number adds an empty one.
                String notiTitle = context.getResources().getString(R.string.examination_my_exam_noticetitle)+ getNoticeTitle(context, Integer.parseInt(entity.getTXLX()));
                String notiInfo = context.getResources().getString(R.string.examination_my_exam_noticeinfo1)+ entity.getKMMC()+ context.getResources().getString(R.string.examination_my_exam_noticeinfo2);
                //提醒时间不早于半小时前才提醒
                try {
                    // Parsing runs before the empty check, so an empty or malformed TXSJ ends in
                    // the catch; no notification is sent, but the entry is still removed below.
                    Date alarmDate = DateUtil.minuteFormat.parse(entity.getTXSJ());
                    if(!TextUtils.isEmpty(entity.getTXSJ()) && alarmDate!=null){
                        if(isRecent(alarmDate)){
                            sendNotification(context, notiTitle, notiInfo, notiInfo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The break right after the removal stops the for-each before its iterator is used
                // again on the changed list.
                list.remove(entity);
                //更新列表
                ExamReminderStore.updateComingExamList(context, list);
                break;
            }
        }

    }

    /**
     * 考试通知时间标题
     * @param f
     * @return
     */
    private String getNoticeTitle(Context context, int f){
        String result = "";
        switch (f){
            case 1:
                result = context.getResources().getString(R.string.examination_my_alarmtime_noticetitleonehour);
                break;
            case 2:
                result = context.getResources().getString(R.string.examination_my_alarmtime_noticetitletwohour);
                break;
            case 3:
                result = context.getResources().getString(R.string.examination_my_alarmtime_noticetitleoneday);
                break;
            case 4:
                result = context.getResources().getString(R.string.examination_my_alarmtime_noticetitlethreeday);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 提醒时间是否晚于当前时间的半小时前
     * @param creatDate
     * @return
     */
    private boolean isRecent(Date creatDate) {//取得30分钟前的时间戳，与提醒时间的时间戳比较。
        Calendar ca = Calendar.getInstance();
        ca.clear();
        ca.setTime(new Date(System.currentTimeMillis()));
        ca.add(Calendar.MINUTE, -30);
        Date past = ca.getTime();
        long overTime =past.getTime();
        long creatTime = creatDate.getTime();
        // Example: at 10:00 the cutoff is 9:30, so a reminder at 9:45 or any later time passes,
        // while one at exactly 9:30 does not.
        if (overTime < creatTime) {
            return true;
        }
        return false;
    }

    private void sendNotification(Context context, String title, String contentText, String tickerText){
        if (!isAppForeground(context)) {
            showNotification(context, getLaunchIntent(context), title, contentText, tickerText, RequestIdGenerator.next());
        }else {
            showNotification(context, createIntent(context, ExamListActivity.class), title, contentText, tickerText, RequestIdGenerator.next());
        }
    }
}
