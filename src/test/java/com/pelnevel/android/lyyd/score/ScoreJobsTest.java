/*
 * Drives the teacher score report end to end under Robolectric. A signed-in teacher opens it from
 * the app grid. The test waits for the two semester tabs and the three chart web views, then goes
 * through the class list, a student search and its history, and one student's score sheet. Other
 * cases add five courses to the test server to check the charts are still reachable by scrolling,
 * hold a chart request until the screen has been stopped, and sign in a student who teaches
 * nothing to see the empty state. webs is how the chart pages are found in the view tree.
 */
package com.pelnevel.android.lyyd.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.score.view.ScoreMainActivity;
import com.pelnevel.android.lyyd.score.view.StudentListActivity;
import com.pelnevel.android.lyyd.score.view.StudentScoreActivity;
import com.pelnevel.android.lyyd.score.view.StudentSearchActivity;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Teacher score report from the app grid: semester tabs with three chart pages, classes, student search with history, score sheet. */
@RunWith(RobolectricTestRunner.class)
public class ScoreJobsTest {

    /**
     * Depth-first walk that appends every WebView under v, v included, in child order. A WebView
     * is also a ViewGroup, so it is both added and descended into. Nothing here removes entries,
     * so callers clear the list before each walk.
     */
    private static void webs(View v, List<WebView> out) {
        if (v instanceof WebView) {
            out.add((WebView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                webs(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void chartsClassesSearchAndScoreSheet() {
        AppGrid.signIn("T1001");
        Activity main = AppTest.next(AppGrid.open("score", "成绩报表"));
        assertEquals(ScoreMainActivity.class, main.getClass());
        TabLayout tabs = main.findViewById(R.id.mTabLayout);
        // Two tabs means the term list has arrived; the first tab must be the 上学期 term.
        AppTest.waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("上学期", tabs.getTabAt(0).getText());
        List<WebView> charts = new ArrayList<>();
        // The list is rebuilt on every poll because the chart fragments add their web views after
        // the tabs appear. All three must exist and have loaded a URL before their page text is
        // read.
        AppTest.waitUntil(() -> {
            charts.clear();
            webs(main.getWindow().getDecorView(), charts);
            return charts.size() == 3 && charts.stream().allMatch(w -> shadowOf(w).getLastLoadedUrl() != null);
        });
        // The three chart pages are joined into one string, so the checks below pass whichever
        // chart holds which heading.
        StringBuilder pages = new StringBuilder();
        charts.forEach(w -> pages.append(AppGrid.page(w)));
        assertTrue(pages.toString(), pages.toString().contains("课程成绩概况 2025-2026学年第2学期"));
        assertTrue(pages.toString().contains("及格情况") && pages.toString().contains("成绩分布"));

        // Tapping the 学生成绩单 label must open the class list, which shows the class and then the
        // student's row once its data arrives.
        AppTest.tap(main.getWindow().getDecorView(), "学生成绩单");
        Activity classes = AppTest.next(main);
        assertEquals(StudentListActivity.class, classes.getClass());
        AppGrid.waitFor(classes, "计科2302班");
        AppGrid.waitFor(classes, "王芳");

        AppTest.tap(classes.getWindow().getDecorView(), "搜索");
        Activity search = AppTest.next(classes);
        assertEquals(StudentSearchActivity.class, search.getClass());
        EditText key = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
        // A one-character key, submitted through the IME search action; the result list is then
        // polled until the student's row exists.
        key.setText("王");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.common_lv);
        AppTest.waitUntil(() -> AppGrid.position(found, "王芳") >= 0);
        // performItemClick with a null view still reaches the list's item listener, at the
        // position found by text.
        found.performItemClick(null, AppGrid.position(found, "王芳"), 0);
        Activity sheet = AppTest.next(search);
        assertEquals(StudentScoreActivity.class, sheet.getClass());
        AppGrid.waitFor(sheet, "王芳成绩单");
        AppGrid.waitFor(sheet, "2025-2026");

        // Searching again from the class list opens a fresh search screen whose history list now
        // holds the earlier key 王. Picking that entry must bring the student back.
        classes.findViewById(R.id.student_list_search).performClick();
        Activity again = AppTest.next(classes);
        ListView history = again.findViewById(R.id.history_record_lv);
        history.performItemClick(null, AppGrid.position(history, "王"), 0);
        AppGrid.waitFor(again, "王芳");
    }

    @Test
    public void chartsBelowSixCoursesAreReachedByScrolling() {
        // Resetting first puts the extra rows on fresh seed data. The reset in finally keeps them
        // away from later tests.
        AppTest.resetServer();
        for (int i = 1; i <= 5; i++) {  // the 上学期 term (2025-2026, 2) has CS102 and five more
            AppTest.server.list("scoreCourses").add(JsonParser.parseString("{xn:'2025-2026',xq:'2',kcdm:'EL" + i + "',KCMC:'选修" + i + "',XF:'2',teacher:'T1001'}"));
            AppTest.server.list("grades").add(JsonParser.parseString("{xh:'20230001',xn:'2025-2026',xq:'2',kcdm:'EL" + i + "',XSCJ:'80'}"));
        }
        try {
            AppGrid.signIn("T1001");
            Activity main = AppTest.next(AppGrid.open("score", "成绩报表"));
            View table = main.findViewById(R.id.score_view_mid);
            // The middle table must reach 7 × 72 = 504 dp, converted to pixels by
            // DensityUtil2.dip2px, before the charts around it are checked.
            AppTest.waitUntil(() -> table.getHeight() == DensityUtil2.dip2px(main, 7 * 72));
            // For the bottom chart and then the top chart: make it roomy, ask for its whole rect
            // on screen, and idle the main looper so the scroll is applied. A non-empty global
            // visible rect then shows it could be reached.
            for (int id : new int[]{R.id.score_view_bottom, R.id.score_view_top}) {
                View chart = AppTest.roomy(main.findViewById(id));
                chart.requestRectangleOnScreen(new Rect(0, 0, chart.getWidth(), chart.getHeight()), true);
                shadowOf(Looper.getMainLooper()).idle();
                Rect shown = new Rect();
                assertTrue(chart.getGlobalVisibleRect(shown) && shown.height() > 0);
            }
        } finally {
            AppTest.resetServer();
        }
    }

    @Test
    public void chartsAnsweredWhileTheAppIsInTheBackgroundShowOnReturn() throws Exception {
        AppGrid.signIn("T1001");
        Activity launcher = AppGrid.open("score", "成绩报表");
        // Waits until the grid has fired the start intent but does not start it yet, so the
        // delayed endpoint is in place before the screen asks for subjects.
        AppTest.waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        // The real handler is kept so the wrapper can delegate to it and finally can put it back.
        schoolserver.SchoolServer.Endpoint subjects = AppTest.endpoint("avgCheck/hasSubject");
        java.util.concurrent.CountDownLatch away = new java.util.concurrent.CountDownLatch(1);
        // The wrapper blocks the server thread on the latch, so the subject check answers only
        // after countDown.
        AppTest.server.register("avgCheck/hasSubject", r -> {
            away.await();
            return subjects.handle(r);
        });
        try {
            // setup() runs create, start and resume on the captured intent.
            ActivityController<ScoreMainActivity> main = Robolectric.buildActivity(ScoreMainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
            TabLayout tabs = main.get().findViewById(R.id.mTabLayout);
            AppTest.waitUntil(() -> tabs.getTabCount() == 2);
            main.pause().stop();  // the user sends the app to the background before the charts answer
            // Released only after stop, so the reply lands while the activity is in the
            // background.
            away.countDown();
            // The first fragment is the first term's page. Its three child chart fragments must be
            // added while the activity is still stopped.
            Fragment page = main.get().getSupportFragmentManager().getFragments().get(0);
            AppTest.waitUntil(() -> page.getChildFragmentManager().getFragments().size() == 3);
            // Back in the foreground, all three chart web views must be in the view tree.
            main.start().resume();
            List<WebView> charts = new ArrayList<>();
            AppTest.waitUntil(() -> {
                charts.clear();
                webs(main.get().getWindow().getDecorView(), charts);
                return charts.size() == 3;
            });
        } finally {
            // Restores the original endpoint even when a wait or assertion fails.
            AppTest.server.register("avgCheck/hasSubject", subjects);
        }
    }

    @Test
    public void someoneWhoTeachesNothingSeesTheEmptyReport() {
        // A student id, who teaches no course: the report must reach the EMPTY state and show no
        // tabs.
        AppGrid.signIn("20230001");
        Activity main = AppTest.next(AppGrid.open("score", "成绩报表"));
        MultiStateView state = main.findViewById(R.id.file_manager_app_state);
        AppTest.waitUntil(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);
        assertEquals(0, ((TabLayout) main.findViewById(R.id.mTabLayout)).getTabCount());
    }
}
