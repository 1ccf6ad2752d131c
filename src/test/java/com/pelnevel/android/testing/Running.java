package com.pelnevel.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import java.time.Duration;

/** Waiting with the main looper's clock running, for screens that show things after a delay or an animation. */
public final class Running {
    private Running() {
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        SystemClock.sleep(10);
    }

    /** Waits until the screen (or a list row of it) shows the text. */
    public static void see(Activity activity, String text) {
        long end = System.currentTimeMillis() + AppTest.PATIENCE;
        while (!AppGrid.texts(activity).contains(text)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ":\n" + AppGrid.texts(activity));
            }
            step();
        }
    }

    /** Waits until the screen no longer shows the text. */
    public static void gone(Activity activity, String text) {
        long end = System.currentTimeMillis() + AppTest.PATIENCE;
        while (AppGrid.texts(activity).contains(text)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("still \"" + text + "\" on " + activity.getClass().getSimpleName());
            }
            step();
        }
    }

    /** Lets the replies still on their way arrive, for a second. */
    public static void settle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(20);
        }
    }

    /** Waits for a visible view showing exactly this text and taps it: a list row through its list, else its first clickable ancestor. */
    public static void tap(View root, String text) {
        long end = System.currentTimeMillis() + AppTest.PATIENCE;
        while (AppTest.findText(root, text) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no \"" + text + "\" shown:\n" + AppGrid.texts(root));
            }
            step();
        }
        View v = AppTest.findText(root, text);
        while (v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            v = (View) v.getParent();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
