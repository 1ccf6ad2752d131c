/*
 * Robolectric tests that seed OA documents on the test server with OaTest.doc and then check the
 * rules the OA screens keep: to-do paging, opening on the urgent tab, refusing rows the phone
 * cannot handle, blank and empty searches, refused undo, handling a document that has moved on,
 * and opening a detail from an app id or from the home's office tab. Each test edits only the
 * JsonObject its own doc call returns, which shapes what the server replies. It must seed that
 * document before the screen that lists it loads, then navigate by taps and waits and assert on
 * views, toasts or the document afterwards.
 */
package com.pelnevel.android.lyyd.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.oa.todo.view.TodoDetailActivity;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the OA jobs rest on: paging, blank and empty searches, refused undo and handling, the app-id start of a detail. */
@RunWith(RobolectricTestRunner.class)
public class OaRulesTest {

    /**
     * Counts data rows only, because the adapter count also includes header and footer views: ten
     * documents plus one footer gives 11 - 0 - 1 = 10. It returns 0 while no adapter is bound, so
     * wait conditions can poll before the first load.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void todoListPagesTenAtATimeAndStopsAfterAShortPage() {
        // Twelve documents make the first page of ten full and leave two for the second page.
        for (int i = 1; i <= 12; i++) {
            JsonObject doc = OaTest.doc("D1", "DN" + i, "学生请假申请" + i);
            // A fresh array replaces the seed's handlers, so 20230002 becomes the only handler and
            // no other user's list changes.
            doc.add("handlers", new JsonArray());
            doc.getAsJsonArray("handlers").add("20230002");
        }
        View page = OaTest.page(OaTest.todo("20230002"), 0);
        ListView list = page.findViewById(R.id.common_refresh_lv);
        // The first load shows exactly ten rows, and the first pull-up brings the remaining two.
        AppTest.waitUntil(() -> rows(list) == 10);
        AppGrid.pullUp(page.findViewById(R.id.common_refresh_layout), list);
        AppTest.waitUntil(() -> rows(list) == 12);
        AppGrid.pullUp(page.findViewById(R.id.common_refresh_layout), list);
        // A third pull-up after the short page of two must leave the count at 12, with nothing
        // fetched again or duplicated.
        AppTest.waitUntil(() -> rows(list) == 12);
        assertTrue(AppGrid.position(list, "学生请假申请12") >= 0 && AppGrid.position(list, "学生请假申请1") >= 0);
    }

    /** Started with a "which" extra (the urgent-message prompt's), to-do opens on its urgent tab, listing only urgent items. */
    @Test
    public void todoStartedForUrgentItemsOpensTheUrgentTab() {
        // The two documents differ only in their urgency field, so which tab lists them depends on
        // that field alone.
        OaTest.doc("D6", "DJ1", "加急用印申请").addProperty("hj", "加急");
        OaTest.doc("D6", "DJ2", "一般用印申请").addProperty("hj", "一般");
        AppGrid.signIn("T1001");
        // The "which" value "1" selects tab index 1. The five tabs must exist before the current
        // tab is read.
        Activity main = AppTest.next(AppTest.start(AppGrid.intent("oaTodo", "OA待办").putExtra("which", "1")));
        com.flyco.tablayout.SlidingTabLayout tabs = main.findViewById(R.id.tab);
        AppTest.waitUntil(() -> tabs.getTabCount() == 5);
        assertEquals(1, tabs.getCurrentTab());
        ListView list = OaTest.page(main, 1).findViewById(R.id.common_refresh_lv);
        AppTest.waitUntil(() -> AppGrid.position(list, "加急用印申请") >= 0);
        assertTrue(AppGrid.position(list, "一般用印申请") < 0);
    }

