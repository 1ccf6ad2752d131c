/*
 * Exercises the grade list, scratch card, score detail, comments and notification tip against
 * AppTest's local server. Tests first edit server collections such as gradeTimes, gradeRemarks and
 * grades through AppTest.server, and then sign in and open the module from the app grid, so the
 * seeded rows shape what the screens load. Rows are driven by calling getView on list adapters and
 * clicking the returned views. Results between activities are handed back explicitly with
 * receiveResult, using a copy of the request intent taken before AppTest.next consumes it.
 */
package com.pelnevel.android.lyyd.student_score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_report.gradeReport.view.GradeReportActvity;
import com.pelnevel.android.lyyd.student_score.view.ScoreCommentListActivity;
import com.pelnevel.android.lyyd.student_score.view.ScoreCommentPostActivity;
import com.pelnevel.android.lyyd.student_score.view.ScoreDetailActivity;
import com.pelnevel.android.lyyd.student_score.view.ScoreListActivity;
import com.pelnevel.android.lyyd.student_score.widget.ScratchCard;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My grades from the app grid: years, scratch card, detail with likes, comments, posting, the grade report link. */
@RunWith(RobolectricTestRunner.class)
public class StudentScoreJobsTest {

    private static ListView term(Activity list) {
        // Takes the first child of the semester container, which in these tests holds the course
        // list of the first semester shown.
        ViewGroup terms = list.findViewById(R.id.score3_list_ll);
        return terms.getChildAt(0).findViewById(R.id.score3_list_iv_semester);
    }

    /** The like count of the top row of 陈静. */
    private static CharSequence likes(ListView rows) {
        // Builds a fresh row from the adapter at the position found by name, so the count read
        // reflects the adapter's current data rather than a view already on screen.
        View row = rows.getAdapter().getView(AppGrid.position(rows, "陈静"), null, rows);
        return ((TextView) row.findViewById(R.id.score3_detail_rank_like_num)).getText();
    }

