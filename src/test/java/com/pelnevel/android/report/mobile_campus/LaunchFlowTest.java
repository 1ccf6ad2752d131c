/*
 * Robolectric tests for the launch path. CampusFirstActivity sends the app to the splash (common
 * launch) or, when AppConfig.schoolResourcesSwitch is on, to the school chooser (chosen launch),
 * and to the logged-in launch when a user is signed in. Further tests cover the chooser's paging
 * and search, the privacy consent on the splash, the WebView data directory in a second process,
 * and the welcome screen's greeting and picture. A change to the switch only takes effect after
 * SchoolEntityUtils.reloadEntity, so each change is paired with it here and in tearDown.
 * Main-looper time moves with LaunchTests.later, while server replies are awaited with
 * AppTest.waitUntil.
 */
package com.pelnevel.android.report.mobile_campus;

import static com.pelnevel.android.report.mobile_campus.LaunchTests.dialog;
import static com.pelnevel.android.report.mobile_campus.LaunchTests.later;
import static com.pelnevel.android.report.mobile_campus.LaunchTests.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.report.baseapp.cache.privacy.PrivacyCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.config.AppConfig;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.callback.web.WebViewHelper;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CampusFirstActivity;
import com.pelnevel.android.testing.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

/** The first screen's routing, choosing a school, the splash with the privacy consent, the welcome. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @Before
    public void setUp() {
        LaunchTests.freshStart();
    }

    @After
    public void tearDown() {
        LaunchTests.leave();
        // Turns the switch off again in case a test turned it on, and reloads the school entity so
        // the change takes effect.
        AppConfig.schoolResourcesSwitch = false;
        SchoolEntityUtils.reloadEntity();
    }

    /**
     * Each call starts a new CampusFirstActivity. Its decision is read from the intent it started,
     * either with started() or by opening that intent with AppTest.next.
     */
    private static Activity firstScreen() {
        return AppTest.start(new Intent(RuntimeEnvironment.getApplication(), CampusFirstActivity.class));
    }

    @Test
    public void firstScreenRoutesToSplashChooserOrWelcome() {
        Activity first = firstScreen();
        // With no user and the switch off, the first screen starts the splash and finishes itself.
        assertEquals(MobileCampusStrings.commonLaunch, started(first).getAction());
        assertTrue(first.isFinishing());

        // Switch on: the chooser opens with isFirst set to true. The reload is what makes the new
        // switch value visible to the activity.
        AppConfig.schoolResourcesSwitch = true;
        SchoolEntityUtils.reloadEntity();
        Intent choose = started(firstScreen());
        assertEquals(MobileCampusStrings.chosenLaunch, choose.getAction());
        assertTrue(choose.getBooleanExtra("isFirst", false));

        AppConfig.schoolResourcesSwitch = false;
        SchoolEntityUtils.reloadEntity();
        // A signed-in user goes straight to the logged-in launch, marked with from=backToFront.
        AppTest.login("20230002", "123456");
        Intent back = started(firstScreen());
        assertEquals(MobileCampusStrings.loginedLaunch, back.getAction());
        assertEquals("backToFront", back.getStringExtra("from"));
    }

    /**
     * Counts the adapter's items minus the footer views, so a loading footer does not count as a
     * school. Before any adapter is set the count is 0.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Scrolls to the last row and drags the finger up, as a user pulls for more. */
    private static void pullUpAtTheEnd(PullToRefreshLayout refresh, ListView list) {
        // Putting the last row in view first leaves the list at its end. later(100) then lets the
        // main looper settle the scroll before the drag starts.
        list.setSelection(rows(list) - 1);
        later(100);
        // Down at y 600, a move to y 500, then up at y 500, at times 0, 10 and 20 ms: a 100-pixel
        // upward drag.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    @Test
    public void chooseSchoolPagesSearchesGreysMaintenanceAndSavesTheTap() {
        // 22 schools in all: a page of 20, then 2
        for (int i = AppTest.server.list("schools").size() + 1; i <= 22; i++) {
            // Added schools get id 100+i, which lets the finally block remove exactly these by id
            // above 100. The loop starts after the current size, so the list always ends with 22
            // schools. For example, with 5 schools present, i runs from 6 to 22 and adds 17
            // schools with ids 106 to 122.
            JsonObject school = new JsonObject();
            school.addProperty("id", 100 + i);
            school.addProperty("schoolCode", "FX" + i);
            school.addProperty("schoolName", "分校" + i);
            school.addProperty("status", 0);
            AppTest.server.list("schools").add(school);
        }
        try {
            AppConfig.schoolResourcesSwitch = true;
            SchoolEntityUtils.reloadEntity();
            // AppTest.next opens the intent the first screen started, which with the switch on is
            // the chooser.
            Activity chooser = AppTest.next(firstScreen());

            // the privacy notice comes first; any answer hides it from then on
            assertTrue(dialog().contains(chooser.getString(R.string.mobile_campus_privacy_policy_dialog_content)));
            // Taps the button labelled 同意 ("agree"). After that, isShowPrivacyDialog reports
            // false.
            AppTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
            assertFalse(PrivacyCache.isShowPrivacyDialog());

            ListView list = chooser.findViewById(R.id.common_refresh_lv);
            // The first page fills 20 rows. The pull-up then loads the remaining 2, for 22 in
            // total.
            AppTest.waitUntil(() -> rows(list) == 20);
            pullUpAtTheEnd(chooser.findViewById(R.id.common_refresh_layout), list);
            AppTest.waitUntil(() -> rows(list) == 22);

            EditText search = chooser.findViewById(R.id.edit);
            // A name that matches nothing shows the empty-state text and leaves zero rows.
            search.setText("没有这所学校");
            AppTest.waitUntil(() -> AppTest.screen(chooser).contains("暂无数据"));
            assertEquals(0, rows(list));
            search.setText("技师");
            AppTest.waitUntil(() -> rows(list) == 1);
            // Pressing search on the same text still gives the one match. That school's extra-info
            // label must read the maintaining string.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppTest.waitUntil(() -> rows(list) == 1);
            TextView extra = list.getAdapter().getView(0, null, list).findViewById(R.id.choose_school_tv_extra_info);
            assertEquals(chooser.getString(R.string.maintaining), extra.getText().toString());

            search.setText("示范医学院");
            AppTest.waitUntil(() -> rows(list) == 1);
            // Tapping the row saves that school as the current entity (code GNYX), starts the
            // login launch and closes the chooser.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            assertEquals("GNYX", SchoolEntityUtils.getEntity().getSchoolCode());
            assertEquals(MobileCampusStrings.loginLaunch, started(chooser).getAction());
            assertTrue(chooser.isFinishing());
        } finally {
            // Runs even if an assertion fails. The schools list belongs to the server state that
            // later tests read, so the added schools must go.
            for (Iterator<JsonElement> it = AppTest.server.list("schools").iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("id").getAsInt() > 100) it.remove();
            }
        }
    }

    @Test
    public void chooseSchoolSearchPressedWhileTypingShowsEachSchoolOnce() throws Exception {
        // Keeps the registered getList endpoint and puts a wrapper in its place. The wrapper
        // counts each request and passes the original reply through unchanged. The finally block
        // puts the original back.
        schoolserver.SchoolServer.Endpoint schools = AppTest.endpoint("cloudApp/getList");
        AtomicInteger served = new AtomicInteger();
        AppTest.server.register("cloudApp/getList", r -> {
            Object page = schools.handle(r);
            served.incrementAndGet();
            return page;
        });
        try {
            AppConfig.schoolResourcesSwitch = true;
            SchoolEntityUtils.reloadEntity();
            Activity chooser = AppTest.next(firstScreen());
            ListView list = chooser.findViewById(R.id.common_refresh_lv);
            // The first request is the initial page. Waiting for it keeps later counts exact.
            AppTest.waitUntil(() -> served.get() == 1 && rows(list) > 0);

            // typing sends a search, and pressing search before its reply sends another
            EditText search = chooser.findViewById(R.id.edit);
            search.setText("医学");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // A count of 3 means the initial page plus two searches: one from typing and one from
            // pressing search.
            AppTest.waitUntil(() -> served.get() == 3 && rows(list) > 0);
            long end = System.currentTimeMillis() + 2000;  // room for the other reply to arrive
            AppTest.waitUntil(() -> rows(list) > 1 || System.currentTimeMillis() > end);
            // Both replies answer the same query. The single match must appear once, not once per
            // reply.
            assertEquals(1, rows(list));
        } finally {
            AppTest.server.register("cloudApp/getList", schools);
        }
    }

    @Test
    public void splashAgreeRunsTheSetUpAndMovesOn() {
        // On a first start the splash shows the privacy consent dialog.
        Activity splash = AppTest.next(firstScreen());
        assertTrue(dialog().contains(splash.getString(R.string.mobile_campus_privacy_policy_dialog_content)));
        AppTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        // Agreeing records the consent and runs the set-up. The ybg3.db database file existing
        // afterwards shows that the set-up ran.
        assertTrue(PrivacyCache.isAgreePrivacyPolicy());
        assertTrue(new File(RuntimeEnvironment.getApplication().getDatabasePath("ybg3.db").getPath()).exists());
        // One second of main-looper time later, the splash has started the login launch and is
        // finishing.
        later(1000);
        assertEquals(MobileCampusStrings.loginLaunch, started(splash).getAction());
        assertTrue(splash.isFinishing());

        // agreed once: the next start waits 1.5 s, shows no dialog, and moves on
        ShadowDialog.reset();
        Activity again = AppTest.next(firstScreen());
        assertNull(ShadowDialog.getLatestDialog());
        later(1500);
        assertEquals(MobileCampusStrings.loginLaunch, started(again).getAction());
        assertTrue(again.isFinishing());
    }

    @Test
    public void aSecondProcessOfTheAppGivesWebViewItsOwnDataDirectory() throws Exception {
        // Consent is recorded beforehand, as it would be after the splash.
        PrivacyCache.setAgreePrivacyPolicy(true);
        // The shadow ActivityManager reports this process id under the name package:push, so the
        // app sees itself running in a second process of the app.
        String process = RuntimeEnvironment.getApplication().getPackageName() + ":push";
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(process, android.os.Process.myPid(), null)));
        WebViewHelper.initX5WebView(RuntimeEnvironment.getApplication());  // as the app's start does in each of its processes
        // getDataDirectorySuffix is a hidden static method of WebViewFactory, reached by
        // reflection. The test passes only if the suffix set by initX5WebView is the full process
        // name.
        Method suffix = Class.forName("android.webkit.WebViewFactory").getDeclaredMethod("getDataDirectorySuffix");
        suffix.setAccessible(true);
        assertEquals(process, suffix.invoke(null));
    }

    @Test
    public void splashDeclineCloses() {
        Activity splash = AppTest.next(firstScreen());
        // Tapping 不同意 ("disagree") finishes the splash. Even 1.5 s later no activity has been
        // started, and no consent is stored.
        AppTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意");
        assertTrue(splash.isFinishing());
        later(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(PrivacyCache.isAgreePrivacyPolicy());
    }

    /** A zone where it is now about 20:00, so the greeting is the evening one. */
    private static TimeZone evening() {
        // Picks the offset from UTC at which the hour is now 20. The offset is wrapped into the
        // range -12 to +14. If the UTC hour is 3, 20-3=17 is over 14, so it becomes -7 and the
        // zone is GMT-07:00. If the UTC hour is 22, the offset is -2. The %+03d format always
        // writes a sign and two digits, for example GMT+05:00.
        int offset = 20 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        offset = offset > 14 ? offset - 24 : offset < -12 ? offset + 24 : offset;
        return TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", offset));
    }

    @Test
    public void welcomeGreetsWithTheDateThenShowsTheSwitchPictureNextTime() {
        // The default zone is saved so the finally block can restore it for later tests.
        TimeZone zone = TimeZone.getDefault();
        JsonObject switches = AppTest.server.state.getAsJsonObject("systemSwitch");
        try {
            TimeZone.setDefault(evening());
            // The picture URL is put into the server's systemSwitch before login. The first
            // welcome still shows the greeting, because the app loads the switch only while
            // leaving the welcome.
            switches.addProperty("app_welcome_page_url", AppTest.url + "/upload/welcome.png");
            Activity welcome = AppTest.login("20230002", "123456");

            String greeting = ((TextView) welcome.findViewById(R.id.nameView)).getText().toString();
            Calendar now = Calendar.getInstance();
            // On Saturday and Sunday the ending expected is the weekend one. The greeting may also
            // carry a " 今天是" ("today is") part instead of either ending.
            boolean weekend = now.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
            assertTrue(greeting, greeting.startsWith("陈静同学 "));
            assertTrue(greeting, greeting.endsWith(weekend ? "周末愉快" : "晚上好") || greeting.contains(" 今天是"));
            // The day and English month abbreviation are formatted in the shifted default zone,
            // the same zone the screen uses.
            assertEquals(new SimpleDateFormat("dd MMM", Locale.ENGLISH).format(now.getTime()),
                    ((TextView) welcome.findViewById(R.id.dateView1)).getText().toString());
            assertTrue(((TextView) welcome.findViewById(R.id.dateView2)).getText().toString().startsWith("星期"));
            // After 1.5 s of main-looper time the welcome starts the main tabs.
            later(1500);
            assertEquals(MobileCampusStrings.launchMain, started(welcome).getAction());

            // leaving, the welcome loaded the system switch: the next start shows its picture instead
            AppTest.waitUntil(() -> (AppTest.url + "/upload/welcome.png").equals(GlobalParamInfo.getInstance().getSystemSwitch().getApp_welcome_page_url()));
            Activity again = AppTest.next(firstScreen());
            // Now that the switch is held in memory, the text layout is hidden and the main tabs
            // start within 2.5 s.
            assertEquals(View.GONE, again.findViewById(R.id.llLayout).getVisibility());
            assertEquals(MobileCampusStrings.launchMain, LaunchTests.startedWithin(again, 2500).getAction());
        } finally {
            // Puts the zone and the picture URL back, because the server state outlives this test.
            TimeZone.setDefault(zone);
            switches.addProperty("app_welcome_page_url", "");
        }
    }

    @Test
    public void aWelcomePictureThatFailsToLoadOpensTheMainTabsOnce() {
        JsonObject switches = AppTest.server.state.getAsJsonObject("systemSwitch");
        try {
            switches.addProperty("app_welcome_page_url", AppTest.url + "/upload/missing.png");  // no such picture on the server
            Activity welcome = AppTest.login("20230002", "123456");
            later(1500);
            assertEquals(MobileCampusStrings.launchMain, started(welcome).getAction());
            AppTest.waitUntil(() -> (AppTest.url + "/upload/missing.png").equals(GlobalParamInfo.getInstance().getSystemSwitch().getApp_welcome_page_url()));
            Activity again = AppTest.next(firstScreen());
            // Even though the picture fails to load, the main tabs still start.
            assertEquals(MobileCampusStrings.launchMain, LaunchTests.startedWithin(again, 2500).getAction());
            // A second 2.5 s wait sees no further start. The load failure and the timer must not
            // both open the main tabs.
            assertNull(LaunchTests.startedWithin(again, 2500));
        } finally {
            switches.addProperty("app_welcome_page_url", "");
        }
    }
}
