/*
 * Drives the student report screens under Robolectric. Each test signs a student in through
 * AppGrid and opens a report from the app grid. It then polls the HTML that the report's web view
 * last loaded until the expected markup appears. The JS bridge registered as ybginterface is taken
 * from the web view's shadow and called directly, as page script would call it. Praise toggles are
 * then checked through the re-fetched page, and jumps are checked through the next started
 * activity.
 */
package com.pelnevel.android.lyyd.student_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.student_report.breakfastReport.js.BreakfastReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.breakfastReport.view.PersonalActivity;
import com.pelnevel.android.lyyd.student_report.breakfastReport.view.TotalRankActivity;
import com.pelnevel.android.lyyd.student_report.gradeReport.js.GradeReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.onecardReport.js.OneCardReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.studyReport.js.StudyReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.studyReport.view.DetailActivity;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

/** Student reports from the app grid: each page as the web view loads it (URL and headers) and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class StudentReportJobsTest {

    /**
     * Every report activity here is expected to hold its web view under the same id, and all
     * helpers below go through it.
     */
    private static WebView web(Activity a) {
        return a.findViewById(R.id.report_web);
    }

    /** The page the report's web view loaded, fetched with the headers it sent. */
    private static String page(Activity a) {
        WebView web = web(a);
        // Waits until the web view has loaded some URL, because before that there is nothing for
        // AppGrid.page to fetch.
        AppTest.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        return AppGrid.page(web);
    }

    private static void waitPage(Activity a, String text) {
        // Each poll calls page again, so the wait ends once a fetched copy carries the text, for
        // example after a bridge call has changed a praise count.
        AppTest.waitUntil(() -> page(a).contains(text));
    }

    private static <T> T bridge(Activity a, Class<T> type) {
        // The cast throws ClassCastException if the activity registered a bridge of another type
        // under this name.
        return type.cast(shadowOf(web(a)).getJavascriptInterface("ybginterface"));
    }

    @Test
    public void breakfastRankingsPraiseTotalAndPersonal() {
        AppGrid.signIn("20230001");
        Activity breakfast = AppGrid.open("breakfastReport", "早餐排行");
        // The quoted markup includes the onclick call, so this pins both the unpraised state and
        // the count 0 of that row.
        waitPage(breakfast, "praise('breakfast','20230004')\">赞 0");
        bridge(breakfast, BreakfastReportJsInteraction.class).praise("breakfast", "20230004");
        waitPage(breakfast, "cancelPraise('breakfast','20230004')\">已赞 1");
        // Cancelling must bring the row back to the praise call with count 0, so praise is a
        // toggle and not a one-way counter.
        bridge(breakfast, BreakfastReportJsInteraction.class).cancelPraise("breakfast", "20230004");
        waitPage(breakfast, "praise('breakfast','20230004')\">赞 0");

        bridge(breakfast, BreakfastReportJsInteraction.class).JumpToTotalRank();
        Activity total = AppTest.next(breakfast);
        assertEquals(TotalRankActivity.class, total.getClass());
        assertTrue(page(total).contains("全校早餐排行"));
        // The jump is made on the breakfast activity's bridge again, so that bridge still starts
        // activities after one navigation has already happened.
        bridge(breakfast, BreakfastReportJsInteraction.class).JumpToMyActivity();
        Activity mine = AppTest.next(breakfast);
        assertEquals(PersonalActivity.class, mine.getClass());
        assertTrue(page(mine).contains("本学期早餐 52 次"));
    }

    @Test
    public void gradeLibraryAndOnecardRankings() {
        AppGrid.signIn("20230001");
        Activity grade = AppGrid.open("gradeReport", "绩点排行");
        waitPage(grade, "绩点排行 2026-2027学年");
        bridge(grade, GradeReportJsInteraction.class).praise("gradeReport", "20230002");
        waitPage(grade, "cancelPraise('gradeReport','20230002')\">已赞 1");

        Activity library = AppGrid.open("libraryReport", "借阅排行");
        waitPage(library, "借阅排行");
        assertTrue(page(library).contains("李明</td><td>4本"));

        Activity onecard = AppGrid.open("onecardReport", "消费排行");
        waitPage(onecard, "1985.30元");
        // The one-card bridge's praise takes a student number and an amount, not a report name and
        // a student number.
        bridge(onecard, OneCardReportJsInteraction.class).praise("20230003", "1985.30");
        waitPage(onecard, "cancelPraise('20230003','1985.30')\">已赞 1");
    }

    @Test
    public void termStudyReportAndDetail() {
        AppGrid.signIn("20230001");
        Activity study = AppGrid.open("studyReport", "学习报告");
        waitPage(study, "2026-2027学年第1学期 绩点");
        // The study bridge's jump opens the detail activity, which loads its own page in its own
        // web view.
        bridge(study, StudyReportJsInteraction.class).JumpToDetail();
        Activity detail = AppTest.next(study);
        assertEquals(DetailActivity.class, detail.getClass());
        waitPage(detail, "2026-2027学年第1学期学习报告");
        assertTrue(page(detail).contains("数据结构</td><td>90</td>"));
    }
}
