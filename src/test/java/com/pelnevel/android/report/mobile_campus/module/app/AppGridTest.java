/*
 * Runs the apps tab end to end under Robolectric against AppTest.server. Every test opens the main
 * tabs as T1001 and reaches a screen through the helpers appsTab, search or editorSearch, which
 * hand back the activity for the next step, so a test chains them in that order: tab, then search,
 * then tap. Each tap is checked by the intent it asks to start, the toast it shows or the change
 * it leaves in the server's JSON state. Several tests change shared server data or the school
 * cache and undo it in a finally block, so later tests see the defaults again.
 */
package com.pelnevel.android.report.mobile_campus.module.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.pelnevel.android.report.mobile_campus.module.main.MicroPortalTest;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.QrCodeScanResultActivity;
import com.pelnevel.android.lyyd.report.modules.common.newUi.fragment.WorkFragment;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.view.AppSearchActivity;
import com.pelnevel.android.report.mobile_campus.module.app.view.X5LightActivity;
import com.pelnevel.android.report.mobile_campus.module.app.widget.GesturePwdCheckDialog;
import com.pelnevel.android.report.mobile_campus.module.startup.GesturePwdStore;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The apps tab (WorkFragment with AppFragmentV2): the grid, opening apps by kind, search and common-app editing. */
@RunWith(RobolectricTestRunner.class)
public class AppGridTest {

    /**
     * Opens the 应用 tab and waits until a view showing the 办公 group label exists. This ensures the
     * grid's groups are drawn before a caller taps an app by name.
     */
    private static Activity appsTab() {
        Activity main = Taps.mainTabs("T1001");
        Taps.tab(main, "应用");
        AppTest.waitUntil(() -> Taps.find(main.getWindow().getDecorView(), "办公") != null);
        return main;
    }

    /**
     * Opens the app search screen from the apps tab and submits keyword. The search icon must
     * already have its picture, and its click must ask for the app search route. That intent is
     * then started by hand as an AppSearchActivity, because Robolectric records a started intent
     * without launching it.
     */
    private static Activity search(Activity main, String keyword) {
        assertNotNull(((ImageView) main.findViewById(R.id.imgSearch)).getDrawable());
        main.findViewById(R.id.imgSearch).performClick();
        Intent intent = Taps.started(main);
        assertEquals(MobileCampusStrings.appSearchRoute, intent.getAction());
        Activity search = AppTest.start(intent);
        assertEquals(AppSearchActivity.class, search.getClass());
        EditText input = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
        input.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor-action listener, which is
        // the path the keyboard's search key takes.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** T1001's common apps on the stand-in, read under its lock (a request changes the list in place). */
    private static String commonApps() {
        synchronized (AppTest.server.state) {
            // Returns the array as JSON text, so callers can check for an app's YYID with
            // contains.
            return AppTest.server.state.getAsJsonObject("commonApps").getAsJsonArray("T1001").toString();
        }
    }

    /** The locked apps the custom apps page has received, or null before their reply. */
    private static Object locks(Activity apps) {
        try {
            // unOpenApps is private on WorkFragment, so it is read through reflection once
            // setAccessible has opened it.
            java.lang.reflect.Field field = WorkFragment.class.getDeclaredField("unOpenApps");
            field.setAccessible(true);
            // Reads the first WorkFragment among the activity's fragments. An activity with none
            // gives null, as does a field the fragment has not set yet.
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) apps).getSupportFragmentManager().getFragments()) {
                if (f instanceof WorkFragment) return field.get(f);
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // A missing field becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void appsTabShowsGroupsBannersAndUnreadCounts() {
        Activity main = appsTab();
        // The test takes 新 on the screen as the sign that the unread marks are drawn.
        AppTest.waitUntil(() -> AppTest.screen(main).contains("新"));
        for (String shown : new String[]{"常用应用", "办公", "学习", "生活", "OA待办", "会议", "校园导览"}) {
            AppTest.reveal(main.getWindow().getDecorView(), shown);  // the icons have room: the lower groups are scrolled to
        }
        ViewPager banners = main.findViewById(R.id.app_page_vp_banner);
        // The adapter exists before the banner reply, so the wait is on its count rather than on
        // the pager itself.
        AppTest.waitUntil(() -> banners.getAdapter().getCount() > 0);  // the banners come in their own reply
        assertEquals(2, banners.getAdapter().getCount());
        // the market's back arrow beside the search icon shows on a market tab only: here it would do nothing
        assertEquals(android.view.View.GONE, ((android.view.View) main.findViewById(R.id.imgSearch).getParent()).findViewById(R.id.img).getVisibility());
    }

