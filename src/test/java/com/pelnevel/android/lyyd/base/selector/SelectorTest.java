/*
 * Robolectric tests of two people selectors, each run after a fresh login in setUp. The new
 * selector is opened through ExtraUtil.startSelector and walked by tapping labels. It is submitted
 * through the finish bar and its confirm dialog, and its result is read back with
 * ExtraUtil.takeUserList. The old selector is started from a route and returns the chosen ids as a
 * string extra on its result intent. The new selector stacks fragments that reuse view ids, so
 * views are looked up with shown, which finds only visible views.
 */
package com.pelnevel.android.lyyd.base.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.prefs.SelectorHistory;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.base.selector.cache.ExtraUtil;
import com.pelnevel.android.lyyd.base.selector.view.CommonUserSelectorActivity;
import com.pelnevel.android.lyyd.base.view.PersonSelectorActivity;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.report.mobile_campus.module.app.Taps;
import com.pelnevel.android.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The people selectors (new and old): pick from the org tree, search, review, as a meeting or to-do screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class SelectorTest {
    private BaseActivityEx home;

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from a signed-in home screen that is used to
        // launch the selectors.
        home = (BaseActivityEx) AppTest.login("T1001", "123456");
    }

    private static void tap(Activity activity, String label) {
        AppTest.tap(activity.getWindow().getDecorView(), label);
    }

    private Activity openSelector(boolean single) {
        // Opens the selector for "meetingPlan" with request code 4632; the single flag limits the
        // pick to one person.
        ExtraUtil.startSelector(home, "meetingPlan", null, single, 4632);
        Activity selector = AppTest.next(home);
        assertEquals(CommonUserSelectorActivity.class, selector.getClass());
        return selector;
    }

    /** The visible view with this id (the selector stacks fragments holding the same ids). */
    static View shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private List<SelectorUser> submit(Activity selector) {
        // Order matters: the finish click shows the confirm dialog that the next line clicks.
        shown(selector.getWindow().getDecorView(), R.id.tv_finish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        AppTest.waitUntil(selector::isFinishing);
        // The selector must finish with RESULT_OK before the list is taken.
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        return ExtraUtil.takeUserList();
    }

    @Test
    public void picksStaffFromTheOrganizationTree() {
        Activity selector = openSelector(false);
        // Drills into the college and then the department before picking the person.
        tap(selector, "计算机学院");
        tap(selector, "软件工程教研室");
        // Prints the rendered selector to the test output.
        System.out.println("==== CommonUserSelectorActivity ====\n" + AppTest.screen(selector));
        tap(selector, "王晓东");
        List<SelectorUser> picked = submit(selector);
        assertEquals(1, picked.size());
        assertEquals("T1001", picked.get(0).USERID);
        // Submitting also stores the id of the last picked user in SelectorHistory.
        assertEquals("T1001", SelectorHistory.getLastSelectedUser());
    }

    @Test
    public void checkAllTouchedOnItsBoxPicksTheWholeList() {
        Activity selector = openSelector(false);
        tap(selector, "计算机学院");
        tap(selector, "软件工程教研室");
        Taps.idle(400); // the row drops a click within 400 ms of any throttled click in the app (ClickThrottle, wall clock)
        View root = selector.getWindow().getDecorView();
        View box = AppTest.roomy(shown(root, R.id.cb_check_all));
        // Window position of the box, used to aim the touch at its centre.
        int[] at = new int[2];
        box.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        // Sends DOWN and then UP with one timestamp: a tap on the box itself rather than a click
        // on the row.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0] + box.getWidth() / 2f, at[1] + box.getHeight() / 2f, 0));
        }
        // the row picks the list on the selector's worker thread, then the bar counts it: 软件工程教研室 holds one
        AppTest.waitUntil(() -> "1人".contentEquals(((android.widget.TextView) shown(root, R.id.tv_selected_count)).getText()));
        assertEquals("T1001", submit(selector).get(0).USERID);
        Taps.idle(1100); // the app-wide click throttle the row set, for the next test's taps
    }

    @Test
    public void searchesByNameAndKeepsHistory() {
        Activity selector = openSelector(false);
        // Waits for the org tree to load before opening search.
        AppTest.waitUntil(() -> AppTest.findText(selector.getWindow().getDecorView(), "计算机学院") != null);
        selector.findViewById(R.id.mRightImage1).performClick();
        AppTest.waitUntil(() -> true);
        EditText box = selector.findViewById(R.id.cet_search);
        box.setText("赵");
        // Fires the keyboard search action, which runs the query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tap(selector, "赵丽华");
        shown(selector.getWindow().getDecorView(), R.id.tv_finish).performClick();
        AppTest.waitUntil(() -> true);
        List<SelectorUser> picked = submit(selector);
        assertEquals("T1002", picked.get(0).USERID);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(selector); // the finished page leaves the screen; the search page keeps its history
        // The query typed earlier is kept in the search history.
        assertTrue(new SelectorHistory().getHistoryList().contains("赵"));
    }

    @Test
    public void reviewRemovesAChosenPersonAndSamePersonMatchesAcrossTags() {
        Activity first = openSelector(false);
        tap(first, "校长办公室");
        tap(first, "赵丽华");
        // First pick, made from the office node.
        List<SelectorUser> chosen = submit(first);

        // Opens the review screen with the chosen list as both inputs and request code 4633.
        ExtraUtil.startSearchSelected(home, "meetingPlan", chosen, chosen, false, 4633);
        Activity review = AppTest.next(home);
        System.out.println("==== review ====\n" + AppTest.screen(review));
        // Tapping the chosen person again unselects them, so the review returns an empty list.
        tap(review, "赵丽华");
        shown(review.getWindow().getDecorView(), R.id.tv_finish).performClick();
        AppTest.waitUntil(review::isFinishing);
        assertEquals(0, ExtraUtil.takeUserList().size());

        Activity second = openSelector(false);
        // The second pick reaches the same person through a group tag instead of the org tree.
        tap(second, "群组");
        tap(second, "教学督导组");
        tap(second, "赵丽华");
        List<SelectorUser> inGroup = submit(second);
        // This holds only if SelectorUser equality treats both entries as the same person.
        assertTrue(new HashSet<>(chosen).contains(inGroup.get(0)));
    }

    @Test
    public void singleModeRefusesASecondPerson() {
        Activity selector = openSelector(true);
        tap(selector, "计算机学院");
        // Two people are tapped, although the selector allows only one.
        tap(selector, "孙建国");
        tap(selector, "软件工程教研室");
        tap(selector, "王晓东");
        shown(selector.getWindow().getDecorView(), R.id.tv_finish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        AppTest.waitUntil(() -> true);
        // The confirm is refused with a toast, and the selector stays open.
        assertEquals("只能选择一个用户", ShadowToast.getTextOfLatestToast());
        assertFalse(selector.isFinishing());
    }

    @Test
    public void oldSelectorPicksAndReturnsIds() {
        // Starts the old selector from its route without extras.
        Activity old = AppTest.start(AppTest.route(MobileCampusStrings.commonSelector));
        assertEquals(PersonSelectorActivity.class, old.getClass());
        tap(old, "校长办公室");
        System.out.println("==== PersonSelectorActivity ====\n" + AppTest.screen(old));
        tap(old, "赵丽华");
        shown(old.getWindow().getDecorView(), R.id.tv_finish).performClick();
        AppTest.waitUntil(old::isFinishing);
        assertNotNull(shadowOf(old).getResultIntent());
        // The old selector returns a single chosen id as a plain string.
        assertEquals("T1002", shadowOf(old).getResultIntent().getStringExtra("selectedIdSet"));
    }
    @Test
    public void oldSelectorReviewSearchesOnlyAmongTheChosen() {
        // Opens review mode over two preselected ids, given as a comma-separated string.
        Activity old = AppTest.start(AppTest.route(MobileCampusStrings.commonSelector)
                .putExtra("selectedIdSet", "T1001,T1003").putExtra("isSelectedMode", true));
        View root = old.getWindow().getDecorView();
        // Makes both chosen people visible before searching.
        AppTest.reveal(root, "孙建国");
        AppTest.reveal(root, "王晓东");
        EditText search = (EditText) shown(root, R.id.cet_search);
        search.setText("孙");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search narrows the list to the chosen person who matches the query.
        AppTest.waitUntil(() -> !AppTest.screen(old).contains("王晓东"));
        assertTrue(AppTest.screen(old).contains("孙建国"));

        search.setText("赵"); // 赵丽华 exists, but was not chosen
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTest.waitUntil(() -> !AppTest.screen(old).contains("孙建国"));
        assertFalse(AppTest.screen(old).contains("赵丽华"));
    }

    @Test
    public void quickTagShowsASingleBreadcrumb() {
        Activity selector = openSelector(false);
        // Tapping the "本部门" tag picks one person directly.
        tap(selector, "本部门");
        View root = selector.getWindow().getDecorView();
        AppTest.waitUntil(() -> "1人".contentEquals(((android.widget.TextView) shown(root, R.id.tv_selected_count)).getText()));
        // The path bar then holds exactly one breadcrumb.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) shown(root, R.id.rv_path)).getAdapter().getItemCount());
    }
}
