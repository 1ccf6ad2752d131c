/*
 * Drives the OA business-application screens under Robolectric against the server object held in
 * AppTest.server. The tests both seed that server's JSON state and read it back. Most tests sign a
 * user in and open the application home from the app grid through applyHome. They then walk the
 * catalogue, the filter, a detail with urging, pull-to-refresh, an empty reply or a priority
 * badge, waiting on asynchronous loads with AppTest.waitUntil. The submission test goes from the
 * home through startProcess into the config, edit and procedure screens, then finds the stored
 * document with newest and checks its fields and attachment. The last two tests drive a widget and
 * the detail API directly, without opening a screen.
 */
package com.pelnevel.android.lyyd.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.oa.apply.presenter.ApplyApi;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.lyyd.oa.todo.view.TodoProcedureActivity;
import com.pelnevel.android.lyyd.oa.todo.widget.MeetingSelectWidget;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApplyDetail;
import com.pelnevel.android.lyyd.oa.workapply.view.WorkApplyActivity;
import com.pelnevel.android.lyyd.oa.workapply.view.WorkApplyConfigActivity;
import com.pelnevel.android.lyyd.oa.workapply.view.WorkApplyDetailActivity;
import com.pelnevel.android.lyyd.oa.workapply.view.WorkApplyEditActivity;
import com.pelnevel.android.lyyd.oa.workapply.view.WorkApplyScreenActivity;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** OA business applications from the app grid: catalogue, my applications, filter, detail with urge; a new application filled in, a file attached, and submitted. */
@RunWith(RobolectricTestRunner.class)
public class OaApplyJobsTest {

    /**
     * Signs the given user in, opens the grid entry keyed oaWorkApply and returns the activity it
     * starts. It fails at once unless that activity is WorkApplyActivity, the home every caller
     * goes on to use.
     */
    static Activity applyHome(String user) {
        AppGrid.signIn(user);
        Activity home = AppTest.next(AppGrid.open("oaWorkApply", "业务申请"));
        assertEquals(WorkApplyActivity.class, home.getClass());
        return home;
    }

    /** Taps a process in the catalogue (its group opened, then its cell in the group's grid): the screen that starts it. */
    static Activity startProcess(Activity home, String group, String process) {
        // The catalogue and the process grid share the id rv_apply. This lookup runs on the home,
        // so it finds the ExpandableListView. The later lookup runs on a rendered child view, so
        // it finds that child's RecyclerView.
        ExpandableListView catalogue = home.findViewById(R.id.rv_apply);
        // The catalogue loads asynchronously, so no adapter call is made until the group's row can
        // be found.
        AppTest.waitUntil(() -> AppGrid.position(catalogue, group) >= 0);
        // g is the group's index for the adapter, found by rendering each group view and reading
        // its texts. The loop has no upper bound, so it relies on the wait above having already
        // seen the group.
        int g = 0;
        while (!AppGrid.texts(catalogue.getExpandableListAdapter().getGroupView(g, false, null, catalogue)).contains(group)) {
            g++;
        }
        // The click uses the list position that AppGrid.position reports, not g. The child view is
        // then rendered afresh from the adapter at group g, child 0.
        catalogue.performItemClick(null, AppGrid.position(catalogue, group), 0);
        RecyclerView grid = catalogue.getExpandableListAdapter().getChildView(g, 0, true, null, catalogue).findViewById(R.id.rv_apply);
        AppGrid.tapItem(grid, AppGrid.position(grid, process));
        // OaTest.next(home) yields the activity started from home. The assertion pins it to the
        // configuration screen, which the submit test continues from.
        Activity config = OaTest.next(home);
        assertEquals(WorkApplyConfigActivity.class, config.getClass());
        return config;
    }