    @Test
    public void tappingANativeAppReportsTheClickAndOpensItsScreen() {
        Activity main = appsTab();
        // Taps 会议 on the grid.
        Taps.tap(main, "会议");
        Intent intent = Taps.started(main);
        // A native app's route is AppPaths.fileKeyPrefix followed by its YYID, here meeting. The
        // AppBean travels with it as a Serializable under appInfo.
        assertEquals(AppPaths.fileKeyPrefix + "meeting", intent.getAction());
        assertEquals("meeting", ((AppBean) intent.getSerializableExtra("appInfo")).getYYID());
        assertNotNull(AppTest.start(intent));
        // The test's sign that the tap was reported, not only that the screen opened, is a DJCS
        // field on the server's meeting record.
        AppTest.waitUntil(() -> AppTest.server.find("apps", "YYID", "meeting").has("DJCS"));
    }

    @Test
    public void eachKindOfAppOpensItsScreen() throws Exception {
        // The server must be running before its route table is read, so that an app/list endpoint
        // is there to wrap.
        AppTest.startServer();
        // routes is private on SchoolServer. The registered app/list endpoint is taken from it so
        // the wrapper can delegate to it and put it back afterwards.
        java.lang.reflect.Field routes = schoolserver.SchoolServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        schoolserver.SchoolServer.Endpoint list = ((java.util.Map<String, schoolserver.SchoolServer.Endpoint>) routes.get(AppTest.server)).get("app/list");
        // The latch blocks every app/list request until it is counted down, so the tab can be
        // checked while it still has no apps.
        java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);
        AppTest.server.register("app/list", r -> {
            slow.await();
            return list.handle(r);
        });  // the apps come late, as on a slow network
        Activity main;
        try {
            main = Taps.mainTabs("T1001");
            Taps.tab(main, "应用");
            assertEquals(android.view.View.GONE, main.findViewById(R.id.imgSearch).getVisibility());  // nothing to search yet
        } finally {
            // Counting down and restoring the endpoint run even when the check above fails. This
            // way no request stays blocked, and later tests get the list at once.
            slow.countDown();
            AppTest.server.register("app/list", list);
        }
        // The search icon becomes visible once the delayed list has arrived.
        AppTest.waitUntil(() -> main.findViewById(R.id.imgSearch).isShown());
        Activity search = search(main, "导览");
        Taps.tap(search, "校园导览");
        Intent light = Taps.started(search);
        assertEquals(MobileCampusStrings.lightRoute, light.getAction());
        // An H5 app carries h5=true. The internal app below uses the same light route but has no
        // h5 extra at all.
        assertTrue(light.getBooleanExtra("h5", false));
        assertEquals(X5LightActivity.class, AppTest.start(light).getClass());

        // Each search starts again from the apps tab. The search activity from before is left as
        // it is.
        search = search(main, "报修");
        Taps.tap(search, "宿舍报修");
        Intent internal = Taps.started(search);
        assertEquals(MobileCampusStrings.lightRoute, internal.getAction());
        assertTrue(!internal.hasExtra("h5"));

        search = search(main, "图书馆");
        Taps.tap(search, "移动图书馆");
        Intent install = Taps.started(search);
        // An app to install is handed to ACTION_VIEW with its apk's address.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getDataString().endsWith("/apk/library.apk"));

        search = search(main, "官网");
        Taps.tap(search, "学校官网");
        // A browser app also goes to ACTION_VIEW, but with its page's address.
        Intent browser = Taps.started(search);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/h5/guide.html"));

        search = search(main, "停水");
        Taps.tap(search, "停水通知");
        Intent message = Taps.started(search);
        // A message app opens the notification detail and passes its text under CONTENT.
        assertEquals(MobileCampusStrings.mainNotificationDetailRoute, message.getAction());
        assertEquals("周六8:00-12:00停水", message.getStringExtra("CONTENT"));

