/*
 * Drives the message-centre screens end to end under Robolectric against AppTest's in-process
 * server. Each test logs in as T1001 through Screens, opens a list by route or by class, and taps
 * or long-presses rows. It then polls, with AppTest.waitUntil, both the server's "mainMessages"
 * list and the shown views until the expected read or delete lands. The @Before hook starts the
 * server and keeps a deep copy of "mainMessages", and the @After hook puts that copy back, so
 * every test starts from the same rows whatever it read, marked or deleted.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.cache.SwitchCache;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainNotificationActivity;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainNotificationV2Activity;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainSettingActivity;
import com.pelnevel.android.testing.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Messages: the message center (list, read, delete, batch delete), the detail, the older lists and the settings. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Deep copy of the server's message list, taken before each test; tests change the live array
     * in place (STATE values, deletions, appended rows), so only a separate copy can restore it.
     */
    private JsonArray saved;

    @Before
    public void keepMessages() {
        AppTest.startServer();
        // deepCopy is needed: keeping the live JsonArray would save the very object the test goes
        // on to edit, and the restore would then put back the edited rows.
        saved = AppTest.server.list("mainMessages").deepCopy();
    }

    @After
    public void restoreMessages() {
        // Replacing the whole "mainMessages" property undoes appended rows and an emptied list as
        // well as reads and deletes.
        AppTest.server.state.add("mainMessages", saved);
    }

    /**
     * The tests treat "1" as read and "0" as unread; once the row is deleted, message returns null
     * and this call throws a NullPointerException.
     */
    static String state(String xlh) {
        return message(xlh).get("STATE").getAsString();
    }

    /**
     * Returns the server's own JsonObject, so property changes on it change what the server serves
     * (oldListOpensAMessageWhoseExtNamesNoApp relies on this); returns null once no row has that
     * XLH.
     */
    static com.google.gson.JsonObject message(String xlh) {
        synchronized (AppTest.server.state) {  // the stand-in deletes from the list while a request runs
            return AppTest.server.find("mainMessages", "XLH", xlh);
        }
    }

    /** Waits for the switches the login asks for (they set the lists' tabs and menus), as the stand-in now gives them. */
    static void switchesArrived() {
        // The expected tab setting is read from the server's systemSwitch at call time, so the
        // wait also fits a test that changed it first, as unreadAndReadTabsSplitTheMessages sets
        // it to "2".
        String tabs = AppTest.server.state.getAsJsonObject("systemSwitch").get("messages_page_tabs").getAsString();
        // The wait ends only when the switch cache is loaded and the global switch object carries
        // the same messages_page_tabs value as the server.
        AppTest.waitUntil(() -> SwitchCache.load() != null && tabs.equals(GlobalParamInfo.getInstance().getSystemSwitch().getMessages_page_tabs()));
    }

    static Activity messageCenter() {
        Screens.loginToMain("T1001");
        switchesArrived();
        Activity list = AppTest.start(AppTest.route(MobileCampusStrings.messageListRoute));
        // Waiting on a row's title ("会议提醒", row m2) hands callers a list that has finished its
        // first load.
        AppTest.waitUntil(() -> Screens.find(list, "会议提醒") != null);
        return list;
    }

    @Test
    public void messageCenterReadsOnOpenAndDeletesOnLongPress() {
        Activity list = messageCenter();
        Screens.tap(list, "系统维护通知");
        // Screens.started returns the Intent the tap started; the detail is opened by route with
        // the row's XLH as the "xlh" extra.
        Intent detail = Screens.started(list);
        assertEquals(MobileCampusStrings.mainNotificationDetailRoute, detail.getAction());
        assertEquals("m1", detail.getStringExtra("xlh"));
        // The read mark comes from its own request after the tap, so it is polled rather than
        // asserted.
        AppTest.waitUntil(() -> "1".equals(state("m1")));

        // Screens.find returns the title's text view; climbing parents until the one directly
        // under the RecyclerView reaches the row's item view, which is what receives the long
        // press.
        View row = Screens.find(list, "会议提醒");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        Screens.tapInDialog("确认");
        // The test waits first for the server to drop m2, then for the list to redraw without its
        // title.
        AppTest.waitUntil(() -> message("m2") == null);
        AppTest.waitUntil(() -> Screens.find(list, "会议提醒") == null);
    }

    @Test
    public void deleteOnAFullPageKeepsTheMessageThatMovesUp() {
        // Appends ten copies of m1 with XLH n1..n10 and titles 通知1..通知10 after the three seeded
        // rows, so page one holds m1, m2, m3 and 通知1..通知7, and 通知8 is the 11th row.
        for (int i = 1; i <= 10; i++) {  // 13 messages: the stand-in's pages hold 10
            com.google.gson.JsonObject m = message("m1").deepCopy();
            m.addProperty("XLH", "n" + i);
            m.addProperty("TITLE", "通知" + i);
            AppTest.server.list("mainMessages").add(m);
        }
        Activity list = messageCenter();
        View row = Screens.find(list, "会议提醒");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        Screens.tapInDialog("确认");
        // The adapter's data is checked rather than views, since rows below the screen are in the
        // data but need not be laid out.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter();
        java.util.function.Predicate<String> shown = title -> rows.getData().stream().anyMatch(m -> title.equals(((MainNotificationV2) m).TITLE));
        // Worked case: after m2 goes, the server's first page is m1, m3 and 通知1..通知8; the wait
        // stops on 通知8 or 通知9, so a list that skipped 通知8 fails the assertion below instead of
        // timing out.
        AppTest.waitUntil(() -> shown.test("通知8") || shown.test("通知9"));  // the 11th, now 10th on the server, or the page after it
        assertTrue(shown.test("通知8"));
    }

    @Test
    public void unreadAndReadTabsSplitTheMessages() {
        com.google.gson.JsonObject switches = AppTest.server.state.getAsJsonObject("systemSwitch");
        // A value of "2" gives the centre an unread tab and a read tab (pages 0 and 1 of its
        // ViewPager2); the finally block sets it back to "1".
        switches.addProperty("messages_page_tabs", "2");
        AppTest.server.find("mainMessages", "XLH", "m2").addProperty("STATE", "0");  // a late read from another test may land
        try {
            Activity list = messageCenter();
            // m3 ("紧急通知") is read in the server data, so it must not be on the unread page.
            assertNull(Screens.find(page(list, 0), "紧急通知"));
            assertEquals(View.GONE, ((View) Screens.find(page(list, 0), "会议提醒").getParent()).findViewById(R.id.vRead).getVisibility());  // an unread row shows none
            Screens.tap(list, "已读消息");
            // The tab tap moves the pager to item 1 straight away, but that page's rows arrive
            // later, hence the waits that follow.
            assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) list.findViewById(R.id.mViewPager)).getCurrentItem());
            AppTest.waitUntil(() -> Screens.find(page(list, 1), "紧急通知") != null);
            // A width above zero means the read mark is both visible and laid out.
            AppTest.waitUntil(() -> ((View) Screens.find(page(list, 1), "紧急通知").getParent()).findViewById(R.id.vRead).getWidth() > 0);  // a read row shows its mark
            assertNull(Screens.find(page(list, 1), "会议提醒"));
        } finally {
            switches.addProperty("messages_page_tabs", "1");
        }
    }

    /** A tab's page of the message center (ViewPager2 tags its fragments "f" + position). */
    static View page(Activity list, int position) {
        // If the pager has not yet created the fragment for that position, findFragmentByTag
        // returns null and this throws a NullPointerException.
        return ((androidx.fragment.app.FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("f" + position).getView();
    }

    /** Opens the message centre's "more" popup and taps one of its entries by its shown text. */
    private static void more(Activity list, String entry) {
        list.findViewById(R.id.ivRightIcon).performClick();
        // The entry is tapped only once the latest dialog is showing and its decor view holds the
        // entry's text.
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry) != null);
        AppTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
    }

    @Test
    public void batchDeleteInEditMode() {
        Activity list = messageCenter();
        // Switches the list into edit mode, where row taps select rows and the delete button's
        // text counts them.
        more(list, "批量删除");

        Screens.tap(list, "系统维护通知");
        Screens.tap(list, "紧急通知");
        // After selecting m1 ("系统维护通知") and m3 ("紧急通知") the count reads 2.
        Screens.tap(list, "删除（2）");
        Screens.tapInDialog("确认");
        AppTest.waitUntil(() -> AppTest.server.list("mainMessages").size() == 1);
        // Of the three seeded rows only m2 is left.
        assertEquals("m2", AppTest.server.list("mainMessages").get(0).getAsJsonObject().get("XLH").getAsString());
        AppTest.waitUntil(() -> Screens.find(list, "系统维护通知") == null);
    }

    @Test
    public void morePopupMarksAllReadThenDeletesAll() {
        Activity list = messageCenter();
        more(list, "全部已读");
        // Each popup action asks for confirmation first; the results are then polled on the
        // server, since each is sent as a request.
        Screens.tapInDialog("确认");
        AppTest.waitUntil(() -> "1".equals(state("m1")) && "1".equals(state("m2")));

        more(list, "全部删除");
        Screens.tapInDialog("确认");
        AppTest.waitUntil(() -> AppTest.server.list("mainMessages").size() == 0);
    }

    @Test
    public void emptyMessageListShowsNoRows() {
        // The list is emptied before login; the @After hook puts the rows back.
        AppTest.server.state.add("mainMessages", new JsonArray());
        Screens.loginToMain("T1001");
        Activity list = AppTest.start(AppTest.route(MobileCampusStrings.messageListRoute));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Waits for a child instead of rows: with no data the list still shows one child, the
        // empty view whose "暂无消息" text is awaited below.
        AppTest.waitUntil(() -> rows != null && rows.getAdapter() != null && rows.getChildCount() > 0);
        assertNull(Screens.find(list, "系统维护通知"));
        AppTest.waitUntil(() -> Screens.find(list, "暂无消息") != null);
    }

    @Test
    public void detailWithoutContentFetchesIt() {
        Screens.loginToMain("T1001");
        // The detail gets xlh, channelCode and title but no CONTENT extra, so the text "暴雨停课。" can
        // only come from the server by m3's XLH.
        Intent open = AppTest.route(MobileCampusStrings.mainNotificationDetailRoute)
                .putExtra("xlh", "m3").putExtra("channelCode", "emc").putExtra("title", "紧急通知");
        Activity detail = AppTest.start(open);
        AppTest.waitUntil(() -> Screens.find(detail, "暴雨停课。") != null);
    }


    @Test
    public void listV2MarksAllReadAndOpensDetail() {
        Activity main = Screens.loginToMain("T1001");
        switchesArrived();  // the "mark all read" button shows by a switch
        // The V2 list is started by class, and its mark-all dialog confirms with "确定" rather than
        // the "确认" used in the message centre.
        Activity list = AppTest.start(new Intent(main, MainNotificationV2Activity.class));
        AppTest.waitUntil(() -> Screens.find(list, "会议提醒") != null);
        Screens.tap(list, "全部已读");
        Screens.tapInDialog("确定");
        AppTest.waitUntil(() -> "1".equals(state("m1")) && "1".equals(state("m2")));

        Screens.tap(list, "会议提醒");
        assertEquals("m2", Screens.started(list).getStringExtra("xlh"));
    }

    @Test
    public void oldListOpensDetail() {
        Activity main = Screens.loginToMain("T1001");
        // The older list is started by class, and no wait for switches is needed before tapping
        // its rows.
        Activity list = AppTest.start(new Intent(main, MainNotificationActivity.class));
        Screens.tap(list, "紧急通知");
        Intent detail = Screens.started(list);
        assertEquals(MobileCampusStrings.mainNotificationDetailRoute, detail.getAction());
        assertEquals("m3", detail.getStringExtra("xlh"));
    }

    @Test
    public void oldListOpensAMessageWhoseExtNamesNoApp() {
        // Edits the live m3 row before login: with isEmc 0 and an EXT of "{}" naming no app, the
        // old list falls back to the detail route and passes the content itself as the CONTENT
        // extra.
        message("m3").addProperty("isEmc", 0);
        message("m3").addProperty("EXT", "{}");
        Activity main = Screens.loginToMain("T1001");
        Activity list = AppTest.start(new Intent(main, MainNotificationActivity.class));
        Screens.tap(list, "紧急通知");
        Intent detail = Screens.started(list);
        assertEquals(MobileCampusStrings.mainNotificationDetailRoute, detail.getAction());
        assertEquals("暴雨停课。", detail.getStringExtra("CONTENT"));
    }

    @Test
    public void settingsHideAnApp() {
        Activity main = Screens.loginToMain("T1001");
        Activity settings = AppTest.start(new Intent(main, MainSettingActivity.class));
        // Tapping an app in settings removes it from the shown list and sets RESULT_OK for whoever
        // started the settings.
        Screens.tap(settings, "会议");
        AppTest.waitUntil(() -> Screens.find(settings, "会议") == null);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }
}
