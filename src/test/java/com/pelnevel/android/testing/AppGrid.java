package com.pelnevel.android.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Opening an app as the app grid does (AppLauncher.openWithRequestCode), and the texts of list rows. */
public final class AppGrid {
    private AppGrid() {
    }

    /** The intent the app grid sends for a native app: action fileKeyPrefix + YYID with the appInfo extra. */
    public static Intent intent(String yyid, String name) {
        AppInfo app = new AppInfo();
        app.setYYID(yyid);
        app.setYYMC(name);
        app.setLX("1");
        return new Intent(AppPaths.fileKeyPrefix + yyid).putExtra("appInfo", app);
    }

    /** Signs in through the login screen and on to the main tabs (so the welcome screen's start is not left pending). */
    public static Activity signIn(String user) {
        return AppTest.next(AppTest.login(user, "123456"));
    }

    /** Starts the app's entry screen. */
    public static Activity open(String yyid, String name) {
        return AppTest.start(intent(yyid, name));
    }

    /** The screen's texts plus every list's rows rendered from its adapter. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static String texts(View root) {
        StringBuilder out = new StringBuilder(AppTest.screen(root));
        rows(root, out);
        return out.toString();
    }

    /** Waits until the screen shows the text; the failure names what it shows instead. */
    public static void waitFor(Activity activity, String text) {
        try {
            AppTest.waitUntil(() -> texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ":\n" + texts(activity));
        }
        find(activity.getWindow().getDecorView(), text);  // shown on the screen (not only in a list's rows): it has room
    }

    /** The first shown text view whose text contains the part, or null. */
    public static TextView find(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return AppTest.roomy((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the toast shown last (the app's toasts carry their own views). */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        return toast.getView() == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : texts(toast.getView());
    }

    /** Taps the shown text: the nearest view at or above it that has a click listener. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" shown:\n" + texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps the child row of an expandable list that shows the text, as its adapter renders it. */
    public static void tapChild(android.widget.ExpandableListView list, String text) {
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View child = adapter.getChildView(g, c, c == adapter.getChildrenCount(g) - 1, null, list);
                if (find(child, text) != null) {
                    tap(child, text);
                    return;
                }
            }
        }
        throw new AssertionError("no child row \"" + text + "\"");
    }

    /** A recycler row as its adapter binds it (lists in dialogs and grids may not be laid out), tapped. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View tapItem(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        return holder.itemView;
    }

    /** The position of the first recycler row whose texts contain the text, or -1. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int position(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder out = new StringBuilder();
            all(holder.itemView, out);
            if (out.toString().contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Where a pull-down gesture on a refresh layout ends: its refresh listener is told. */
    public static void pullDown(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the list to its end and drags a finger up over the layout that holds it (load more). */
    public static void pullUp(ViewGroup layout, ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 200, 0));
    }

    /** The position of the first row of a list whose texts contain the text, or -1. */
    public static int position(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder out = new StringBuilder();
            all(list.getAdapter().getView(i, null, list), out);
            if (out.toString().contains(text)) {
                return i;
            }
        }
        return -1;
    }

    private static void rows(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, (ViewGroup) view);
                if (row != null) {
                    all(row, out);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void all(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The page a web view loaded, fetched with the headers it sent. */
    public static String page(WebView web) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
            for (Map.Entry<String, String> h : shadowOf(web).getLastAdditionalHttpHeaders().entrySet()) {
                if (h.getValue() != null) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