    /**
     * Walks every oaDocs entry and keeps the last one whose author and processId match and whose
     * orUnid is D followed by six or more digits. Ids with fewer digits are skipped. The method
     * returns null when nothing matches.
     */
    private static JsonObject newest(String author, String processId) {
        JsonObject found = null;
        synchronized (AppTest.server.state) {  // the file upload after the submit changes the document meanwhile
            JsonArray docs = AppTest.server.list("oaDocs");
            for (int i = 0; i < docs.size(); i++) {
                JsonObject d = docs.get(i).getAsJsonObject();
                if (author.equals(d.get("author").getAsString()) && processId.equals(d.get("processId").getAsString()) && d.get("orUnid").getAsString().matches("D\\d{6,}")) {
                    found = d;
                }
            }
        }
        // The result is the element itself from the state list, not a copy, so fields the server
        // adds later show up on it. The attachment wait in the submit test relies on this.
        return found;
    }

    @Test
    public void catalogueMyApplicationsFilterDetailAndUrge() {
        // The returned JSON object is kept, because the urge step later checks that the server
        // wrote to it.
        JsonObject mine = OaTest.doc("D3", "DA1", "学院合同用印申请");
        Activity home = applyHome("T1002");
        ExpandableListView catalogue = home.findViewById(R.id.rv_apply);
        // The catalogue must show exactly two groups, and the next line checks both of their
        // titles.
        AppTest.waitUntil(() -> catalogue.getExpandableListAdapter().getGroupCount() == 2);
        assertTrue(AppGrid.texts(catalogue).contains("人事类") && AppGrid.texts(catalogue).contains("行政类"));
        RecyclerView applications = home.findViewById(R.id.apply_list);
        // Before filtering, the list shows an application of another process, which the filter
        // below must hide.
        AppTest.waitUntil(() -> AppGrid.position(applications, "赵丽华请假申请") >= 0);

        AppTest.tap(home.getWindow().getDecorView(), "筛选");
        Activity screen = OaTest.next(home);
        assertEquals(WorkApplyScreenActivity.class, screen.getClass());
        ExpandableListView processes = screen.findViewById(R.id.exListView);
        // The adapter is set only once the process tree has loaded, so it is checked for null
        // before its groups are counted.
        AppTest.waitUntil(() -> processes.getExpandableListAdapter() != null && processes.getExpandableListAdapter().getGroupCount() == 2);
        AppGrid.tapChild(processes, "用印申请");
        // Picking a process sets the result first, and the screen finishes only after a delay. The
        // main looper is therefore advanced 1100 ms before the test asserts that the screen is
        // finishing.
        AppTest.waitUntil(() -> shadowOf(screen).getResultIntent() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(screen.isFinishing());
        // OaTest.back hands the filter result to home. Home then reloads its list, showing the
        // 用印申请 application and no longer the leave request.
        OaTest.back(home, screen);
        AppTest.waitUntil(() -> AppGrid.position(applications, "学院合同用印申请") >= 0);
        assertTrue(AppGrid.position(applications, "赵丽华请假申请") < 0);

        AppGrid.tapItem(applications, AppGrid.position(applications, "学院合同用印申请"));
        Activity detail = OaTest.next(home);
        assertEquals(WorkApplyDetailActivity.class, detail.getClass());
        // Waits for 合同章 from the loaded document before the buttons are used, so the urge goes to
        // a loaded detail.
        AppGrid.waitFor(detail, "合同章");
        TextView urge = detail.findViewById(R.id.btn_cuiban);
        AppTest.tap(detail.getWindow().getDecorView(), "催办");
        // Once the urge reply arrives, the button reads 已催办. The server has marked the seeded
        // document with bussStatus, and the button is left disabled.
        AppTest.waitUntil(() -> "已催办".contentEquals(urge.getText()));
        assertTrue(mine.has("bussStatus"));
        assertFalse(urge.isEnabled());
    }

    @Test
    public void myApplicationsRefreshWhenPulledDown() {
        Activity home = applyHome("T1002");
        RecyclerView applications = home.findViewById(R.id.apply_list);
        AppTest.waitUntil(() -> AppGrid.position(applications, "赵丽华请假申请") >= 0);
        // This document is seeded after the first load, so it can appear only through a refresh.
        OaTest.doc("D3", "DA9", "新的合同用印申请");
        // The finger starts 10 px below the list's top edge, at its horizontal middle. Window
        // coordinates are used because the events go to the decor view.
        int[] at = new int[2];
        applications.getLocationInWindow(at);
        float x = at[0] + applications.getWidth() / 2f, y = at[1] + 10;
        View root = home.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();  // a finger drags the list down from its top
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 60 px each, 20 ms apart, drag the finger down 600 px in total. The up event
        // at t + 220 ms ends the gesture at y + 600.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + 600, 0));
        PullToRefreshLayout refresh = home.findViewById(R.id.common_refresh_layout);
        assertTrue("the drag starts no refresh", refresh.isRefreshing());
        AppGrid.pullDown(refresh);  // the spinner's animation, which Robolectric does not draw, ends by telling the listener
        AppTest.waitUntil(() -> AppGrid.position(applications, "新的合同用印申请") >= 0);
    }

    @Test
    public void finishedApplicationReadsCompletedAndItsTimelineEndsInTheEndNode() {
        Activity home = applyHome("T1002");
        RecyclerView applications = home.findViewById(R.id.apply_list);
        AppTest.waitUntil(() -> AppGrid.position(applications, "孙建国请假申请") >= 0);  // finished after 办公室备案
        // The subject and the 审核完成 status resolve to the same adapter position, so that status
        // belongs to this application's row.
        assertEquals(AppGrid.position(applications, "孙建国请假申请"), AppGrid.position(applications, "审核完成"));
        AppGrid.tapItem(applications, AppGrid.position(applications, "孙建国请假申请"));
        Activity detail = OaTest.next(home);
        AppGrid.waitFor(detail, "已备案");
        ViewGroup flow = detail.findViewById(R.id.process_container);
        // The last child of the process timeline must be the end node, whose row reads 结束.
        assertTrue(AppGrid.texts(flow.getChildAt(flow.getChildCount() - 1)).contains("结束"));
    }

    @Test
    public void newApplicationFilledWithItsPickersAndAFileAndSubmitted() throws Exception {
        AppTest.startServer();
        // Field 6 of process P1 is the attachment field. Its JSON object is changed in place in
        // the server state, so the next form load sees the change.
        JsonObject attachment = AppTest.server.find("oaProcesses", "processId", "P1").getAsJsonArray("fields").get(6).getAsJsonObject();
        attachment.addProperty("fieldNullable", "false");  // this once the file field is required
        Activity home = applyHome("T1001");
        Activity config = startProcess(home, "人事类", "请假申请");
        Activity edit = OaTest.next(config);
        assertEquals(WorkApplyEditActivity.class, edit.getClass());
        View form = edit.findViewById(R.id.edit_container);
        AppTest.waitUntil(() -> AppGrid.find(form, "请假事由") != null);
        // The template goes back to optional only after the form has rendered with the field
        // required. The rendered form keeps the requirement, and the missing-attachment toast
        // below depends on it.
        attachment.addProperty("fieldNullable", "true");
        ((EditText) edit.findViewById(R.id.text_editcontent)).setText("王晓东培训请假申请");
        ((EditText) edit.findViewById(R.id.textarea_editcontent)).setText("参加省级骨干教师培训");
        // The kind selector opens as the newest dialog. Its 年假 row is clicked by position, and the
        // stored form later reads qjlx 3.
        edit.findViewById(R.id.select_content).performClick();
        ListView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.social_dialog_lv);
        kinds.performItemClick(null, AppGrid.position(kinds, "年假"), 0);
        // The date dialog is accepted with its default date. Idling the main looper lets the time
        // dialog appear, which is accepted the same way.
        edit.findViewById(R.id.date_content).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The agent field's last grid item is its add cell, which opens the person picker.
        RecyclerView agent = edit.findViewById(R.id.intent_content).findViewById(R.id.recyclerView);
        AppGrid.tapItem(agent, agent.getAdapter().getItemCount() - 1);
        Activity picker = OaTest.next(edit);
        // The picker's right image opens the search screen, where a one-character keyword is
        // searched through the IME search action.
        picker.findViewById(R.id.mRightImage1).performClick();
        Activity search = OaTest.next(picker);
        EditText keyword = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
        keyword.setText("赵");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ExpandableListView found = search.findViewById(R.id.exListView);
        // The search must return exactly one group. Its first child is ticked and then submitted.
        AppTest.waitUntil(() -> found.getExpandableListAdapter() != null && found.getExpandableListAdapter().getGroupCount() == 1);
        found.getExpandableListAdapter().getChildView(0, 0, true, null, found).performClick();
        search.findViewById(R.id.tvSubmit).performClick();
        // The results go back up the chain: from search to the picker, then from the picker to the
        // edit form.
        OaTest.back(picker, search);
        OaTest.back(edit, picker);

        // The first submit, made without a file, is refused with a toast that names the required
        // attachment field.
        edit.findViewById(R.id.btn_sure).performClick();
        assertEquals("请选择附件附件", AppGrid.toast().trim());
        // A real file is written to the cache and handed back as the result of the chooser intent
        // that 添加附件 started.
        File proof = new File(edit.getCacheDir(), "培训通知.txt");
        Files.write(proof.toPath(), "省级骨干教师培训".getBytes(StandardCharsets.UTF_8));
        AppTest.tap(form, "添加附件");
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(proof)));
        AppGrid.waitFor(edit, "培训通知.txt");
        // The second submit finishes the edit screen back into config, and config then opens the
        // procedure screen.
        edit.findViewById(R.id.btn_sure).performClick();
        OaTest.back(config, edit);
        Activity procedure = OaTest.next(config);
        assertEquals(TodoProcedureActivity.class, procedure.getClass());
        AppGrid.waitFor(procedure, "部门审批");
        // Submit, then confirm in its dialog. The procedure screen finishes once the server
        // replies.
        AppGrid.tap(procedure.getWindow().getDecorView(), "提交");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        AppTest.waitUntil(procedure::isFinishing);
        // The new document's id has no fixed value, so it is found by author and process instead.
        JsonObject applied = newest("T1001", "P1");
        // the file goes up after the submit's reply: the document is read once the stand-in has stored it
        AppTest.waitUntil(() -> applied.has("attachments") && applied.getAsJsonArray("attachments").size() == 1);
        JsonObject values = applied.getAsJsonObject("form");
        assertEquals("王晓东培训请假申请", applied.get("subject").getAsString());
        // The chosen kind is stored as 3 under qjlx. The agent is stored under dlr by user id and
        // under dlrxm by name.
        assertEquals("3", values.get("qjlx").getAsString());
        assertEquals("T1002", values.get("dlr").getAsString());
        assertEquals("赵丽华", values.get("dlrxm").getAsString());
        // After submitting, the document waits at node N2. Its handlers list the agent first, then
        // Q1001.
        assertEquals("N2", applied.get("currentNodeId").getAsString());
        assertEquals("[\"T1002\",\"Q1001\"]", applied.get("handlers").toString());

        JsonObject stored = applied.getAsJsonArray("attachments").get(0).getAsJsonObject();
        // The field key, the stored file name and the file content are joined with spaces so one
        // assertion compares all three.
        assertEquals("fj 培训通知.txt 省级骨干教师培训", stored.get("field").getAsString() + " " + stored.get("realFileName").getAsString() + " " + stored.get("content").getAsString());
        OaTest.back(config, procedure);
        OaTest.back(home, config);
        // The handlers array is replaced as a whole, not appended to. This leaves T1001 as the
        // only handler.
        JsonArray author = new JsonArray();
        author.add("T1001");
        applied.add("handlers", author);  // sent back to its start node: its author may edit its fields there
        applied.addProperty("currentNodeId", "N1");
        RecyclerView applications = home.findViewById(R.id.apply_list);
        AppTest.waitUntil(() -> AppGrid.position(applications, "王晓东培训请假申请") >= 0);
        AppGrid.tapItem(applications, AppGrid.position(applications, "王晓东培训请假申请"));
        Activity detail = OaTest.next(home);
        AppGrid.waitFor(detail, "培训通知.txt");
        assertEquals(null, AppTest.findText(detail.getWindow().getDecorView(), "添加附件"));  // a view-only page submits no file
        Activity todo = OaTest.detail(OaTest.todo("T1001"), 0, "王晓东培训请假申请");
        AppTest.reveal(todo.getWindow().getDecorView(), "添加附件");  // its to-do detail, which submits files, keeps the button
    }

    @Test
    public void myApplicationsEmptyWhenTheReplyHasNoRows() throws Exception {
        AppTest.startServer();
        // The current handler is kept so that the finally block can restore it whatever the test's
        // outcome.
        schoolserver.SchoolServer.Endpoint mine = AppTest.endpoint("api/java/businessApply/myApply");
        AppTest.server.register("api/java/businessApply/myApply", r -> new JsonObject());  // nothing applied for: no rows at all
        try {
            Activity home = applyHome("T1002");
            RecyclerView applications = home.findViewById(R.id.apply_list);
            AppTest.waitUntil(() -> applications.getAdapter() != null && applications.getAdapter().getItemCount() == 1);  // only the no-more footer
            ExpandableListView catalogue = home.findViewById(R.id.rv_apply);
            // The catalogue still loads its two groups when the application list is empty.
            AppTest.waitUntil(() -> catalogue.getExpandableListAdapter().getGroupCount() == 2);
        } finally {
            AppTest.server.register("api/java/businessApply/myApply", mine);
        }
    }

    @Test
    public void urgentApplicationShowsItsPriorityBadge() {
        Activity home = applyHome("T1002");
        RecyclerView applications = home.findViewById(R.id.apply_list);
        AppTest.waitUntil(() -> AppGrid.position(applications, "合同用印申请") >= 0);  // D3, 特急
        AppGrid.tapItem(applications, AppGrid.position(applications, "合同用印申请"));
        // The badge is read from the detail screen that the tap opened.
        TextView badge = OaTest.next(home).findViewById(R.id.header_emergency);
        assertEquals("特急", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void savedMeetingSelectionShowsItsNames() {
        TodoDetail.FormFieldConfigListBean field = new TodoDetail.FormFieldConfigListBean();
        field.fieldValue = "R101,R102";  // the keys; the names come from the field its relevance names
        field.fieldAnotherValue = "第一会议室,第二会议室";
        // The widget is built on the activity that AppGrid.signIn returns, with two null
        // arguments.
        MeetingSelectWidget<TodoDetail.FormFieldConfigListBean> widget = new MeetingSelectWidget<>(AppGrid.signIn("T1002"), null, null);
        widget.setEntity(field);
        // The names in fieldAnotherValue are shown joined by a space instead of the stored comma.
        assertEquals("第一会议室 第二会议室", ((TextView) widget.getView().findViewById(R.id.intent_content)).getText().toString());
    }

    @Test
    public void formDetailWithItsBasicInfoSerializes() throws Exception {
        AppGrid.signIn("T1001");
        // A one-slot array lets the anonymous listener pass its result out, because locals it
        // captures must be effectively final.
        WorkApplyDetail[] detail = new WorkApplyDetail[1];
        new ApplyApi().setDetailListener(new ResultAdapter<WorkApplyDetail>(WorkApplyDetail.class) {
            @Override
            public void onSuccess(String code, String msg, String content, WorkApplyDetail data, Object tag) {
                detail[0] = data;
            }
        }).loadDetail("P1");
        // The wait is for itemBasicInfoMap in particular, since its presence is what makes the
        // serialisation check meaningful.
        AppTest.waitUntil(() -> detail[0] != null && detail[0].itemBasicInfoMap != null);
        // Java serialisation throws NotSerializableException if any reachable field is not
        // Serializable, and that exception fails the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(detail[0]);
    }
}
