package com.pelnevel.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;

import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/** Test support: the school-server stand-in, the school setting that points the app at it, waiting and screen text. */
public final class AppTest {
    public static SchoolServer server;
    public static String url;

    private AppTest() {
    }

    /** Starts the stand-in once per run and points the central host setting at it. */
    public static String startServer() {
        if (server == null) {
            try {
                server = new SchoolServer();
                url = server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("ydxy_url_release", url);
        }
        return url;
    }

    /** What DispatchActivity.applySchoolConfig does behind its signature check, with the stand-in's URL. */
    public static void useSchool() {
        startServer();
        SchoolEntity school = new SchoolEntity();
        school.setSchoolUrl(url);
        school.setSchoolType(2);
        school.setSchoolId("HBSX");
        school.setSchoolName("示范学院");
        school.setStatus(0);
        school.setCaptchaNumber(4);
        SchoolInfoCache.updateSchoolInfo(school);
    }

    /** Runs the main looper until the condition holds (network replies arrive from worker threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a screen shows, in view order, one per line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
