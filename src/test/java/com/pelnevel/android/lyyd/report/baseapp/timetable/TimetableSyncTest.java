/*
 * Runs the timetable sync presenter against the test server and checks what lands in the SQLite
 * timetable table and the caches. It also checks what the loader and the week dialog read back,
 * and that an exam reminder alarm posts a notification. Every test starts from setUp, and leave
 * resets the user, the key state and the pending requests afterwards. Sync results arrive through
 * the ResultCallback field, and sync clears changes first so that each wait sees only that run's
 * codes. rows counts the table rows for the current user key and one term.
 */
package com.pelnevel.android.lyyd.report.baseapp.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.examination.widget.MyExamAlarmReceiver;
import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.cache.timetable.TimeTableCache;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppActions;
import com.pelnevel.android.lyyd.report.baseapp.timetable.callback.ResultCallback;
import com.pelnevel.android.lyyd.report.baseapp.timetable.callback.TimetableCallback;
import com.pelnevel.android.lyyd.report.baseapp.timetable.presenter.TimeTableLoader;
import com.pelnevel.android.lyyd.report.baseapp.timetable.presenter.TimeTableNetPresenter;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange.CacheManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseWeekDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.examination.reminder.ExamReminderStore;
import com.pelnevel.android.testing.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Timetable sync into the SQLite table, reading it back, the week dialog, and the reminder receivers. */
@RunWith(RobolectricTestRunner.class)
public class TimetableSyncTest {
    /**
     * The activity from login, used as the context of the week dialog.
     */
    private Activity home;
    private final List<Integer> changes = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    /**
     * Puts each result code in changes and each failure in failures as code:message; going by the
     * waits below, 0 marks the terms reply, 1 the sections and 2 the courses.
     */
    private final ResultCallback view = new ResultCallback() {
        @Override
        public void onResultWithMessage(int code, String xn, String xq) {
            changes.add(code);
        }

        @Override
        public void onFailure(int code, String message) {
            failures.add(code + ":" + message);
        }
    };

    /** First start on this phone: the user agrees the privacy terms (which sets up the database), then logs in. */
    @Before
    public void setUp() {
        AppTest.useSchool();
        Activity splash = AppTest.start(AppTest.route("mobile_campus_launch_common"));
        ShadowDialog.getLatestDialog().findViewById(com.pelnevel.android.report.mobile_campus.R.id.tvRightBtn).performClick();
        home = AppTest.login("T1001", "123456");
    }

    /** The next test starts as a new install: no user signed in, whose timetable sync at the app's start would race the test's own (and store the terms and sections first). */
    @After
    public void leave() {
        UserSession.saveCurrentUser(new UserEntity());
        // keyState is a static field, so it is set back to 0 and the pending queue is cleared by
        // hand rather than carried into the next test.
        CacheManager.keyState = 0;
        CacheManager.clearPending();
    }

