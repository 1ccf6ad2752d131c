/*
 * Robolectric tests that drive account and app screens by starting them through their routes,
 * acting on their views, and then checking the fake server's JSON state, the global params or the
 * intents the screen starts. Most actions finish asynchronously, so each check waits through
 * AppTest.waitUntil instead of asserting at once. Tests that change server users, config values or
 * app locks undo those changes in a finally block so later tests see the starting data. Every test
 * is bracketed by LaunchTests.freshStart and LaunchTests.leave.
 */
package com.pelnevel.android.report.mobile_campus;

import static com.pelnevel.android.report.mobile_campus.LaunchTests.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.widget.GesturePwdCheckDialog;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.VerifyCodeView;
import com.pelnevel.android.report.mobile_campus.module.startup.GesturePwdStore;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The public APIs other parts call (codes, phone/email/device binding, startup globals, search cache, scan services, app lock), each through a screen that calls it. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    @Before
    public void setUp() {
        LaunchTests.freshStart();
    }

    @After
    public void tearDown() {
        LaunchTests.leave();
    }

    /**
     * Tests read fields from this object after a screen acts, and the phone test restores its
     * phone and devices fields in its finally block.
     */
    private static JsonObject serverUser(String userId) {
        return AppTest.server.user(userId);
    }

    /** The intent the activity started for the action (others it started meanwhile are passed over). */
    private static Intent startedFor(Activity from, String action) {
        // Each poll peeks at the next started intent and consumes it when its action differs, so
        // the following poll sees the intent after it. For example, with [launchMain, lightRoute]
        // queued, the first poll drops launchMain and returns false, and the second sees
        // lightRoute and returns true.
        AppTest.waitUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && !action.equals(next.getAction())) shadowOf(from).getNextStartedActivity();
            return next != null && action.equals(next.getAction());
        });
        // The matching intent is left at the head by the wait, so this consumes and returns it,
        // and a second call waits for a newer one.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void appSearchRemembersSearchesAndSendsScannedCodesToTheScanService() {
        AppTest.login("T1001", "123456");
        // One group holds three apps whose id and name are equal, so the grid texts show exactly
        // these names.
        YDAPPInfo group = new YDAPPInfo();
        group.DATA = new ArrayList<>();
        for (String name : new String[]{"课表", "成绩", "会议"}) {
            AppBean app = new AppBean();
            app.setYYID(name);
            app.setYYMC(name);
            group.DATA.add(app);
        }
        ArrayList<YDAPPInfo> apps = new ArrayList<>(Collections.singletonList(group));
        Activity search = AppTest.start(AppTest.route(MobileCampusStrings.appSearchRoute).putExtra("data", apps));
        EditText box = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
        // Only "成绩" contains "成", so the search must keep it and drop "课表".
        box.setText("成");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String found = AppGrid.texts(search);
        assertTrue(found, found.contains("成绩") && !found.contains("课表"));
        // the search is remembered for the next visit
        Activity again = AppTest.start(AppTest.route(MobileCampusStrings.appSearchRoute).putExtra("data", apps));
        assertTrue(AppGrid.texts(again).contains("成"));

        // scanned codes: a meeting sign-in code and a flow code, each opened at the page the scan service names
        shadowOf(search).callOnActivityResult(415, Activity.RESULT_OK, new Intent().putExtra("result", "https://school.example/oa_meeting_scan?id=7"));
        AppInfo page = (AppInfo) startedFor(search, MobileCampusStrings.lightRoute).getSerializableExtra("appInfo");
        assertTrue(page.getURL(), page.getURL().endsWith("/h5/scan.html"));
        shadowOf(search).callOnActivityResult(415, Activity.RESULT_OK, new Intent().putExtra("result", "https://school.example/bpm/rule?id=3"));
        page = (AppInfo) startedFor(search, MobileCampusStrings.lightRoute).getSerializableExtra("appInfo");
        assertTrue(page.getURL(), page.getURL().endsWith("/h5/scan.html"));
    }

    @Test
    public void bindPhoneScreenBindsWithTheTextedCodeAndThisDevice() {
        AppTest.login("20230002", "123456");
        JsonObject u = serverUser("20230002");
        try {
            // This is the count of codes already sent to the number, so the later wait can expect
            // exactly two more: one as the screen opens and one from the resend tap.
            int sent = LoginTest.codes("13955556666");
            Activity bind = AppTest.start(AppTest.route(MobileCampusStrings.bindPhoneRoute).putExtra("phone", "13955556666"));
            TextView resend = bind.findViewById(R.id.tvCode);
            AppTest.waitUntil(() -> resend.getText().toString().startsWith("已发送"));  // the code texted as the screen opens, answered
            // Advancing the main looper by 120 seconds ends the countdown, so "重新获取" can be
            // tapped.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(120));  // the resend waits out its countdown
            AppTest.tap(bind.getWindow().getDecorView(), "重新获取");
            // the tap's code answered too (its loading box closed): only the newest code is valid, and the screen
            // hands a late answer to the callback of its confirm request
            AppTest.waitUntil(() -> LoginTest.codes("13955556666") == sent + 2 && !ShadowDialog.getLatestDialog().isShowing());
            // After the resend the button is disabled again.
            assertFalse(resend.isEnabled());

            ((VerifyCodeView) bind.findViewById(R.id.mVerifyCodeView)).setText(LoginTest.lastCode("13955556666"));
            bind.findViewById(R.id.tvNext).performClick();
            AppTest.waitUntil(bind::isFinishing);
            assertEquals("13955556666", u.get("phone").getAsString());
            // The first bound device must carry this device's unique id as its IMEI.
            assertEquals(DeviceUtils.getUniqueId(), u.getAsJsonArray("devices").get(0).getAsJsonObject().get("IMEI").getAsString());
            assertTrue(GlobalParamInfo.getInstance().getPhoneStatus().hasPhone);
        } finally {
            u.addProperty("phone", "13900000002");
            u.remove("devices");
        }
    }

    @Test
    public void bindEmailScreenSavesTheAddressAndRefusesAMalformedOne() {
        AppTest.login("20230001", "123456");
        Activity email = AppTest.start(AppTest.route("mobile_campus_router_my_bind_email_main"));
        EditText input = email.findViewById(R.id.edEmail);
        input.setText("not-an-address");
        // The pause keeps each submit click more than a second after the previous action, and the
        // second submit below gets the same pause.
        LaunchTests.pause(1100);
        email.findViewById(R.id.tvSubmit).performClick();
        // A malformed address is refused with a toast and the screen stays open.
        assertEquals("请输入正确的邮箱地址！", toast());

        input.setText("li.ming@school.example");
        LaunchTests.pause(1100);
        email.findViewById(R.id.tvSubmit).performClick();
        AppTest.waitUntil(email::isFinishing);
        assertEquals("li.ming@school.example", serverUser("20230001").get("email").getAsString());
        serverUser("20230001").remove("email");
    }

    @Test
    public void leavingTheWelcomeLoadsTheStartupGlobals() {
        JsonObject values = AppTest.server.state.getAsJsonObject("configValues");
        values.addProperty("work_page_icon_size", "big");
        values.addProperty("ly_application_yyid", "oaTodo,meeting");
        // Clearing the globals means the values checked below can only come from the startup load
        // after login.
        GlobalParamInfo.getInstance().clearAllState();
        try {
            Activity welcome = AppTest.login("T1001", "123456");
            assertEquals(MobileCampusStrings.launchMain, LaunchTests.startedWithin(welcome, 2000).getAction());
            GlobalParamInfo globals = GlobalParamInfo.getInstance();
            // "oaTodo,meeting" splits into two entries, so the bind-phone app list must have size
            // 2.
            AppTest.waitUntil(() -> globals.isCanCreateMeeting() && globals.isAppIconBig() && globals.getBindPhoneAppList().size() == 2);
            AppTest.waitUntil(() -> globals.getPhoneStatus() != null && globals.getPhoneStatus().hasPhone);
            AppTest.waitUntil(() -> globals.getSystemSwitch().newsPage != null && "新闻".equals(globals.getSystemSwitch().newsPage.newsTabTitle));
        } finally {
            values.remove("work_page_icon_size");
            values.remove("ly_application_yyid");
        }
    }

    /** Draws the cells (numbered row by row) on a gesture pad of the given size. */
    private static void draw(View pad, int count, int... cells) {
        // The cell edge is the pad's shorter side divided by count. On a 400x400 pad with count 4
        // it is 100, so cell 6 (column 6%4=2, row 6/4=1) is touched at (250,150).
        float size = Math.min(pad.getWidth(), pad.getHeight()) / (float) count;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // The first cell starts the gesture and every later cell extends it, and all events
            // share time t.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (cells[i] % count + 0.5f) * size, (cells[i] / count + 0.5f) * size, 0));
        }
        // The up event ends the gesture so the pad can check the drawn pattern.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void aLockedAppAsksForTheGestureBeforeItOpens() {
        // a school whose apps can be locked (CDJS: 4x4 gesture pad), with the score app locked by gesture
        JsonObject teacher = serverUser("T1001").deepCopy();
        teacher.addProperty("userId", "C1001");
        teacher.addProperty("schoolId", "CDJS");
        AppTest.server.list("users").add(teacher);
        JsonObject locks = AppTest.server.state.getAsJsonObject("appSecurity");
        locks.addProperty("score", "3");
        // The cached school is switched to CDJS before login.
        SchoolEntity school = SchoolInfoCache.getSchoolInfo();
        school.setSchoolId("CDJS");
        SchoolInfoCache.updateSchoolInfo(school);
        try {
            // Logging in through the login screen makes C1001 the current user.
            Activity login = AppTest.start(AppTest.route(MobileCampusStrings.loginLaunch));
            ((EditText) login.findViewById(R.id.et_account)).setText("C1001");
            ((EditText) login.findViewById(R.id.login_et_input_password)).setText("123456");
            login.findViewById(R.id.tvLogin).performClick();
            AppTest.next(login);
            YDAPPInfo group = new YDAPPInfo();
            AppBean score = new AppBean();
            score.setYYID("score");
            score.setYYMC("成绩");
            score.setLX("1");
            group.DATA = new ArrayList<>(Collections.singletonList(score));
            Activity search = AppTest.start(AppTest.route(MobileCampusStrings.appSearchRoute)
                    .putExtra("data", new ArrayList<>(Collections.singletonList(group))));
            EditText box = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
            box.setText("成绩");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            ListView list = search.findViewById(R.id.common_lv);
            // Tapping the score row while no pattern is saved only brings up the toast asking the
            // user to set one.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            LaunchTests.waitForToast("还未有手势密码，请前往设置里面设置手势密码");

            // Cells 0 to 3 are the top row of the 4x4 pad, and the same cells are drawn below.
            GesturePwdStore.savePattern(Arrays.asList(0, 1, 2, 3));
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GesturePwdCheckDialog);
            Dialog check = ShadowDialog.getLatestDialog();
            LaunchTests.later(100);
            draw(check.findViewById(R.id.gplBig), 4, 0, 1, 2, 3);
            // A correct gesture opens the app, whose intent action is the file key prefix followed
            // by its id.
            assertEquals(AppPaths.fileKeyPrefix + "score", startedFor(search, AppPaths.fileKeyPrefix + "score").getAction());
        } finally {
            // The lock and the added user are removed even if a check fails, so other tests see
            // the original server lists.
            locks.remove("score");
            AppTest.server.list("users").remove(teacher);
        }
    }
}