    @Test
    public void yearsScratchCardAndGradeReport() {
        AppTest.startServer();
        // Seeding the update time before sign-in gives the list a fixed last-counted line to wait
        // for.
        AppTest.server.find("gradeTimes", "xh", "20230001").addProperty("UPDDATE", "2026-12-24 06:30:00");
        AppTest.server.find("gradeRemarks", "STUDENT_NUMBER", "20230001").addProperty("REMARK", "请按时提交软件工程大作业");
        // Gson's deepCopy gives an independent second remark, so changing YEAR and REMARK on it
        // leaves the current year's remark unchanged.
        JsonObject lastYear = AppTest.server.find("gradeRemarks", "STUDENT_NUMBER", "20230001").deepCopy();
        lastYear.addProperty("YEAR", "2025-2026");
        lastYear.addProperty("REMARK", "线性代数进步明显，继续保持");
        AppTest.server.list("gradeRemarks").add(lastYear);
        AppGrid.signIn("20230001");
        Activity list = AppGrid.open("studentScore", "我的成绩");
        assertEquals(ScoreListActivity.class, list.getClass());
        AppGrid.waitFor(list, "2026-2027学年 第1学期");
        AppGrid.waitFor(list, "上次统计时间：2026-12-24 06:30:00");
        ViewPager remarks = list.findViewById(R.id.pagerComment);
        ImageView remarkIcon = list.findViewById(R.id.imgComment);
        // The remark icon becomes visible once remarks have loaded, while the remark pager stays
        // hidden until the icon is tapped.
        AppTest.waitUntil(() -> remarkIcon.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, remarks.getVisibility());
        remarkIcon.performClick();
        AppGrid.waitFor(list, "请按时提交软件工程大作业");
        remarks.findViewById(R.id.imgClose).performClick();
        assertEquals(View.GONE, remarks.getVisibility());
        // After closing the pager, the icon must still be shown with a drawable of non-zero size,
        // so closing neither hides nor blanks its opener.
        assertTrue(remarkIcon.isShown() && remarkIcon.getDrawable().getIntrinsicWidth() > 0 && remarkIcon.getDrawable().getIntrinsicHeight() > 0);
        remarkIcon.performClick();
        AppGrid.waitFor(list, "请按时提交软件工程大作业");

        ListView term = term(list);
        // Tapping a course that has not been scratched opens the scratch card dialog instead of
        // starting the detail activity.
        term.getAdapter().getView(AppGrid.position(term, "软件工程"), null, term).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertTrue(card.findViewById(R.id.score_scratch_card_sc_score) instanceof ScratchCard);
        assertTrue(AppGrid.texts(card.getWindow().getDecorView()).contains("软件工程"));
        // A tap on the card area before scratching must not start any activity.
        card.findViewById(R.id.score_scratch_card_ll).performClick();
        assertNull(shadowOf(list).peekNextStartedActivity());  // not scratched yet
        card.findViewById(R.id.score_scratch_card_tv_back_btn).performClick();
        assertFalse(card.isShowing());

        // The head point of the semester's first row leads to the grade report and passes the
        // school year as the extra xn.
        term.getAdapter().getView(0, null, term).findViewById(R.id.score3_item_head_point).performClick();
        // peek leaves the intent queued, so AppTest.next below can still start the grade report
        // from it.
        Intent report = shadowOf(list).peekNextStartedActivity();
        assertEquals("2026-2027", report.getStringExtra("xn"));
        assertEquals(GradeReportActvity.class, AppTest.next(list).getClass());
        AppTest.tap(list.getWindow().getDecorView(), "成绩报告");
        // getNextStartedActivity takes the intent off the queue, unlike the peek above.
        assertEquals("2026-2027", shadowOf(list).getNextStartedActivity().getStringExtra("xn"));

        AppTest.findText(list.getWindow().getDecorView(), "2026-2027").performClick();
        // The year picker is a popup whose content's first child is the year list; position 1 here
        // switches to the 2025-2026 second-semester view.
        View years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView yearList = (ListView) ((ViewGroup) years).getChildAt(0);
        yearList.performItemClick(null, 1, 1);
        AppGrid.waitFor(list, "2025-2026学年 第2学期");
        AppGrid.waitFor(list, "线性代数");
        AppGrid.waitFor(list, "线性代数进步明显，继续保持");
        // Changing the year also replaces the remarks, so the current year's remark must be gone.
        assertFalse(AppGrid.texts(list).contains("请按时提交软件工程大作业"));

        AppTest.findText(list.getWindow().getDecorView(), "2025-2026").performClick();  // a full year: 8 + 8 courses
        ((ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0)).performItemClick(null, 2, 2);
        // Position 2 of the same popup was the entry that lists both semesters, ending with this
        // course.
        AppGrid.waitFor(list, "职业生涯规划");
        TextView last = AppGrid.find(list.getWindow().getDecorView(), "职业生涯规划");
        // Scrolls the last course into view and requires its full height to be visible, so the
        // longer two-semester list is not clipped at the bottom.
        last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());
    }

    @Test
    public void detailLikeCommentsAndPost() {
        AppTest.startServer();
        // With SFYD set to 0 on this student's DS201 row, the tap on the course below opens the
        // detail activity directly instead of the scratch card.
        for (JsonElement g : AppTest.server.list("grades")) {
            if ("20230001".equals(g.getAsJsonObject().get("xh").getAsString()) && "DS201".equals(g.getAsJsonObject().get("kcdm").getAsString())) {
                g.getAsJsonObject().addProperty("SFYD", "0");  // scratched earlier
            }
        }
        AppGrid.signIn("20230001");
        Activity list = AppGrid.open("studentScore", "我的成绩");
        AppGrid.waitFor(list, "综合成绩：90");
        ListView term = term(list);
        term.getAdapter().getView(AppGrid.position(term, "数据结构"), null, term).performClick();
        Activity detail = AppTest.next(list);
        assertEquals(ScoreDetailActivity.class, detail.getClass());
        AppGrid.waitFor(detail, "这次期末题目挺难的");
        AppGrid.waitFor(detail, "陈静");
        ListView rows = detail.findViewById(R.id.common_refresh_lv);
        rows.getAdapter().getView(AppGrid.position(rows, "陈静"), null, rows).findViewById(R.id.score3_detail_rank_like).performClick();
        // gradeLikes holds one entry before the tap, so a like makes two records and a shown count
        // of 2; the second tap removes this like again, and both go back to 1.
        AppTest.waitUntil(() -> AppTest.server.list("gradeLikes").size() == 2);
        AppTest.waitUntil(() -> "2".contentEquals(likes(rows)));
        rows.getAdapter().getView(AppGrid.position(rows, "陈静"), null, rows).findViewById(R.id.score3_detail_rank_like).performClick();
        AppTest.waitUntil(() -> "1".contentEquals(likes(rows)));
        assertEquals(1, AppTest.server.list("gradeLikes").size());

        detail.findViewById(R.id.score3_detail_button).performClick();
        // The request intent is copied before AppTest.next consumes it, because receiveResult
        // needs it to match the detail page's request.
        Intent toPost = new Intent(shadowOf(detail).peekNextStartedActivityForResult().intent);
        Activity post = AppTest.next(detail);
        assertEquals(ScoreCommentPostActivity.class, post.getClass());
        post.findViewById(R.id.mRightText).performClick();
        // Empty content is refused with a toast, and the post page must stay open.
        assertEquals("请输入留言内容", AppGrid.toast().trim());
        assertFalse(post.isFinishing());
        ((EditText) post.findViewById(R.id.post_publish_et_input_content)).setText("期末加油");
        post.findViewById(R.id.mRightText).performClick();
        AppTest.waitUntil(post::isFinishing);
        // Hands the post page's result back to the detail page, which then shows the new comment.
        shadowOf(detail).receiveResult(toPost, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        AppGrid.waitFor(detail, "期末加油");
        // The new comment brings the total to three, which the view-all link text reports.
        AppGrid.waitFor(detail, "查看全部3条留言");

        rows.getAdapter().getView(AppGrid.position(rows, "查看全部3条留言"), null, rows).findViewById(R.id.score3_detail_item_2_more).performClick();
        Activity comments = AppTest.next(detail);
        assertEquals(ScoreCommentListActivity.class, comments.getClass());
        AppGrid.waitFor(comments, "下学期一起复习吧");
        assertTrue(AppGrid.texts(comments).contains("期末加油"));
    }

    /** Waits for a shown dialog that holds the text (a loading dialog may show after it). */
    private static Dialog dialogShowing(String text) {
        // A one-element array lets the lambda record the match, since a lambda can only capture
        // effectively final locals.
        Dialog[] found = new Dialog[1];
        AppTest.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The loop keeps the last shown dialog holding the text, so a loading dialog
                // without it cannot replace the match.
                if (d.isShowing() && AppTest.findText(d.getWindow().getDecorView(), text) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void notificationTipClosesOrOpensTheSettings() {
        // Notifications are switched off so that the list screen offers its notification tip when
        // it opens.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        AppGrid.signIn("20230001");
        Activity list = AppGrid.open("studentScore", "我的成绩");
        Dialog tip = dialogShowing(list.getString(R.string.score_settingnotification_ok));
        // Confirming dismisses the tip without starting any activity.
        AppTest.touch(tip.getWindow().getDecorView(), list.getString(R.string.score_settingnotification_ok));
        assertFalse(tip.isShowing());
        assertNull(shadowOf(list).peekNextStartedActivity());

        // Opening the module again shows the tip again, so dismissing it once does not suppress
        // it.
        Activity again = AppGrid.open("studentScore", "我的成绩");
        Dialog second = dialogShowing(again.getString(R.string.settings));
        AppTest.touch(second.getWindow().getDecorView(), again.getString(R.string.settings));
        assertFalse(second.isShowing());
        // The settings button leads to the app's notification settings screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
    }

    @Test
    public void someoneWithoutGradesSeesTheEmptyPage() {
        // This account has no grade rows on the server, so the list's state view ends in ERROR.
        AppGrid.signIn("T1001");
        Activity list = AppGrid.open("studentScore", "我的成绩");
        MultiStateView state = list.findViewById(R.id.score3_list_multiState);
        AppTest.waitUntil(() -> state.getViewState() == MultiStateView.ViewState.ERROR);
    }
}