    private int rows(String xn, String xq) {
        // Rows are matched on the current user's key suffix as well as year and term, so rows
        // stored for another user are not counted.
        Cursor c = DBUtil.query("ybg3.db", "timetable", null, "timetable_curuserid=? and timetable_xn=? and timetable_xq=?",
                new String[]{SessionHelper.buildUserKeySuffix(), xn, xq}, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    private void sync(String xn, String xq, boolean refresh) {
        changes.clear();
        // With refresh true the courses are fetched in any case; with false the presenter may skip
        // a term whose server update time is unchanged, as the second test checks.
        new TimeTableNetPresenter(view).refreshTimeTable(xn, xq, refresh);
    }

    @Test
    public void syncStoresTheTermScheduleAndTheLoaderReadsIt() {
        sync("2026-2027", "1", true);
        // Code 2 alone is not enough, because the counts and caches checked below also need the
        // term and section replies.
        AppTest.waitUntil(() -> changes.contains(2));
        AppTest.waitUntil(() -> changes.contains(0) && changes.contains(1)); // the term and section replies may come after the courses'
        // The test server holds 16 course rows for this user and term.
        assertEquals(16, rows("2026-2027", "1"));
        assertFalse(TimeTableCache.getCourseSections().isEmpty());
        assertFalse(TimeTableCache.getCourseListTimeForXnXq("2026-2027", "1").isEmpty());

        TermParamsEntity term = TimetableUtil.getTermParams("2026-2027", "1");
        List<SingleDayCourseEntity> week3 = new ArrayList<>();
        // Week 3 of the term is loaded with no sections passed, and week3 is read right after the
        // call, so the test needs the loader to deliver the days before it returns.
        new TimeTableLoader(new TimetableCallback() {
            @Override
            public void onTermSchedule(TermParamsEntity p, ArrayList<CourseSectionsEntity> s, int w, ArrayList<ScheduleOfTermEntity> c) {
            }

            @Override
            public void onSingleDaySchedule(TermParamsEntity p, ArrayList<CourseSectionsEntity> s, int w, ArrayList<SingleDayCourseEntity> days) {
                week3.addAll(days);
            }

            @Override
            public void onCourseSections(TermParamsEntity p, ArrayList<CourseSectionsEntity> data) {
            }
        }).loadWeekSections(term, null, 3);
        StringBuilder names = new StringBuilder();
        for (SingleDayCourseEntity day : week3) {
            // Each entry is the weekday, then the course name, then ';', and the string also
            // serves as the failure message.
            for (ScheduleOfTermEntity c : day.getCourseList()) names.append(day.getCurDayOfWeek()).append(c.getKcmc()).append(';');
        }
        assertTrue(names.toString(), names.toString().contains("软件工程"));
        assertTrue(TimetableUtil.hasLocalTimetable("2026-2027", "1"));
    }

    @Test
    public void unchangedTermIsNotFetchedAgainUntilTheServerUpdatesIt() {
        sync("2026-2027", "1", true);
        AppTest.waitUntil(() -> changes.contains(2));
        sync("2026-2027", "1", false);
        // Two trivial waits around a half-second sleep give a late course reply time to arrive
        // before the check that code 2 never came.
        AppTest.waitUntil(() -> true);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        AppTest.waitUntil(() -> true);
        assertFalse(changes.contains(2));

        JsonObject term = null;
        for (JsonElement e : AppTest.server.list("terms")) {
            if ("2026-2027".equals(e.getAsJsonObject().get("xn").getAsString()) && "1".equals(e.getAsJsonObject().get("xq").getAsString())) term = e.getAsJsonObject();
        }
        String before = term.get("updateTime").getAsString();
        // A far-future update time makes the server's term newer than the stored one, so a sync
        // without refresh must fetch the courses again; the old time is put back in finally.
        term.addProperty("updateTime", "2999-01-01 00:00:00");
        try {
            sync("2026-2027", "1", false);
            AppTest.waitUntil(() -> changes.contains(2));
            assertEquals(16, rows("2026-2027", "1"));
        } finally {
            term.addProperty("updateTime", before);
        }
    }

    @Test
    public void nextUserOnThePhoneSeesOnlyTheirOwnTimetable() {
        sync("2026-2027", "1", true);
        AppTest.waitUntil(() -> changes.contains(2));
        String firstUser = SessionHelper.buildUserKeySuffix();

        // The second user signs in on the same phone; after their sync they have no local rows,
        // while the first user's 16 rows remain under the first key.
        AppTest.login("T1002", "123456"); // teaches nothing this term
        sync("2026-2027", "1", true);
        AppTest.waitUntil(() -> changes.contains(2));
        assertFalse(TimetableUtil.hasLocalTimetable("2026-2027", "1"));
        Cursor c = DBUtil.query("ybg3.db", "timetable", null, "timetable_curuserid=?", new String[]{firstUser}, null, null);
        assertEquals(16, c.getCount());
        c.close();
    }

    @Test
    public void weekDialogOffersTheSyncedTermsWeeks() {
        sync("2026-2027", "1", true);
        AppTest.waitUntil(() -> changes.contains(2));
        AppTest.waitUntil(() -> changes.contains(0)); // the dialog counts the weeks of the term the terms reply stored, which may come after the courses'
        Set<Integer> chosen = new HashSet<>();
        ChooseWeekDialog dialog = new ChooseWeekDialog(home, null, chosen::addAll);
        dialog.show();
        dialog.findViewById(R.id.choose_course_week_cb_odd_week).performClick();
        dialog.findViewById(R.id.choose_course_week_tv_done_btn).performClick();
        // At least 10 odd weeks are needed; a term of 19 weeks or more offers 1, 3, ..., 19, which
        // is ten. The message shows the chosen set and the term's total.
        assertTrue("chosen " + chosen + " of " + TimetableUtil.calcTotalWeeks(TimetableUtil.getCurrentTermParams()), chosen.size() >= 10);
        for (int week : chosen) assertEquals(1, week % 2);
    }

    @Test
    public void examReminderAlarmPostsANotification() {
        ComingExamEntity exam = new ComingExamEntity();
        exam.setKMMC("软件工程");
        exam.setTXLX("1");
        // The reminder time is 5 × 60000 ms, five minutes from now, formatted to the minute.
        exam.setTXSJ(DateUtil.minuteFormat.format(new Date(System.currentTimeMillis() + 5 * 60000)));
        ArrayList<ComingExamEntity> list = new ArrayList<>();
        list.add(exam);
        Application app = RuntimeEnvironment.getApplication();
        // Storing the list schedules an alarm; the alarm's saved intent is handed straight to the
        // receiver instead of waiting for it to fire.
        ExamReminderStore.updateComingExamList(app, list);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new MyExamAlarmReceiver().onReceive(app, fired);

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertTrue(String.valueOf(shadowOf(posted.get(0)).getContentText()).contains("软件工程"));
        // Handling the reminder must also empty the stored exam list.
        assertTrue(ExamReminderStore.getComingExamList().isEmpty());
    }
}
