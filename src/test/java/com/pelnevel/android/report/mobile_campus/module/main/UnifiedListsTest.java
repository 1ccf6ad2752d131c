package com.pelnevel.android.report.mobile_campus.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.FlowLayout;
import com.pelnevel.android.testing.AppTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Unified to-do (tabs, counts, list, read, draft delete, sort, search) and unified information (list, detail, search). */
@RunWith(RobolectricTestRunner.class)
public class UnifiedListsTest {
    private JsonObject saved;

    @Before
    public void keepState() {
        AppTest.startServer();
        synchronized (AppTest.server.state) {  // a late request of the test before may still change a list
            saved = AppTest.server.state.deepCopy();
        }
    }

    @After
    public void restoreState() {
        // Each list is replaced wholesale by its saved element rather than edits being undone one
        // by one; if a key was absent when saved, Gson's add stores a JSON null under it.
        for (String key : new String[]{"unifyTodos", "todoConfig", "infos"}) AppTest.server.state.add(key, saved.get(key));
    }

    /** Opens an app as the app grid does: its action with the appInfo extra. */
    static Activity openApp(String yyid, String name) {
        // Logging in as T1001 comes first because launch starts the app straight from its action,
        // with no login of its own.
        Screens.loginToMain("T1001");
        return launch(yyid, name);
    }

    static Activity launch(String yyid, String name) {
        // Builds the AppBean the grid would pass: YYID and YYMC from the arguments and LX fixed to
        // "1". The action is Screens.appAction, AppPaths.fileKeyPrefix followed by the id, so
        // "ydxyUnionTodo" becomes that prefix plus "ydxyUnionTodo".
        AppBean app = new AppBean();
        app.setYYID(yyid);
        app.setYYMC(name);
        app.setLX("1");
        return AppTest.start(new Intent(Screens.appAction(yyid)).putExtra("appInfo", app));
    }

    static String todo(String id, String field) {
        synchronized (AppTest.server.state) {  // the stand-in deletes from the list while a request runs
            JsonObject t = AppTest.server.find("unifyTodos", "todoId", id);
            return t == null ? null : t.get(field).getAsString();
        }
    }

    @Test
    public void todoTabsShowCountsAndOpeningMarksRead() {
        // System.err is captured only while the app opens and is restored in finally even if
        // opening throws; the captured text doubles as the assertion message, so a failure prints
        // the log.
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        java.io.PrintStream was = System.err;
        System.setErr(new java.io.PrintStream(err, true));
        Activity todo;
        try {
            todo = openApp("ydxyUnionTodo", "统一待办");
        } finally {
            System.setErr(was);
        }
        assertFalse(err.toString(), err.toString().contains("NoClassDefFoundError"));  // the refresh header's support classes load
        // srl_classics_update is the refresh header's last-update label, present only once the tab
        // pages are built.
        AppTest.waitUntil(() -> todo.findViewById(R.id.srl_classics_update) != null);  // the tab pages come with the server's answer
        assertTrue(((TextView) todo.findViewById(R.id.srl_classics_update)).getText().toString().startsWith("上次更新"));
        AppTest.waitUntil(() -> Screens.find(todo, "请假申请-张三") != null);
        AppTest.waitUntil(() -> Screens.find(todo, "采购审批") != null);
        // A text of exactly "1" has to show somewhere, which the test name ties to the tab counts.
        AppTest.waitUntil(() -> Screens.find(todo, "1") != null);

        Screens.tap(todo, "请假申请-张三");
        Intent page = Screens.started(todo);
        assertEquals(MobileCampusStrings.lightRoute, page.getAction());
        assertEquals(AppTest.url + "/h5/todo/d1", ((AppInfo) page.getSerializableExtra("appInfo")).getURL());
        AppTest.waitUntil(() -> "1".equals(todo("d1", "unRead")));
    }

    @Test
    public void todoTabChipAddedWithoutItsOwnParamsIsLaidOut() {
        // The FlowLayout is built without an activity, and the chip goes in through addView(View),
        // so it carries no layout params of its own.
        FlowLayout chips = new FlowLayout(RuntimeEnvironment.getApplication());
        TextView chip = new TextView(chips.getContext());
        chip.setText("待办");
        chips.addView(chip);
        // Both sides are measured AT_MOST 400; with one short chip the layout must wrap it
        // exactly, so its measured width equals the chip's.
        chips.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        assertEquals(chip.getMeasuredWidth(), chips.getMeasuredWidth());
    }

