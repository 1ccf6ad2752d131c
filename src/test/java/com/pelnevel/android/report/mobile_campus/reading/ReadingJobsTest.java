/*
 * Tests the library reading screens under Robolectric against the test server in AppTest.server.
 * Each test signs in, opens the borrowing home, the search screen or a book's detail, then polls
 * with AppTest.waitUntil until the screen texts or the server records change. Screen text comes
 * from AppGrid.texts, which also renders every list row through its adapter, so a book is found
 * even when its row is not laid out. Results between screens are delivered by hand with
 * receiveResult, using the started intent saved beforehand, and this drives the reload paths.
 * Collect records are read, and borrow records changed, while holding the lock on
 * AppTest.server.state.
 */
package com.pelnevel.android.report.mobile_campus.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;
import com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingActivity;
import com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingCollectFragment;
import com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingDetailActivity;
import com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingSearchActivity;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Library reading from the app grid: borrowing tabs, search, collect, book detail, uncollect. */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {

    /**
     * Returns the text of the collect tab's fragment, found among the home screen's fragments. It
     * returns an empty string while that fragment has no view, for instance before its tab is
     * built, so a wait on contains keeps polling instead of throwing.
     */
    private static String collected(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MobileCampusReadingCollectFragment && f.getView() != null) {
                return AppGrid.texts(f.getView());
            }
        }
        return "";
    }

    /** The stand-in's collect of this book, read under its lock (a request adds or removes one meanwhile). */
    private static JsonObject collect(String txm) {
        synchronized (AppTest.server.state) {
            return AppTest.server.find("bookCollects", "TXM", txm);
        }
    }

    /** The row of the book with this title, as its list lays it out (scrolled in). */
    private static View row(Activity screen, String title) {
        // The parent of the title's text view is taken as the row, so the title must sit directly
        // in the row layout that also holds img and imgFavourite.
        return (View) AppTest.reveal(screen.getWindow().getDecorView(), title).getParent();
    }

    /** The cover the loader drew from a served picture (the default cover is a one-colour shape). */
    private static boolean served(View row) {
        return ((ImageView) row.findViewById(R.id.img)).getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable;
    }

    /**
     * Waits until the served cover is drawn and the row has no pending layout, so callers see the
     * cover's final size rather than a size from before the picture arrived.
     */
    private static Activity borrowList() {
        AppGrid.signIn("20230001");
        Activity home = AppTest.next(AppGrid.open("reading", "图书借阅"));
        AppTest.waitUntil(() -> served(row(home, "平凡的世界")) && !row(home, "平凡的世界").isLayoutRequested());
        return home;
    }

    @Test
    public void aServedCoverShowsWithRoomInItsRow() {
        ImageView cover = AppTest.roomy(row(borrowList(), "平凡的世界").findViewById(R.id.img));
        // The message carries the measured size, so a failure shows what the row gave the cover.
        assertTrue(cover.getWidth() + "x" + cover.getHeight() + " px", cover.getWidth() > 1 && cover.getHeight() > 1);
    }

    @Test
    public void aReusedRowOfABookWithoutCoverShowsTheDefault() {
        // The 算法导论 book is bound into the very row view that showed a served cover, as a recycled
        // convertView would be.
        View row = row(borrowList(), "平凡的世界");
        ListView list = (ListView) row.getParent();
        list.getAdapter().getView(AppGrid.position(list, "算法导论"), row, list);  // the list binds the row again, now for a book with TP ""
        // The shadow's creating resource shows the adapter put the default back, rather than
        // leaving the previous book's picture in the reused row.
        assertEquals(R.mipmap.mobile_campus_reading_book_default, shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tabsSearchCollectDetailAndUncollect() {
        AppGrid.signIn("20230001");
        Activity home = AppTest.next(AppGrid.open("reading", "图书借阅"));
        assertEquals(MobileCampusReadingActivity.class, home.getClass());
        AppGrid.waitFor(home, "算法导论");
        // a book without a cover picture (TP "") shows the default cover, with room
        assertNotNull(AppTest.roomy((ImageView) ((View) AppGrid.find(home.getWindow().getDecorView(), "算法导论").getParent()).findViewById(R.id.img)).getDrawable());
        // Tab 2 is the collect tab; moving the pager to 1 and then 2 loads the second list (数学分析)
        // and then the collect fragment read by collected().
        TabLayout tabs = home.findViewById(R.id.id_stickynavlayout_indicator);
        assertEquals("我的收藏", tabs.getTabAt(2).getText());
        ((ViewPager) home.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(1);
        AppGrid.waitFor(home, "数学分析");
        ((ViewPager) home.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(2);
        AppTest.waitUntil(() -> collected(home).contains("深入理解计算机系统"));

        home.findViewById(R.id.imgSearch).performClick();
        // The intent is copied now because receiveResult needs it later, when search has finished,
        // to route RESULT_OK back to home.
        Intent toSearch = new Intent(shadowOf(home).peekNextStartedActivityForResult().intent);
        Activity search = AppTest.next(home);
        assertEquals(MobileCampusReadingSearchActivity.class, search.getClass());
        EditText key = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
        key.setText("数据");
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppGrid.waitFor(search, "严蔚敏");
        ListView found = search.findViewById(R.id.common_refresh_lv);
        // The heart is clicked on a row freshly rendered from the adapter, not on a laid-out
        // child, and its effect is checked on the server as a bookCollects record for B0002.
        found.getAdapter().getView(AppGrid.position(found, "严蔚敏"), null, found).findViewById(R.id.imgFavourite).performClick();
        AppTest.waitUntil(() -> collect("B0002") != null);
        AppTest.waitUntil(() -> ((BaseReadingData) found.getAdapter().getItem(AppGrid.position(found, "严蔚敏"))).COLLECTXLH != null);  // the row keeps the reply's serial, which the detail page cancels

        // With a null view the click still opens the detail for that position, which shows the
        // call number TP311.12/Y21 and two tabs once loaded.
        found.performItemClick(null, AppGrid.position(found, "严蔚敏"), 0);
        Activity detail = AppTest.next(search);
        assertEquals(MobileCampusReadingDetailActivity.class, detail.getClass());
        AppGrid.waitFor(detail, "TP311.12/Y21");
        assertNotNull(((ImageView) detail.findViewById(R.id.mobileCampusReadingDetailTopView).findViewById(R.id.img)).getDrawable());
        assertEquals(2, ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabCount());

        search.finish();
        // Home gets RESULT_OK after search ends, which makes the collect tab reload and list the
        // book just collected.
        shadowOf(home).receiveResult(toSearch, Activity.RESULT_OK, null);
        AppTest.waitUntil(() -> collected(home).contains("数据结构（C语言版）"));

        // The detail's heart cancels the collect of B0002 using the serial the row kept, and the
        // other collect, B0004, must stay.
        detail.findViewById(R.id.mobileCampusReadingDetailTopView).findViewById(R.id.imgFavourite).performClick();
        AppTest.waitUntil(() -> collect("B0002") == null);
        assertNotNull(collect("B0004"));
    }

    @Test
    public void aSearchReturningToTheFirstTabShowsTheReloadedState() {
        Activity home = borrowList();  // the first tab; the collect tab is not built yet
        TextView state = home.findViewById(R.id.tvState);
        // 有超期 shows while borrow B0005 is overdue.
        assertEquals("有超期", state.getText().toString());
        home.findViewById(R.id.imgSearch).performClick();
        Intent toSearch = new Intent(shadowOf(home).peekNextStartedActivityForResult().intent);
        AppTest.next(home).finish();
        JsonObject overdue = AppTest.server.find("borrows", "TXM", "B0005");
        synchronized (AppTest.server.state) {
            overdue.addProperty("returnedDaysAgo", 0);  // the overdue book is returned meanwhile
        }
        // The finally block removes the property again, so B0005 is overdue for any later test
        // that reads the record, even if an assertion here fails.
        try {
            shadowOf(home).receiveResult(toSearch, Activity.RESULT_OK, null);
            // The reload after the result brings the state to 正常, and tvNum reads 1.
            AppTest.waitUntil(() -> "正常".equals(state.getText().toString()));
            assertEquals("1", ((TextView) home.findViewById(R.id.tvNum)).getText().toString());
        } finally {
            synchronized (AppTest.server.state) {
                overdue.remove("returnedDaysAgo");
            }
        }
    }

    @Test
    public void aSearchWithoutMatchesShowsTheEmptyPage() {
        AppGrid.signIn("20230001");
        // The search screen is started by its route rather than from home; it opens on the
        // collected books.
        Activity search = AppTest.start(AppTest.route(MobileCampusStrings.readingSearch));
        AppGrid.waitFor(search, "深入理解计算机系统");  // the collected books it opens on
        EditText key = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
        key.setText("量子力学");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MultiStateView state = search.findViewById(R.id.common_multi_state_view);
        // EMPTY together with 暂无数据, and the collected books gone, shows the opening list was
        // replaced rather than kept under the empty result.
        AppTest.waitUntil(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);
        assertTrue(AppGrid.texts(search).contains("暂无数据"));
        assertFalse(AppGrid.texts(search).contains("深入理解计算机系统"));
    }

    @Test
    public void collectingASearchResultInItsDetailFillsItsHeart() {
        AppGrid.signIn("20230001");
        Activity search = AppTest.start(AppTest.route(MobileCampusStrings.readingSearch));
        AppGrid.waitFor(search, "深入理解计算机系统");
        EditText key = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
        key.setText("路遥");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppGrid.waitFor(search, "平凡的世界");
        // pullUp selects the last row and drags up over the refresh layout to ask for the next
        // page.
        AppGrid.pullUp(search.findViewById(R.id.common_refresh_layout), search.findViewById(R.id.common_refresh_lv));
        AppTest.waitUntil(() -> AppGrid.texts(search).contains("路遥文集"));  // page 2, the 11th book
        AppTest.pick(search.findViewById(R.id.common_refresh_lv), "平凡的世界");
        // The detail is started for a result; its intent is kept so RESULT_OK can be handed back
        // to search.
        Intent toDetail = new Intent(shadowOf(search).peekNextStartedActivityForResult().intent);
        Activity detail = AppTest.next(search);
        detail.findViewById(R.id.mobileCampusReadingDetailTopView).findViewById(R.id.imgFavourite).performClick();
        // Clicking the heart makes the detail set RESULT_OK, which is waited for before it is
        // delivered.
        AppTest.waitUntil(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        shadowOf(search).receiveResult(toDetail, Activity.RESULT_OK, null);
        AppTest.waitUntil(() -> !AppGrid.texts(search).contains("路遥文集"));  // reloaded from page 1
        // Waiting on the drawable's source resource passes only once the reloaded row is bound
        // with the book marked as collected.
        AppTest.waitUntil(() -> shadowOf(((ImageView) row(search, "平凡的世界").findViewById(R.id.imgFavourite)).getDrawable()).getCreatedFromResId()
                == R.mipmap.mobile_campus_reading_icon_heart);
    }
}