        search = search(main, "会");  // a native app, with the earlier keywords listed above the results until the search
        Taps.tap(search, "会议");
        Intent nativeApp = Taps.started(search);
        assertEquals(AppPaths.fileKeyPrefix + "meeting", nativeApp.getAction());
        assertNotNull(AppTest.start(nativeApp));
    }

    @Test
    public void anAppWithNoScreenYetShowsTheNotice() {
        Activity main = appsTab();
        // checkActivities(true) makes Robolectric throw when no activity resolves an intent. 创新实验室
        // has no screen, so opening it fails that way and the app shows its notice toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity search = search(main, "实验室");
        Taps.tap(search, "创新实验室");
        assertEquals("程序猿正在加班加点赶功能", Taps.toast());
    }


    @Test
    public void editingCommonAppsAddsAndRemovesOnTheServer() {
        Activity main = appsTab();
        // Tapping the 办公 group heading opens the common-app editor.
        Taps.tap(main, "办公");
        Intent intent = Taps.started(main);
        assertEquals(MobileCampusStrings.editCommonAppRoute, intent.getAction());
        Activity edit = AppTest.start(intent);
        try {
            AppTest.waitUntil(() -> AppTest.screen(edit).contains("会议"));
            // The action icon's colour tells adding from removing. 课表 starts among the common
            // apps, so its colour is the one that marks removal.
            int remove = action(edit, "课表");
            assertNotEquals("the add icon looks as the remove icon", action(edit, "会议"), remove);
            assertEquals("the common OA待办 shows once, to remove, not again among 办公's", 1, times(edit, "OA待办"));
            assertEquals(remove, action(edit, "OA待办"));
            // Touches the action icon in 会议's row, which adds it as a common app.
            AppTest.touch(((android.view.View) AppTest.reveal(edit.getWindow().getDecorView(), "会议").getParent()).findViewById(R.id.ivAction));
            AppTest.waitUntil(() -> commonApps().contains("meeting"));
            AppTest.waitUntil(() -> action(edit, "会议") == remove);  // now among the common apps
            assertEquals(1, times(edit, "会议"));
            Taps.idle(400); // the editor drops taps closer than 300 ms
            Taps.tap(edit, "课表");
            // The second tap removes 课表, whose YYID timetable then disappears from the server's
            // list.
            AppTest.waitUntil(() -> !commonApps().contains("timetable"));
        } finally {
            // The lock is held because requests edit this same object. Removing T1001's entry
            // undoes both edits even when an assert failed midway.
            synchronized (AppTest.server.state) {
                AppTest.server.state.getAsJsonObject("commonApps").remove("T1001");  // back to the default common apps
            }
        }
    }

    /**
     * Splits the screen text into lines and counts exact matches only. For example, a line reading
     * OA待办事项 would not count as OA待办.
     */
    private static int times(Activity edit, String app) {  // how often the editor's screen shows the app
        return java.util.Collections.frequency(Arrays.asList(AppTest.screen(edit).split("\n")), app);
    }

    private static int action(Activity edit, String app) {  // the colour of the shown app's add or remove icon
        // reveal scrolls the label into view. The label's parent is the row that holds ivAction.
        android.view.View item = (android.view.View) AppTest.reveal(edit.getWindow().getDecorView(), app).getParent();
        // The icon's drawable is a GradientDrawable. The default colour of its fill is what
        // differs between add and remove.
        return ((GradientDrawable) ((ImageView) item.findViewById(R.id.ivAction)).getDrawable()).getColor().getDefaultColor();
    }

    /** The common-apps editor's search screen, reached from the apps tab, after searching "反馈". */
    private static Activity editorSearch() {
        Activity main = appsTab();
        Taps.tap(main, "办公");
        Activity edit = AppTest.start(Taps.started(main));
        // Waits for 意见反馈, the app the search will find, so the editor's list has loaded before its
        // search opens.
        AppTest.waitUntil(() -> AppTest.screen(edit).contains("意见反馈"));
        // The search icon is the right-hand icon inside the editor's own toolbar.
        ImageView searchIcon = edit.findViewById(R.id.mToolBar).findViewById(R.id.ivRightIcon);
        assertNotNull(searchIcon.getDrawable());
        searchIcon.performClick();
        Intent intent = Taps.started(edit);
        assertEquals(MobileCampusStrings.editCommonAppSearchRoute, intent.getAction());
        Activity search = AppTest.start(intent);
        EditText input = search.findViewById(R.id.etContent);
        // The empty field must take more than three quarters of its parent's width. With a 400 px
        // parent it needs more than 300 px.
        assertTrue("the empty field is narrow", input.getWidth() > ((android.view.View) input.getParent()).getWidth() * 3 / 4);
        assertEquals(0xFF9E9E9E, ((GradientDrawable) input.getCompoundDrawablesRelative()[0]).getColor().getDefaultColor());  // grey while empty
        input.setText("反馈");
        input.onEditorAction(input.getImeOptions() & EditorInfo.IME_MASK_ACTION);  // the action the field's keyboard offers
        return search;
    }

    @Test
    public void searchingOnTheCommonAppsEditorAddsTheFoundApp() {
        Activity search = editorSearch();
        EditText input = search.findViewById(R.id.etContent);
        // Tapping the found 意见反馈 adds it to the common apps under YYID feedback.
        Taps.tap(search, "意见反馈");
        AppTest.waitUntil(() -> commonApps().contains("feedback"));
        // A keyword that matches nothing leads to 没有找到相关应用 on the screen.
        input.setText("没有这个应用");
        input.onEditorAction(input.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        AppTest.waitUntil(() -> AppTest.screen(search).contains("没有找到相关应用"));
        Taps.tap(search, "取消");
        // 取消 closes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void deletingTheWholeSearchHistoryClearsItsTags() {
        Activity search = editorSearch();
        // The history tags sit in mFlowLayout. editorSearch's search for 反馈 put one there.
        android.view.View tags = search.findViewById(R.id.mFlowLayout);
        AppTest.waitUntil(() -> AppTest.findText(tags, "反馈") != null);
        // The delete icon asks for confirmation in a dialog. Only 确认 there clears the tags, and
        // the check runs at once with no wait.
        AppTest.roomy(search.findViewById(R.id.ivDelete)).performClick();
        AppTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertNull(AppTest.findText(tags, "反馈"));
    }

    /** The icon of the app named on the shown grid. */
    private static ImageView icon(Activity main, String name) {
        // The label's parent row holds the ivImage icon.
        return ((android.view.View) Taps.find(main.getWindow().getDecorView(), name).getParent()).findViewById(R.id.ivImage);
    }

    /**
     * Native graphics mode renders real pixels, so each icon's colour can be read. Two apps with
     * different colours show that each received its own picture, not a shared one.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachAppShowsItsOwnServedIcon() {
        Activity main = appsTab();
        AppTest.waitUntil(() -> MicroPortalTest.drawn(icon(main, "会议")) == 0xffd96741 && MicroPortalTest.drawn(icon(main, "日程")) == 0xffd98d41);  // their seed pictures' colours
    }

    @Test
    public void theCustomAppsPageKeepsALockedAppClosed() {
        AppTest.startServer();
        // Builds a lock record for newLab with is_lock 1 and a tip. It joins the server's
        // lockedApps and is removed again in the finally block.
        JsonObject lock = new JsonObject();
        lock.addProperty("yyid", "newLab");
        lock.addProperty("is_lock", "1");
        lock.addProperty("tip", "实验室暂未开放");
        AppTest.server.list("lockedApps").add(lock);
        try {
            Activity main = Taps.mainTabs("T1001");
            // The custom apps page is opened straight from its route string.
            Activity apps = AppTest.start(AppTest.route(main.getString(R.string.mobile_campus_custom_apps)));
            AppTest.reveal(apps.getWindow().getDecorView(), "创新实验室");
            AppTest.waitUntil(() -> locks(apps) != null);  // the locks arrive after the list, showing nothing
            Taps.idle(1500); // the page drops taps closer than a second
            Taps.tap(apps, "创新实验室");
            assertEquals("实验室暂未开放", Taps.toast());
            // The lock stops the open: nothing is started after the tip.
            assertNull(shadowOf(apps).peekNextStartedActivity());
            Taps.idle(1100); // the page drops taps closer than a second
            Taps.tap(apps, "会议");
            // An unlocked app on the same page still opens, so the lock applies to one app only.
            assertEquals(AppPaths.fileKeyPrefix + "meeting", Taps.started(apps).getAction());
        } finally {
            AppTest.server.list("lockedApps").remove(lock);
        }
    }

    @Test
    public void aGestureGuardedAppOpensAfterThePatternIsDrawn() {
        Activity main = appsTab();
        SchoolEntity school = SchoolInfoCache.getSchoolInfo();
        // The school is switched to CDJS for this test and set back to HBSX in the finally block.
        school.setSchoolId("CDJS");
        SchoolInfoCache.updateSchoolInfo(school);
        JsonObject guards = AppTest.server.state.getAsJsonObject("appSecurity");
        // meeting gets the value 3 under appSecurity. The saved pattern 0, 1, 2, 3, 7 is the one
        // drawn below.
        guards.addProperty("meeting", "3");
        GesturePwdStore.savePattern(Arrays.asList(0, 1, 2, 3, 7));
        try {
            Activity search = search(main, "会");
            Taps.tap(search, "会议");
            // The dialog shows in place of the app, and nothing starts until the pattern is drawn.
            AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GesturePwdCheckDialog);
            assertNull(shadowOf(search).peekNextStartedActivity());
            assertEquals("138*****001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvPhone)).getText().toString());  // T1001's bound number
            // Drawing the saved pattern on gplBig lets meeting open.
            Taps.draw(ShadowDialog.getLatestDialog().findViewById(R.id.gplBig), 4, 0, 1, 2, 3, 7);
            assertEquals(AppPaths.fileKeyPrefix + "meeting", Taps.started(search).getAction());
        } finally {
            guards.remove("meeting");
            school.setSchoolId("HBSX");
            SchoolInfoCache.updateSchoolInfo(school);
        }
    }

    /** Adds a scan app among the office apps on the school server; removeScanApp takes it away. */
    private static JsonObject addScanApp() {
        AppTest.startServer();
        // The record joins apps, and its YYID is appended last to the first group's apps.
        // removeScanApp relies on that position.
        JsonObject scan = com.google.gson.JsonParser.parseString("{\"YYID\": \"scan\", \"YYMC\": \"扫一扫\", \"LX\": \"1\"}").getAsJsonObject();
        AppTest.server.list("apps").add(scan);
        AppTest.server.list("appGroups").get(0).getAsJsonObject().getAsJsonArray("apps").add("scan");
        return scan;
    }

    private static void removeScanApp(JsonObject scan) {
        AppTest.server.list("apps").remove(scan);
        com.google.gson.JsonArray office = AppTest.server.list("appGroups").get(0).getAsJsonObject().getAsJsonArray("apps");
        // Removes the last id in the first group, which is the scan id that addScanApp appended.
        office.remove(office.size() - 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScannedMeetingCodeOnTheSearchScreenOpensItsPage() throws Exception {
        JsonObject scan = addScanApp();
        try {
            Activity search = search(appsTab(), "扫");
            AppTest.touch(search.getWindow().getDecorView(), "扫一扫");
            // AppTest.scan supplies a meeting code as the scanner's result. The app answers by
            // opening the server's scan page under the light route.
            AppTest.scan(search, "http://oa.school.example/oa_meeting_scan?id=m1");
            Intent page = Taps.started(search);
            assertEquals(MobileCampusStrings.lightRoute, page.getAction());
            assertTrue(((AppBean) page.getSerializableExtra("appInfo")).getURL().endsWith("/h5/scan.html"));
        } finally {
            removeScanApp(scan);
        }
    }

    @Test
    public void aScannedPlainTextOnTheSearchScreenShowsTheText() {
        JsonObject scan = addScanApp();
        try {
            Activity search = search(appsTab(), "扫");
            AppTest.touch(search.getWindow().getDecorView(), "扫一扫");
            // Waits until the scanner is started for a result, then takes and clears it, so
            // Taps.started later sees only the result screen.
            AppTest.waitUntil(() -> shadowOf(search).peekNextStartedActivityForResult() != null);
            Intent scanner = shadowOf(search).getNextStartedActivityForResult().intent;
            shadowOf(search).clearNextStartedActivities();
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);  // no app views a plain text
            // Returning Room 204 under result makes the search screen pass the text on under
            // QrCodeScanResult.
            shadowOf(search).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", "Room 204"));
            Intent shown = Taps.started(search);
            assertEquals(QrCodeScanResultActivity.class.getName(), shown.getComponent().getClassName());
            assertEquals("Room 204", shown.getStringExtra("QrCodeScanResult"));
        } finally {
            removeScanApp(scan);
        }
    }

    @Test
    public void sportStepsShowsTheRankingsAndItsSettingsAndHistory() {
        Activity main = appsTab();
        Taps.tap(main, "运动记步");
        Activity steps = AppTest.start(Taps.started(main));
        // 用户01 shows once the rankings reply is on screen.
        AppTest.waitUntil(() -> AppTest.screen(steps).contains("用户01"));
        assertTrue(AppTest.screen(steps).contains("全校排行TOP10"));
        steps.findViewById(R.id.ivSetting).performClick();
        Activity setting = AppTest.start(Taps.started(steps));
        assertEquals(MobileCampusStrings.sportStepsSetting, setting.getIntent().getAction());
        AppTest.roomy(setting.findViewById(R.id.ivBtn4));
        // Choosing 选项2 hides the first description and shows the second. INVISIBLE keeps the space
        // the first one takes.
        Taps.tap(setting, "选项2");
        assertEquals(android.view.View.INVISIBLE, setting.findViewById(R.id.tvDesc1).getVisibility());
        assertEquals(android.view.View.VISIBLE, setting.findViewById(R.id.tvDesc2).getVisibility());
        steps.findViewById(R.id.ivHistory).performClick();
        Activity history = AppTest.start(Taps.started(steps));
        // The history screen lists an entry dated from the server's data.
        AppTest.waitUntil(() -> Taps.find(history.getWindow().getDecorView(), "2022-09-27") != null);
    }
}
