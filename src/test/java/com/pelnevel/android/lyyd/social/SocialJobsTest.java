/*
 * Drives the campus circle under Robolectric, mostly as administrator T1001. The circle starts
 * from its launcher, which must hand over to SocialMainActivity; the test server is reset and
 * storage and camera permissions are granted before each test. The static helpers are shared with
 * the flea-market tests. loggedIn and circle set up a session; tab, row, menu, confirm and
 * toolbarMenu find and drive list rows, bottom menus, confirm dialogs and the toolbar popup; post,
 * listed and nickname read server or app state. Tests cover home tabs, hiding, deleting and
 * reclassifying posts, folding long text, news and reading lists, comments, likes, reports,
 * profiles, follows, messages and publishing.
 */
package com.pelnevel.android.lyyd.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.cache.SwitchCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.LoadingDialog;
import com.pelnevel.android.lyyd.social.friendship.FriendshipUserListActivity;
import com.pelnevel.android.lyyd.social.friendship.MyPostActivity;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.social.view.NewNewsActivity;
import com.pelnevel.android.lyyd.social.social.view.PostDetailActivity;
import com.pelnevel.android.lyyd.social.social.view.PostListFragment;
import com.pelnevel.android.lyyd.social.social.view.PostPublishActivity;
import com.pelnevel.android.lyyd.social.social.view.ReadActivity;
import com.pelnevel.android.lyyd.social.social.view.ReadDetailActivity;
import com.pelnevel.android.lyyd.social.social.view.ReportActivity;
import com.pelnevel.android.lyyd.social.social.view.SocialFragment;
import com.pelnevel.android.lyyd.social.social.view.SocialMessageActivity;
import com.pelnevel.android.lyyd.social.social.view.WebViewActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.MobileCampusSchoolCircleLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.app.Taps;
import com.pelnevel.android.report.mobile_campus.module.launch.view.SocialMainActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.PersonalChangeNicknameActivity;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import schoolserver.SchoolServer;

