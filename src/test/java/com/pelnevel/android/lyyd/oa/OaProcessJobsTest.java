/*
 * Exercises the OA to-do handling screens under Robolectric. Most tests seed a document with
 * OaTest.doc, open it from a user's to-do list and act on it. They then read the same live JSON
 * object back to see what the server recorded. procedure opens the detail and taps its handle
 * button, leaving the caller to take the activity that starts next. confirm clicks the confirm
 * button of the newest dialog. lastStep reads a document's final history entry, visible finds a
 * shown view by id, and tick reads the colour of a row's tick.
 */
package com.pelnevel.android.lyyd.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoOpenProcess;
import com.pelnevel.android.lyyd.oa.todo.view.CirculateReadActivity;
import com.pelnevel.android.lyyd.oa.todo.view.TodoFastreplyActivity;
import com.pelnevel.android.lyyd.oa.todo.view.TodoProcedureActivity;
import com.pelnevel.android.lyyd.oa.todo.view.TodoProcedureOtherActivity;
import com.pelnevel.android.lyyd.oa.todo.widget.ProcessBtnLayout;
import com.pelnevel.android.lyyd.oa.workapply.view.WorkApplyEditActivity;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

/** OA process handling: next node, copy-to and opinions, the e-seal, transfer, return, common opinions, circulation. */
@RunWith(RobolectricTestRunner.class)
public class OaProcessJobsTest {

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * The last entry is the step the latest action added. An empty history makes get(-1) throw, so
     * callers use this only after an action has run.
     */
    private static JsonObject lastStep(JsonObject doc) {
        JsonArray history = doc.getAsJsonArray("history");
        return history.get(history.size() - 1).getAsJsonObject();
    }

    /** From the to-do list: the detail, then its handle button. */
    private static Activity procedure(String user, String subject) {
        Activity detail = OaTest.detail(OaTest.todo(user), 0, subject);
        assertEquals(com.pelnevel.android.lyyd.oa.todo.view.TodoDetailActivity.class, detail.getClass());
        // Waits for the 标题 label, a sign that the detail has loaded, before tapping 办理.
        AppTest.waitUntil(() -> AppGrid.find(root(detail), "标题") != null);
        AppTest.tap(root(detail), "办理");
        // Returns the detail, not the procedure screen. Callers pass it to AppTest.next or
        // OaTest.open to reach the screen the tap started.
        return detail;
    }

    private static void confirm() {
        // This assumes the newest dialog has a tvConfirm button. Without one, findViewById returns
        // null and the click throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    public void nextNodeCopyToOpinionAndSubmit() {
        JsonObject doc = OaTest.doc("D1", "DP1", "赵丽华经办请假申请");
        Activity detail = procedure("T1002", "赵丽华经办请假申请");
        Activity procedure = AppTest.next(detail);
        assertEquals(TodoProcedureActivity.class, procedure.getClass());
        AppGrid.waitFor(procedure, "办公室备案");

        RecyclerView copies = procedure.findViewById(R.id.copyViewLayout).findViewById(R.id.campus_recycler);
        // The copy grid's last item is its add cell. The person picked through it ends up among
        // the document's readers as Q1001.
        AppGrid.tapItem(copies, copies.getAdapter().getItemCount() - 1);
        OaTest.pickPerson(procedure, "校长办公室", "周敏");
        // The common opinion chip appears asynchronously. Tapping it fills the remark box, which
        // the next line checks.
        AppTest.waitUntil(() -> AppGrid.find(root(procedure), "请尽快办理") != null);
        AppGrid.tap(root(procedure), "请尽快办理");
        assertEquals("请尽快办理", ((EditText) procedure.findViewById(R.id.procedure_content)).getText().toString());

        AppGrid.tap(root(procedure), "办理完成");
        confirm();
        AppTest.waitUntil(procedure::isFinishing);
        // Completing the step moves the document to N3 with T1001 as its handler. It also stores
        // the remark on the last history step and adds the copied person to the readers.
        assertEquals("N3", doc.get("currentNodeId").getAsString());
        assertEquals("[\"T1001\"]", doc.get("handlers").toString());
        assertEquals("请尽快办理", lastStep(doc).get("remark").getAsString());
        assertTrue(doc.get("readers").toString().contains("Q1001"));
    }

