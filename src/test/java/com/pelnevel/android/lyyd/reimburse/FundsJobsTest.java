/*
 * Drives the research-funds screens under Robolectric from a signed-in grid and checks that each
 * tap opens the expected activity class with the test server's data on it. The two project tests
 * walk the same path on two grid entries: the project list, then a row's bills, then the row's
 * detail button. The achievements test opens a row's member dialog. The last test signs in as a
 * user with no data and expects the empty state on both lists.
 */
package com.pelnevel.android.lyyd.reimburse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.reimburse.view.AchievementListActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.reimburse.view.ProgramListActivity;
import com.pelnevel.android.lyyd.reimburse.view.ProgramListActivityV2;
import com.pelnevel.android.lyyd.reimburse.view.ProjectDetailActivity;
import com.pelnevel.android.lyyd.reimburse.view.ProjectDetailActivityV2;
import com.pelnevel.android.lyyd.reimburse.view.ReceiptListActivity;
import com.pelnevel.android.lyyd.reimburse.view.ReceiptListActivityV2;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Research funds from the app grid: projects, bills with their tabs and dialog, project detail, achievements. */
@RunWith(RobolectricTestRunner.class)
public class FundsJobsTest {

    /**
     * Every screen here uses the same refresh list id, so one lookup serves them all; findViewById
     * gives null when the current layout has no such view.
     */
    private static ListView list(Activity a) {
        return a.findViewById(R.id.common_refresh_lv);
    }

    @Test
    public void projectsBillsAndDetailV1() {
        // Sign-in comes before opening the grid entry because the lists are fetched for the
        // signed-in user; the last test signs in with another id and gets empty lists.
        AppGrid.signIn("T1001");
        Activity projects = AppTest.next(AppGrid.open("reimburse", "科研经费"));
        assertEquals(ProgramListActivity.class, projects.getClass());
        // Waiting for two separate texts of the row shows the reply has been bound to the list,
        // not only that the screen exists.
        AppGrid.waitFor(projects, "校园移动服务平台研究");
        AppGrid.waitFor(projects, "183140");

        // A null view with position 0 still fires the list's item click listener for the first
        // row, so no laid-out child is needed.
        list(projects).performItemClick(null, 0, 0);
        Activity bills = AppTest.next(projects);
        assertEquals(ReceiptListActivity.class, bills.getClass());
        TabLayout tabs = bills.findViewById(R.id.tabLayout);
        assertEquals("已报销单据", tabs.getTabAt(0).getText());
        assertEquals("未报销单据", tabs.getTabAt(1).getText());
        AppGrid.waitFor(bills, "12800");
        // The paid page is taken as the first fragment the manager lists, which the test expects
        // to match tab 0.
        View paid = ((FragmentActivity) bills).getSupportFragmentManager().getFragments().get(0).getView();
        MultiStateView paidState = paid.findViewById(R.id.common_multi_state_view);
        // The click waits for CONTENT because until the bills reply fills the adapter there is no
        // row 0 and no dialog would open.
        AppTest.waitUntil(() -> paidState.getViewState() == MultiStateView.ViewState.CONTENT);
        ListView reimbursed = paid.findViewById(R.id.common_refresh_lv);
        reimbursed.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("YW20260301", ((TextView) dialog.findViewById(R.id.tvBusinessNum)).getText().toString());
        assertEquals("KY2026001", ((TextView) dialog.findViewById(R.id.tvProjectNum)).getText().toString());
        assertEquals("差旅费", ((TextView) dialog.findViewById(R.id.tvBusinessType)).getText().toString());
        AppTest.tap(dialog.getWindow().getDecorView(), "确定");
        assertFalse(dialog.isShowing());

        // The detail button sits inside the row, so row 0 is built fresh from the adapter with no
        // convert view and tapped there; the screen it opens is read from the projects activity,
        // not the bills one.
        AppTest.tap(list(projects).getAdapter().getView(0, null, list(projects)), "项目详情");
        Activity detail = AppTest.next(projects);
        assertEquals(ProjectDetailActivity.class, detail.getClass());
        AppGrid.waitFor(detail, "王晓东、赵丽华");
    }

    @Test
    public void projectsBillsAndDetailV2() {
        AppGrid.signIn("T1001");
        Activity projects = AppTest.next(AppGrid.open("reimburseV2", "科研经费"));
        assertEquals(ProgramListActivityV2.class, projects.getClass());
        AppGrid.waitFor(projects, "可用(元)");

        list(projects).performItemClick(null, 0, 0);
        Activity bills = AppTest.next(projects);
        assertEquals(ReceiptListActivityV2.class, bills.getClass());
        // On this path the bills screen is checked only by two business numbers showing on it; no
        // tabs or dialog are checked.
        AppGrid.waitFor(bills, "YW20260415");
        AppGrid.waitFor(bills, "YW20260520");

        AppTest.tap(list(projects).getAdapter().getView(0, null, list(projects)), "项目详情");
        Activity detail = AppTest.next(projects);
        assertEquals(ProjectDetailActivityV2.class, detail.getClass());
        AppGrid.waitFor(detail, "纵向项目");
    }

    @Test
    public void achievementsWithMembers() {
        AppGrid.signIn("T1001");
        Activity achievements = AppTest.next(AppGrid.open("achievement", "我的成果"));
        assertEquals(AchievementListActivity.class, achievements.getClass());
        AppGrid.waitFor(achievements, "一种校园服务调度方法");
        AppGrid.waitFor(achievements, "科研数据以科研单位提供为准");
        MultiStateView state = achievements.findViewById(R.id.common_multi_state_view);
        // As on the bills screen, the row click waits for CONTENT so that row 0 exists.
        AppTest.waitUntil(() -> state.getViewState() == MultiStateView.ViewState.CONTENT);

        list(achievements).performItemClick(null, 0, 0);
        Dialog members = ShadowDialog.getLatestDialog();
        assertTrue(members.isShowing());
        // The texts are collected from the dialog's decor view, and the members line must match
        // one of them as a whole string.
        assertTrue(AppGrid.texts(members.getWindow().getDecorView()).contains("王晓东、赵丽华"));
    }


    @Test
    public void someoneWithoutProjectsOrAchievementsSeesEmptyLists() {
        // This id has no projects or achievements on the test server, so both screens must settle
        // in EMPTY and the project adapter must hold 0 rows.
        AppGrid.signIn("20230001");
        Activity projects = AppTest.next(AppGrid.open("reimburse", "科研经费"));
        MultiStateView state = projects.findViewById(R.id.common_multi_state_view);
        AppTest.waitUntil(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);
        assertEquals(0, list(projects).getAdapter().getCount());
        Activity achievements = AppTest.next(AppGrid.open("achievement", "我的成果"));
        MultiStateView none = achievements.findViewById(R.id.common_multi_state_view);
        AppTest.waitUntil(() -> none.getViewState() == MultiStateView.ViewState.EMPTY);
    }
}
