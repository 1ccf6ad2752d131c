/*
 * Robolectric tests of the exam feature, each starting from exams(). That helper resets the
 * server, switches to the school setup, clears the dialog shown at launch, logs in and opens the
 * exam list from the app grid. The tests then use the upcoming and finished tabs, the school's
 * exam list, the edit screen and the alarm receiver. Results are checked against the server's
 * myExams list, which exam() reads under the server's lock.
 */
package com.pelnevel.android.lyyd.examination;

import static com.pelnevel.android.testing.Running.gone;
import static com.pelnevel.android.testing.Running.see;
import static com.pelnevel.android.testing.Running.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.examination.reminder.ExamReminderStore;
import com.pelnevel.android.lyyd.examination.view.AddExamListActivity;
import com.pelnevel.android.lyyd.examination.view.ExamListActivity;
import com.pelnevel.android.lyyd.examination.view.HandleExamCourseActivity;
import com.pelnevel.android.lyyd.examination.widget.MyExamAlarmReceiver;
import android.view.View;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.lyyd.schedule.ScheduleJobsTest;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

/** My exams from the app grid: upcoming and finished tabs, adding from the school's list, editing one, its reminder. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    /**
     * The order matters: the server must be reset and the school set before the launch screen
     * starts, and its dialog must be answered before login can run.
     */
    static Activity exams(String user) {
        AppTest.resetServer();
        AppTest.useSchool();
        Activity common = AppTest.start(AppTest.route("mobile_campus_launch_common"));
        // Presses the right-hand button of the dialog shown at launch so that the launch flow goes
        // on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRightBtn).performClick();
        AppTest.next(common); // the welcome screen's own move on to login, out of the way
        AppTest.login(user, "123456");
        Activity main = AppGrid.open("examination", "考试");
        assertEquals(ExamListActivity.class, main.getClass());
        return main;
    }

    /**
     * Returns the first exam in the server's list that matches both the user and the subject name
     * in KMMC, or null when there is none.
     */
    static JsonObject exam(String user, String subject) {
        synchronized (AppTest.server.state) {  // a delete takes the exam out of the list while a request runs
            for (com.google.gson.JsonElement e : AppTest.server.list("myExams")) {
                JsonObject x = e.getAsJsonObject();
                if (x.get("userId").getAsString().equals(user) && x.get("KMMC").getAsString().equals(subject)) return x;
            }
        }
        return null;
    }

    /**
     * The upcoming tab shows an exam's place and its days left but not a finished exam, and the
     * finished tab shows the past exam with its term. Swipe delete removes the exam both from the
     * server and from the screen.
     */
    @Test
    public void myExamsUpcomingAndFinishedTabsWithSwipeDelete() {
        Activity main = exams("20230001");
        see(main, "软件工程");
        String coming = AppGrid.texts(main);
        assertTrue(coming, coming.contains("教学楼A101") && coming.contains("20天") && !coming.contains("高等数学"));
        tap(main.getWindow().getDecorView(), "已结束");
        see(main, "高等数学");
        assertTrue(AppGrid.texts(main).contains("2025-2026-2"));
        // Switches back to the upcoming tab, because the delete button being tapped belongs to
        // that tab's container.
        main.findViewById(R.id.rb_exam_comming).performClick();
        tap(main.findViewById(R.id.fl_exam_comming), "删除");
        AppTest.waitUntil(() -> exam("20230001", "软件工程") == null);
        gone(main, "软件工程");
    }

    /**
     * The plus button opens the school's exam list, where an exam the user already has is marked
     * as added. Picking another exam and filling in place, seat and time saves it to the server.
     */
    @Test
    public void pickAnExamToAddFromTheSchoolsList() {
        Activity main = exams("20230001");
        see(main, "软件工程");
        main.findViewById(R.id.mRightImage1).performClick();
        Activity list = AppTest.next(main);
        assertEquals(AddExamListActivity.class, list.getClass());
        see(list, "数据结构");
        assertTrue(AppGrid.texts(list).contains("已添加"));
        tap(list.getWindow().getDecorView(), "数据结构");
        Activity add = AppTest.next(list);
        assertEquals(HandleExamCourseActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.edit_course_et_input_place)).setText("教学楼B203");
        ((EditText) add.findViewById(R.id.edit_course_et_input_seat)).setText("8");
        ScheduleJobsTest.pickTime(add.findViewById(R.id.edit_course_time_container), 22, 14);
        add.findViewById(R.id.mRightText).performClick();
        AppTest.waitUntil(add::isFinishing);
        JsonObject added = exam("20230001", "数据结构");
        assertEquals("教学楼B203", added.get("KSDD").getAsString());
        assertEquals("8", added.get("ZWH").getAsString());
        // pickTime was given 22 days ahead, so the stored KSSJ must begin with the date 22 days
        // from today.
        assertTrue(added.get("KSSJ").getAsString().startsWith(LocalDate.now().plusDays(22).toString()));
    }

    /**
     * The edit screen loads the stored seat and hides the exam-number field. Choosing the one-day
     * reminder in the popup is saved as TXLX 3.
     */
    @Test
    public void editOneExamWithItsReminder() {
        Activity main = exams("20230002");
        tap(main.findViewById(R.id.fl_exam_comming), "数据结构");
        Activity edit = AppTest.next(main);
        assertEquals("30", ((EditText) edit.findViewById(R.id.edit_course_et_input_seat)).getText().toString());
        assertFalse(edit.findViewById(R.id.edit_course_et_input_number).isShown());  // 考号 is for level exams alone
        ((EditText) edit.findViewById(R.id.edit_course_et_input_place)).setText("教学楼C301");
        tap(edit.getWindow().getDecorView(), edit.getString(R.string.examination_my_alarmtime_onehour));  // the reminder row
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "提前1天");
        edit.findViewById(R.id.mRightText).performClick();
        AppTest.waitUntil(edit::isFinishing);
        JsonObject x = exam("20230002", "数据结构");
        assertEquals("教学楼C301", x.get("KSDD").getAsString());
        assertEquals("3", x.get("TXLX").getAsString());
        // The result is delivered against the intent that started the edit screen; setting
        // dataischange to true makes the list reload and show the new place.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("dataischange", true));
        see(main, "教学楼C301");
        // KSSJ has the form "D 08:00", and replacing the space with T gives "DT08:00", which
        // LocalDateTime.parse accepts. The alarm is expected one day earlier, in the system zone,
        // in epoch milliseconds.
        long at = LocalDateTime.parse(x.get("KSSJ").getAsString().replace(' ', 'T')).minusDays(1).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        AppTest.waitUntil(() -> alarms.getScheduledAlarms().stream().anyMatch(a -> a.getTriggerAtMs() == at));
    }

    /**
     * Adds five entries from a classmate for the same subject, which the edit screen lists with
     * their time range and place. Reporting one adds an opposer to it, and adopting one copies its
     * place and time into the user's own exam.
     */
    @Test
    public void editAnExamShowsAClassmatesTimeToReportOrAdopt() {
        Activity main = exams("20230002");
        String day = LocalDate.now().plusDays(25) + " ";
        JsonObject theirs = com.google.gson.JsonParser.parseString("{\"XLH\": \"X9\", \"userId\": \"20230001\", \"KMMC\": \"数据结构\", \"KSLX\": \"0\", \"KSSJ\": \""
                + day + "08:00\", \"JSSJ\": \"" + day + "10:00\", \"KSDD\": \"教学楼D404\", \"XN\": \"2026-2027\", \"XQ\": \"1\", \"opposers\": []}").getAsJsonObject();
        // The finally block resets the server so the classmate entries do not stay for later
        // tests.
        try {
            synchronized (AppTest.server.state) {
                AppTest.server.list("myExams").add(theirs);
                for (int i = 0; i < 4; i++) {  // five classmates' entries in all
                    JsonObject more = theirs.deepCopy();
                    more.addProperty("XLH", "X9" + i);
                    AppTest.server.list("myExams").add(more);
                }
            }
            tap(main.findViewById(R.id.fl_exam_comming), "数据结构");
            Activity edit = AppTest.next(main);
            see(edit, "李明");
            assertTrue(AppGrid.texts(edit).contains(day + "08:00-" + day + "10:00") && AppGrid.texts(edit).contains("教学楼D404"));
            View root = edit.getWindow().getDecorView();
            AppTest.touch(root, "报错");
            // theirs is the very object held in the server's list, so this wait reads the server's
            // own record.
            AppTest.waitUntil(() -> theirs.getAsJsonArray("opposers").size() == 1);
            assertTrue(AppTest.findText(root, "已报错") != null);
            AppTest.touch(root, "采纳");
            AppTest.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            AppTest.waitUntil(() -> "教学楼D404".equals(exam("20230002", "数据结构").get("KSDD").getAsString()));
            // Adopting copies the start time as well as the place, in the same "D 08:00" form as
            // the classmate's entry.
            assertEquals(day + "08:00", exam("20230002", "数据结构").get("KSSJ").getAsString());
            AppTest.reveal(root, "考试地点");  // the place field, below the classmates' rows
            EditText place = edit.findViewById(R.id.edit_course_et_input_place);
            AppTest.touch(place);
            place.setText("教学楼E505");
            edit.findViewById(R.id.mRightText).performClick();
            AppTest.waitUntil(() -> "教学楼E505".equals(exam("20230002", "数据结构").get("KSDD").getAsString()));
        } finally {
            AppTest.resetServer();
        }
    }

    /**
     * Loading the list schedules an alarm. Its saved intent must resolve to a registered receiver,
     * and calling the receiver directly posts the one-hour reminder notification for the upcoming
     * exam.
     */
    @Test
    public void examReminderNotification() {
        Activity main = exams("20230001");
        see(main, "软件工程");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        AppTest.waitUntil(() -> !alarms.getScheduledAlarms().isEmpty());
        // The PendingIntent of the next scheduled alarm holds the intent that would be broadcast
        // when it fires.
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertFalse(RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(fired, 0).isEmpty());
        new MyExamAlarmReceiver().onReceive(main, fired);
        // checked before the looper runs on: the screen's later list loads store the server's list again
        assertTrue(ExamReminderStore.getComingExamList().isEmpty());
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        AppTest.waitUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("考试提醒（1小时后开考）", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("您的软件工程考试即将开始", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    /**
     * A custom exam needs both a subject and a time, since save stays disabled until a time is
     * picked. A subject the user already has is refused with a toast and the screen stays open,
     * while a new subject is saved as KSLX 0.
     */
    @Test
    public void customExamNeedsATimeAndANewSubject() {
        Activity main = exams("20230001");
        see(main, "软件工程");
        main.findViewById(R.id.mRightImage1).performClick();
        Activity list = AppTest.next(main);
        see(list, "数据结构");
        ((View) AppTest.findText(list.getWindow().getDecorView(), "自定义添加考试").getParent()).performClick(); // the footer's own listener
        Activity add = AppTest.next(list);
        View save = add.findViewById(R.id.mRightText);
        assertEquals("请输入考试科目", ((EditText) add.findViewById(R.id.edit_course_et_input_subject)).getHint().toString());
        ((EditText) add.findViewById(R.id.edit_course_et_input_subject)).setText("软件工程");
        assertFalse(save.isEnabled());
        ScheduleJobsTest.pickTime(add.findViewById(R.id.edit_course_time_container), 10, 9);
        assertTrue(save.isEnabled());
        save.performClick();
        assertEquals("已存在相同的考试科目", AppGrid.toast().trim());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.edit_course_et_input_subject)).setText("编译原理");
        save.performClick();
        AppTest.waitUntil(add::isFinishing);
        assertEquals("0", exam("20230001", "编译原理").get("KSLX").getAsString());
        // The list after the reset plus this one new exam; the refused duplicate added nothing.
        assertEquals(4, AppTest.server.list("myExams").size());
    }
}