    @Test
    public void electronicSealSignedOnItsPageThenShownInTheTimeline() throws Exception {
        JsonObject doc = OaTest.doc("D3", "DS1", "实验室合同用印申请");
        Activity detail = procedure("T1001", "实验室合同用印申请");
        // OaTest.open returns an ActivityController, so the test can pause and resume the screen
        // later.
        ActivityController<TodoProcedureActivity> controller = OaTest.open(detail, TodoProcedureActivity.class);
        Activity procedure = controller.get();
        AppGrid.waitFor(procedure, "办理完成");  // the loaded process: its buttons and, for this node, the seal row
        assertEquals(View.VISIBLE, procedure.findViewById(R.id.llElectronicSign).getVisibility());
        AppGrid.tap(root(procedure), "办理完成");
        // Completing the step before a seal is added is refused with a toast.
        assertEquals("请添加电子签章", AppGrid.toast().trim());

        procedure.findViewById(R.id.tvElectronicSign).performClick();
        AppTest.waitUntil(() -> shadowOf(procedure).peekNextStartedActivity() != null);
        Intent page = shadowOf(procedure).getNextStartedActivity();
        // The started intent's action is the web route with its slashes turned into dots. The page
        // is not rendered; the test opens the url extra itself and reads the whole reply.
        assertEquals(MobileCampusStrings.webRoute.replace('/', '.'), page.getAction());
        try (InputStream signed = new URL(page.getStringExtra("url")).openStream()) {
            signed.readAllBytes();
        }
        // The pause and resume cycle is followed by a wait until the sign button hides, and only
        // then is the seal image checked.
        controller.pause().resume();
        AppTest.waitUntil(() -> procedure.findViewById(R.id.tvElectronicSign).getVisibility() == View.GONE);
        View seal = procedure.findViewById(R.id.ivElectronicSign);
        assertEquals(View.VISIBLE, seal.getVisibility());
        int side = Math.round(65 * procedure.getResources().getDisplayMetrics().density);  // the timeline's seal height; the 1x1 seal keeps its square
        // The width and height are read only once no layout is pending, because before that they
        // can be stale.
        AppTest.waitUntil(() -> !seal.isLayoutRequested());
        assertEquals(side + "x" + side, seal.getWidth() + "x" + seal.getHeight());

        AppGrid.tap(root(procedure), "办理完成");
        confirm();
        AppTest.waitUntil(() -> doc.has("finished"));
        // The signature image is stored on the last history step as a base64 PNG data URI.
        assertTrue(lastStep(doc).get("contractSignImage").getAsString().startsWith("data:image/png;base64,"));

        Activity done = OaTest.detail(OaTest.todo("T1001"), 3, "实验室合同用印申请");
        // The timeline can contain seal views that are not shown, so visible searches only the
        // shown branches.
        AppTest.waitUntil(() -> visible(root(done), R.id.ivElectronicSign) != null);
        AppTest.roomy(visible(root(done), R.id.ivElectronicSign)).performClick();  // the timeline's later rows have room
        AppTest.waitUntil(() -> AppGrid.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "示范学院") != null);
        Dialog sign = ShadowDialog.getLatestDialog();
        assertTrue(AppGrid.texts(sign.getWindow().getDecorView()).contains("王晓东"));
        java.util.List<Rect> rooms = new java.util.ArrayList<>();  // 签名方, 签名算法, organisation, 签名时间, 证书序列号, 证书有效期: each its own room
        // Each of the six lines must have text and a non-empty rectangle, and no rectangle may
        // intersect one already collected. Window coordinates let lines in different parents be
        // compared.
        for (int id : new int[]{R.id.tvContent1, R.id.tvContent2, R.id.tvContent3, R.id.tvContent4, R.id.tvContent5, R.id.tvContent6}) {
            TextView line = AppTest.roomy((TextView) sign.findViewById(id));
            int[] at = new int[2];
            line.getLocationInWindow(at);
            Rect room = new Rect(at[0], at[1], at[0] + line.getWidth(), at[1] + line.getHeight());
            assertTrue(line.getText().length() > 0 && !room.isEmpty());
            for (Rect other : rooms) assertFalse(line.getText() + " lies over another line", Rect.intersects(room, other));
            rooms.add(room);
        }
        AppTest.touch(sign.getWindow().getDecorView(), "确定");
        assertFalse(sign.isShowing());
    }

    /**
     * Depth-first, in child order: returns the first view with the id whose own visibility, and
     * that of each ancestor on the way down, is VISIBLE. A view that is not VISIBLE stops the
     * search in its whole subtree, even if it carries the id. Returns null when nothing matches.
     */
    private static View visible(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = visible(((android.view.ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void transferToAnotherHandler() {
        JsonObject doc = OaTest.doc("D1", "DT1", "赵丽华转交请假申请");
        Activity procedure = AppTest.next(procedure("T1002", "赵丽华转交请假申请"));
        AppGrid.waitFor(procedure, "转交");
        AppGrid.tap(root(procedure), "转交");
        Activity other = OaTest.next(procedure);
        assertEquals(TodoProcedureOtherActivity.class, other.getClass());
        RecyclerView users = other.findViewById(R.id.copyViewLayout).findViewById(R.id.campus_recycler);
        // The last item is again the add cell, through which the new handler is picked.
        AppGrid.tapItem(users, users.getAdapter().getItemCount() - 1);
        OaTest.pickPerson(other, "校长办公室", "周敏");
        AppTest.tap(root(other), "确定");
        OaTest.back(procedure, other);
        // After the transfer, only the picked user is left as handler, and the last step is named
        // 转交.
        AppTest.waitUntil(() -> "[\"Q1001\"]".equals(doc.get("handlers").toString()));
        assertEquals("转交", lastStep(doc).get("actionName").getAsString());
    }

    @Test
    public void returnToAnEarlierNode() {
        JsonObject doc = OaTest.doc("D1", "DB1", "赵丽华退回请假申请");
        Activity procedure = AppTest.next(procedure("T1002", "赵丽华退回请假申请"));
        AppGrid.waitFor(procedure, "退回");
        AppGrid.tap(root(procedure), "退回");
        Activity other = OaTest.next(procedure);
        AppTest.waitUntil(() -> AppGrid.find(root(other), "发起申请") != null);
        // Confirming before any node is picked is refused with a toast.
        other.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请选择回退环节", AppGrid.toast().trim());
        // Picks the start node, then adds its handler through the add cell, before confirming
        // again.
        AppGrid.tap(root(other), "发起申请");
        RecyclerView users = other.findViewById(R.id.copyViewLayout).findViewById(R.id.campus_recycler);
        AppGrid.tapItem(users, users.getAdapter().getItemCount() - 1);
        OaTest.pickPerson(other, "计算机学院", "孙建国");
        other.findViewById(R.id.tvConfirm).performClick();
        OaTest.back(procedure, other);
        // The return sets the document back to N1 with the picked user as its only handler, and
        // the step is named 退回.
        AppTest.waitUntil(() -> "[\"T1003\"]".equals(doc.get("handlers").toString()));
        assertEquals("N1", doc.get("currentNodeId").getAsString());
        assertEquals("退回", lastStep(doc).get("actionName").getAsString());
    }

    @Test
    public void commonOpinionsManagedThenPicked() {
        OaTest.doc("D2", "DF1", "王晓东备案请假申请");
        Activity procedure = AppTest.next(procedure("T1001", "王晓东备案请假申请"));
        assertEquals(TodoProcedureActivity.class, procedure.getClass());
        AppTest.tap(root(procedure), "更多");
        Activity replies = OaTest.next(procedure);
        assertEquals(TodoFastreplyActivity.class, replies.getClass());
        ListView list = replies.findViewById(R.id.common_lv);
        AppTest.waitUntil(() -> AppGrid.position(list, "已阅") >= 0);

        // The right text puts the list into the mode where tapping a row's llLayout marks it.
        // tvSubmit then deletes the marked rows after confirmation.
        replies.findViewById(R.id.mRightText).performClick();
        list.getAdapter().getView(AppGrid.position(list, "已阅"), null, list).findViewById(R.id.llLayout).performClick();
        replies.findViewById(R.id.tvSubmit).performClick();
        confirm();
        // This is the live array for T1001 in the server state, so its contents change as the
        // requests run.
        JsonArray mine = AppTest.server.state.getAsJsonObject("oaUserOpinions").getAsJsonArray("T1001");
        AppTest.waitUntil(() -> AppGrid.position(list, "已阅") < 0 && !mine.toString().contains("已阅"));  // the list drops it with the reply
        assertFalse("确定要删除吗？ stays open", ShadowDialog.getLatestDialog().isShowing());
        // The 同意 row is edited through its dialog, and the new text must reach both the list and
        // the server's array.
        list.getAdapter().getView(AppGrid.position(list, "同意"), null, list).findViewById(R.id.ivEdit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etContent)).setText("同意，按规定办理");
        edit.findViewById(R.id.tvConfirm).performClick();
        AppTest.waitUntil(() -> AppGrid.position(list, "同意，按规定办理") >= 0 && mine.toString().contains("同意，按规定办理"));

        // A second tap on the right text leaves that mode, so touching a row now picks it.
        replies.findViewById(R.id.mRightText).performClick();
        AppTest.reveal(root(replies), "请尽快办理");
        AppTest.touch(list.getChildAt(AppGrid.position(list, "请尽快办理") - list.getFirstVisiblePosition()));  // the row's middle, right of its words
        assertNotEquals("the picked tick looks as an unpicked one", tick(list, "请尽快办理"), tick(list, "同意，按规定办理"));
        replies.findViewById(R.id.tvSubmit).performClick();
        OaTest.back(procedure, replies);
        // Submitting hands the picked opinion back, and it fills the procedure screen's remark
        // box.
        assertEquals("请尽快办理", ((EditText) procedure.findViewById(R.id.procedure_content)).getText().toString());
    }

    /**
     * The opinion's position is made relative to the first visible row, because a ListView's
     * children are only the rows on screen. This assumes the row is shown and its tick drawable is
     * a GradientDrawable.
     */
    private static int tick(ListView list, String opinion) {  // the colour of the shown row's tick
        View row = list.getChildAt(AppGrid.position(list, opinion) - list.getFirstVisiblePosition());
        return ((GradientDrawable) ((ImageView) row.findViewById(R.id.ivCheck)).getDrawable()).getColor().getDefaultColor();
    }

    @Test
    public void circulateToReaders() {
        JsonObject doc = OaTest.doc("D5", "DC1", "督导组听课安排待阅");
        Activity main = OaTest.todo("T1001");
        main.finish();
        Activity read = AppTest.next(AppGrid.open("oaTodoRead", "OA待阅"));
        // Page 0 of the read screen holds the seeded item, which is clicked by its subject.
        OaTest.clickRow(OaTest.page(read, 0).findViewById(R.id.common_refresh_lv), "督导组听课安排待阅");
        Activity detail = AppTest.next(read);
        AppTest.tap(root(detail), "传阅");
        Activity circulate = OaTest.next(detail);
        assertEquals(CirculateReadActivity.class, circulate.getClass());
        AppTest.tap(circulate.findViewById(R.id.mCopyView), "添加");  // the grid's add cell, with room on the screen
        OaTest.pickPerson(circulate, "校长办公室", "赵丽华");
        AppTest.tap(root(circulate), "传阅");
        AppTest.waitUntil(circulate::isFinishing);  // with the reply: the stand-in has done adding the readers
        // The readers list gains T1002, the person added in the circulation screen.
        AppTest.waitUntil(() -> doc.get("readers").toString().contains("T1002"));
    }

    @Test
    public void detailEditedOnItsEditPageThenHandledWithTheEdit() {
        JsonObject doc = OaTest.doc("D1", "DE1", "赵丽华批注请假申请");
        Activity detail = OaTest.detail(OaTest.todo("T1002"), 0, "赵丽华批注请假申请");
        AppGrid.waitFor(detail, "审批备注"); // the edit page takes the loaded detail
        // The edit control must be on screen before it is clicked.
        assertTrue(detail.findViewById(R.id.todo_detail_edit).isShown());
        detail.findViewById(R.id.todo_detail_edit).performClick();
        Activity edit = OaTest.next(detail);
        assertEquals(WorkApplyEditActivity.class, edit.getClass());
        View field = AppGrid.find(root(edit), "审批备注");
        // Climbs from the label to the nearest ancestor that holds a textarea, which is the
        // field's own row. If there is none, the cast fails once the climb reaches a parent that
        // is not a View.
        while (field.findViewById(R.id.textarea_editcontent) == null) {
            field = (View) field.getParent();
        }
        ((EditText) field.findViewById(R.id.textarea_editcontent)).setText("同意，安排好调课");
        edit.findViewById(R.id.btn_sure).performClick();
        OaTest.back(detail, edit);
        // Once the edit page returns, the detail shows the edited text.
        AppGrid.waitFor(detail, "同意，安排好调课");

        detail.findViewById(R.id.mobile_campus_handle_process).performClick();
        Activity procedure = AppTest.next(detail);
        AppGrid.waitFor(procedure, "办公室备案");
        AppGrid.tap(root(procedure), "办理完成");
        confirm();
        AppTest.waitUntil(() -> "N3".equals(doc.get("currentNodeId").getAsString()));
        // Handling the step after the edit carries the new text into the document's form field bz.
        assertEquals("同意，安排好调课", doc.getAsJsonObject("form").get("bz").getAsString());
    }

    @Test
    public void passedToReadersThroughTheCommonSelector() {
        JsonObject doc = OaTest.doc("D1", "DR2", "赵丽华传阅请假申请");
        Activity procedure = AppTest.next(procedure("T1002", "赵丽华传阅请假申请"));
        AppGrid.waitFor(procedure, "传阅");
        AppGrid.tap(root(procedure), "传阅");
        Activity selector = OaTest.next(procedure);
        // Drills down by tapping names: the department, then the unit, then the person.
        AppTest.tap(root(selector), "计算机学院");
        AppTest.tap(root(selector), "软件工程教研室");
        AppTest.tap(root(selector), "王晓东");
        // tv_finish is looked up only among the views that are shown.
        visible(root(selector), R.id.tv_finish).performClick();
        confirm();
        AppTest.waitUntil(selector::isFinishing);
        OaTest.back(procedure, selector);
        AppTest.waitUntil(() -> {
            synchronized (AppTest.server.state) {  // the stand-in adds the readers while the request runs
                return OaTest.arr(doc, "readers").toString().contains("T1001");
            }
        });
        // Passing the document to readers leaves its handlers unchanged.
        assertEquals("[\"T1002\"]", doc.get("handlers").toString());
    }

    @Test
    public void typedRemarkSavedAsACommonOpinionButNotABlankOne() {
        OaTest.doc("D2", "DO1", "王晓东意见请假申请");
        Activity procedure = AppTest.next(procedure("T1001", "王晓东意见请假申请"));
        // With the remark box empty, adding a common opinion is refused with a toast. Its dialog
        // does not close by itself, so it is dismissed here.
        AppTest.tap(root(procedure), "添加常用意见");
        confirm();
        assertEquals("内容不能为空", AppGrid.toast().trim());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) procedure.findViewById(R.id.procedure_content)).setText("同意，按程序备案");
        procedure.findViewById(R.id.tvAddCommon).performClick();
        confirm();
        View chips = procedure.findViewById(R.id.llRemarkLayout);
        // The new chip appears on the screen, and the server's opinion list for T1001 gains the
        // same text.
        AppTest.waitUntil(() -> AppGrid.find(chips, "同意，按程序备案") != null);
        assertTrue(AppTest.server.state.getAsJsonObject("oaUserOpinions").get("T1001").toString().contains("同意，按程序备案"));
    }

    @Test
    public void pickerTabSwitchDropsTheTicks() {
        OaTest.doc("D1", "DK1", "赵丽华抄送请假申请");
        JsonObject head = new JsonObject();  // a person right at the OA tree's root ("-1"), so the root's rows can be ticked
        head.addProperty("userId", "T1009");
        head.addProperty("userName", "钱校长");
        head.addProperty("department", "-1");
        // The person is added to the live users list before the picker loads.
        AppTest.server.list("users").add(head);
        Activity procedure = AppTest.next(procedure("T1002", "赵丽华抄送请假申请"));
        AppGrid.waitFor(procedure, "办公室备案");
        RecyclerView copies = procedure.findViewById(R.id.copyViewLayout).findViewById(R.id.campus_recycler);
        AppGrid.tapItem(copies, copies.getAdapter().getItemCount() - 1);
        Activity picker = OaTest.next(procedure);
        ListView rows = picker.findViewById(R.id.common_lv);
        // The new person is ticked on the tab the picker opens on.
        OaTest.clickRow(rows, "钱校长");
        AppTest.roomy(picker.findViewById(R.id.rbRole)).performClick();  // the 角色 tab (a radio button: no click listener for AppTest.tap)
        AppTest.waitUntil(() -> AppGrid.position(rows, "任课教师") >= 0);
        // Switching tabs clears the selection. The counter reads zero, and submitting returns an
        // empty list.
        assertEquals("已选择：0人", ((TextView) picker.findViewById(R.id.tvSelected)).getText().toString());
        picker.findViewById(R.id.tvSubmit).performClick();
        assertTrue(shadowOf(picker).getResultIntent().getParcelableArrayListExtra("list").isEmpty());
    }

    @Test
    public void nodeWithoutServerButtonsReplacesTheShownOnes() {
        OaTest.doc("D2", "DE2", "王晓东结束请假申请");  // at 办公室备案, the last node
        Activity procedure = AppTest.next(procedure("T1001", "王晓东结束请假申请"));
        AppGrid.waitFor(procedure, "转交");
        TodoOpenProcess.CurrentNodeConfigBean node = new TodoOpenProcess.CurrentNodeConfigBean();
        node.actionId = "EndUserTask";  // no buttonMapList: the built-in 办理完成 alone
        ((ProcessBtnLayout) procedure.findViewById(R.id.processBtnLayout)).setData(null, node);
        // layoutFinish ends up holding a single view and layoutContainer is emptied, which
        // replaces the server buttons shown before.
        assertEquals(1, ((ViewGroup) procedure.findViewById(R.id.layoutFinish)).getChildCount());
        assertEquals(0, ((ViewGroup) procedure.findViewById(R.id.layoutContainer)).getChildCount());
    }

    @Test
    public void twoStepFlowDrawsItsPendingNextNode() {
        OaTest.doc("D2", "DN1", "王晓东流程请假申请");  // 提交, 部门审批 done; 办公室备案 pending with 王晓东
        Activity detail = OaTest.detail(OaTest.todo("T1001"), 0, "王晓东流程请假申请");
        // process_container can be absent until the detail has loaded, so it is checked for null
        // before its children are counted.
        AppTest.waitUntil(() -> detail.findViewById(R.id.process_container) != null
                && ((ViewGroup) detail.findViewById(R.id.process_container)).getChildCount() > 0);
        ViewGroup flow = detail.findViewById(R.id.process_container);
        // The two finished steps plus the pending node make three rows. The third names that node
        // and its handler.
        assertEquals(3, flow.getChildCount());
        assertTrue(AppGrid.texts(flow.getChildAt(2)).contains("办公室备案"));
        assertTrue(AppGrid.texts(flow.getChildAt(2)).contains("王晓东"));
    }
}
