/*
 * Covers the classroom observation module against AppTest's server, signed in as T1002. Search and
 * filter pages return results that are fed back to the main screen with receiveResult, and the
 * week grid is then polled until it shows the narrowed courses. Bookings, changes, evaluations and
 * deletions are each checked on the superviseListens collection, which the visit helper seeds and
 * the listen helper searches. Two tests open the booking form by route instead: one swaps in a
 * booking endpoint that answers false and restores it afterwards, and one checks a course that
 * cannot be booked.
 */
package com.pelnevel.android.lyyd.supervise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar;
import com.pelnevel.android.lyyd.supervise.history.SearchHistory;
import com.pelnevel.android.lyyd.supervise.view.SuperviseEvaluateActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseLectureAddActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseLectureFinishActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseLectureOngoingActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseMainActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseMineActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseSearchActivity;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Classroom observation from the app grid: week view, teacher search, class filter, booking, my visits, change, evaluate, delete. */
@RunWith(RobolectricTestRunner.class)
public class SuperviseJobsTest {

    private static JsonObject listen(String courseId) {
        // Linear scan by COUSERID that returns the first match, or null when none is stored;
        // bookingWithoutADateIsRefused relies on the null.
        for (JsonElement e : AppTest.server.list("superviseListens")) {
            if (courseId.equals(e.getAsJsonObject().get("COUSERID").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A visit of course K003 (操作系统) held on the given day, as booked earlier. */
    private static JsonObject visit(String xlh, LocalDate day) {
        // Starts the server before adding the row, so the collection is present and already holds
        // the visit when the screens first load.
        AppTest.startServer();
        JsonObject l = new JsonObject();
        // Every field is stored as a string, and REMIND and ISEVALUATE start at 0, which the
        // change and evaluate tests then see turn to 1.
        for (String[] f : new String[][]{{"XLH", xlh}, {"COUSERID", "K003"}, {"GH", "T1002"}, {"KCMC", "操作系统"}, {"SKLSXM", "王晓东"}, {"SKDD", "实验楼C305"},
                {"XQJ", "5"}, {"DJJ", "5-6"}, {"LISTENTIME", day.toString()}, {"REMIND", "0"}, {"REMINDTIME", ""}, {"ISEVALUATE", "0"}}) {
            l.addProperty(f[0], f[1]);
        }
        AppTest.server.list("superviseListens").add(l);
        // Returns the very object held in the list, so tests can read the fields the app's
        // requests write back to it.
        return l;
    }

    private static Activity main() {
        AppGrid.signIn("T1002");
        // The grid entry opens an intermediate activity, and the main screen is the activity that
        // one starts next.
        Activity main = AppTest.next(AppGrid.open("supervise", "听课督导"));
        assertEquals(SuperviseMainActivity.class, main.getClass());
        return main;
    }

    /** The list of the n-th page of "my visits". */
    private static ListView page(Activity mine, int n) {
        // In these tests fragment index 0 holds the upcoming visits and index 1 the past ones.
        Fragment f = ((FragmentActivity) mine).getSupportFragmentManager().getFragments().get(n);
        return f.getView().findViewById(R.id.common_refresh_lv);
    }

    private static void pickDay(Activity a, int position) {
        // Opens the day dialog from the date field and selects the given row, where position 0 is
        // the first day offered.
        a.findViewById(R.id.supervise_attendance_time).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lv)).performItemClick(null, position, position);
    }

    @Test
    public void weekSearchFilterBookAndMyVisits() {
        Activity main = main();
        main.findViewById(R.id.toolBaImg1).performClick();
        // Copied before AppTest.next consumes it, so the search result can be replayed against
        // this request.
        Intent toSearch = new Intent(shadowOf(main).peekNextStartedActivity());
        Activity search = AppTest.next(main);
        assertEquals(SuperviseSearchActivity.class, search.getClass());
        EditText input = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
        input.setText("王");
        // Runs the search through the IME search action, as the keyboard's search key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppGrid.waitFor(search, "软件工程教研室");
        // The query is stored at the head of the search history.
        assertEquals("王", new SearchHistory().getHistory().get(0));
        ((ListView) search.findViewById(R.id.common_refresh_lv)).performItemClick(null, 0, 0);
        // Picking the first result finishes the search page with a result that narrows the main
        // screen to that teacher.
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        GridView week = main.findViewById(R.id.gridViewWeek);
        // Taps the second day of the week grid on every poll, since the narrowed data may arrive
        // after an earlier tap; the wait ends once that day shows the course.
        AppTest.waitUntil(() -> {
            week.getAdapter().getView(1, null, week).findViewById(R.id.cbDay).performClick();
            return AppGrid.texts(main).contains("软件工程");
        });
        assertTrue(AppGrid.texts(main).contains("任课老师：王晓东"));

        main.findViewById(R.id.toolBaImg2).performClick();
        Intent toFilter = new Intent(shadowOf(main).peekNextStartedActivity());
        Activity filter = AppTest.next(main);
        filter.findViewById(R.id.tvSchool).performClick();
        Dialog classes = ShadowDialog.getLatestDialog();
        // Waits until the class dialog holds both classes before the first one is chosen.
        AppTest.waitUntil(() -> ((ListView) classes.findViewById(R.id.dialog_lv)).getAdapter().getCount() == 2);
        ((ListView) classes.findViewById(R.id.dialog_lv)).performItemClick(null, 0, 0);
        GridView sections = filter.findViewById(R.id.gridView);
        // Index 3 of the section grid becomes the 3节 part of the filter summary checked below.
        sections.getAdapter().getView(3, null, sections).findViewById(R.id.cb).performClick();
        AppTest.tap(filter.getWindow().getDecorView(), "确定");
        shadowOf(main).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        AppTest.waitUntil(() -> {
            week.getAdapter().getView(3, null, week).findViewById(R.id.cbDay).performClick();
            return AppGrid.texts(main).contains("数据结构");
        });
        assertTrue(AppGrid.texts(main).contains("筛选条件：计科2301班/3节"));

        ((ListView) main.findViewById(R.id.common_refresh_lv)).performItemClick(null, 0, 0);
        // Tapping the first filtered row started the booking form for that course.
        Activity add = AppTest.next(main);
        assertEquals(SuperviseLectureAddActivity.class, add.getClass());
        AppGrid.waitFor(add, "孙建国");
        pickDay(add, 0);
        String day = ((TextView) add.findViewById(R.id.supervise_attendance_time)).getText().toString();
        // The first day offered is today or later; ISO date strings such as yyyy-MM-dd compare in
        // calendar order.
        assertTrue(day.compareTo(LocalDate.now().toString()) >= 0);
        add.findViewById(R.id.supervise_button).performClick();
        AppTest.waitUntil(add::isFinishing);
        assertEquals(SuperviseMineActivity.class, AppTest.next(add).getClass());  // a booking opens my visits
        // The booking reached the server for course K002 with the chosen day.
        assertEquals(day, listen("K002").get("LISTENTIME").getAsString());

        main.findViewById(R.id.imgMy).performClick();
        Activity mine = AppTest.next(main);
        assertEquals(SuperviseMineActivity.class, mine.getClass());
        AppGrid.waitFor(mine, "数据结构");
        AppGrid.waitFor(mine, day);
    }

    @Test
    public void upcomingVisitChangedThenDeleted() {
        // Two days ahead, so the visit appears on the upcoming page.
        JsonObject booked = visit("LU1", LocalDate.now().plusDays(2));
        Activity main = main();
        main.findViewById(R.id.imgMy).performClick();
        Activity mine = AppTest.next(main);
        String day = booked.get("LISTENTIME").getAsString();
        // position is negative while no row holds the text, so this waits for the seeded visit to
        // be listed.
        AppTest.waitUntil(() -> AppGrid.position(page(mine, 0), "操作系统") >= 0);
        page(mine, 0).performItemClick(null, AppGrid.position(page(mine, 0), "操作系统"), 0);
        Activity coming = AppTest.next(mine);
        assertEquals(SuperviseLectureOngoingActivity.class, coming.getClass());
        AppGrid.waitFor(coming, day);

        TextView edit = coming.findViewById(R.id.mRightText);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        // The first tap on the right text turned on editing; day position 1 is then chosen.
        pickDay(coming, 1);
        ((RadioGroup) coming.findViewById(R.id.supervise_notify)).check(R.id.supervise_notify_specific);
        // Selecting the specific option makes the reminder time field count; both its text and its
        // tag are set to the same value.
        TextView remindAt = coming.findViewById(R.id.supervise_notify_specific_time);
        remindAt.setText("2099-01-01 08:00");
        remindAt.setTag("2099-01-01 08:00");
        // The second tap on the same right text saves the change.
        edit.performClick();
        AppTest.waitUntil(() -> {
            synchronized (AppTest.server.state) {  // the stand-in sets the fields one by one while the request runs
                return "1".equals(booked.get("REMIND").getAsString());
            }
        });
        assertEquals("2099-01-01 08:00", booked.get("REMINDTIME").getAsString());
        // Day position 1 produced a date beyond today plus six days, so the change moved the visit
        // and did not only set a reminder.
        assertTrue(booked.get("LISTENTIME").getAsString().compareTo(LocalDate.now().plusDays(6).toString()) > 0);
        AppTest.waitUntil(() -> AppGrid.toast().contains("修改成功"));  // the change's reply has come: it would reach the delete's handler (one slot) and close the page

        AppTest.tap(coming.getWindow().getDecorView(), "确定");  // the visit's delete button
        // The second 确定 is the confirmation dialog's button.
        AppTest.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppTest.waitUntil(coming::isFinishing);
        // find returns null once the visit's row is gone from superviseListens.
        assertNull(AppTest.server.find("superviseListens", "XLH", "LU1"));
    }

    @Test
    public void pastVisitEvaluatedEditedAndDeleted() {
        // Three days in the past, so the visit appears on the past page with an evaluate button.
        JsonObject past = visit("LP1", LocalDate.now().minusDays(3));
        Activity main = main();
        main.findViewById(R.id.imgMy).performClick();
        Activity mine = AppTest.next(main);
        ListView pastList = page(mine, 1);
        String day = past.get("LISTENTIME").getAsString();
        AppTest.waitUntil(() -> AppGrid.position(pastList, day) >= 0);
        View row = pastList.getAdapter().getView(AppGrid.position(pastList, day), null, pastList);
        assertEquals("评价", ((TextView) row.findViewById(R.id.tvComment)).getText().toString());
        row.findViewById(R.id.tvComment).performClick();
        Activity evaluate = AppTest.next(mine);
        assertEquals(SuperviseEvaluateActivity.class, evaluate.getClass());
        ((EditText) evaluate.findViewById(R.id.supervise_evaluate_attendance_expect)).setText("40");
        ((EditText) evaluate.findViewById(R.id.supervise_evaluate_attendance_actual)).setText("38");
        ((BaseRatingBar) evaluate.findViewById(R.id.supervise_evaluate_star)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.supervise_evaluate_content)).setText("课堂互动好");
        // Expected 40 and actual 38 attendance, four stars and a comment are filled in before
        // submitting.
        AppTest.tap(evaluate.getWindow().getDecorView(), "提交");
        AppTest.waitUntil(evaluate::isFinishing);
        // Submitting marks the visit as evaluated and stores the four stars as DJ.
        assertEquals("1", past.get("ISEVALUATE").getAsString());
        assertEquals("4", past.get("DJ").getAsString());

        pastList.performItemClick(null, AppGrid.position(pastList, day), 0);
        // Copied before AppTest.next consumes it, for the receiveResult call at the end.
        Intent toFinished = new Intent(shadowOf(mine).peekNextStartedActivity());
        Activity finished = AppTest.next(mine);
        assertEquals(SuperviseLectureFinishActivity.class, finished.getClass());
        AppGrid.waitFor(finished, "课堂互动好");
        TextView edit = finished.findViewById(R.id.mRightText);
        edit.performClick();
        ((EditText) finished.findViewById(R.id.supervise_detail_evaluate_edit)).setText("课堂互动好，节奏稍快");
        // As on the upcoming page, the first tap on the right text opens editing and this second
        // tap saves the edited evaluation.
        edit.performClick();
        // NR holds the evaluation text on the server.
        AppTest.waitUntil(() -> "课堂互动好，节奏稍快".equals(past.get("NR").getAsString()));
        AppTest.waitUntil(() -> AppGrid.toast().contains("保存成功"));  // the save's reply has come: it would reach the delete's handler (one slot) and close the page
        AppTest.tap(finished.getWindow().getDecorView(), "删除");
        AppTest.waitUntil(finished::isFinishing);
        assertNull(AppTest.server.find("superviseListens", "XLH", "LP1"));
        // Handing the finish page's result back lets my visits reload its past list.
        shadowOf(mine).receiveResult(toFinished, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppTest.waitUntil(() -> AppGrid.position(pastList, day) < 0);  // the deleted visit leaves the list
    }

    /** A booking the server does not confirm keeps the form open and shows the server's message. */
    @Test
    public void unconfirmedBookingKeepsTheForm() throws Exception {
        AppTest.startServer();
        // Keeps the real handler so that the finally block can put it back even if an assertion
        // fails.
        schoolserver.SchoolServer.Endpoint booking = AppTest.endpoint("superviseListen/addListenCourse");
        // The replacement answers every booking request with the body false.
        AppTest.server.register("superviseListen/addListenCourse", r -> "false");
        try {
            AppGrid.signIn("T1002");
            // Opens the booking form by route with xlh K002, without going through the main
            // screen.
            Activity add = AppTest.start(AppTest.route(MobileCampusStrings.superviseAdd).putExtra("xlh", "K002"));
            AppGrid.waitFor(add, "孙建国");
            pickDay(add, 0);
            add.findViewById(R.id.supervise_button).performClick();
            AppTest.waitUntil(() -> AppGrid.toast().contains("成功"));  // the reply's message
            // The form stays open and starts nothing, unlike a confirmed booking, which opens my
            // visits.
            assertFalse(add.isFinishing());
            assertNull(shadowOf(add).peekNextStartedActivity());
        } finally {
            AppTest.server.register("superviseListen/addListenCourse", booking);
        }
    }

    @Test
    public void bookingWithoutADateIsRefused() {
        AppGrid.signIn("T1002");
        // For K004 the form is opened the same way, but no day is picked before the button is
        // checked.
        Activity add = AppTest.start(AppTest.route(MobileCampusStrings.superviseAdd).putExtra("xlh", "K004"));
        AppGrid.waitFor(add, "大学英语");
        assertFalse(add.findViewById(R.id.supervise_button).isEnabled());  // a finger cannot book it
        // No visit for K004 reached the server.
        assertNull(listen("K004"));
    }
}
