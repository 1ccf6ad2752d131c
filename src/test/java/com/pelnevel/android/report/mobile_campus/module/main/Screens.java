package com.pelnevel.android.report.mobile_campus.module.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange.CacheManager;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.HomeTabBean;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainFragmentV3;
import com.pelnevel.android.testing.AppTest;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Test steps shared by this part's tests: reaching the main screen, finding and tapping what it shows. */
final class Screens {
    private Screens() {
    }

    /** Logs in, passes the welcome screen's pause and returns the main screen with its tab bar built. */
    static Activity loginToMain(String user) {
        // a key exchange the test before left running ends here; one whose reply went with a short test that did not wait never does
        long end = System.currentTimeMillis() + 10000;
        while (CacheManager.keyState != 0 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CacheManager.keyState = 0;
        CacheManager.clearPending();
        Activity welcome = AppTest.login(user, "123456");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = AppTest.next(welcome);
        assertTrue(main instanceof MainActivity);
        AppTest.waitUntil(() -> ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildCount() > 0);
        return main;
    }

    static MainFragmentV3 home(Activity main) {
        return (MainFragmentV3) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(HomeTabBean.TAB_HOME);
    }

    /** The first fragment of the type under the manager, searched through child fragments. */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return fragment(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    /** The visible TextView showing exactly this text, or null. */
    static TextView find(View root, String text) {
        return (TextView) AppTest.findText(root, text);
    }

    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the text shows (scrolling it in), then taps it (or the nearest enclosing view or list row that takes taps). */
    static void tap(Activity activity, String text) {
        click(AppTest.reveal(activity.getWindow().getDecorView(), text));
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog (popups are dialogs too) showing the text, then taps it there. */
    static void tapInDialog(String text) {
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** The screen the activity started last, waiting for it. */
    static Intent started(Activity from) {
        AppTest.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static String appAction(String yyid) {
        return AppPaths.fileKeyPrefix + yyid;
    }
}
