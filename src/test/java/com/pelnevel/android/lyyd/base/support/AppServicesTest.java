/*
 * Robolectric tests of base-layer services. Each test logs in and then triggers the service
 * through lifecycle calls, direct service calls or UI input. A return to the foreground is
 * simulated by clearing the lifecycle tracker's suppression and then pausing and resuming a
 * screen; in these tests that starts the switch fetch. Tests that change shared state restore it
 * afterwards: the server's mySetup values in a finally block, and the font level at the end of its
 * test. Server-side effects are checked through AppTest.server.state.
 */
package com.pelnevel.android.lyyd.base.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.base.AppLifecycleTracker;
import com.pelnevel.android.lyyd.base.bean.AnalysisOutBean;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.cache.SwitchCache;
import com.pelnevel.android.lyyd.report.config.dispatch.MyApplication;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CommonLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.LoginedLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.MobileCampusLoginActivity;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.FontSizeSettingActivity;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** App-wide services of the base layer: system switches, urgent items, foreground tracking, badge, statistics, font size, routes. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    /**
     * Runs onPause and then onResume through instrumentation, the pair of calls the foreground
     * checks react to.
     */
    private static void pauseAndResume(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    @Test
    public void switchesAreFetchedAndCachedThenUrgentItemsPopUp() {
        Activity home = AppTest.login("T1001", "123456");
        AppLifecycleTracker.setSuppressed(false); // as when the app comes back from the background
        pauseAndResume(home);
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppTest.screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1"));
        Dialog urgent = ShadowDialog.getLatestDialog();
        System.out.println("==== urgent items ====\n" + AppTest.screen(urgent.getWindow().getDecorView()));
        // The fetched switches are cached: the urgent reminder flag reads "1" from SwitchCache.
        assertEquals("1", SwitchCache.load().personalDetailPage.isUrgentRemind);

        urgent.findViewById(R.id.tvNext).performClick();
        // The next button starts the to-do screen by its action, with the "which" extra set to
        // "jj".
        Intent todo = shadowOf(home).getNextStartedActivity();
        assertEquals(MobileCampusStrings.oaTodoMain, todo.getAction());
        assertEquals("jj", todo.getStringExtra("which"));
    }

    @Test
    public void backgroundSetsBadgeAndLateReturnAsksToVerifyAgain() throws Exception {
        // Enables face or fingerprint verification with a 1-second limit in the server's state.
        // The finally block restores "0" and 300.
        JsonObject setup = AppTest.server.state.getAsJsonObject("systemSwitch").getAsJsonObject("mySetup");
        setup.addProperty("openFaceOrfingerprint", "1");
        setup.addProperty("faceOrfingerprintSeconds", 1);
        try {
            // Sets the reported device manufacturer for this test.
            ShadowBuild.setManufacturer("vivo");
            Activity home = AppTest.next(AppTest.login("T1001", "123456")); // the main tabs
            AppLifecycleTracker.setSuppressed(false);
            pauseAndResume(home);
            // Waits until the fetched switch has reached the app's global parameters.
            AppTest.waitUntil(() -> "1".equals(GlobalParamInfo.getInstance().getSystemSwitch().getMySetup().getOpenFaceOrfingerprint()));
            // Sets three messages, the number the badge broadcast must carry.
            AppInitializer.setHomePageMessage(3);

            AppLifecycleTracker.getInstance().visibleActivityCount = 1; // this screen is the only one shown
            Instrumentation screen = InstrumentationRegistry.getInstrumentation();
            // Pausing and then stopping the only visible screen sends the app to the background.
            screen.callActivityOnPause(home);
            screen.callActivityOnStop(home);
            // Takes the last broadcast with the badge action; get fails the test if none was sent.
            Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .filter(i -> "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM".equals(i.getAction())).reduce((a, b) -> b).get();
            assertEquals(3, badge.getIntExtra("notificationNum", -1));

            // Sleeps past the 1-second limit set above, so the return counts as late.
            Thread.sleep(1100);
            // Drops earlier starts, so the next read sees only what onStart launches.
            shadowOf(home).clearNextStartedActivities();
            screen.callActivityOnStart(home);
            Intent verify = shadowOf(home).getNextStartedActivity();
            // A late return opens the logged-in launch screen, marked as coming back to the front.
            assertEquals(MobileCampusStrings.loginedLaunch, verify.getAction());
            assertEquals("backToFront", verify.getStringExtra("from"));
        } finally {
            // Restores the server values, so later tests run without verification.
            setup.addProperty("openFaceOrfingerprint", "0");
            setup.addProperty("faceOrfingerprintSeconds", 300);
        }
    }

    @Test
    public void usageIsRecordedAndUploadedOnANewDay() {
        AppTest.login("T1001", "123456");
        // Each send adds one time entry under "h5demo" in the stored record.
        AppStatistics.instance.send("h5demo", "");
        AppStatistics.instance.send("h5demo", "");
        // The record is kept in Hawk as JSON under "analysis_key".
        AnalysisOutBean stored = new Gson().fromJson((String) Hawk.get("analysis_key"), AnalysisOutBean.class);
        assertEquals(2, stored.getAnalysisDatas().get(0).getTimeList().size());

        // 32 days of 86400000 ms each before now.
        stored.setLastTime(System.currentTimeMillis() - 86400000L * 32); // recorded on an earlier day
        Hawk.put("analysis_key", new Gson().toJson(stored));
        BadgeInitializer.uploadAnalysis();
        // The upload clears the stored record to an empty string, and the server counts both uses.
        AppTest.waitUntil(() -> "".equals(Hawk.get("analysis_key")));
        assertEquals(2, AppTest.server.state.getAsJsonObject("statistics").get("h5demo").getAsInt());
    }

    @Test
    public void fontSizeIsSavedAndScalesTheApp() {
        Activity home = AppTest.login("T1001", "123456");
        Activity font = AppTest.start(new Intent(home, FontSizeSettingActivity.class));
        com.pelnevel.android.report.mobile_campus.module.my.widget.FontResizeView slider =
                font.findViewById(com.pelnevel.android.report.mobile_campus.R.id.font_resize_view);
        // A lone ACTION_UP at the slider's right edge, halfway down, moves it to the top level.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, slider.getWidth(), slider.getHeight() / 2f, 0));
        AppTest.tap(font.getWindow().getDecorView(), "保存");
        Dialog confirm = ShadowDialog.getLatestDialog();
        System.out.println("==== font size ====\n" + AppTest.screen(confirm.getWindow().getDecorView()));
        // Confirming applies the level: level 5, an app font size of 1.5, and the same level
        // stored in shared preferences.
        AppTest.touch(confirm.getWindow().getDecorView(), "确定");
        assertEquals(5, FontSizeUtil.getFontScaleLevel());
        assertEquals(1.5f, ((MyApplication) RuntimeEnvironment.getApplication()).getFontSize(), 0.001f);
        assertEquals(5, RuntimeEnvironment.getApplication().getSharedPreferences("common_behavior_habit", 0).getInt("currentUserFontScale", 0));
        // Puts the default level back after the checks.
        FontSizeUtil.setFontScaleLevel(FontSizeUtil.getDefaultScaleLevel());
    }

    @Test
    public void routesOfTheStartFlowOpenTheirScreens() {
        // Each start-flow route must resolve to its exact activity.
        String[][] routes = {
                {MobileCampusStrings.commonLaunch, CommonLaunchActivity.class.getName()},
                {MobileCampusStrings.loginLaunch, MobileCampusLoginActivity.class.getName()},
                {MobileCampusStrings.loginedLaunch, LoginedLaunchActivity.class.getName()},
                {MobileCampusStrings.launchMain, MainActivity.class.getName()},
        };
        for (String[] r : routes) {
            assertEquals(r[1], RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(AppTest.route(r[0]), 0).activityInfo.name);
        }
        int routed = 0, all = 0;
        StringBuilder missing = new StringBuilder();
        // Counts the public String constants of MobileCampusStrings that resolve to an activity;
        // fields of other types are skipped.
        for (Field f : MobileCampusStrings.class.getFields()) {
            try {
                Object v = f.get(null);
                if (!(v instanceof String)) continue;
                all++;
                if (RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(AppTest.route((String) v), 0) != null) routed++;
                else missing.append(f.getName()).append(' ');
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        System.out.println("routes with a screen: " + routed + "/" + all + "; without: " + missing);
        assertNotNull(MobileCampusStrings.oaTodoMain);
        // More than half of the routes must resolve. With 41 constants, integer halving gives 20,
        // so at least 21 are needed.
        assertTrue(routed > all / 2);
    }
}
