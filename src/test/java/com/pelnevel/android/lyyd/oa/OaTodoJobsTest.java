/*
 * Robolectric tests of OA to-do and to-read reached from the app grid. They cover the five tabs
 * with the badge count, pull-down refresh, follow and unfollow through the confirm and channel
 * dialogs, marking a to-read item read, search with its history, and a detail with form, timeline,
 * attachments and undo. Documents are seeded with OaTest.doc and edited in place, so server state
 * changes between steps, such as adding a handler before a refresh. The last test wraps the search
 * endpoint's handler to strip the urgency field and restores it in a finally block, so later tests
 * get the original handler.
 */
package com.pelnevel.android.lyyd.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.todo.view.TodoDetailActivity;
import com.pelnevel.android.lyyd.oa.todo.view.TodoMainActivity;
import com.pelnevel.android.lyyd.oa.todo.view.TodoReadActivity;
import com.pelnevel.android.lyyd.oa.todo.view.TodoSearchActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** OA to-do from the app grid: the tab lists with refresh and follow, to-read, search with history, the detail with undo. */
@RunWith(RobolectricTestRunner.class)
public class OaTodoJobsTest {

    /**
     * Builds a fresh row view from the adapter for the trip row, so the label reflects the
     * adapter's current data rather than a laid-out child that may be stale.
     */
    private static TextView attention(ListView list) {
        return list.getAdapter().getView(AppGrid.position(list, "周敏出差申请"), null, list).findViewById(R.id.tvAttention);
    }

