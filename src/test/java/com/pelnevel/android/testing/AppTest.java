package com.pelnevel.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;
import com.pelnevel.android.report.mobile_campus.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/** Test support: the school-server stand-in, the school setting that points the app at it, waiting and screen text. */
public final class AppTest {
    public static SchoolServer server;
    public static String url;
    /** How long a wait may take before it fails: a busy machine (three test JVMs on two cores) is slow. */
    public static final long PATIENCE = 120000;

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
            System.setProperty("lianyi_url_release", url);
        }
        return url;
    }

    /** Puts the stand-in's state back to its seed, for tests that change it. */
    /** The stand-in's handler for a path, for a test that replaces it and puts it back. */
    @SuppressWarnings("unchecked")
    public static SchoolServer.Endpoint endpoint(String path) throws Exception {
        java.lang.reflect.Field routes = SchoolServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return ((java.util.Map<String, SchoolServer.Endpoint>) routes.get(server)).get(path);
    }

    public static void resetServer() {
        startServer();
        try {
            com.google.gson.JsonObject seed = new SchoolServer().state;
            for (String key : new java.util.ArrayList<>(server.state.keySet())) server.state.remove(key);
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : seed.entrySet()) server.state.add(e.getKey(), e.getValue());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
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
        long end = System.currentTimeMillis() + PATIENCE;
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

    /** An implicit intent for a route or app action, as RouterUtils builds it. */
    public static Intent route(String action) {
        return new Intent(action.replace('/', '.')).setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Logs in through the login screen (route loginLaunch) and returns the screen it opens next. */
    public static Activity login(String user, String password) {
        useSchool();
        Activity login = start(route(MobileCampusStrings.loginLaunch));
        ((EditText) login.findViewById(R.id.et_account)).setText(user);
        ((EditText) login.findViewById(R.id.login_et_input_password)).setText(password);
        login.findViewById(R.id.tvLogin).performClick();
        return next(login);
    }

    /** The screen the activity started last (routes are implicit intents resolved through the manifest), started. */
    public static Activity next(Activity from) {
        long end = System.currentTimeMillis() + PATIENCE;
        while (shadowOf(from).peekNextStartedActivity() == null) {  // screens that move on after a delay (splash, welcome)
            if (System.currentTimeMillis() > end) throw new AssertionError("no screen started from " + from);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // a copy: the recorded intent stays as sent, so receiveResult can still match it
        return start(new Intent(shadowOf(from).getNextStartedActivity()));
    }

    /** Starts the activity an intent names or resolves to, through create, start and resume. */
    public static Activity start(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new AssertionError("no screen for " + intent);
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** In the scanner the activity opened, the user picks from the album a picture holding this code (a QR code, drawn here; the test needs native graphics); the scanner's answer goes back. */
    public static void scan(Activity from, String code) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent opened = shadowOf(from).getNextStartedActivityForResult().intent;
        if (!new android.content.ComponentName(from, ScanBookQRNewActivity.class).equals(opened.getComponent())) throw new AssertionError("no scanner opened: " + opened);
        shadowOf(from).clearNextStartedActivities();  // the screens behind it, which the test never paused, open theirs too
        Activity scanner = start(new Intent(opened));
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(code, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) picture.setPixel(x, y, matrix.get(x, y) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
        java.io.File file = new java.io.File(scanner.getCacheDir(), "code.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        shadowOf(from).receiveResult(opened, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a screen shows, in view order, one per line. */
    public static String screen(Activity activity) {
        return screen(activity.getWindow().getDecorView());
    }

    /** The texts a view tree (e.g. a dialog's window) shows, in view order, one per line. */
    public static String screen(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** The first visible view showing exactly this text, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return roomy(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view found, failing when it has no room on its laid-out screen (it or a view holding it is 0 px wide or high). */
    public static <V extends View> V roomy(V found) {
        for (View v = found; v != null && v.isAttachedToWindow() && !v.isLayoutRequested(); v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                throw new AssertionError(found + " has no room: " + v + " is " + v.getWidth() + "x" + v.getHeight() + " px");
            }
        }
        return found;
    }

    /** Waits for a view showing this text and enabled, taps it (or the row holding it) and lets the replies arrive. */
    public static void tap(View root, String text) {
        long end = System.currentTimeMillis() + PATIENCE;
        while (findText(root, text) == null) {  // lists lay out on the next frames, so time moves on
            if (System.currentTimeMillis() > end) throw new AssertionError("\"" + text + "\" not shown; the screen shows:\n" + screen(root));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        View v = findText(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        View target = v;  // a finger cannot tap a disabled view: wait for the app to enable it
        try {
            waitUntil(target::isEnabled);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" stays disabled");
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a view showing this text and enabled, and touches it as a finger does: a down and an up at its centre, dispatched to the window that holds it, so a view lying over it takes the touch. */
    public static void touch(View root, String text) {
        waitUntil(() -> findText(root, text) != null && findText(root, text).isEnabled());
        touch(findText(root, text));
    }

    /** Touches this view as a finger does (e.g. a field that shows no text yet): a down and an up at its centre, dispatched to its window. */
    public static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));  // a list clicks its row once the press has shown
    }

    /** Waits for a view showing this text, scrolling the lists under root to bring it in and its scroll view to show it, as a user does. */
    public static View reveal(View root, String text) {
        reveal(root, () -> findText(root, text) != null);
        View found = findText(root, text);
        found.requestRectangleOnScreen(new android.graphics.Rect(0, 0, found.getWidth(), found.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return findText(root, text);
    }

    /** Waits until the condition holds, scrolling the lists under root (and the lists in their rows) row by row meanwhile. */
    public static void reveal(View root, BooleanSupplier shown) {
        waitUntil(() -> shown.getAsBoolean() || scrollTo(root, shown));
    }

    private static boolean scrollTo(View v, BooleanSupplier shown) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null
                && ((androidx.recyclerview.widget.RecyclerView) v).getLayoutManager() != null) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                View row = list.getLayoutManager().findViewByPosition(i);
                if (shown.getAsBoolean() || row != null && scrollTo(row, shown)) return true;
            }
        } else if (v instanceof android.widget.AbsListView && ((android.widget.AbsListView) v).getAdapter() != null) {
            android.widget.AbsListView list = (android.widget.AbsListView) v;
            for (int i = 0; i < list.getCount(); i++) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                if (shown.getAsBoolean() || row != null && scrollTo(row, shown)) return true;
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (scrollTo(((ViewGroup) v).getChildAt(i), shown)) return true;
            }
        }
        return false;
    }

    /** Waits for a row of a list showing this text, scrolls to it and clicks it as the list does. */
    public static void pick(android.widget.AdapterView<?> list, String text) {
        waitUntil(() -> list.getAdapter() != null && AppGrid.position(list, text) >= 0);
        int position = AppGrid.position(list, text);
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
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