    @Test
    public void draftDeletedOnLongPress() {
        Activity todo = openApp("ydxyUnionTodo", "统一待办");
        AppTest.waitUntil(() -> Screens.find(todo, "出差申请草稿") != null);
        View row = Screens.find(todo, "出差申请草稿");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        Screens.tapInDialog("确认");
        AppTest.waitUntil(() -> todo("d3", "flowId") == null);
        AppTest.waitUntil(() -> Screens.find(todo, "出差申请草稿") == null);
    }

    @Test
    public void sortBySourceNarrowsTheList() {
        JsonObject other = AppTest.server.find("unifyTodos", "todoId", "d1").deepCopy();
        other.addProperty("todoId", "d9");
        other.addProperty("flowId", "f9");
        other.addProperty("title", "调课申请");
        other.addProperty("sourceCode", "JW");
        AppTest.server.list("unifyTodos").add(other);
        JsonObject code = new JsonObject();
        code.addProperty("appName", "教务");
        code.addProperty("appCode", "JW");
        AppTest.server.state.getAsJsonObject("todoConfig").getAsJsonArray("todoCodeList").add(code);

        Activity todo = openApp("ydxyUnionTodo", "统一待办");
        AppTest.waitUntil(() -> Screens.find(todo, "调课申请") != null);
        Screens.tap(todo, "全部");
        Screens.tapInDialog("教务");
        Screens.tapInDialog("确定");
        AppTest.waitUntil(() -> Screens.find(todo, "请假申请-张三") == null);
        assertNotNull(Screens.find(todo, "调课申请"));
    }

    @Test
    public void aTodoWithoutASourceShowsInTheList() {
        // A copy with sourceCode removed must still list beside d1 rather than being dropped or
        // breaking the list.
        JsonObject other = AppTest.server.find("unifyTodos", "todoId", "d1").deepCopy();
        other.addProperty("todoId", "d9");
        other.addProperty("flowId", "f9");
        other.addProperty("title", "调课申请");
        other.remove("sourceCode");
        AppTest.server.list("unifyTodos").add(other);

        Activity todo = openApp("ydxyUnionTodo", "统一待办");
        AppTest.waitUntil(() -> Screens.find(todo, "调课申请") != null);
        assertNotNull(Screens.find(todo, "请假申请-张三"));
    }

    @Test
    public void filterByApplyTimeNeedsARangeKeepsThePickedSourceAndCanBeAbandoned() {
        // In SimpleDateFormat the digits and colon in "08:00" are not pattern letters, so they
        // print literally: d1 gets today's date at 08:00, which falls inside the one-month range.
        AppTest.server.find("unifyTodos", "todoId", "d1").addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd 08:00").format(new java.util.Date()));
        // Both copies are made after d1's time is set, so d9 inherits today's time; d8 is then
        // given an old fixed time so the range filter drops it while d9 stays.
        for (String[] t : new String[][]{{"d9", "调课申请"}, {"d8", "旧申请"}}) {  // two of the 教务 source
            JsonObject other = AppTest.server.find("unifyTodos", "todoId", "d1").deepCopy();
            other.addProperty("todoId", t[0]);
            other.addProperty("title", t[1]);
            other.addProperty("sourceCode", "JW");
            AppTest.server.list("unifyTodos").add(other);
        }
        AppTest.server.find("unifyTodos", "todoId", "d8").addProperty("time", "2020-01-01 08:00");
        JsonObject code = new JsonObject();
        code.addProperty("appName", "教务");
        code.addProperty("appCode", "JW");
        AppTest.server.state.getAsJsonObject("todoConfig").getAsJsonArray("todoCodeList").add(code);
        // The school id is changed in the cached school info after login and before launch, so the
        // to-do screen opens with it.
        Screens.loginToMain("T1001");
        SchoolEntity school = SchoolInfoCache.getSchoolInfo();
        school.setSchoolId("LYDX");
        SchoolInfoCache.updateSchoolInfo(school);

        Activity todo = launch("ydxyUnionTodo", "统一待办");
        AppTest.waitUntil(() -> Screens.find(todo, "旧申请") != null);
        todo.findViewById(R.id.tvFilter).performClick();
        Activity filter = AppTest.start(Screens.started(todo));
        // Confirming with no range picked must keep the filter screen open.
        Screens.tap(filter, "确定");
        assertFalse(filter.isFinishing());  // no range chosen yet
        Screens.tap(filter, "近一个月");  // the apply-time row comes first
        Screens.tap(filter, "确定");
        // After the one-month range applies, d8 (old time) leaves the list while d1 (today) stays.
        AppTest.waitUntil(() -> Screens.find(todo, "旧申请") == null);
        assertNotNull(Screens.find(todo, "请假申请-张三"));
        todo.findViewById(R.id.tvSort).performClick();  // the source sheet (its label is hidden at this school)
        Screens.tapInDialog("教务");
        Screens.tapInDialog("确定");
        // With both the range and the 教务 source active only d9 remains: d1 fails the source, d8
        // fails the range.
        AppTest.waitUntil(() -> Screens.find(todo, "请假申请-张三") == null);  // the filter keeps the source
        assertNotNull(Screens.find(todo, "调课申请"));

        todo.findViewById(R.id.tvFilter).performClick();
        Activity again = AppTest.start(Screens.started(todo));
        // Reset in a second filter screen, once confirmed, clears the range, so d8 comes back.
        again.findViewById(R.id.tvReset).performClick();
        Screens.tapInDialog("确定");
        AppTest.waitUntil(() -> Screens.find(todo, "旧申请") != null);
    }

