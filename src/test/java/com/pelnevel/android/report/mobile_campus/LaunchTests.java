package com.pelnevel.android.report.mobile_campus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.config.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange.CacheManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.testing.AppTest;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Shared steps of the launch and login tests: a fresh start, the last toast and dialog, the clock. */
final class LaunchTests {
    private LaunchTests() {
    }

    /** A fresh start on the stand-in: the app's in-memory user, school and switches read again from the (empty) stores. */
    static void freshStart() {
        // a new process: no key exchange left running by the test before
        CacheManager.keyState = 0;
        CacheManager.clearPending();
        AppConfig.schoolResourcesSwitch = false;
        AppTest.useSchool();
        UserSession.userInfoChanged = true;
        SchoolEntityUtils.reloadEntity();
        GlobalParamInfo.getInstance().setSystemSwitch(null);
    }

    /** After a test: the next test's application starts with no user cached from this one. */
    static void leave() {
        UserSession.userInfoChanged = true;
    }

    /** Real time passes: click throttles measure the wall clock. */
    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The intent the activity started last, taken off its queue. */
    static Intent started(Activity from) {
        AppTest.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The intent the activity starts within the given time (the clock runs on in steps). */
    static Intent startedWithin(Activity from, long millis) {
        for (long t = 0; t <= millis && shadowOf(from).peekNextStartedActivity() == null; t += 100) {
            AppTest.waitUntil(() -> true);
            later(100);
            pause(20);
        }
        return shadowOf(from).getNextStartedActivity();
    }

    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the last toast (plain or with a custom view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        String text = ShadowToast.getTextOfLatestToast();
        return (text != null ? text : texts(t.getView())).trim();
    }

    /** Waits until the last dialog shows the text; the failure tells what dialog and toast show instead. */
    static void waitForDialog(String text) {
        waitFor(text, true);
    }

    static void waitForToast(String text) {
        waitFor(text, false);
    }

    private static void waitFor(String text, boolean inDialog) {
        try {
            AppTest.waitUntil(() -> (inDialog ? dialog() : toast()).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\"; dialog: " + dialog() + "; toast: " + toast());
        }
    }

    /** The texts the last dialog shows. */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
