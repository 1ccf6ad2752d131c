/*
 * Drives the app under Robolectric through its start and prints each screen's text, read with
 * AppTest.screen, before asserting on it. One test builds DispatchActivity and expects a refusal
 * dialog that starts no activity and leaves the activity finishing once its positive button is
 * clicked. The other calls AppTest.startServer and AppTest.useSchool first, then starts the
 * configured launch activity. It walks each following screen with AppTest.next, checking its
 * class, accepting the privacy dialog, logging in and waiting for the main tab bar.
 */
package com.pelnevel.android.lyyd.report.config.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.feedback.widget.ScreenShotService;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppActions;
import com.pelnevel.android.lyyd.report.launcher.AppLauncherConfig;
import com.pelnevel.android.lyyd.timetable.widget.desk.WidgetProvider;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CampusFirstActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CommonLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.LoginedLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.MobileCampusLoginActivity;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start (README start command): the launcher's licence refusal, then, behind it, the
 * screens a user reaches from the launch activity to the main tabs. Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    /**
     * Writes a banner with the title, then the screen text, to standard output, so a run's log
     * shows what each screen displayed.
     */
    private static void print(String title, String text) {
        System.out.println("==== " + title + " ====\n" + text);
    }

    @Test
    public void launcherRefusesUnsignedBuild() {
        // The Robolectric application must be the app's MyApplication, so the dispatch below runs
        // under the app's own application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // setup() takes the activity through create, start and resume; the refusal dialog is
        // expected to exist once that returns.
        Activity dispatch = Robolectric.buildActivity(DispatchActivity.class).setup().get();
        Dialog refusal = ShadowDialog.getLatestDialog();
        String text = AppTest.screen(refusal.getWindow().getDecorView());
        print("DispatchActivity: licence check", text);
        assertTrue(text.contains("应用签名证书校验失败"));
        // Nothing may be started yet: the refusal has to block any hand-off to a further screen.
        assertNull(shadowOf(dispatch).peekNextStartedActivity());

        // button1 is the platform id of a dialog's positive button; the main looper is idled after
        // the click so that work posted by the click runs before the checks.
        refusal.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dispatch.isFinishing());
        // Still nothing started after the click: the refusal ends with the activity finishing, not
        // with it moving on.
        assertNull(shadowOf(dispatch).peekNextStartedActivity());
    }

    @Test
    public void behindTheCheckUserReachesMainTabs() {
        AppTest.startServer();
        AppTest.useSchool();
        // The intent targets whatever class AppLauncherConfig.launchActivity holds, so the next
        // assertion pins that it is CampusFirstActivity.
        Activity first = AppTest.start(new Intent(RuntimeEnvironment.getApplication(), AppLauncherConfig.launchActivity));
        assertEquals(CampusFirstActivity.class, first.getClass());

        // AppTest.next yields the activity the previous one started; asserting each class fixes
        // the order of the screens.
        Activity splash = AppTest.next(first);
        assertEquals(CommonLaunchActivity.class, splash.getClass());
        Dialog privacy = ShadowDialog.getLatestDialog();
        String text = AppTest.screen(privacy.getWindow().getDecorView());
        print("CommonLaunchActivity: privacy dialog", text);
        assertTrue(text.contains("《隐私政策》"));
        // Taps the view whose text is the agree label; the login screen is expected next.
        AppTest.tap(privacy.getWindow().getDecorView(), "同意");

        Activity login = AppTest.next(splash);
        assertEquals(MobileCampusLoginActivity.class, login.getClass());
        print("MobileCampusLoginActivity", AppTest.screen(login));
        ((EditText) login.findViewById(R.id.et_account)).setText("T1001");
        ((EditText) login.findViewById(R.id.login_et_input_password)).setText("123456");
        // Account and password are filled in before the click, because the click submits them.
        login.findViewById(R.id.tvLogin).performClick();

        Activity welcome = AppTest.next(login);
        assertEquals(LoginedLaunchActivity.class, welcome.getClass());
        text = AppTest.screen(welcome);
        print("LoginedLaunchActivity", text);
        assertTrue(text.contains("王晓东"));
        android.app.Application app = RuntimeEnvironment.getApplication(); // initAtLogin: the desk widget hears of it, feedback service runs
        // The login broadcast must be addressed to WidgetProvider's component, not merely carry
        // the login action.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> AppActions.loginAction.equals(i.getAction())
                && WidgetProvider.class.getName().equals(i.getComponent().getClassName())));
        // The next started service, not just any started service, has to be ScreenShotService.
        assertEquals(ScreenShotService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Activity main = AppTest.next(welcome);
        assertEquals(MainActivity.class, main.getClass());
        ViewGroup tabs = main.findViewById(R.id.main_bottom_bar);
        // The tab bar fills in later; waiting for more than one child keeps the screen from being
        // read while it is empty or half built.
        AppTest.waitUntil(() -> tabs.getChildCount() > 1);
        text = AppTest.screen(main);
        print("MainActivity", text);
        // The first tab's label must appear in the screen text, which ties the printed screen to
        // the built tab bar.
        assertTrue(text.contains(((TextView) tabs.getChildAt(0)).getText()));
    }
}