    @Test
    public void todoSearchFindsByKeyword() {
        Activity todo = openApp("ydxyUnionTodo", "统一待办");
        AppTest.waitUntil(() -> Screens.find(todo, "请假申请-张三") != null);
        todo.findViewById(R.id.tvContent).performClick();
        Activity search = AppTest.start(Screens.started(todo));
        ((EditText) search.findViewById(R.id.etContent)).setText("请假");
        Screens.tap(search, "搜索");
        AppTest.waitUntil(() -> Screens.find(search, "请假申请-张三") != null);

        ((EditText) search.findViewById(R.id.etContent)).setText("没有这条");
        Screens.tap(search, "搜索");
        AppTest.waitUntil(() -> Screens.find(search, "请假申请-张三") == null);
        AppTest.waitUntil(() -> Screens.find(search, "暂无数据") != null);
    }

    @Test
    public void informationOpensDetailAndMarksRead() {
        Activity info = openApp("ydxyUnionInfo", "统一资讯");
        AppTest.waitUntil(() -> Screens.find(info, "校园新闻") != null);  // the second column fits beside the first
        Screens.tap(info, "关于清明节放假的通知");
        Intent detail = Screens.started(info);
        // The detail screen is identified by class name suffix, and its jsonStr extra must carry
        // the item's body text.
        assertTrue(detail.getComponent().getClassName().endsWith("WebViewWithHtmlActivity"));
        assertTrue(detail.getStringExtra("jsonStr").contains("4月4日至6日放假"));
        // Opening the item makes the server record i1's isReaded as "1".
        AppTest.waitUntil(() -> "1".equals(AppTest.server.find("infos", "id", "i1").get("isReaded").getAsString()));
    }

    /** Opens 统一资讯 with its first column given a second page, and pulls that page up. */
    private Activity informationAtPageTwo() {
        // Ten copies of i1 (ids m1 to m10, titles 资讯1 to 资讯10) join i1's column, so that column
        // has more than its first page.
        for (int n = 1; n <= 10; n++) {
            JsonObject more = AppTest.server.find("infos", "id", "i1").deepCopy();
            more.addProperty("id", "m" + n);
            more.addProperty("title", "资讯" + n);
            AppTest.server.list("infos").add(more);
        }
        Activity info = openApp("ydxyUnionInfo", "统一资讯");
        AppTest.waitUntil(() -> Screens.find(info, "关于清明节放假的通知") != null);
        ((SmartRefreshLayout) info.findViewById(R.id.mRefreshLayout)).autoLoadMore();  // the pull-up at the list's end
        AppTest.reveal(info.getWindow().getDecorView(), "资讯10");
        return info;
    }

    @Test
    public void informationColumnPickedFromTheSortSheet() {
        Activity info = informationAtPageTwo();
        info.findViewById(R.id.ivSort).performClick();
        Screens.tapInDialog("取消");
        // Cancel must close the sheet without applying anything.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        info.findViewById(R.id.ivSort).performClick();
        Screens.tapInDialog("校园新闻");
        AppTest.waitUntil(() -> Screens.find(info, "我校举行春季运动会") != null);
        // A count of exactly one shows the picked column replaced the list, dropping the two pages
        // loaded before.
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());  // its first page only

