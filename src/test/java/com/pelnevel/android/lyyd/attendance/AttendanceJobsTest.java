/*
 * Robolectric tests that sign a user in, open attendance from the app grid and check the monthly
 * screens against counts computed here. workDays gives the expected working-day count (Monday to
 * Friday only, no holidays). pickMonth drives the month dialog that a click on tvDate opens, so
 * every month switch is a click followed by pickMonth. Screens load asynchronously, so checks poll
 * with AppTest.waitUntil or AppGrid.waitFor instead of asserting at once. Results depend on the
 * system clock through LAST and YearMonth.now().
 */
package com.pelnevel.android.lyyd.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.haibin.calendarview.CalendarView;
import com.pelnevel.android.lyyd.attendance.view.AttendanceLeaderFragment;
import com.pelnevel.android.lyyd.attendance.view.AttendanceMainActivity;
import com.pelnevel.android.lyyd.attendance.view.AttendancePersonalActivity;
import com.pelnevel.android.lyyd.attendance.view.AttendancePersonalFragment;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** Attendance from the app grid: the monthly home by isBoss, own month with day records, department statistics, one person's month. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {
    /**
     * The month before the current one, fixed when the class loads. A run in month 1 gives month
     * 12 of the previous year.
     */
    private static final YearMonth LAST = YearMonth.now().minusMonths(1);

    /**
     * Returns the first attached fragment of the given type whose view already exists, or null.
     * Callers poll this until the page is built.
     */
    private static <T extends Fragment> T page(Activity main, Class<T> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Signs in, opens the grid entry, and fails unless the grid routed to AttendanceMainActivity.
     */
    private static Activity home(String user) {
        AppGrid.signIn(user);
        Activity main = AppGrid.open("attendance", "考勤");
        assertEquals(AttendanceMainActivity.class, main.getClass());
        return main;
    }

    /**
     * Walks depth-first with the parent before its children, so views are collected in layout
     * order.
     */
    private static void collect(View v, Class<?> type, List<View> into) {
        if (type.isInstance(v)) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, into);
            }
        }
    }

    /** Turns the year and month wheels of the month picker the date view opened, then confirms. */
    private static void pickMonth(YearMonth month) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>(), buttons = new ArrayList<>();
        // pickMonth relies on collect's order: the first NumberPicker found is taken as the year
        // wheel and the second as the month wheel.
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        collect(picker.getWindow().getDecorView(), Button.class, buttons);
        int[] values = {month.getYear(), month.getMonthValue()};
        for (int i = 0; i < 2; i++) {
            NumberPicker wheel = (NumberPicker) wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // NumberPicker.setValue does not notify the value-change listener, so the test invokes
            // the listener through the shadow with the old and new values.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        // Every button labelled "确定" is clicked; all other buttons are ignored.
        for (View b : buttons) {
            if ("确定".contentEquals(((Button) b).getText())) {
                b.performClick();
            }
        }
    }

    /**
     * Counts days with ISO weekday value 1 to 5 up to and including the month's last day. For
     * example, a 30-day month starting on a Monday gives 20 + 2 = 22.
     */
    private static int workDays(YearMonth month) {
        int n = 0;
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
            n += d.getDayOfWeek().getValue() <= 5 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void personalMonthWithDayRecords() {
        // This user gets only the personal page, so the tab layout stays GONE.
        Activity main = home("T1001");
        AppTest.waitUntil(() -> page(main, AttendancePersonalFragment.class) != null);
        assertEquals(View.GONE, main.findViewById(R.id.tabLayout).getVisibility());
        View view = page(main, AttendancePersonalFragment.class).getView();
        TextView days = view.findViewById(R.id.tvDay1);
        // The day count first shows the current month's work days.
        AppTest.waitUntil(() -> String.valueOf(workDays(YearMonth.now())).contentEquals(days.getText()));

        view.findViewById(R.id.tvDate).performClick();
        pickMonth(LAST);
        // Waits until the count matches the picked month.
        AppTest.waitUntil(() -> String.valueOf(workDays(LAST)).contentEquals(days.getText()));
        assertTrue(AppGrid.texts(main).contains("缺勤："));
        LocalDate day = LAST.atEndOfMonth();
        // Steps back from the month's end past Saturday (6) and Sunday (7). For example, a month
        // ending on a Sunday yields the Friday two days before.
        while (day.getDayOfWeek().getValue() > DayOfWeek.FRIDAY.getValue()) {
            day = day.minusDays(1);
        }
        CalendarView calendar = view.findViewById(R.id.calendarView);
        // Effectively final copy of day, needed by the lambda below.
        LocalDate picked = day;
        // the day's record comes with the month's reply (the count above may be the same as this month's): until then picking it shows none
        AppTest.waitUntil(() -> {
            // Scrolls to the day on every poll, so the selection is retried once the record has
            // arrived.
            calendar.scrollToCalendar(picked.getYear(), picked.getMonthValue(), picked.getDayOfMonth());
            return AppGrid.texts(main).contains("班次：默认班次 09:00-17:30    考勤组：行政考勤组");
        });
        // The picked day must appear in LocalDate.toString's ISO form.
        assertTrue(AppGrid.texts(main).contains(day.toString()));
    }

    @Test
    public void leaderStatisticsThenOnePersonsMonth() {
        AppTest.startServer();
        // Before sign-in, T1003 is given an empty punch list, so that person has no punches in any
        // month. The absence count checked below relies on this.
        AppTest.server.state.getAsJsonObject("punches").add("T1003", new JsonArray());
        Activity main = home("T1002");
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Two tabs appear only in the leader view that this user gets.
        AppTest.waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("个人考勤记录", tabs.getTabAt(0).getText());
        assertEquals("院系月份统计", tabs.getTabAt(1).getText());
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppTest.waitUntil(() -> page(main, AttendanceLeaderFragment.class) != null);
        View view = page(main, AttendanceLeaderFragment.class).getView();
        AppGrid.waitFor(main, "考勤人数3人");  // this month's figures first: a later reply would take the picked month's place
        view.findViewById(R.id.tvDate).performClick();
        pickMonth(LAST);
        // The head count is the same for both months, so this wait alone does not prove a reload;
        // the date label check below does.
        AppGrid.waitFor(main, "考勤人数3人");
        // The label must show the picked month in YearMonth.toString's year-month form.
        assertEquals(LAST.toString(), ((TextView) view.findViewById(R.id.tvDate)).getText().toString());

        ExpandableListView groups = view.findViewById(R.id.common_refresh_expandlv);
        // Position of the absence group, which is expanded so its people rows enter the list.
        int absent = AppGrid.position(groups, "缺勤");
        groups.expandGroup(absent);
        // the count is the same for every month: the picked month's reply is the one where he missed each of its work days
        AppTest.waitUntil(() -> AppGrid.position(groups, "孙建国") >= 0
                && AppGrid.texts(groups.getAdapter().getView(AppGrid.position(groups, "孙建国"), null, groups)).contains(workDays(LAST) + "次"));
        int person = AppGrid.position(groups, "孙建国");
        // Builds the row view fresh from the adapter and clicks it at its flat position.
        // AppTest.next then returns the activity that the click started.
        groups.performItemClick(groups.getAdapter().getView(person, null, groups), person, 0);
        Activity detail = AppTest.next(main);
        assertEquals(AttendancePersonalActivity.class, detail.getClass());
        MultiStateView days = detail.findViewById(R.id.common_multi_state_view);
        // the page opens on this month and lists its past work days: none yet on its first work day, so last month is picked
        boolean past = LocalDate.now().withDayOfMonth(1).datesUntil(LocalDate.now()).anyMatch(d -> d.getDayOfWeek().getValue() <= 5);
        if (!past) {
            AppTest.waitUntil(() -> days.getViewState() == MultiStateView.ViewState.EMPTY);
            detail.findViewById(R.id.tvDate).performClick();
            pickMonth(LAST);
        }
        AppGrid.waitFor(detail, "孙建国");
        // The expected number of days to punch follows the month actually on screen.
        AppGrid.waitFor(detail, "月需打卡" + workDays(past ? YearMonth.now() : LAST) + "天");
        assertTrue(AppGrid.texts(detail).contains("正常打卡0天"));
        // The records list must begin with a "缺卡" row, which matches the absence of normal
        // punches.
        assertTrue(AppGrid.texts(detail.findViewById(R.id.layoutContainer)).startsWith("缺卡\n"));
        AppTest.waitUntil(() -> days.getViewState() == MultiStateView.ViewState.CONTENT);
    }

    @Test
    public void aPersonTheServerDoesNotKnowShowsTheEmptyState() {
        AppGrid.signIn("T1002");
        // Opens the personal page directly from its route, with an id the server does not know.
        Activity detail = AppTest.start(AppTest.route("/attendance/personal").putExtra("id", "X9999"));
        assertEquals(AttendancePersonalActivity.class, detail.getClass());
        MultiStateView state = detail.findViewById(R.id.common_multi_state_view);
        AppTest.waitUntil(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);
        // No name is filled in, and the record list stays hidden.
        assertEquals("", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        assertFalse(detail.findViewById(R.id.listView).isShown());
    }
}