    /** Only the QNZY school offers follow; a row of a process the phone cannot handle is refused and opens nothing. */
    @Test
    public void noFollowElsewhereAndAnUnsupportedRowIsRefused() {
        // The "bpm" appid marks the row as a process the phone refuses; clicking it must only show
        // the toast.
        OaTest.doc("D6", "DW1", "电脑端用印申请").addProperty("appid", "bpm");
        Activity main = OaTest.todo("T1001");
        ListView list = OaTest.page(main, 0).findViewById(R.id.common_refresh_lv);
        OaTest.clickRow(list, "电脑端用印申请");
        assertEquals("移动端暂不支持该流程，请移动到电脑端进行操作", AppGrid.toast().trim());
        // No started activity shows that the refused row opened nothing.
        assertNull(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        View row = list.getAdapter().getView(AppGrid.position(list, "电脑端用印申请"), null, list);
        // T1001 signs in at the default school rather than QNZY, so the follow label on the row
        // stays GONE.
        assertEquals(View.GONE, row.findViewById(R.id.tvAttention).getVisibility());
    }

    @Test
    public void searchRefusesBlankInputAndShowsAnEmptyResult() {
        Activity main = OaTest.todo("T1001");
        main.findViewById(R.id.mRightImage1).performClick();
        Activity search = AppTest.next(main);
        EditText input = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
        // Spaces alone count as blank input and are refused with a toast, before any request is
        // sent.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("输入内容不能为空", AppGrid.toast().trim());

        // A keyword that matches no document, so the reply carries no groups.
        input.setText("并无此事");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ExpandableListView results = search.findViewById(R.id.exListView);
        MultiStateView state = search.findViewById(R.id.common_multi_state_view);  // shown before the search too: its empty page comes with the reply
        AppTest.waitUntil(() -> results.getExpandableListAdapter().getGroupCount() == 0 && state.isShown() && state.getViewState() == MultiStateView.ViewState.EMPTY);
        // The switcher shows its second child and the results list is hidden, so only the empty
        // state is visible.
        assertEquals(1, ((ViewSwitcher) search.findViewById(R.id.viewSwitcher)).getDisplayedChild());
        assertFalse(results.isShown());
    }

    @Test
    public void undoOfAStepTheNextHandlerTookIsRefused() {
        // One approval at N2 by T1002 is added to history, and the document moves to N3 with T1003
        // as its only handler. The step T1001 would undo has already been acted on by the next
        // handler.
        JsonObject doc = OaTest.doc("D1", "DX1", "王晓东已审批请假申请");
        JsonObject approved = new JsonObject();
        approved.addProperty("nodeId", "N2");
        approved.addProperty("userId", "T1002");
        approved.addProperty("actionName", "同意");
        doc.getAsJsonArray("history").add(approved);
        doc.addProperty("currentNodeId", "N3");
        doc.add("handlers", new JsonArray());
        doc.getAsJsonArray("handlers").add("T1003");
        Activity detail = OaTest.detail(OaTest.todo("T1001"), 2, "王晓东已审批请假申请");
        // Waits for the form's title label so the undo button belongs to a fully loaded detail.
        AppTest.waitUntil(() -> AppGrid.find(detail.getWindow().getDecorView(), "标题") != null);
        detail.findViewById(R.id.todo_detail_recovery).performClick();
        AppTest.waitUntil(() -> AppGrid.toast().contains("撤回失败"));
        // The server document is unchanged: still at N3, and history still holds the seed's one
        // entry plus the added approval. The detail also stays open.
        assertEquals("N3", doc.get("currentNodeId").getAsString());
        assertEquals(2, doc.getAsJsonArray("history").size());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void handlingADocumentSomeoneElseHasMovedOnShowsTheReply() {
        JsonObject doc = OaTest.doc("D1", "DM1", "赵丽华待办请假申请");
        Activity detail = OaTest.detail(OaTest.todo("T1002"), 0, "赵丽华待办请假申请");
        AppTest.waitUntil(() -> AppGrid.find(detail.getWindow().getDecorView(), "标题") != null);
        // The handler is switched to T1001 after the detail has loaded as T1002, so the handling
        // screen's request comes from a user who is no longer the handler.
        doc.getAsJsonArray("handlers").set(0, new com.google.gson.JsonPrimitive("T1001"));
        detail.findViewById(R.id.mobile_campus_handle_process).performClick();
        Activity procedure = AppTest.next(detail);
        MultiStateView state = procedure.findViewById(R.id.common_multi_state_view);
        // The handling screen ends in the ERROR state and never shows the completion text.
        AppTest.waitUntil(() -> state.getViewState() == MultiStateView.ViewState.ERROR);
        assertFalse(AppGrid.texts(procedure).contains("办理完成"));
    }

    @Test
    public void detailStartedFromItsAppIdLoadsByTheXlhOfAppInfo() {
        OaTest.doc("D3", "DI1", "图书馆合同用印申请");
        AppGrid.signIn("T1001");
        android.content.Intent open = AppGrid.intent("todoitem_detail", "待办详情");
        ((AppInfo) open.getSerializableExtra("appInfo")).setXLH("DI1");
        Activity detail = AppTest.start(open);
        assertEquals(TodoDetailActivity.class, detail.getClass());
        AppGrid.waitFor(detail, "图书馆合同用印申请");
        AppGrid.waitFor(detail, "合同章");
        // The handle button shows, so the detail loaded as a to-do for T1001.
        assertTrue(detail.findViewById(R.id.mobile_campus_handle_process).isShown());
    }

    /** The home's i-Office tab lists a to-do (the row's document id as the server sends it); tapping it opens the detail. */
    @Test
    public void detailStartedFromTheHomesOfficeTab() {
        OaTest.doc("D6", "DH1", "后勤处用印申请");
        // The first row of the server's office to-do list is pointed at the new document, with its
        // subject, id and process.
        JsonObject row = AppTest.server.state.getAsJsonObject("office").getAsJsonObject("TODO").getAsJsonArray("TODODATA").get(0).getAsJsonObject();
        row.addProperty("subject", "后勤处用印申请");
        row.addProperty("orUnid", "DH1");
        row.addProperty("processId", "P2");
        Activity main = AppGrid.signIn("T1001");
        androidx.fragment.app.FragmentManager tabs = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager();
        String home = com.pelnevel.android.report.mobile_campus.module.launch.entity.HomeTabBean.TAB_HOME;
        // Waits for the home fragment and its view, then for the pager's four pages. Index 2 is
        // the page that lists the office to-do.
        AppTest.waitUntil(() -> tabs.findFragmentByTag(home) != null && tabs.findFragmentByTag(home).getView() != null);
        androidx.viewpager.widget.ViewPager pager = tabs.findFragmentByTag(home).getView().findViewById(com.pelnevel.android.report.mobile_campus.R.id.vp_pager);
        AppTest.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(2, false);
        AppTest.waitUntil(() -> AppTest.findText(main.getWindow().getDecorView(), "后勤处用印申请") != null);
        AppTest.tap(main.getWindow().getDecorView(), "后勤处用印申请");
        Activity detail = AppTest.next(main);
        assertEquals(TodoDetailActivity.class, detail.getClass());
        AppGrid.waitFor(detail, "公章");
        assertTrue(detail.findViewById(R.id.mobile_campus_handle_process).isShown());
    }
}