/** The campus circle from its launcher (MobileCampusSchoolCircleLaunchActivity -> SocialMainActivity), as the circle administrator T1001. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    @Before
    public void setUp() {
        // Reset first, because several tests add to or edit the seeded lists and users.
        AppTest.resetServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    static JsonObject post(String id) {
        // Looks up a circle post by id in the server's circlePosts list. Tests both read the
        // result and add properties to it to seed a case.
        return AppTest.server.find("circlePosts", "id", id);
    }

    /** Logs in and lets the login flow settle (the main screen it opens is not needed here). */
    static void loggedIn(String user) {
        // Every user in these tests signs in with the same password.
        AppTest.login(user, "123456");
        // Advances the main looper by three seconds of fake time so work the login posted gets to
        // run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // Drains the queue of started activities, so the next AppTest.next sees only what the test
        // itself starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** Logs in and opens the circle from its launcher, once it knows what every action checks first: the circle phone, then the nickname. */
    static Activity circle(String user) {
        loggedIn(user);
        // A user has a circle phone when the phone field of their server record is non-empty. The
        // wait below compares the app's flag with this.
        boolean phone = !SchoolServer.str(AppTest.server.user(user), "phone").isEmpty();
        Activity launcher = AppTest.start(new Intent(RuntimeEnvironment.getApplication(), MobileCampusSchoolCircleLaunchActivity.class));
        Activity main = AppTest.next(launcher);
        assertEquals(SocialMainActivity.class, main.getClass());
        // With a phone, the nickname must also have loaded; without one, only the flag is
        // compared.
        AppTest.waitUntil(() -> GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone == phone && (!phone || !nickname().isEmpty()));
        return main;
    }

    /** The circle nickname the app keeps (loaded after the phone status when there is a circle phone). */
    static String nickname() {
        try {
            // Reads the private static field nickname of CircleNickname by reflection. null
            // becomes the empty string, so isEmpty covers both not loaded and not set.
            java.lang.reflect.Field f = CircleNickname.class.getDeclaredField("nickname");
            f.setAccessible(true);
            return String.valueOf(f.get(null) == null ? "" : f.get(null));
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test instead of returning a value.
            throw new IllegalStateException(e);
        }
    }

    /** A list of the stand-in as text, read under its lock (a request may be changing it meanwhile). */
    static String listed(String name) {
        // Turning the list into text while holding the state lock gives one consistent snapshot
        // for the contains checks.
        synchronized (AppTest.server.state) {
            return AppTest.server.list(name).toString();
        }
    }

    static SocialFragment home(Activity main) {
        // The circle home fragment is found by a tag equal to its simple class name.
        return (SocialFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(SocialFragment.class.getSimpleName());
    }

    /** The list of the circle home's n-th post tab. */
    static ListView tab(Activity main, int n) {
        // Child fragments arrive after the pager is set up, so this waits for more than n of them.
        // The n-th is cast to PostListFragment, so n must index a post tab.
        AppTest.waitUntil(() -> home(main).getChildFragmentManager().getFragments().size() > n);
        PostListFragment f = (PostListFragment) home(main).getChildFragmentManager().getFragments().get(n);
        AppTest.waitUntil(() -> f.getView() != null);
        return f.getView().findViewById(R.id.common_single_lv_sub);
    }

    /** The row view of a list showing the text, scrolled into view. */
    static View row(ListView list, String text) {
        // The row is found by text, then setSelection scrolls to it and the trivially true wait
        // lets layout run. getChildAt then takes the offset from the first visible row: position
        // 12 with row 10 first visible gives child 2.
        AppTest.waitUntil(() -> list.getAdapter() != null && AppGrid.position(list, text) >= 0);
        int position = AppGrid.position(list, text);
        list.setSelection(position);
        AppTest.waitUntil(() -> true);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Picks an entry of the bottom menu the row's "more" button opens, and confirms. */
    static void menu(View more, String entry) {
        // The more button opens a dialog whose social_dialog_lv lists the entries, and the entry
        // is picked by text. Callers call confirm afterwards when the entry asks for it.
        more.performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.social_dialog_lv);
        AppTest.pick(items, entry);
    }

    static void confirm() {
        // Waits for a showing dialog with a confirm button, clicks it, then lets the resulting
        // work run.
        AppTest.waitUntil(() -> confirmButton() != null);
        confirmButton().performClick();
        AppTest.waitUntil(() -> true);
    }

    /** The confirm button of the newest showing dialog that has one (a loading dialog may show over it). */
    private static View confirmButton() {
        // Walks from the newest shown dialog back to the oldest, so a loading dialog on top is
        // passed over. tvConfirm is tried first, then the custom dialog's sure button; the result
        // is null when no showing dialog has either.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            View ok = d.findViewById(R.id.tvConfirm);
            if (ok == null) ok = d.findViewById(R.id.dialog_custom_content_tv_sure_btn);
            if (d.isShowing() && ok != null) return ok;
        }
        return null;
    }

    /** Confirms the newest dialog once it asks the question. */
    static void confirm(String question) {
        // The newest dialog must show the question text before the generic confirm runs, so a
        // different dialog cannot be confirmed by mistake.
        AppTest.waitUntil(() -> AppGrid.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(question));
        confirm();
    }

    /** Whether a loading box is still up. */
    static boolean loading() {
        // Any LoadingDialog still showing counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LoadingDialog && d.isShowing()) return true;
        return false;
    }

    /** Picks an item of the circle's toolbar menu (a popup window's list). */
    static void toolbarMenu(Activity main, String label) {
        // mRightImage1 opens the popup. Its rows live in a separate window, so popupRow searches
        // the window manager's root views for them.
        main.findViewById(R.id.mRightImage1).performClick();
        AppTest.waitUntil(() -> popupRow(label) != null);
        View row = popupRow(label);
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        // Clicks through the AdapterView with the row's own position and item id, as a real tap on
        // that row would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppTest.waitUntil(() -> true);
    }

    private static View popupRow(String label) {
        View last = null;
        // Searches every root window for the label and climbs parents until it reaches a direct
        // child of an AdapterView. A match in a later root replaces one found earlier; null means
        // no window has the label in a list.
        for (View root : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE))).getViews()) {
            View v = AppTest.findText(root, label);
            while (v != null && !(v.getParent() instanceof android.widget.AdapterView)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null) last = v;
        }
        return last;
    }

    /** The toolbar title a screen shows. */
    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.toolBar_title)).getText().toString();
    }

    static String photo(String name) throws Exception {
        // Writes three bytes to a file under the cache directory's storage folder and returns its
        // path, giving the picker result a real file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f.getPath();
    }

    static void pickPhotos(Activity form, String... paths) {
        // Takes the activity the form started for a result, the photo picker, and answers it with
        // RESULT_OK and the paths under SELECTED_PHOTOS.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        for (String p : paths) picked.add(p);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
    }

    @Test
    public void circleHomeShowsBannersTabsHotPostsAndUnreadBadge() {
        Activity main = circle("T1001");
        ListView hot = tab(main, 0);
        AppTest.waitUntil(() -> AppGrid.texts(hot).contains("今天操场的晚霞真好看"));
        assertTrue(AppGrid.texts(hot).contains("有人一起去参加周末的志愿活动吗？"));
        // The unread badge must count one new message for T1001.
        AppGrid.waitFor(main, "1条新消息");
        assertTrue(AppTest.screen(main).contains("热门") && AppTest.screen(main).contains("我的关注"));
        // The second tab is opened by touch. The pager must then be on item 1, and that tab must
        // list only the followed author's post.
        AppTest.touch(main.getWindow().getDecorView(), "我的关注");
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.common_ll_v4vp)).getCurrentItem());
        ListView followed = tab(main, 1);
        AppTest.waitUntil(() -> AppGrid.texts(followed).contains("今天操场的晚霞真好看"));
        assertFalse(AppGrid.texts(followed).contains("志愿活动"));
    }

    @Test
    public void hotListHidesAndDeletesPosts() {
        Activity main = circle("T1001");
        ListView hot = tab(main, 0);
        // Hiding P2 sets hidden on the server and the hot list drops it. Deleting P1 then sets
        // deleted but not hidden, so the two actions stay separate.
        menu(row(hot, "今天操场的晚霞真好看").findViewById(R.id.social_fragment_post_item_tv_more), "屏蔽");
        confirm();
        AppTest.waitUntil(() -> SchoolServer.bool(post("P2"), "hidden"));
        AppTest.waitUntil(() -> !AppGrid.texts(hot).contains("今天操场的晚霞真好看"));
        menu(row(hot, "欢迎大家来到校园圈").findViewById(R.id.social_fragment_post_item_tv_more), "删除");
        confirm();
        AppTest.waitUntil(() -> SchoolServer.bool(post("P1"), "deleted"));
        AppTest.waitUntil(() -> !AppGrid.texts(hot).contains("欢迎大家来到校园圈"));
        assertFalse(SchoolServer.bool(post("P1"), "hidden"));
    }

    /** A seven-line post, folded to four lines, unfolds on 查看全部 and folds again on 收起, on the hot list and in 新鲜事. */
    @Test
    public void longPostUnfoldsAndFoldsAgain() {
        // P3's seeded content is kept for finally. The post is then given seven lines, more than
        // the four-line fold.
        String seeded = SchoolServer.str(post("P3"), "content");
        post("P3").addProperty("content", "周末志愿活动安排：\n八点集合\n九点出发\n十点到达\n十二点午饭\n下午打扫\n五点返回");
        try {
            Activity main = circle("T1001");
            // The same row behaviour is checked on the hot list and then on the news feed.
            unfoldsAndFoldsAgain(row(tab(main, 0), "周末志愿活动安排"));
            AppTest.tap(main.getWindow().getDecorView(), "新鲜事");
            Activity news = AppTest.next(main);
            unfoldsAndFoldsAgain(row(news.findViewById(R.id.common_refresh_lv), "周末志愿活动安排"));
        } finally {
            post("P3").addProperty("content", seeded);
        }
    }

    /** Touches the row's 查看全部, then 收起: the text shows all its lines, then four again. */
    static void unfoldsAndFoldsAgain(View row) {
        TextView text = row.findViewById(R.id.post_list_item_tv_substance);
        // The folded height is read only once layout has settled; otherwise a stale height would
        // spoil the comparisons below.
        AppTest.waitUntil(() -> AppTest.findText(row, "查看全部") != null && !text.isLayoutRequested());
        int folded = text.getHeight();
        AppTest.reveal(row, "查看全部");
        AppTest.touch(row, "查看全部");
        // Unfolding must make the text taller than folded. Folding again must restore exactly the
        // folded height.
        AppTest.waitUntil(() -> AppTest.findText(row, "收起") != null && !text.isLayoutRequested() && text.getHeight() > folded);
        AppTest.reveal(row, "收起");  // the unfolded row may reach below the screen
        AppTest.touch(row, "收起");
        AppTest.waitUntil(() -> AppTest.findText(row, "查看全部") != null && !text.isLayoutRequested() && text.getHeight() == folded);
    }

    @Test
    public void newsFeedAndReadingArticles() {
        Activity main = circle("T1001");
        AppTest.tap(main.getWindow().getDecorView(), "新鲜事");
        Activity news = AppTest.next(main);
        assertTrue(news instanceof NewNewsActivity);
        AppGrid.waitFor(news, "我校举办第十届校园文化节");
        android.widget.ImageView cover = news.findViewById(R.id.social_news_head_iv);
        // The wait is on the drawable type, because only the circle drawable shows the cover was
        // loaded.
        AppTest.waitUntil(() -> cover.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable); // the top article's cover, from the stand-in
        AppGrid.waitFor(news, "有人一起去参加周末的志愿活动吗？");
        AppTest.tap(news.getWindow().getDecorView(), "更多");
        Activity read = AppTest.next(news);
        assertEquals(ReadActivity.class, read.getClass());
        ListView articles = read.findViewById(R.id.common_refresh_lv);
        android.widget.ImageView listCover = row(articles, "图书馆延长开放时间的通知").findViewById(R.id.social_news_head_iv);
        AppTest.waitUntil(() -> listCover.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable && !listCover.isLayoutRequested());
        assertTrue(AppTest.roomy(listCover).getWidth() > 1 && listCover.getHeight() > 1);  // a loaded cover has no size of its own
        AppTest.pick(articles, "图书馆延长开放时间的通知");
        Activity article = AppTest.next(read);
        assertEquals(ReadDetailActivity.class, article.getClass());
        // Opening the article must raise its view count on the server to 87.
        AppTest.waitUntil(() -> AppTest.server.find("circleNews", "XLH", "N2").get("VIEWNUM").getAsInt() == 87);
        // The article's web view must have loaded a page whose path ends with /h5/news/2.html.
        assertTrue(shadowOf((android.webkit.WebView) article.findViewById(R.id.social_read_detail_wv)).getLastLoadedUrl().endsWith("/h5/news/2.html"));
    }


    @Test
    public void readingListEndRowOpensNothing() {
        for (int i = 3; i <= 12; i++) {  // a full first page of ten articles and two more on the second
            JsonObject n = AppTest.server.find("circleNews", "XLH", "N1").deepCopy();
            n.addProperty("XLH", "N" + i);
            n.addProperty("TITLE", "校园通知" + i);
            AppTest.server.list("circleNews").add(n);
        }
        try {
            Activity main = circle("T1001");
            AppTest.tap(main.getWindow().getDecorView(), "新鲜事");
            Activity news = AppTest.next(main);
            AppTest.tap(news.getWindow().getDecorView(), "更多");
            Activity read = AppTest.next(news);
            ListView articles = read.findViewById(R.id.common_refresh_lv);
            // Waits for the tenth and last row of the first page before pulling up.
            AppTest.waitUntil(() -> articles.getAdapter() != null && AppGrid.position(articles, "校园通知10") >= 0);
            // The pull-up asks for the second page, which must bring 校园通知12.
            AppGrid.pullUp(read.findViewById(R.id.common_refresh_layout), articles);
            AppTest.waitUntil(() -> AppGrid.position(articles, "校园通知12") >= 0);
            // The footer row 没有更多了哦 can be picked but must start no activity.
            AppTest.pick(articles, "没有更多了哦");
            assertEquals(null, shadowOf(read).getNextStartedActivity());
        } finally {
            // Resetting in finally removes the ten added articles.
            AppTest.resetServer();
        }
    }

    @Test
    public void postDetailCommentsRepliesAndLikes() {
        Activity main = circle("T1001");
        AppTest.pick(tab(main, 0), "欢迎大家来到校园圈，周五下午图书馆有读书分享会。");
        Activity detail = AppTest.next(main);
        assertEquals(PostDetailActivity.class, detail.getClass());
        AppGrid.waitFor(detail, "我报名！");
        assertTrue(AppGrid.texts(detail).contains("好的，欢迎"));
        AppTest.tap(detail.getWindow().getDecorView(), "点赞");
        // The like must bring P1's likes array on the server to three entries.
        AppTest.waitUntil(() -> post("P1").getAsJsonArray("likes").size() == 3);
        AppTest.tap(detail.getWindow().getDecorView(), "评论");
        Dialog box = ShadowDialog.getLatestDialog();
        // The expressions button must show the emoji panel before the comment text is typed.
        box.findViewById(R.id.comment_dialog_iv_show_expressions_btn).performClick();
        assertEquals(View.VISIBLE, box.findViewById(R.id.comment_dialog_expressions_layout).getVisibility());
        ((EditText) box.findViewById(R.id.comment_dialog_et_input_comment)).setText("一定到场");
        AppTest.tap(box.getWindow().getDecorView(), "提交");
        AppGrid.waitFor(detail, "一定到场");
        // The comment must show on the detail and be stored in the server's circleComments list.
        assertTrue(AppTest.server.list("circleComments").toString().contains("一定到场"));
    }

    @Test
    public void withoutCirclePhoneActionsAskToBindOne() {
        // Blanking the phone makes circle wait for hasSchoolCirclePhone to be false and skip the
        // nickname check.
        AppTest.server.user("T1001").addProperty("phone", "");
        Activity main = circle("T1001");
        ListView hot = tab(main, 0);
        // A like without a phone must bring up the bind prompt and leave P2's likes at one entry.
        row(hot, "今天操场的晚霞真好看").findViewById(R.id.social_fragment_post_item_tv_like).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(AppTest.screen(prompt.getWindow().getDecorView()).contains("使用校园圈前请先绑定手机号"));
        assertEquals(1, post("P2").getAsJsonArray("likes").size());
    }

    /** The post's two photos show in its detail, loaded from the stand-in (not the grey placeholder or failure colour). */
    @Test
    public void publishPostWithPhotosShowsThemInItsDetail() throws Exception {
        Activity main = circle("T1001");
        AppTest.tap(main.getWindow().getDecorView(), "新鲜事");
        Activity news = AppTest.next(main);
        news.findViewById(R.id.mRightImage1).performClick();
        // The start intent is copied before next takes it, so the form's result can be delivered
        // back to the news screen later.
        Intent toForm = new Intent(shadowOf(news).peekNextStartedActivity());
        Activity form = AppTest.next(news);
        assertEquals(PostPublishActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.post_publish_et_input_content)).setText("新学期第一条动态");
        form.findViewById(R.id.post_publish_bottom_bar_iv_choose_photo_btn).performClick();
        pickPhotos(form, photo("spring.jpg"), photo("autumn.jpg"));
        form.findViewById(R.id.mRightText).performClick();
        AppTest.waitUntil(form::isFinishing);
        JsonObject made = AppTest.server.find("circlePosts", "content", "新学期第一条动态");
        assertEquals("1", made.get("type").getAsString());
        // Two photos must come back as a comma-separated pictures value with two parts, and type
        // "1" marks a circle post.
        assertEquals(2, made.get("pictures").getAsString().split(",").length);
        // Delivers the form's result code and intent to the news screen against the saved start
        // intent, so it reloads with the new post.
        shadowOf(news).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppTest.pick(news.findViewById(R.id.common_refresh_lv), "新学期第一条动态");
        Activity detail = AppTest.next(news);
        AppTest.waitUntil(() -> detail.findViewById(R.id.post_list_item_ll_photo_container) != null);  // the detail binds once the post arrives
        ViewGroup photos = detail.findViewById(R.id.post_list_item_ll_photo_container);
        // The photo container's first row must hold two cells, and each must show a real picture.
        AppTest.waitUntil(() -> photos.getChildCount() > 0 && ((ViewGroup) photos.getChildAt(0)).getChildCount() == 2
                && shown((ViewGroup) photos.getChildAt(0), 0) && shown((ViewGroup) photos.getChildAt(0), 1));
    }

    /** The profile of a hot-list post's author, opened from its avatar, once it shows the name. */
    static Activity profileOf(Activity main, String post, String name) {
        // The avatar of the hot-list row with the post text opens the author's profile, which is
        // returned once the name shows.
        row(tab(main, 0), post).findViewById(R.id.social_fragment_post_item_iv_avatar).performClick();
        Activity profile = AppTest.next(main);
        AppGrid.waitFor(profile, name);
        return profile;
    }

    static boolean shown(ViewGroup cells, int i) {
        // A null drawable or a ColorDrawable counts as not shown; any other drawable counts as a
        // loaded picture.
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) cells.getChildAt(i)).getDrawable();
        return d != null && !(d instanceof android.graphics.drawable.ColorDrawable);
    }

    @Test
    public void bannerOpensTheInAppWebPage() {
        Activity main = circle("T1001");
        androidx.viewpager.widget.ViewPager banners = main.findViewById(R.id.social_page_vp_banner);
        // Waits until the banner pager has pages and a child view before clicking its first child.
        AppTest.waitUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() > 0 && banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        Activity web = AppTest.next(main);
        assertEquals(WebViewActivity.class, web.getClass());
        String loaded = shadowOf((android.webkit.WebView) web.findViewById(R.id.common_rl_wv)).getLastLoadedUrl();
        // Either banner page may be first, so both page URLs are accepted.
        assertTrue(loaded, loaded.endsWith("/h5/circle/welcome.html") || loaded.endsWith("/h5/circle/market.html"));
    }


    /**
     * Depth-first search that returns the first EditText in child order, or null if there is none.
     */
    static View findEditText(View v) {
        if (v instanceof EditText) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }


    @Test
    public void reportPostWithReason() {
        Activity main = circle("T1001");
        menu(row(tab(main, 0), "今天操场的晚霞真好看").findViewById(R.id.social_fragment_post_item_tv_more), "举报");
        Activity report = AppTest.next(main);
        assertEquals(ReportActivity.class, report.getClass());
        RadioGroup reasons = report.findViewById(R.id.common_sv_rg);
        // Checks the radio button labelled 色情低俗 and leaves the other reasons alone.
        for (int i = 0; i < reasons.getChildCount(); i++) {
            if (reasons.getChildAt(i) instanceof RadioButton && "色情低俗".contentEquals(((RadioButton) reasons.getChildAt(i)).getText())) {
                ((RadioButton) reasons.getChildAt(i)).setChecked(true);
            }
        }
        report.findViewById(R.id.mRightText).performClick();
        AppTest.waitUntil(report::isFinishing);
        // The title and submit label are still readable after finish.
        assertEquals("选择举报原因", title(report));
        assertEquals("举报", ((TextView) report.findViewById(R.id.mRightText)).getText().toString());
        // The first report on the server must point at P2 and carry the chosen reason as content.
        JsonObject r = AppTest.server.list("circleReports").get(0).getAsJsonObject();
        assertEquals("P2", r.get("circleId").getAsString());
        assertEquals("色情低俗", r.get("content").getAsString());
    }

    @Test
    public void profileFollowAndRemarkName() {
        Activity main = circle("T1001");
        Activity profile = profileOf(main, "有人一起去参加周末的志愿活动吗？", "陈静");
        assertEquals(UserDetailActivity.class, profile.getClass());
        AppTest.waitUntil(() -> profile.findViewById(R.id.my_user_detail_add).hasOnClickListeners());
        // Reads the profile's private userinfo field by reflection and serialises it with Gson.
        // The other user's seeded phone number must not appear in it.
        assertFalse(new com.google.gson.Gson().toJson(org.robolectric.util.ReflectionHelpers.<Object>getField(profile, "userinfo")).contains("13900000002"));  // no number of another user
        TextView follow = profile.findViewById(R.id.my_user_detail_add_tv);
        assertEquals("关注", follow.getText().toString());
        profile.findViewById(R.id.my_user_detail_add).performClick();
        // Following must write a T1001 → 20230002 row to circleFollows, and the label must then
        // change to 互相关注.
        AppTest.waitUntil(() -> listed("circleFollows").contains("\"userId\":\"T1001\",\"targetUserId\":\"20230002\""));
        AppTest.waitUntil(() -> "互相关注".contentEquals(follow.getText()));
        View remark = profile.findViewById(R.id.my_user_detail_info_remark_l);
        AppTest.touch(remark, "添加备注名");
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) findEditText(name.getWindow().getDecorView())).setText("陈班长");
        AppTest.touch(name.getWindow().getDecorView(), "确定");
        AppTest.waitUntil(() -> listed("circleFollows").contains("陈班长"));
        // The remark row's text must be exactly the label line followed by the new name line.
        AppTest.waitUntil(() -> AppTest.screen(remark).equals("添加备注名\n陈班长\n"));
    }

    /** A profile whose recent posts hold four pictures shows the first three in its 发布 row. */
    @Test
    public void profileWithFourRecentPicturesShowsThree() {
        // P2 is given four picture ids. The profile row must show only three cells, all of them
        // loaded.
        post("P2").addProperty("pictures", "pic-P2-0,pic-P1-0,pic-P1-1,pic-M1-0");
        Activity main = circle("T1001");
        row(tab(main, 0), "今天操场的晚霞真好看").findViewById(R.id.social_fragment_post_item_iv_avatar).performClick();
        ViewGroup pictures = AppTest.next(main).findViewById(R.id.my_user_detail_scoial_container);
        AppTest.waitUntil(() -> pictures.getChildCount() > 0);
        ViewGroup cells = (ViewGroup) pictures.getChildAt(0);
        assertEquals(3, cells.getChildCount());
        AppTest.waitUntil(() -> shown(cells, 0) && shown(cells, 1) && shown(cells, 2));
    }

    /** The arrow beside a profile's 发布 opens that user's posts, as the profile's head does. */
    @Test
    public void profileMoreArrowOpensTheirPosts() {
        Activity main = circle("T1001");
        Activity profile = profileOf(main, "有人一起去参加周末的志愿活动吗？", "陈静");
        // roomy gives the arrow a size before the click.
        AppTest.roomy(profile.findViewById(R.id.my_user_detail_scoial_more)).performClick();
        Activity posts = AppTest.next(profile);
        assertEquals(MyPostActivity.class, posts.getClass());
        assertEquals("TA的发布", title(posts));
        AppGrid.waitFor(posts, "有人一起去参加周末的志愿活动吗？");
    }



    @Test
    public void myPostsListOnlyMine() {
        Activity main = circle("T1001");
        toolbarMenu(main, "我的帖子");
        Activity mine = AppTest.next(main);
        assertEquals(MyPostActivity.class, mine.getClass());
        AppGrid.waitFor(mine, "欢迎大家来到校园圈，周五下午图书馆有读书分享会。");
        assertEquals("我的发布", title(mine));
        // The list must hold T1001's own post and not another user's.
        assertFalse(AppGrid.texts(mine).contains("今天操场的晚霞真好看"));
    }

    /** 我的发布: 已成交 and then 重新上架 on the user's own market post; the list reloads with its tag. */
    @Test
    public void myPostsMarkSoldAndRelist() {
        // M3 is seeded as on sale, so its menu offers 已成交 first.
        post("M3").addProperty("marketStatus", "0");
        Activity main = circle("T1001");
        toolbarMenu(main, "我的帖子");
        ListView list = AppTest.next(main).findViewById(R.id.common_refresh_lv);
        menu(row(list, "转让台灯一盏，已出").findViewById(R.id.social_fragment_post_item_tv_more), "已成交");
        confirm("是否设置状态为已成交");
        AppTest.waitUntil(() -> "1".equals(SchoolServer.str(post("M3"), "marketStatus")));
        // Each change must reach the server, then the reloaded list must show the new tag with no
        // loading box left.
        AppTest.waitUntil(() -> AppGrid.texts(list).contains("已成交") && !loading());
        menu(row(list, "转让台灯一盏，已出").findViewById(R.id.social_fragment_post_item_tv_more), "重新上架");
        confirm("是否设置状态为重新上架");
        AppTest.waitUntil(() -> "0".equals(SchoolServer.str(post("M3"), "marketStatus")));
        AppTest.waitUntil(() -> AppGrid.texts(list).contains("想卖") && !loading());
    }

    /** 我的发布: the user's only post deleted by touch leaves the list. */
    @Test
    public void myPostsDeletingTheOnlyPostEmptiesTheList() {
        // M3 is marked deleted up front, so P1 is T1001's only listed post.
        post("M3").addProperty("deleted", true);
        Activity main = circle("T1001");
        toolbarMenu(main, "我的帖子");
        ListView list = AppTest.next(main).findViewById(R.id.common_refresh_lv);
        AppTest.touch(row(list, "欢迎大家来到校园圈，周五下午图书馆有读书分享会。").findViewById(R.id.social_fragment_post_item_tv_more));
        // Two touches on 删除: the first in the bottom menu, the second in the newest dialog it
        // leaves showing.
        AppTest.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        AppTest.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        AppTest.waitUntil(() -> SchoolServer.bool(post("P1"), "deleted"));
        AppTest.waitUntil(() -> !AppTest.screen(list).contains("欢迎大家来到校园圈"));
    }

    /** 我报名！ comes from 20230001, who first takes a photo for the avatar in 我的 → 个人资料: the message shows it. */
    @Test
    public void messagesShowTheSendersUploadedAvatarAndAreRead() throws Exception {
        // The sender's record is kept so the test can wait for its avatar and remove it in
        // finally.
        JsonObject sender = AppTest.server.user("20230001");
        Activity me = Taps.mainTabs("20230001");
        Taps.tab(me, "我的");
        me.findViewById(com.pelnevel.android.report.mobile_campus.R.id.layoutDetail).performClick();
        Activity detail = AppTest.start(Taps.started(me));
        AppTest.waitUntil(() -> AppTest.screen(detail).contains("李明"));
        detail.findViewById(com.pelnevel.android.report.mobile_campus.R.id.llAvatarLayout).performClick();
        // 拍照 in the avatar dialog starts the camera, whose intent is taken next.
        AppTest.pick(ShadowDialog.getLatestDialog().findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.only_list_view_dialog_lv), "拍照");
        Intent camera = Taps.started(detail);
        // Writes the server's stored picture bytes to the avatar path, so the steps after the
        // camera have a real image to upload.
        File photo = new File(com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths.avatarImagePath);
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(java.util.Base64.getDecoder().decode(AppTest.server.state.getAsJsonObject("pictures").get("pic-P2-0").getAsString()));
        }
        try {
            // Answers the camera and then the next activity the detail started, both with
            // RESULT_OK and no data. The upload must then set avatar on the sender.
            shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
            shadowOf(detail).receiveResult(Taps.started(detail), Activity.RESULT_OK, null);
            AppTest.waitUntil(() -> sender.has("avatar"));
            Activity main = circle("T1001");
            toolbarMenu(main, "消息");
            Activity messages = AppTest.next(main);
            assertEquals(SocialMessageActivity.class, messages.getClass());
            AppGrid.waitFor(messages, "我报名！");
            android.widget.ImageView avatar = row(messages.findViewById(R.id.common_refresh_lv), "我报名！").findViewById(R.id.social_fragment_post_item_iv_avatar);
            // The message row's avatar must load as a circle drawable.
            AppTest.waitUntil(() -> avatar.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);
            // Opening the messages must set readStatus "1" on the first message.
            AppTest.waitUntil(() -> "1".equals(SchoolServer.str(AppTest.server.list("circleMessages").get(0).getAsJsonObject(), "readStatus")));
        } finally {
            // Removing the avatar in finally restores the sender's record for later tests.
            sender.remove("avatar");
        }
    }

    @Test
    public void fansAndFollowsLists() {
        Activity main = circle("T1001");
        toolbarMenu(main, "我的粉丝");
        Activity fans = AppTest.next(main);
        assertEquals(FriendshipUserListActivity.class, fans.getClass());
        AppGrid.waitFor(fans, "陈静");
        assertTrue(AppGrid.texts(fans).contains("李明"));
        assertEquals("我的粉丝", title(fans));
        // Following back from the fans list, once confirmed, must write the T1001 → 20230002 row.
        row(fans.findViewById(R.id.common_refresh_lv), "陈静").findViewById(R.id.friendship_user_item_iv_friendship_status).performClick();
        AppTest.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppTest.waitUntil(() -> listed("circleFollows").contains("\"userId\":\"T1001\",\"targetUserId\":\"20230002\""));
        toolbarMenu(main, "我的关注");
        Activity follows = AppTest.next(main);
        AppGrid.waitFor(follows, "陈静");
        assertEquals("我的关注", title(follows));
        assertTrue(AppGrid.texts(follows).contains("李明"));
    }

    /** A teacher's row in 我的关注 shows the teacher icon; after unfollowing, the student's row that takes its place shows none. */
    @Test
    public void followsRowDropsTeacherIconAfterUnfollow() {
        JsonArray follows = AppTest.server.list("circleFollows");
        // JsonArray.set returns the element it replaces. Index 1 becomes a T1001 → T1002 follow
        // and the old entry is appended at the end; the next line adds the reverse follow.
        follows.add(follows.set(1, JsonParser.parseString("{\"userId\":\"T1001\",\"targetUserId\":\"T1002\",\"noteName\":\"\"}")));
        follows.add(JsonParser.parseString("{\"userId\":\"T1002\",\"targetUserId\":\"T1001\",\"noteName\":\"\"}"));
        Activity main = circle("T1001");
        toolbarMenu(main, "我的关注");
        ListView list = AppTest.next(main).findViewById(R.id.common_refresh_lv);
        View teacher = row(list, "赵丽华");
        android.widget.ImageView mark = AppTest.roomy(teacher.findViewById(R.id.friendship_user_item_iv_teacher_icon));
        // The teacher's row must show a visible teacher icon with a drawable.
        assertTrue(mark.getVisibility() == View.VISIBLE && mark.getDrawable() != null);  // the teacher's mark shows its picture
        teacher.findViewById(R.id.friendship_user_item_iv_friendship_status).performClick();
        AppTest.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppTest.waitUntil(() -> !AppGrid.texts(list).contains("赵丽华") && !loading());
        // After the unfollow, the row now holding the student must have its teacher icon GONE.
        assertEquals(View.GONE, row(list, "李明").findViewById(R.id.friendship_user_item_iv_teacher_icon).getVisibility());
    }

    /** A post pinned on the hot list shows its 置顶 badge on its detail page. */
    @Test
    public void pinnedPostDetailShowsTopBadge() {
        // A hotTop time marks P1 as pinned on the hot list.
        post("P1").addProperty("hotTop", "2024-05-09 08:00:00");
        Activity main = circle("T1001");
        AppTest.pick(tab(main, 0), "欢迎大家来到校园圈，周五下午图书馆有读书分享会。");
        Activity detail = AppTest.next(main);
        View page = detail.getWindow().getDecorView();
        AppTest.waitUntil(() -> AppTest.findText(page, "欢迎大家来到校园圈，周五下午图书馆有读书分享会。") != null);  // the post's head has loaded
        assertTrue(AppTest.findText(page, "置顶") != null);
    }

    /** The admin hides another user's comment and deletes their own (the delete and hide endpoints stay apart). */
    @Test
    public void postDetailHidesAndDeletesComments() {
        // A copy of C1 saved as C9 and owned by T1001, so the admin has one comment of another
        // user and one of their own.
        JsonObject mine = AppTest.server.find("circleComments", "id", "C1").deepCopy();
        mine.addProperty("id", "C9");
        mine.addProperty("userId", "T1001");
        mine.addProperty("content", "记得带借书证");
        AppTest.server.list("circleComments").add(mine);
        Activity main = circle("T1001");
        AppTest.pick(tab(main, 0), "欢迎大家来到校园圈，周五下午图书馆有读书分享会。");
        Activity detail = AppTest.next(main);
        ListView comments = detail.findViewById(R.id.common_refresh_lv);
        AppTest.pick(comments, "我报名！");
        AppTest.pick(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lv), "屏蔽");
        confirm();
        // Hiding must set C1's status to "2" and show the blocked notice in its place.
        AppTest.waitUntil(() -> "2".equals(SchoolServer.str(AppTest.server.find("circleComments", "id", "C1"), "status")));
        AppGrid.waitFor(detail, "该用户发言不友善，已屏蔽内容");
        AppTest.pick(comments, "记得带借书证");
        AppTest.pick(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lv), "删除评论");
        confirm();
        // Deleting T1001's own comment must set C9's status to "1" while C1 stays at "2".
        AppTest.waitUntil(() -> "1".equals(SchoolServer.str(AppTest.server.find("circleComments", "id", "C9"), "status")));
        assertEquals("2", SchoolServer.str(AppTest.server.find("circleComments", "id", "C1"), "status"));
    }

    @Test
    public void emptyRemarkNameIsRefused() {
        Activity main = circle("T1001");
        Activity profile = profileOf(main, "今天操场的晚霞真好看", "李同学");
        profile.findViewById(R.id.my_user_detail_info_remark_l).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) findEditText(name.getWindow().getDecorView())).setText("");
        AppTest.touch(name.getWindow().getDecorView(), "确定");
        // An empty name must keep the dialog open and leave the stored note name unchanged.
        assertTrue(name.isShowing());
        assertEquals("李同学", SchoolServer.str(AppTest.server.find("circleFollows", "targetUserId", "20230001"), "noteName"));
    }

    @Test
    public void newsFeedHidesAndDetailDeletesPosts() {
        Activity main = circle("T1001");
        AppTest.tap(main.getWindow().getDecorView(), "新鲜事");
        Activity news = AppTest.next(main);
        ListView feed = news.findViewById(R.id.common_refresh_lv);
        menu(row(feed, "有人一起去参加周末的志愿活动吗？").findViewById(R.id.social_fragment_post_item_tv_more), "屏蔽");
        confirm();
        AppTest.waitUntil(() -> SchoolServer.bool(post("P3"), "hidden"));
        // Hiding P3 from the feed must not also mark it deleted.
        assertFalse(SchoolServer.bool(post("P3"), "deleted"));
        AppTest.waitUntil(() -> !AppGrid.texts(feed).contains("有人一起去参加周末的志愿活动吗？"));  // the feed has the reply: it drops the post, moving the rows below
        AppTest.pick(feed, "欢迎大家来到校园圈，周五下午图书馆有读书分享会。");
        Activity detail = AppTest.next(news);
        assertEquals(PostDetailActivity.class, detail.getClass());
        AppGrid.waitFor(detail, "我报名！");
        // Deleting from the detail's right-hand menu must set deleted, close the detail and leave
        // hidden false.
        menu(detail.findViewById(R.id.mRightText), "删除");
        confirm();
        AppTest.waitUntil(() -> SchoolServer.bool(post("P1"), "deleted"));
        AppTest.waitUntil(detail::isFinishing);
        assertFalse(SchoolServer.bool(post("P1"), "hidden"));
    }

    @Test
    public void withoutNicknameTheUserSetsOneThenPublishes() {
        loggedIn("T1002");
        // Waits for the switch cache before opening the personal detail route. That screen stays
        // open so it can show the nickname change later.
        AppTest.waitUntil(() -> SwitchCache.load() != null);
        Activity detail = AppTest.start(AppTest.route(MobileCampusStrings.personalDetailNewRoute));
        Activity main = AppTest.next(AppTest.start(new Intent(RuntimeEnvironment.getApplication(), MobileCampusSchoolCircleLaunchActivity.class)));
        // T1002 has a circle phone but no nickname yet.
        AppTest.waitUntil(() -> GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone && nickname().isEmpty());
        AppTest.tap(main.getWindow().getDecorView(), "新鲜事");
        Activity news = AppTest.next(main);
        news.findViewById(R.id.mRightImage1).performClick();
        // Publishing without a nickname brings up a dialog whose 去设置 opens the nickname screen.
        AppTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去设置");
        Activity set = AppTest.next(news);
        assertEquals(PersonalChangeNicknameActivity.class, set.getClass());
        AppTest.tap(set.getWindow().getDecorView(), "保存");
        // Saving an empty nickname must give the 昵称不能为空 toast.
        assertEquals("昵称不能为空", Taps.toast());
        ((EditText) set.findViewById(R.id.etNickName)).setText("赵老师");
        AppTest.tap(set.getWindow().getDecorView(), "保存");
        AppTest.waitUntil(set::isFinishing);
        assertEquals("赵老师", SchoolServer.str(AppTest.server.user("T1002"), "nickname"));
        // The personal detail opened earlier must update to the new nickname.
        AppTest.waitUntil(() -> AppTest.screen(detail).contains("赵老师"));
        // With a nickname set, the publish button opens the form directly.
        news.findViewById(R.id.mRightImage1).performClick();
        Activity form = AppTest.next(news);
        ((EditText) form.findViewById(R.id.post_publish_et_input_content)).setText("大家好");
        form.findViewById(R.id.mRightText).performClick();
        AppTest.waitUntil(form::isFinishing);
        // The new post must be stored with T1002 as its author.
        assertEquals("T1002", SchoolServer.str(AppTest.server.find("circlePosts", "content", "大家好"), "userId"));
    }

    /** The admin's 分类 on the hot list moves a post to the market: the list reloads without it. */
    @Test
    public void hotListReclassifiesPost() {
        Activity main = circle("T1001");
        ListView hot = tab(main, 0);
        menu(row(hot, "今天操场的晚霞真好看").findViewById(R.id.social_fragment_post_item_tv_more), "分类");
        // Moving a circle post to the market must set its type to "2" and drop it from the hot
        // list.
        confirm("是否把帖子切换为集市");
        AppTest.waitUntil(() -> "2".equals(SchoolServer.str(post("P2"), "type")));
        AppTest.waitUntil(() -> !AppGrid.texts(hot).contains("今天操场的晚霞真好看") && !loading());
    }

    /** 分类 in the news feed and on a post's detail page (a market post is switched back to the circle). */
    @Test
    public void newsFeedAndDetailReclassifyPosts() {
        // P1 starts as a market post (type "2"), so the detail's 分类 switches it back to the
        // circle, type "1".
        post("P1").addProperty("type", "2");
        Activity main = circle("T1001");
        AppTest.tap(main.getWindow().getDecorView(), "新鲜事");
        Activity news = AppTest.next(main);
        ListView feed = news.findViewById(R.id.common_refresh_lv);
        menu(row(feed, "有人一起去参加周末的志愿活动吗？").findViewById(R.id.social_fragment_post_item_tv_more), "分类");
        confirm("是否把帖子切换为集市");
        AppTest.waitUntil(() -> "2".equals(SchoolServer.str(post("P3"), "type")));
        AppTest.waitUntil(() -> !loading());
        AppTest.pick(feed, "欢迎大家来到校园圈，周五下午图书馆有读书分享会。");
        Activity detail = AppTest.next(news);
        AppGrid.waitFor(detail, "我报名！");
        menu(detail.findViewById(R.id.mRightText), "分类");
        confirm("是否把帖子切换为校圈");
        AppTest.waitUntil(() -> "1".equals(SchoolServer.str(post("P1"), "type")));
        AppTest.waitUntil(() -> !loading());
    }
}
