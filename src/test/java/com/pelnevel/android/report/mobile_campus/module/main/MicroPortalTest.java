/*
 * Covers the micro-portal home tab, which is built from the server's "homeModules" data. portal()
 * logs in as T1001, then waits for WMHFragment and its view, then for the module reply. Each test
 * taps an item on one card, then checks the Intent the main activity started (its action, url or
 * AppInfo) or polls the server for a read mark. Helpers read a drawn pixel's colour, find the
 * popup-picture dialog and find the web news card. Tests that change server data reset it in
 * finally blocks; the last two start the server first and save a deep copy of "homeModules" before
 * portal() logs in.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.schedule.view.AddScheduleActivity;
import com.pelnevel.android.lyyd.schedule.view.ScheduleMainActivity;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.report.mobile_campus.module.main.view.MoreTabWebviewFragment;
import com.pelnevel.android.report.mobile_campus.module.main.widget.DialogBannerViewLayout;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainNewsScrollWebView;
import com.pelnevel.android.report.mobile_campus.module.main.widget.UnifyNotificationView;
import com.pelnevel.android.report.mobile_campus.module.main.view.WMHFragment;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The micro-portal tab: the home page modules from getList, each section and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class MicroPortalTest {

    static Activity portal() {
        Activity main = Screens.loginToMain("T1001");
        // Checks both conditions because the fragment can be attached before its view exists, and
        // getView() is used on the next line.
        AppTest.waitUntil(() -> Screens.fragment(main, WMHFragment.class) != null && Screens.fragment(main, WMHFragment.class).getView() != null);
        View portal = Screens.fragment(main, WMHFragment.class).getView();
        AppTest.waitUntil(() -> Screens.find(portal, "课表") != null);  // the modules' reply: the i-Campus page beside it shows a "课表" of its own
        return main;
    }

    @Test
    public void bannerOpensItsPageAndPopupPicturesShow() {
        Activity main = portal();
        AppTest.waitUntil(() -> popup() != null); // the popup pictures come in their own reply (loading dialogs show before and after)
        // popup() only returns dialogs from the shown list, and this asserts the one found is
        // still showing.
        assertTrue(popup().isShowing());

        Screens.tap(main, "开学典礼");
        Intent web = Screens.started(main);
        // The started action is the web route with '/' replaced by '.', so the route is converted
        // the same way before comparing.
        assertEquals(MobileCampusStrings.webRoute.replace('/', '.'), web.getAction());
        // The banner's relative link reaches the web page as an absolute url on AppTest.url.
        assertEquals(AppTest.url + "/h5/news/1", web.getStringExtra("url"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannerShowsItsServedPictureAcrossTheRow() {
        Activity main = portal();
        // AppTest.reveal brings the banner title on screen; its parent row holds the picture view
        // givImage.
        View title = AppTest.reveal(main.getWindow().getDecorView(), "开学典礼");
        ImageView picture = ((View) title.getParent()).findViewById(R.id.givImage);
        AppTest.waitUntil(() -> drawn(picture) == 0xffd941b3);  // the seed picture's colour
        // The picture is as wide as the window's decor view, so the banner fills the row.
        assertEquals(main.getWindow().getDecorView().getWidth(), picture.getWidth());
    }

    /** The colour in the middle of an image as drawn, once it has room (24 dp each way), else 0. */
    public static int drawn(ImageView image) {
        // The 24 dp floor is in pixels via density: at density 2.0 an image under 48 px either way
        // returns 0, so callers keep polling until layout has given it room.
        float dp = image.getResources().getDisplayMetrics().density;
        if (image.getWidth() < 24 * dp || image.getHeight() < 24 * dp) return 0;
        // Draws the view into an ARGB_8888 bitmap of its own size and samples the centre pixel,
        // e.g. (180, 90) for a 360 × 180 image.
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(bitmap));
        return bitmap.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    /** The dialog showing the popup pictures, or null. */
    static Dialog popup() {
        // Every shown dialog is checked, not just the latest, because loading dialogs can show
        // after the popup.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View custom = d.findViewById(android.R.id.custom);
            // The popup is recognised by its android.R.id.custom container whose first child is a
            // DialogBannerViewLayout.
            if (custom instanceof android.view.ViewGroup && ((android.view.ViewGroup) custom).getChildAt(0) instanceof DialogBannerViewLayout) return d;
        }
        return null;
    }

    @Test
    public void quickEntryOpensItsApp() {
        Activity main = portal();
        // Waits for "待办事项" so the quick-entry card is drawn before its "统一待办" entry is tapped.
        AppTest.waitUntil(() -> Screens.find(main, "待办事项") != null);
        Screens.tap(main, "统一待办");
        Intent app = Screens.started(main);
        // The started action is the one Screens.appAction gives for the YYID, and the AppInfo
        // extra carries that same YYID.
        assertEquals(Screens.appAction("ydxyUnionTodo"), app.getAction());
        assertEquals("ydxyUnionTodo", ((AppInfo) app.getSerializableExtra("appInfo")).getYYID());
    }

    @Test
    public void moduleDisplayOpensItsPage() {
        Activity main = portal();
        // "借阅 3 本" is text from the module's own data, so the display has its data before the tap.
        AppTest.waitUntil(() -> Screens.find(main, "借阅 3 本") != null);
        Screens.tap(main, "图书馆");
        Intent page = Screens.started(main);
        assertEquals(MobileCampusStrings.lightRoute, page.getAction());
        // The module's page opens through the light-app route, with the absolute URL inside the
        // AppInfo extra.
        assertEquals(AppTest.url + "/h5/library", ((AppInfo) page.getSerializableExtra("appInfo")).getURL());
    }

    @Test
    public void appListOpensItsApp() {
        Activity main = portal();
        Screens.tap(main, "课表");
        assertEquals(Screens.appAction("timetable"), Screens.started(main).getAction());
    }

    @Test
    public void scheduleAndNewsCardsLoadAndOpenTheirItems() {
        Activity main = portal();
        Screens.tap(main, "迎新晚会");
        Intent meeting = Screens.started(main);
        assertEquals(MobileCampusStrings.meetingDetail, meeting.getAction());
        // A schedule item opens the meeting detail with the item's XLH, mt1, as "xlh".
        assertEquals("mt1", meeting.getStringExtra("xlh"));

        Screens.tap(main, "校运会开幕");
        Intent news = Screens.started(main);
        // A news item opens through the light-app route rather than the web route the banner uses.
        assertEquals(MobileCampusStrings.lightRoute, news.getAction());
        assertEquals(AppTest.url + "/h5/news/5", ((AppInfo) news.getSerializableExtra("appInfo")).getURL());
    }

    @Test
    public void scheduleAndNewsCardsOpenTheirAppsFromMoreAndAdd() {
        Activity main = portal();
        // The title's parent is the card, so the "更多" tap below stays inside this card; the news
        // card has a "更多" of its own.
        View schedule = (View) AppTest.reveal(main.getWindow().getDecorView(), "我的日程").getParent();
        AppTest.tap(schedule, "更多");
        // AppTest.start runs the started Intent so that the class it resolves to can be compared.
        assertEquals(ScheduleMainActivity.class, AppTest.start(Screens.started(main)).getClass());
        AppTest.roomy(schedule.findViewById(R.id.llAdd)).performClick();
        assertEquals(AddScheduleActivity.class, AppTest.start(Screens.started(main)).getClass());

        // Same approach for the news card: "更多" is tapped within the parent of its "学院新闻" title.
        AppTest.tap((View) AppTest.reveal(main.getWindow().getDecorView(), "学院新闻").getParent(), "更多");
        Intent news = Screens.started(main);
        assertEquals(MobileCampusStrings.lightRoute, news.getAction());
        // The news card's "更多" opens the list page /h5/news rather than one article.
        assertEquals(AppTest.url + "/h5/news", ((AppInfo) news.getSerializableExtra("appInfo")).getURL());
    }

    @Test
    public void messageReminderShowsFirstUnreadAndOpensTheCenter() {
        Activity main = portal();
        AppTest.waitUntil(() -> Screens.find(main, "系统维护通知") != null);
        // tvMessageCount shows the number of unread messages; the reminder's own text is the first
        // unread one, m1.
        assertEquals("2", ((android.widget.TextView) main.findViewById(R.id.tvMessageCount)).getText().toString());
        Screens.tap(main, "系统维护通知");
        // The reminder opens the message list, whose route is compared in its dotted form.
        assertEquals(MobileCampusStrings.messageListRoute.replace('/', '.'), Screens.started(main).getAction());
    }

    @Test
    public void webNewsCardLoadsItsPage() {
        Activity main = portal();
        androidx.recyclerview.widget.RecyclerView list = Screens.fragment(main, WMHFragment.class).getView().findViewById(R.id.common_refresh_lv);
        // Waits until the predicate holds, because the RecyclerView has a child for a row only
        // once that row is laid out.
        AppTest.reveal(list, () -> webCard(list) != null);
        AppTest.waitUntil(() -> shadowOf(webCard(list)).getLastLoadedUrl() != null);
        assertEquals(AppTest.url + "/h5/newsweb", shadowOf(webCard(list)).getLastLoadedUrl());
    }

    /**
     * Searches only direct children, since the web news card is itself a RecyclerView item view;
     * returns null while it is not laid out.
     */
    static WebView webCard(android.view.ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof MainNewsScrollWebView) return (WebView) list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void authenticationCardShowsItsQrCode() {
        Activity main = portal();
        // ivCode exists only once the authentication card is laid out, so it is revealed by
        // predicate before it is looked up.
        AppTest.reveal(main.getWindow().getDecorView(), () -> main.findViewById(R.id.ivCode) != null);
        android.widget.ImageView code = main.findViewById(R.id.ivCode);
        AppTest.waitUntil(() -> code.getDrawable() != null);
        // A BitmapDrawable with a width above zero shows that the QR code was rendered into a
        // bitmap.
        assertTrue(((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 0);
    }

    @Test
    public void unifiedTodoCardListsTabsAndMarksReadOnOpen() {
        Activity main = portal();
        Screens.tap(main, "请假申请-张三");
        Intent page = Screens.started(main);
        assertEquals(MobileCampusStrings.lightRoute, page.getAction());
        assertEquals(AppTest.url + "/h5/todo/d1", ((AppInfo) page.getSerializableExtra("appInfo")).getURL());
        AppTest.waitUntil(() -> "1".equals(AppTest.server.find("unifyTodos", "todoId", "d1").get("unRead").getAsString()));

        // Switching to the "已办" tab reloads the list: the done item appears and the pending one is
        // gone.
        Screens.tap(main, "已办");
        AppTest.waitUntil(() -> Screens.find(main, "采购审批") != null);
        assertNull(Screens.find(main, "请假申请-张三"));
    }

    @Test
    public void unifiedNotificationCardOpensDetailAndMarksRead() {
        Activity main = portal();
        Screens.tap(main, "关于清明节放假的通知");
        Intent detail = Screens.started(main);
        // The detail is matched by class-name suffix, and the notice's content travels inside the
        // jsonStr extra.
        assertTrue(detail.getComponent().getClassName().endsWith("WebViewWithHtmlActivity"));
        assertTrue(detail.getStringExtra("jsonStr").contains("4月4日至6日放假"));
        // The read mark for info i1 comes in its own request, so isReaded is polled.
        AppTest.waitUntil(() -> "1".equals(AppTest.server.find("infos", "id", "i1").get("isReaded").getAsString()));
    }

    @Test
    public void webModuleLoadsItsPageThroughTheSpringboard() {
        Activity main = portal();
        AppTest.reveal(main.getWindow().getDecorView(), () -> Screens.fragment(main, MoreTabWebviewFragment.class) != null);
        // The X5 WebView wraps a platform WebView; getView() returns that WebView so Robolectric's
        // shadow can report the last loaded URL.
        com.tencent.smtt.sdk.WebView x5 = Screens.fragment(main, MoreTabWebviewFragment.class).getView().findViewById(R.id.mWebView);
        WebView web = (WebView) x5.getView();
        AppTest.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // Only the server prefix and the springboard path with yyid=view are fixed, which leaves
        // room for whatever the URL carries between them.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(AppTest.url));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/lapp/springboard?yyid=view"));
    }

    @Test
    public void topRightEntriesOpenFromThePopup() {
        Activity main = portal();
        View add = Screens.home(main).getView().findViewById(R.id.ivAdd);
        // ivAdd is clicked only once it is visible.
        AppTest.waitUntil(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        Screens.tapInDialog("统一资讯");
        assertEquals(Screens.appAction("ydxyUnionInfo"), Screens.started(main).getAction());
    }

    @Test
    public void securityCheckBeforeOpeningAtCdjs() {
        Activity main = portal();
        SchoolEntity school = SchoolInfoCache.getSchoolInfo();
        // Makes the cached school CDJS and gives library a lock value of "3" on the server, so the
        // next library tap goes through the security check.
        school.setSchoolId("CDJS");
        SchoolInfoCache.updateSchoolInfo(school);
        JsonObject locks = AppTest.server.state.getAsJsonObject("appSecurity");
        locks.addProperty("library", "3");
        try {
            Screens.tap(main, "图书馆");
            AppTest.waitUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                    && Screens.find(ShadowToast.getLatestToast().getView(), "还未有手势密码，请前往设置里面设置手势密码") != null);  // the lock comes with a reply
            assertNotNull(Screens.find(ShadowToast.getLatestToast().getView(), "还未有手势密码，请前往设置里面设置手势密码"));
            // No activity was started for the locked app.
            assertNull(shadowOf(main).getNextStartedActivity());

            Screens.tap(main, "课表");
            // An app without a lock still opens normally under the same school.
            assertEquals(Screens.appAction("timetable"), Screens.started(main).getAction());
        } finally {
            locks.addProperty("library", "0");
        }
    }

    @Test
    public void informationCardWithoutColumnsShowsEmpty() {
        // The server is started before the edit so the change is in place before portal() logs in;
        // each module with data17 gets an empty noticeTabList.
        AppTest.startServer();
        JsonArray saved = AppTest.server.list("homeModules").deepCopy();
        for (com.google.gson.JsonElement module : AppTest.server.list("homeModules")) {
            if (module.getAsJsonObject().has("data17")) module.getAsJsonObject().getAsJsonObject("data17").add("noticeTabList", new JsonArray());
        }
        try {
            Activity main = portal();
            View card = AppTest.reveal(main.getWindow().getDecorView(), "统一资讯");
            while (!(card instanceof UnifyNotificationView)) card = (View) card.getParent();
            // A final copy for the lambda, since card is reassigned in the loop.
            View shown = card;
            AppTest.waitUntil(() -> Screens.find(shown, "暂无数据") != null);
        } finally {
            AppTest.server.state.add("homeModules", saved);
        }
    }

    @Test
    public void withoutModulesThePortalShowsEmpty() {
        AppTest.startServer();
        JsonArray saved = AppTest.server.list("homeModules").deepCopy();
        // With an empty module list the portal's MultiStateView switches to its EMPTY state
        // instead of showing cards.
        AppTest.server.state.add("homeModules", new JsonArray());
        try {
            Activity main = Screens.loginToMain("T1001");
            AppTest.waitUntil(() -> Screens.fragment(main, WMHFragment.class) != null);
            MultiStateView state = Screens.fragment(main, WMHFragment.class).getView().findViewById(R.id.common_multi_state_view);
            AppTest.waitUntil(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);
        } finally {
            AppTest.server.state.add("homeModules", saved);
        }
    }
}
