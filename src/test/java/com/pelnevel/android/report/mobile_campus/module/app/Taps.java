package com.pelnevel.android.report.mobile_campus.module.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.widget.GesturePwdLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.testing.AppTest;

import org.robolectric.shadows.ShadowToast;

/** What a user does on the main tabs: log in to them, pick a tab, tap a shown text. */
public final class Taps {
    private Taps() {
    }

    /** Logs in and returns the main tabs (the screen after the logged-in splash). */
    public static Activity mainTabs(String user) {
        return AppTest.next(AppTest.login(user, "123456"));
    }

    /** Taps the bottom-bar tab with this title. */
    public static void tab(Activity main, String title) {
        ViewGroup bar = main.findViewById(R.id.main_bottom_bar);
        AppTest.waitUntil(() -> find(bar, title) != null);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (title.contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
                AppTest.waitUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The visible text view showing exactly this text, else null. */
    public static TextView find(View root, String text) {
        return (TextView) AppTest.findText(root, text);
    }

    /** Taps the first clickable view that holds this text (scrolled in), else the list item that holds it. */
    public static void tap(Activity activity, String text) {
        View view = AppTest.reveal(activity.getWindow().getDecorView(), text);
        while (view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            view = parent;
        }
        AppTest.waitUntil(() -> true);
    }

    /** Lets the screen run for a while, as a user looking at it before tapping. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        AppTest.waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The user allows the permissions the activity asked for last. */
    public static void allow(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        AppTest.waitUntil(() -> true);
    }

    /** The text of the latest toast, a plain one or one with its own view. */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : AppTest.screen(toast.getView()).trim();
    }

    /** Draws a pattern through these cells of a gesture pad of count x count cells. */
    public static void draw(GesturePwdLayout pad, int count, int... cells) {
        float size = Math.min(pad.getWidth(), pad.getHeight()) / (float) count;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (cells[i] % count + 0.5f) * size, (cells[i] / count + 0.5f) * size, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The intent the activity started last, or an AssertionError after the wait. */
    public static Intent started(Activity from) {
        AppTest.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }
}