        // i9 is a copy of i2 added after the column loaded; it shows only if 确定 reloads the column
        // from the server.
        JsonObject added = AppTest.server.find("infos", "id", "i2").deepCopy();
        added.addProperty("id", "i9");
        added.addProperty("title", "运动会成绩公布");
        AppTest.server.list("infos").add(added);
        info.findViewById(R.id.ivSort).performClick();
        Screens.tapInDialog("确定");  // applies the column picked, as a tap on its row does
        AppTest.waitUntil(() -> Screens.find(info, "运动会成绩公布") != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void informationKeywordFromTheSearchPageStartsAtPageOne() {
        Activity info = informationAtPageTwo();
        // The event is posted directly instead of going through the search page; only i1's title
        // contains 清明, so a count of one proves the list restarted instead of adding to page two.
        EventBusHelper.postEvent(64, "清明");  // the keyword the search page hands back
        AppTest.waitUntil(() -> ((RecyclerView) info.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void todoTabSheetClosesOnConfirm() {
        Activity todo = openApp("ydxyUnionTodo", "统一待办");
        AppTest.waitUntil(() -> Screens.find(todo, "请假申请-张三") != null);
        todo.findViewById(R.id.ivSort).performClick();
        Screens.tapInDialog("确定");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(Screens.find(todo, "请假申请-张三"));  // the 待办 tab stays
    }

    @Test
    public void todoTabPickedAsAChipCanBeLeftFromTheList() {
        Activity todo = openApp("ydxyUnionTodo", "统一待办");
        AppTest.waitUntil(() -> Screens.find(todo, "请假申请-张三") != null);
        androidx.viewpager2.widget.ViewPager2 pager = todo.findViewById(R.id.mViewPager);
        todo.findViewById(R.id.ivSort).performClick();
        // Picking the 已办 chip moves the pager to its second page.
        Screens.tapInDialog("已办");  // the chip row comes before the list
        AppTest.waitUntil(() -> pager.getCurrentItem() == 1);
        todo.findViewById(R.id.ivSort).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // 待办 is tapped inside the sheet's RecyclerView, not through tapInDialog, which would find
        // the chip first.
        AppTest.tap(sheet.findViewById(R.id.mRecyclerView), "待办");
        AppTest.waitUntil(() -> pager.getCurrentItem() == 0);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void informationSearchFindsByTitlePagesAndKeepsHistory() {
        // i1 and the ten copies titled 清明资讯1 to 清明资讯10 make eleven matches for 清明.
        for (int n = 1; n <= 10; n++) {  // eleven matches: a second page
            JsonObject more = AppTest.server.find("infos", "id", "i1").deepCopy();
            more.addProperty("id", "m" + n);
            more.addProperty("title", "清明资讯" + n);
            AppTest.server.list("infos").add(more);
        }
        Activity info = openApp("ydxyUnionInfo", "统一资讯");
        AppTest.waitUntil(() -> Screens.find(info, "关于清明节放假的通知") != null);
        info.findViewById(R.id.tvSearch).performClick();
        Activity search = AppTest.start(Screens.started(info));
        EditText box = search.findViewById(R.id.etContent);
        // The search icon is a GradientDrawable whose colour is 0xFF9E9E9E while the box is empty.
        assertEquals(0xFF9E9E9E, ((android.graphics.drawable.GradientDrawable) box.getCompoundDrawablesRelative()[0]).getColor().getDefaultColor());  // grey while empty
        box.setText("清明");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTest.waitUntil(() -> Screens.find(search, "关于清明节放假的通知") != null);
        ((SmartRefreshLayout) search.findViewById(R.id.mRefreshLayout)).autoLoadMore();  // the pull-up at the list's end
        AppTest.reveal(search.getWindow().getDecorView(), "清明资讯10");
        // Eleven items after loading more: the first page holds ten, as the reset below expects,
        // and the second the last one.
        assertEquals(11, ((RecyclerView) search.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());  // after page 1
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);  // a new search starts again at page 1
        // Searching again without changing the text drops back to one page of ten.
        AppTest.waitUntil(() -> ((RecyclerView) search.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 10);

        box.setText("没有这条");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTest.waitUntil(() -> Screens.find(search, "暂无搜索结果") != null);

        box.setText("");
        // Clearing the box shows the search history, which holds the earlier 清明 keyword.
        AppTest.waitUntil(() -> Screens.find(search, "清明") != null);
    }
}
