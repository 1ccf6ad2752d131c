/*
 * Exercises the flea market opened from the app grid under Robolectric. Each test starts on a
 * reset test server with storage and camera permissions granted. market enters the circle first
 * and then opens the market; item opens a row's detail screen; list reads the refresh list that
 * both screens use. Tests cover search and type tabs, likes, comments and reports, comment paging,
 * admin hiding and reclassifying, selling and relisting, posting with a photo and a top bid, the
 * bid floor and the points check, and deletion. Tests that swap a server endpoint put the real one
 * back in finally.
 */
package com.pelnevel.android.lyyd.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.social.market.view.MarkDetailActivity;
import com.pelnevel.android.lyyd.social.market.view.MarketActivity;
import com.pelnevel.android.lyyd.social.market.view.MarketPostActivity;
import com.pelnevel.android.lyyd.social.social.view.ReportActivity;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

/** The flea market from the app grid (app id "FleaMarket"): list, search, item actions, posting with a bid. */
@RunWith(RobolectricTestRunner.class)
public class FleaMarketJobsTest {

    @Before
    public void setUp() {
        // Resetting before each test undoes the edits earlier tests made to the shared seed lists.
        // The permissions let the photo and camera flows pass their permission checks.
        AppTest.resetServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The market as a user who has been to the circle (which loads their circle nickname) opens it. */
    private static Activity market(String user) {
        // Entering the circle first waits for the phone status and nickname, so the market screens
        // find them loaded.
        SocialJobsTest.circle(user);
        Activity market = AppGrid.open("FleaMarket", "跳蚤市场");
        assertEquals(MarketActivity.class, market.getClass());
        return market;
    }

    private static ListView list(Activity a) {
        // The market and the item detail both keep their list under common_refresh_lv, so this
        // serves both.
        return a.findViewById(R.id.common_refresh_lv);
    }

    private static Activity item(Activity market, String text) {
        // Picks the row by its text and requires the next started activity to be the item's
        // detail.
        AppTest.pick(list(market), text);
        Activity detail = AppTest.next(market);
        assertEquals(MarkDetailActivity.class, detail.getClass());
        return detail;
    }

    @Test
    public void listSearchAndDealsTab() {
        Activity market = market("T1001");
        // The first rows to arrive include both a sale and a want-to-buy item.
        AppTest.waitUntil(() -> AppGrid.texts(list(market)).contains("出九成新自行车一辆，价格面议"));
        assertTrue(AppGrid.texts(list(market)).contains("求购二手高等数学教材"));
        assertFalse(AppGrid.texts(list(market)).contains("欢迎大家来到校园圈"));  // T1001's own circle post (T1001 has a circle phone)
        ((EditText) market.findViewById(R.id.etContent)).setText("教材");
        // A search for 教材 must drop the bicycle row and keep the textbook request.
        AppTest.tap(market.getWindow().getDecorView(), "搜索");
        AppTest.waitUntil(() -> !AppGrid.texts(list(market)).contains("自行车"));
        assertTrue(AppGrid.texts(list(market)).contains("求购二手高等数学教材"));
        ((EditText) market.findViewById(R.id.etContent)).setText("");
        // The key is cleared first so it does not narrow the tab results checked below. Each tab
        // must then list its own items and drop the others.
        AppTest.tap(market.getWindow().getDecorView(), "成交");
        AppTest.waitUntil(() -> AppGrid.texts(list(market)).contains("转让台灯一盏，已出") && !AppGrid.texts(list(market)).contains("教材"));
        AppTest.tap(market.getWindow().getDecorView(), "求购");
        AppTest.waitUntil(() -> AppGrid.texts(list(market)).contains("求购二手高等数学教材") && !AppGrid.texts(list(market)).contains("台灯"));
        AppTest.tap(market.getWindow().getDecorView(), "全部");
        AppTest.waitUntil(() -> AppGrid.texts(list(market)).contains("出九成新自行车一辆，价格面议"));
    }

    @Test
    public void itemDetailCommentLikeAndReport() {
        Activity market = market("T1001");
        Activity detail = item(market, "出九成新自行车一辆，价格面议");
        AppGrid.waitFor(detail, "多少钱？");
        AppTest.tap(detail.getWindow().getDecorView(), "点赞");
        // The like is checked on the server: M1's likes array must hold one entry.
        AppTest.waitUntil(() -> SocialJobsTest.post("M1").getAsJsonArray("likes").size() == 1);
        AppTest.tap(detail.getWindow().getDecorView(), "评论");
        // The comment box is the newest dialog right after the tap.
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.comment_dialog_et_input_comment)).setText("可以便宜点吗");
        AppTest.tap(box.getWindow().getDecorView(), "提交");
        AppGrid.waitFor(detail, "可以便宜点吗");
        // 举报 from the detail's right-hand menu must open ReportActivity with the fromMarket extra
        // set to true.
        SocialJobsTest.menu(detail.findViewById(R.id.mRightText), "举报");
        Activity report = AppTest.next(detail);
        assertEquals(ReportActivity.class, report.getClass());
        assertTrue(report.getIntent().getBooleanExtra("fromMarket", false));
    }

    /** Comments come ten to a page; the pull-up at the end of a full page brings the next. */
    @Test
    public void commentsPastTheFirstPageLoadOnPullUp() {
        // Ten copies of comment C3 are added with ids CM1 to CM10 and contents 留言1 to 留言10. The
        // test expects 留言9 on the first page and 留言10 only after the pull-up.
        for (int i = 1; i <= 10; i++) {
            JsonObject c = AppTest.server.find("circleComments", "id", "C3").deepCopy();
            c.addProperty("id", "CM" + i);
            c.addProperty("content", "留言" + i);
            AppTest.server.list("circleComments").add(c);
        }
        Activity detail = item(market("T1001"), "出九成新自行车一辆，价格面议");
        AppGrid.waitFor(detail, "留言9");
        ListView comments = list(detail);
        // The list is scrolled to its last row first, and the wait confirms that row is visible
        // before the drag.
        comments.setSelection(comments.getAdapter().getCount() - 1);
        AppTest.waitUntil(() -> comments.getLastVisiblePosition() == comments.getAdapter().getCount() - 1);
        ViewGroup pull = detail.findViewById(R.id.common_refresh_layout);
        // A synthetic upward drag at x 100: down at y 800, then move and up at y 600, a 200-pixel
        // swipe sent to the refresh layout.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 800 : 600, 0));
        }
        AppTest.waitUntil(() -> AppGrid.texts(comments).contains("留言10"));
    }

    /** The admin's tap on another user's unblocked comment offers 屏蔽, which blocks it. */
    @Test
    public void adminHidesAnothersComment() {
        Activity detail = item(market("T1001"), "出九成新自行车一辆，价格面议");
        AppTest.pick(list(detail), "多少钱？");
        // Tapping the comment opens a list dialog. 屏蔽 there needs confirming, after which C3 must
        // have status "2" on the server.
        AppTest.pick(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lv), "屏蔽");
        SocialJobsTest.confirm();
        AppTest.waitUntil(() -> "2".equals(SchoolServer.str(AppTest.server.find("circleComments", "id", "C3"), "status")));
    }

    @Test
    public void ownerMarksSoldAndResells() {
        // M3 is seeded as on sale (marketStatus "0"), so its detail shows the sold button and
        // hides resell.
        AppTest.server.find("circlePosts", "id", "M3").addProperty("marketStatus", "0");
        Activity market = market("T1001");
        Activity detail = item(market, "转让台灯一盏，已出");
        AppTest.waitUntil(() -> detail.findViewById(R.id.imgSold).getVisibility() == android.view.View.VISIBLE
                && detail.findViewById(R.id.imgReSell).getVisibility() == android.view.View.GONE); // the item has loaded
        // After confirming, marketStatus must become "1" and the detail must close itself.
        detail.findViewById(R.id.imgSold).performClick();
        SocialJobsTest.confirm();
        AppTest.waitUntil(() -> "1".equals(SchoolServer.str(SocialJobsTest.post("M3"), "marketStatus")));
        AppTest.waitUntil(detail::isFinishing);
        // Reopening the same item must show the opposite pair: resell visible, sold gone.
        Activity again = item(market, "转让台灯一盏，已出");
        AppTest.waitUntil(() -> again.findViewById(R.id.imgReSell).getVisibility() == android.view.View.VISIBLE
                && again.findViewById(R.id.imgSold).getVisibility() == android.view.View.GONE);
        again.findViewById(R.id.imgReSell).performClick();
        SocialJobsTest.confirm();
        AppTest.waitUntil(() -> "0".equals(SchoolServer.str(SocialJobsTest.post("M3"), "marketStatus")));
    }

    @Test
    public void adminHidesAndReclassifiesItems() {
        Activity market = market("T1001");
        // Rows are found by text and scrolled to each time, because positions shift after every
        // reload.
        SocialJobsTest.menu(SocialJobsTest.row(list(market), "求购二手高等数学教材").findViewById(R.id.social_fragment_post_item_tv_more), "分类");
        SocialJobsTest.confirm();
        // 分类 on the want-to-buy post must set its type to "1" and drop it from the market list.
        AppTest.waitUntil(() -> "1".equals(SchoolServer.str(SocialJobsTest.post("M2"), "type")));
        AppTest.waitUntil(() -> !AppGrid.texts(list(market)).contains("求购二手高等数学教材"));  // the list has the reply: it drops the item, moving the rows below
        SocialJobsTest.menu(SocialJobsTest.row(list(market), "出九成新自行车一辆，价格面议").findViewById(R.id.social_fragment_post_item_tv_more), "屏蔽");
        SocialJobsTest.confirm();
        // Hiding the bicycle item sets hidden on M1, and the list must then lose it.
        AppTest.waitUntil(() -> SchoolServer.bool(SocialJobsTest.post("M1"), "hidden"));
        AppTest.waitUntil(() -> !AppGrid.texts(list(market)).contains("自行车"));
    }

    /** A reclassify the server does not confirm leaves the item's detail open. */
    @Test
    public void unconfirmedReclassifyKeepsTheDetailOpen() throws Exception {
        // Keeps the real reclassify endpoint and installs one that records the call and answers
        // with the text false.
        SchoolServer.Endpoint classify = AppTest.endpoint("circle/alterClassify");
        boolean[] asked = {false};
        AppTest.server.register("circle/alterClassify", r -> {
            asked[0] = true;
            return "false";
        });
        try {
            Activity detail = item(market("T1001"), "求购二手高等数学教材");
            AppGrid.waitFor(detail, "求购二手高等数学教材");
            SocialJobsTest.menu(detail.findViewById(R.id.mRightText), "分类");
            SocialJobsTest.confirm();
            AppTest.waitUntil(() -> asked[0] && !SocialJobsTest.loading());  // the reply has come
            // After the refused reply the detail must still be open.
            assertFalse(detail.isFinishing());
        } finally {
            AppTest.server.register("circle/alterClassify", classify);
        }
    }

    @Test
    public void emptyItemIsNotPosted() {
        Activity market = market("T1001");
        market.findViewById(R.id.marketBtn).performClick();
        Activity form = AppTest.next(market);
        // The post count is taken once the form is open. It must be unchanged after the refused
        // submit.
        int before = AppTest.server.list("circlePosts").size();
        form.findViewById(R.id.tvSubmit).performClick();
        AppTest.waitUntil(() -> AppGrid.toast().contains("内容不能为空"));  // the form has refused it
        assertFalse(form.isFinishing());
        assertEquals(before, AppTest.server.list("circlePosts").size());
    }

    @Test
    public void postItemWithPhotoDurationAndBid() throws Exception {
        Activity market = market("T1001");
        market.findViewById(R.id.marketBtn).performClick();
        Activity form = AppTest.next(market);
        assertEquals(MarketPostActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.post_publish_et_input_content)).setText("出一盏台灯，九成新");
        // The sale button is checked by its label before it is chosen. The created post is later
        // expected to carry marketType "0".
        RadioButton sale = form.findViewById(R.id.rbSale);
        assertEquals("出售", sale.getText().toString());
        sale.performClick();
        form.findViewById(R.id.post_publish_bottom_bar_iv_choose_photo_btn).performClick();
        SocialJobsTest.pickPhotos(form, SocialJobsTest.photo("lamp.jpg"));
        ViewGroup photos = form.findViewById(R.id.post_publish_gv_chosen_photo_container);
        // Two cells are the chosen photo plus the trailing add cell. The add cell must have its
        // image and be laid out before it is measured.
        AppTest.waitUntil(() -> photos.getChildCount() == 2 && addCell(photos).getDrawable() != null && !addCell(photos).isLayoutRequested());
        AppTest.roomy(addCell(photos));  // after the photo, the add cell shows its image
        // The bid link is clicked only after it has a click listener; clicking earlier would do
        // nothing.
        AppTest.waitUntil(() -> form.findViewById(R.id.tvSettingTips).hasOnClickListeners());
        form.findViewById(R.id.tvSettingTips).performClick();
        Dialog bid = ShadowDialog.getLatestDialog();
        // market_time_add raises the duration before confirming. layoutTop becoming visible shows
        // that a bid was set on the form.
        bid.findViewById(R.id.market_time_add).performClick();
        AppTest.tap(bid.getWindow().getDecorView(), "确定");
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.layoutTop).getVisibility());
        AppTest.tap(form.getWindow().getDecorView(), "提交");
        AppTest.waitUntil(() -> {
            synchronized (AppTest.server.state) {  // the stand-in adds the post while the upload runs
                return AppTest.server.find("circlePosts", "content", "出一盏台灯，九成新") != null;
            }
        });
        // The saved post must be a market post (type "2") on sale, with non-empty pictures and
        // duration values.
        JsonObject made = AppTest.server.find("circlePosts", "content", "出一盏台灯，九成新");
        assertEquals("2", made.get("type").getAsString());
        assertEquals("0", made.get("marketType").getAsString());
        assertFalse(made.get("pictures").getAsString().isEmpty());
        assertFalse(made.get("duration").getAsString().isEmpty());
        // Back on the market, the 出售 tab must list the new item.
        AppTest.tap(market.getWindow().getDecorView(), "出售");
        AppTest.waitUntil(() -> AppGrid.texts(list(market)).contains("出一盏台灯，九成新"));
    }

    /**
     * The add cell is the last child of the chosen-photo grid; its ImageView is returned.
     */
    private static ImageView addCell(ViewGroup photos) {
        return photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.post_publish_chosen_photo_item_iv_photo);
    }

    /** With another item pinned at 10 a day, the bid starts at 11 and the minus button cannot take it lower. */
    @Test
    public void bidOverAPinnedItemKeepsItsFloor() {
        // M1 is pinned with marketTop "1". The minus press must leave the count at 11, and the
        // saved post's score must be "11".
        SocialJobsTest.post("M1").addProperty("marketTop", "1");
        Activity market = market("T1001");
        market.findViewById(R.id.marketBtn).performClick();
        Activity form = AppTest.next(market);
        ((EditText) form.findViewById(R.id.post_publish_et_input_content)).setText("出一把雨伞");
        form.findViewById(R.id.rbSale).performClick();
        AppTest.waitUntil(() -> form.findViewById(R.id.tvSettingTips).hasOnClickListeners());
        form.findViewById(R.id.tvSettingTips).performClick();
        Dialog bid = ShadowDialog.getLatestDialog();
        bid.findViewById(R.id.market_score_mimus).performClick();
        assertEquals("11", ((android.widget.TextView) bid.findViewById(R.id.market_score_count)).getText().toString());
        AppTest.tap(bid.getWindow().getDecorView(), "确定");
        AppTest.tap(form.getWindow().getDecorView(), "提交");
        AppTest.waitUntil(() -> {
            synchronized (AppTest.server.state) {
                return AppTest.server.find("circlePosts", "content", "出一把雨伞") != null;
            }
        });
        assertEquals("11", SchoolServer.str(AppTest.server.find("circlePosts", "content", "出一把雨伞"), "score"));
    }

    @Test
    public void tooFewPointsCannotBidForTheTop() {
        // T1001's circle points are set to 5. The bid link must then open no dialog and leave
        // layoutTop hidden.
        AppTest.server.state.getAsJsonObject("circleScores").addProperty("T1001", 5);
        Activity market = market("T1001");
        market.findViewById(R.id.marketBtn).performClick();
        Activity form = AppTest.next(market);
        AppTest.waitUntil(() -> form.findViewById(R.id.tvSettingTips).hasOnClickListeners());
        // The shown-dialog count is taken before the click, so an unchanged count proves that no
        // dialog was added.
        int dialogs = ShadowDialog.getShownDialogs().size();
        form.findViewById(R.id.tvSettingTips).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(form.findViewById(R.id.layoutTop).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void ownerDeletesItemFromDetail() {
        Activity market = market("T1001");
        Activity detail = item(market, "转让台灯一盏，已出");
        AppGrid.waitFor(detail, "转让台灯一盏，已出");
        SocialJobsTest.menu(detail.findViewById(R.id.mRightText), "删除");
        SocialJobsTest.confirm();
        // Deleting must set deleted and close the detail, while hidden stays false.
        AppTest.waitUntil(() -> SchoolServer.bool(SocialJobsTest.post("M3"), "deleted"));
        AppTest.waitUntil(detail::isFinishing);
        assertFalse(SchoolServer.bool(SocialJobsTest.post("M3"), "hidden"));
    }
}