    /** The stand-in's count of the user's open to-dos (the first tab's badge). */
    private static int todoCount(String user) {
        // Counts unfinished documents whose handlers JSON text contains the quoted user id. The
        // quotes keep "Q1001" from matching inside a longer id such as "Q10011"; a document with
        // no handlers yields an empty array and is not counted.
        int n = 0;
        synchronized (AppTest.server.state) {  // the tabs' list requests run on the stand-in meanwhile
            for (com.google.gson.JsonElement e : AppTest.server.list("oaDocs")) {
                JsonObject d = e.getAsJsonObject();
                n += !d.has("finished") && OaTest.arr(d, "handlers").toString().contains("\"" + user + "\"") ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void tabsListsRefreshAndFollow() {
        JsonObject trip = OaTest.doc("D7", "DQ1", "周敏出差申请");
        // The seed's first handler is removed, so Q1001 does not see the trip until it is added as
        // a handler before the refresh.
        OaTest.arr(trip, "handlers").remove(0);
        // Signing in at QNZY enables the follow feature that this test uses.
        OaTest.login("QNZY", "Q1001");
        Activity main = AppTest.next(AppGrid.open("oaTodo", "OA待办"));
        SlidingTabLayout tabs = main.findViewById(R.id.tab);
        AppTest.waitUntil(() -> tabs.getTabCount() == 5);
        assertEquals("待办事项", tabs.getTitleView(0).getText().toString());
        // The first tab's badge must equal the count computed from the server's documents.
        assertEquals(String.valueOf(todoCount("Q1001")), tabs.getMsgView(0).getText().toString());
        assertEquals("我的关注", tabs.getTitleView(4).getText().toString());
        View page = OaTest.page(main, 0);
        ListView list = page.findViewById(R.id.common_refresh_lv);
        AppTest.waitUntil(() -> AppGrid.position(list, "周敏请假申请") >= 0);
        assertTrue(AppGrid.position(list, "周敏出差申请") < 0);

        trip.getAsJsonArray("handlers").add("Q1001");
        AppGrid.pullDown((SwipeRefreshLayout) page.findViewById(R.id.common_refresh_layout));
        AppTest.waitUntil(() -> AppGrid.position(list, "周敏出差申请") >= 0);

        TextView follow = attention(list);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // Confirming opens the channel dialog, which is detected by its OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvOk) != null);
        Dialog channels = ShadowDialog.getLatestDialog();
        RecyclerView rows = channels.findViewById(R.id.mRecyclerView);
        RecyclerView.ViewHolder sms = rows.getAdapter().createViewHolder(rows, 0);
        // Position 1 is bound directly and checked to be the SMS channel before it is selected.
        rows.getAdapter().bindViewHolder(sms, 1);
        assertEquals("短信", ((TextView) sms.itemView.findViewById(R.id.tvContent)).getText().toString());
        sms.itemView.findViewById(R.id.llSelect).performClick();
        channels.findViewById(R.id.tvOk).performClick();
        AppTest.waitUntil(() -> AppGrid.toast().contains("关注成功") && trip.getAsJsonObject("followers").has("Q1001"));
        // The follower entry stores the chosen channel as "2".
        assertEquals("2", trip.getAsJsonObject("followers").get("Q1001").getAsString());
        ListView followed = OaTest.page(main, 4).findViewById(R.id.common_refresh_lv);
        AppTest.waitUntil(() -> AppGrid.position(followed, "周敏出差申请") >= 0);

        View first = OaTest.page(main, 0);
        ListView again = first.findViewById(R.id.common_refresh_lv);
        AppGrid.pullDown((SwipeRefreshLayout) first.findViewById(R.id.common_refresh_layout));
        // After a refresh the first tab's row shows the cancel-follow label, and tapping it again
        // unfollows.
        AppTest.waitUntil(() -> AppGrid.position(again, "周敏出差申请") >= 0 && "取消关注".contentEquals(attention(again).getText()));
        attention(again).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        AppTest.waitUntil(() -> !trip.getAsJsonObject("followers").has("Q1001"));
        View followedPage = OaTest.page(main, 4);
        ListView followedNow = followedPage.findViewById(R.id.common_refresh_lv);
        MultiStateView followedState = followedPage.findViewById(R.id.common_multi_state_view);
        // the reload the reply starts empties the list at once: its own reply is the one to wait for
        AppTest.waitUntil(() -> followedState.getViewState() == MultiStateView.ViewState.EMPTY && AppGrid.position(followedNow, "周敏出差申请") < 0);
    }

    @Test
    public void toReadListOpensAndMarksRead() {
        JsonObject memo = OaTest.doc("D5", "DR1", "督导听课记录待阅");
        AppGrid.signIn("T1001");
        Activity read = AppTest.next(AppGrid.open("oaTodoRead", "OA待阅"));
        assertEquals(TodoReadActivity.class, read.getClass());
        SlidingTabLayout tabs = read.findViewById(R.id.tab);
        // To-read has two tabs: unread and read.
        AppTest.waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("待阅事项", tabs.getTitleView(0).getText().toString());
        assertEquals("已阅事项", tabs.getTitleView(1).getText().toString());

        OaTest.clickRow(OaTest.page(read, 0).findViewById(R.id.common_refresh_lv), "督导听课记录待阅");
        Activity detail = AppTest.next(read);
        assertEquals(TodoDetailActivity.class, detail.getClass());
        AppGrid.waitFor(detail, "外出调研");
        // Opening the detail moves T1001 from the document's readers to readDone.
        assertTrue(OaTest.arr(memo, "readDone").toString().contains("T1001"));
        assertFalse(OaTest.arr(memo, "readers").toString().contains("T1001"));
    }

    @Test
    public void searchWithHistory() {
        Activity main = OaTest.todo("T1001");
        main.findViewById(R.id.mRightImage1).performClick();
        Activity search = AppTest.next(main);
        assertEquals(TodoSearchActivity.class, search.getClass());
        EditText input = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
        input.setText("用印");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ExpandableListView results = search.findViewById(R.id.exListView);
        AppTest.waitUntil(() -> results.getExpandableListAdapter().getGroupCount() == 1);
        // The group is expanded so its child rows exist as views and can be found and clicked.
        results.expandGroup(0);
        assertTrue(AppGrid.texts(search).contains("校长办公室用印申请"));
        int row = AppGrid.position(results, "合同用印申请");
        results.performItemClick(results.getAdapter().getView(row, null, results), row, 0);
        Activity detail = AppTest.next(search);
        assertEquals(TodoDetailActivity.class, detail.getClass());
        AppGrid.waitFor(detail, "合同用印申请");

        // The search screen is finished so the next tap on the search icon opens a new one that
        // shows the history list.
        search.finish();
        main.findViewById(R.id.mRightImage1).performClick();
        Activity again = AppTest.next(main);
        ListView history = again.findViewById(R.id.common_lv);
        // Tapping the history entry re-runs the search without typing, and the results list
        // becomes visible.
        OaTest.clickRow(history, "用印");
        ExpandableListView found = again.findViewById(R.id.exListView);
        AppTest.waitUntil(() -> found.getExpandableListAdapter().getGroupCount() == 1 && found.getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailFromListWithFormTimelineAttachmentsAndUndo() {
        JsonObject leave = OaTest.doc("D1", "DU1", "王晓东调课申请");
        Activity main = OaTest.todo("T1001");
        OaTest.clickRow(OaTest.page(main, 2).findViewById(R.id.common_refresh_lv), "王晓东调课申请");
        Activity detail = AppTest.next(main);
        assertEquals(TodoDetailActivity.class, detail.getClass());
        AppGrid.waitFor(detail, "事假");
        String shown = AppGrid.texts(detail);
        assertTrue(shown, shown.contains("参加学术会议") && shown.contains("请审批") && shown.contains("会议通知.txt"));

        // The permissions for request code 126 are granted first, so tapping the attachment opens
        // it instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getGroupPermissionsByRequestCode(126));
        AppGrid.find(detail.getWindow().getDecorView(), "日程安排.docx").performClick();
        Intent pdf = shadowOf(detail).getNextStartedActivity();
        // The attachment opens the web route, whose action is the route with '/' replaced by '.'.
        assertEquals(MobileCampusStrings.webRoute.replace('/', '.'), pdf.getAction());
        assertTrue(pdf.getStringExtra("url").contains("wf_num=R_convertPDF_B011"));

        assertEquals(View.VISIBLE, detail.findViewById(R.id.todo_detail_recovery).getVisibility());
        AppTest.tap(detail.getWindow().getDecorView(), "撤回");
        // Each poll advances the main looper by 100 ms, so the detail's delayed finish after undo
        // can run.
        AppTest.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return detail.isFinishing();
        });
        // After undo the document is back at N1, with T1001 as its only handler.
        assertEquals("N1", leave.get("currentNodeId").getAsString());
        assertEquals("[\"T1001\"]", leave.get("handlers").toString());
    }

    @Test
    public void searchShowsRowsWithoutAnUrgencyLevel() throws Exception {
        AppTest.startServer();
        schoolserver.SchoolServer.Endpoint found = AppTest.endpoint("api/java/todoitem/search");
        // The new handler calls the original endpoint handler, then removes "hj" from every row of
        // every group before returning.
        AppTest.server.register("api/java/todoitem/search", r -> {
            com.google.gson.JsonArray groups = (com.google.gson.JsonArray) found.handle(r);
            for (com.google.gson.JsonElement g : groups) {
                for (com.google.gson.JsonElement row : g.getAsJsonObject().getAsJsonArray("rows")) row.getAsJsonObject().remove("hj");  // rows sent without a level
            }
            return groups;
        });
        try {
            Activity main = OaTest.todo("T1001");
            main.findViewById(R.id.mRightImage1).performClick();
            Activity search = AppTest.next(main);
            EditText input = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
            input.setText("用印");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            ExpandableListView results = search.findViewById(R.id.exListView);
            AppTest.waitUntil(() -> results.getExpandableListAdapter().getGroupCount() == 1);
            results.expandGroup(0);
            AppTest.waitUntil(() -> AppGrid.texts(search).contains("校长办公室用印申请"));
        } finally {
            // The original handler is restored even when an assertion fails, because the server
            // and its registered handlers are shared by later tests.
            AppTest.server.register("api/java/todoitem/search", found);
        }
    }
}
