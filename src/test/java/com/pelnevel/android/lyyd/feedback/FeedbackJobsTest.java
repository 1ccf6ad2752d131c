/*
 * Robolectric tests drive the feedback screens against AppTest's server. They cover sending
 * feedback with a chosen type, text, phone and picked photos, then reading what lands in the
 * server's "feedbacks" list; the disabled submit button when there is no content; the six-photo
 * limit; the record list, its reply thread and the reply dialog; and the screenshot service, which
 * either overlays a shortcut to feedback or asks for overlay permission after the media store
 * reports a new picture. Picker helpers take the intent a screen started for a result and answer
 * it with receiveResult, so each must run right after the click that opened the picker. The Images
 * provider is registered under MediaStore's authority, and its static path and query counter are
 * shared across the screenshot tests.
 */
package com.pelnevel.android.lyyd.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.feedback.view.FeedbackActivity;
import com.pelnevel.android.lyyd.feedback.view.FeedbackDetailActivity;
import com.pelnevel.android.lyyd.feedback.view.FeedbackRecordActivity;
import com.pelnevel.android.lyyd.feedback.widget.ScreenShotService;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.report.mobile_campus.module.main.MicroPortalTest;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** App feedback from the app grid (app id "feedback"), its records and thread, and the screenshot shortcut, as T1001. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {

    /**
     * Before each test the server data is reset, so lists such as feedbacks start from their seed.
     * Storage and camera permissions are granted for the picker and screenshot paths, and then the
     * user logs in.
     */
    @Before
    public void logIn() {
        AppTest.resetServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppTest.login("T1001", "123456");
    }

    /**
     * Tests treat this as the server's own list. Adding to it seeds records the screens will load,
     * and the app's submissions appear in it.
     */
    private static JsonArray feedbacks() {
        return AppTest.server.list("feedbacks");
    }

    /** Hands the photo picker's choice back to the screen that asked for it. */
    private static void pickPhotos(Activity form, String... paths) {
        // Consumes the next start-for-result queued on the activity, which must be the picker
        // opened by the preceding click; if nothing was started this dereferences null.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        for (String p : paths) {
            // Each path becomes a three-byte file in the app cache, so the screen gets paths of
            // files that exist; the bytes are not a decodable image.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), p);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3});
            } catch (java.io.IOException e) {
                // Rethrown unchecked so the tests calling this helper need no throws clause.
                throw new IllegalStateException(e);
            }
            picked.add(f.getPath());
        }
        // Answers the captured request intent itself, so the activity sees its own request code,
        // with RESULT_OK and the absolute paths under "SELECTED_PHOTOS".
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
    }

    /**
     * The view holder at a position exists only after the RecyclerView has bound it, so this waits
     * for it before returning its item view.
     */
    private static View cell(RecyclerView grid, int position) {
        AppTest.waitUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's first two cells are photos: they and their delete icons lie whole on the screen, side by side. */
    private static void twoPhotosWithRoom(RecyclerView photos) {
        // Waits for any pending layout so the children's positions read below are final.
        AppTest.waitUntil(() -> !photos.isLayoutRequested());
        assertTrue("both photos on the screen", photos.getChildCount() >= 2);
        // at[i] holds the screen position of four views. i/2 picks child 0 or 1, and i%2 picks the
        // photo (even) or its delete icon (odd). So at[0] is the first photo, at[1] its delete
        // icon, at[2] the second photo and at[3] its icon.
        int[][] at = new int[4][2];
        for (int i = 0; i < 4; i++) {
            View v = AppTest.roomy(photos.getChildAt(i / 2).findViewById(i % 2 == 0 ? R.id.img : R.id.imgDelete));
            v.getLocationOnScreen(at[i]);
            // A view counts as on screen only if its whole rectangle lies within the display's
            // pixel width and height.
            assertTrue(v + " off the screen at " + at[i][0] + "," + at[i][1], at[i][0] >= 0 && at[i][1] >= 0
                    && at[i][0] + v.getWidth() <= v.getResources().getDisplayMetrics().widthPixels
                    && at[i][1] + v.getHeight() <= v.getResources().getDisplayMetrics().heightPixels);
        }
        // Equal tops put both photos in one row.
        assertEquals(at[0][1], at[2][1]);
        // The second photo must start at or after the first one's right edge; for example, a first
        // photo at x=0 with width 100 needs the second at x≥100.
        assertTrue(at[2][0] >= at[0][0] + photos.getChildAt(0).findViewById(R.id.img).getWidth());
    }

    @Test
    public void feedbackSentWithTypeTextPhoneAndPhotos() {
        // Opened from the app grid by its id and label, which must give FeedbackActivity.
        Activity form = AppGrid.open("feedback", "意见反馈");
        assertEquals(FeedbackActivity.class, form.getClass());
        AppGrid.waitFor(form, "感谢您的反馈，我们会在三个工作日内回复。");
        // Each pass clicks the field again, so the latest dialog is the one checked and used
        // below.
        AppTest.waitUntil(() -> { // the field opens its list once the types have come in
            form.findViewById(R.id.tvQuestion).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wlChoose) != null;
        });
        Dialog types = ShadowDialog.getLatestDialog();
        WheelView wheel = types.findViewById(R.id.wlChoose);
        long t = SystemClock.uptimeMillis();
        // One wheel item is treated as 40 dp. At density 1 the finger moves from y=300 up to
        // y=220, two items, which must land on the type whose id reaches the server as "2".
        float step = 40 * wheel.getResources().getDisplayMetrics().density;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 300, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 300 - 2 * step, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 300 - 2 * step, 0));
        // Confirms the wheel choice through the dialog's own decor view, not the activity's.
        AppTest.tap(types.getWindow().getDecorView(), "完成");
        assertEquals("课表", ((TextView) form.findViewById(R.id.tvQuestion)).getText().toString());
        ((TextView) form.findViewById(R.id.edContent)).setText("课表页面打不开");
        ((TextView) form.findViewById(R.id.edContact)).setText("13800000001");
        RecyclerView photos = form.findViewById(R.id.gv);
        // With no photos yet, cell 0 is the one that opens the picker.
        cell(photos, 0).performClick();
        pickPhotos(form, "a.jpg", "b.jpg");
        // The counter shows picked photos over the maximum of six.
        assertEquals("2/6", ((TextView) form.findViewById(R.id.tvNum)).getText().toString());
        twoPhotosWithRoom(photos);
        AppTest.tap(form.getWindow().getDecorView(), "提交");  // typing after the type was picked enables it
        // Finishing the form is the sign that the submission went through.
        AppTest.waitUntil(form::isFinishing);
        // Index 0 relies on the reset list holding no earlier feedback.
        JsonObject sent = feedbacks().get(0).getAsJsonObject();
        assertEquals("课表页面打不开", sent.get("content").getAsString());
        assertEquals("13800000001", sent.get("tel").getAsString());
        assertEquals("2", sent.get("typeId").getAsString());
        // One uploaded URL per picked file.
        assertEquals(2, sent.getAsJsonArray("imgUrls").size());
    }

    @Test
    public void feedbackWithoutContentIsRefused() {
        // Opened by its route. Only the contact is filled and the content stays empty.
        Activity form = AppTest.start(AppTest.route(MobileCampusStrings.feedbackMain));
        ((TextView) form.findViewById(R.id.edContact)).setText("13800000001");
        assertFalse(form.findViewById(R.id.tvSubmit).isEnabled());  // a finger cannot send it
    }

    @Test
    public void sixPhotosFillTheGridAndDeletingOneFreesASlot() {
        Activity form = AppTest.start(AppTest.route(MobileCampusStrings.feedbackMain));
        RecyclerView photos = form.findViewById(R.id.gv);
        cell(photos, 0).performClick();
        pickPhotos(form, "1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg");
        assertEquals("6/6", ((TextView) form.findViewById(R.id.tvNum)).getText().toString());
        // Once six photos are in, the grid holds exactly six cells, with no add cell.
        assertEquals(6, photos.getAdapter().getItemCount());
        // The wait retries until the sixth holder is bound and a click on its delete icon has been
        // handled.
        AppTest.waitUntil(() -> photos.findViewHolderForAdapterPosition(5) != null
                && photos.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.imgDelete).performClick());
        assertEquals("5/6", ((TextView) form.findViewById(R.id.tvNum)).getText().toString());
        // The count stays six after one deletion: five photos plus the add cell that the freed
        // slot brings back.
        assertEquals(6, photos.getAdapter().getItemCount());
    }

    @Test
    public void recordsThreadAndReply() {
        // Builds a feedback record in the shape the server keeps, with fields as strings, an empty
        // image list and one reply, so the record list and thread can show it.
        JsonObject f = new JsonObject();
        f.addProperty("id", 1);
        for (String[] kv : new String[][]{{"userId", "T1001"}, {"userName", "王晓东"}, {"xxdm", "HBSX"}, {"content", "成绩页面加载慢"},
                {"tel", "13800000001"}, {"typeId", "3"}, {"typeName", "其他问题"}, {"status", "1"}, {"imgs", ""}}) {
            f.addProperty(kv[0], kv[1]);
        }
        // The time stamps are taken from the current clock.
        f.addProperty("time", System.currentTimeMillis());
        f.add("imgUrls", new JsonArray());
        JsonObject reply = new JsonObject();
        reply.addProperty("id", 1);
        reply.addProperty("feedbackId", 1);
        reply.addProperty("content", "已优化，请更新后再试");
        reply.addProperty("createTime", System.currentTimeMillis());
        reply.addProperty("userId", "admin");
        reply.addProperty("userName", "客服");
        reply.addProperty("imgs", "");
        JsonArray replies = new JsonArray();
        replies.add(reply);
        f.add("replyList", replies);
        // Added before any screen opens, so the record list loads it on its first request.
        feedbacks().add(f);

        Activity form = AppTest.start(AppTest.route(MobileCampusStrings.feedbackMain));
        // The title bar's right text opens the record list.
        form.findViewById(R.id.mRightText).performClick();
        Activity records = AppTest.next(form);
        assertEquals(FeedbackRecordActivity.class, records.getClass());
        ListView list = records.findViewById(R.id.common_refresh_lv);
        // The row is picked by its content text.
        AppTest.pick(list, "成绩页面加载慢");
        Activity thread = AppTest.next(records);
        assertEquals(FeedbackDetailActivity.class, thread.getClass());
        AppTest.reveal(thread.getWindow().getDecorView(), "已优化，请更新后再试");
        RecyclerView rows = thread.findViewById(R.id.rv_record);
        assertTrue(rows.getChildAt(0).getHeight() < rows.getHeight());  // a row is as tall as its content
        AppTest.tap(thread.getWindow().getDecorView(), "回复");
        // The reply box is the dialog the reply tap just showed.
        Dialog box = ShadowDialog.getLatestDialog();
        AppTest.tap(box.getWindow().getDecorView(), "选择图片");
        // The box's picker was started from the thread activity, so the result is delivered there.
        pickPhotos(thread, "c.jpg", "d.jpg");
        // The box has its own photo list, checked like the form's.
        twoPhotosWithRoom(box.findViewById(R.id.rv_pic));
        EditText text = box.findViewById(R.id.et_content);
        // The text field must take more than half the dialog's width.
        assertTrue(text.getWidth() > box.getWindow().getDecorView().getWidth() / 2);
        text.setText("更新后正常了，谢谢");
        AppTest.tap(box.getWindow().getDecorView(), "提交");
        // replies is the same array attached to the seeded record, so the server adding the new
        // reply to this record's replyList brings its size to 2.
        AppTest.waitUntil(() -> replies.size() == 2);
        assertEquals("更新后正常了，谢谢", replies.get(1).getAsJsonObject().get("content").getAsString());
        AppTest.reveal(thread.getWindow().getDecorView(), "更新后正常了，谢谢");
    }

    /** A feedback sent with a photo shows it in its thread, as the stand-in serves it (not the grey placeholder). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void threadShowsThePhotoSentWithTheFeedback() throws Exception {
        Activity form = AppTest.start(AppTest.route(MobileCampusStrings.feedbackMain));
        ((TextView) form.findViewById(R.id.edContent)).setText("扫码后页面空白");
        ((TextView) form.findViewById(R.id.edContact)).setText("13800000001");
        cell(form.findViewById(R.id.gv), 0).performClick();
        pickPhotos(form, "blank.png");
        // Overwrites the three-byte blank.png with a real 16×16 PNG of one colour before
        // submitting, so the upload carries decodable pixels. The native graphics mode gives the
        // bitmaps real pixels to compare.
        Bitmap blue = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);  // the photo: a picture of one colour
        blue.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png"))) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppTest.tap(form.getWindow().getDecorView(), "提交");
        AppTest.waitUntil(form::isFinishing);
        // The record list is opened by route, since the form has finished.
        Activity records = AppTest.start(AppTest.route(MobileCampusStrings.feedbackRecord));
        AppTest.pick(records.findViewById(R.id.common_refresh_lv), "扫码后页面空白");
        ViewGroup photos = AppTest.next(records).findViewById(R.id.ll_container);
        // The first image in the thread's photo container must draw the same colour that was
        // uploaded.
        AppTest.waitUntil(() -> photos.getChildCount() > 0 && MicroPortalTest.drawn((ImageView) ((ViewGroup) photos.getChildAt(0)).getChildAt(0)) == 0xff3366cc);
    }

    /** The phone's picture store: one screenshot row, just taken. */
    public static class Images extends ContentProvider {
        /**
         * Set by screenshotService and returned by every query. queries is volatile because the
         * service's observer queries off the test thread while takeScreenshot reads the count.
         */
        static String path;
        static volatile int queries;

        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores projection, selection and sort. It returns one row with the set path, the
         * current time as DATE_TAKEN (so the picture looks just taken), and a size of 320×470.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            queries++;
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN,
                    MediaStore.Images.ImageColumns.WIDTH, MediaStore.Images.ImageColumns.HEIGHT});
            c.addRow(new Object[]{path, System.currentTimeMillis(), 320, 470});
            return c;
        }

        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert gives null, and delete and update report 0 rows.
         */
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Drains every service start queued on the application and keeps the last one for
     * ScreenShotService, which login must have started. It then registers Images under the media
     * authority, sets the path, and creates the service from that same intent.
     */
    private static ScreenShotService screenshotService() {
        Intent started = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (i.getComponent() != null && ScreenShotService.class.getName().equals(i.getComponent().getClassName())) started = i;
        }
        assertTrue("login starts the screenshot service", started != null);
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        Images.path = "/storage/emulated/0/Pictures/Screenshots/Screenshot_20261214.png";
        return Robolectric.buildService(ScreenShotService.class, started).create().get();
    }

    private static java.util.List<View> views(WindowManager wm) {
        // Robolectric's window manager shadow lists the views added through addView, which is
        // where the overlay goes.
        return ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
    }

    /** The screenshot overlay the service put on the window manager, or null. */
    private static View overlay(WindowManager wm) {
        // Returns the container from the first added view that holds it, or null once it has been
        // removed.
        for (View v : views(wm)) if (v.findViewById(R.id.screenshot_container) != null) return v.findViewById(R.id.screenshot_container);
        return null;
    }

    /** The phone's media store reports a new picture; the service's observer checks it after half a second. */
    private static void takeScreenshot(ScreenShotService service) {
        // The count is taken before notifying, so the wait below needs a query made after this
        // call.
        int before = Images.queries;  // counted over the whole run
        // Notifies observers registered on the external images URI, which is how the service
        // learns of the new picture.
        service.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        AppTest.waitUntil(() -> Images.queries > before);
        // Twenty rounds of 100 ms idled on the main looper (2 s of simulated time) plus a 20 ms
        // real sleep each, so the observer's own thread can run between rounds.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void screenshotOffersFeedback() {
        // Overlays are allowed, so the service should draw its shortcut.
        ShadowSettings.setCanDrawOverlays(true);
        AppTest.start(AppTest.route(MobileCampusStrings.feedbackRecord));
        ScreenShotService service = screenshotService();
        takeScreenshot(service);
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        AppTest.waitUntil(() -> {  // the check runs on the observer's own thread, half a second after its query: the clock runs on until then
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return overlay(wm) != null;
        });
        // Clicking the overlay starts feedback. The action is the feedbackMain route with '/'
        // turned into '.' (for example "a/b" becomes "a.b"), the "data" extra carries the
        // screenshot's path, and the overlay is then removed.
        overlay(wm).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MobileCampusStrings.feedbackMain.replace('/', '.'), opened.getAction());
        assertEquals(Images.path, opened.getStringExtra("data"));
        assertEquals(null, overlay(wm));
    }

    /** The picture store of Android 11 and later: it refuses a LIMIT written into the sort order. */
    public static class NewerImages extends Images {
        /**
         * super.query runs first, so the query count still rises when this throws. A sort
         * containing "limit" in any letter case is refused.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            Cursor c = super.query(uri, projection, selection, args, sort);
            if (sort != null && sort.toLowerCase().contains("limit")) throw new IllegalArgumentException("Invalid token limit");
            return c;
        }
    }

    @Test
    public void screenshotOffersFeedbackOnAndroid11AndLater() {
        ShadowSettings.setCanDrawOverlays(true);
        AppTest.start(AppTest.route(MobileCampusStrings.feedbackRecord));
        ScreenShotService service = screenshotService();
        // Re-registers the authority with NewerImages after the service exists. The overlay still
        // appears only if the service's query puts no LIMIT in its sort order.
        Robolectric.setupContentProvider(NewerImages.class, MediaStore.AUTHORITY);
        takeScreenshot(service);
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        AppTest.waitUntil(() -> {  // as in screenshotOffersFeedback
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return overlay(wm) != null;
        });
    }

    @Test
    public void screenshotWithoutOverlayPermissionAsksForIt() {
        // With overlay drawing denied, the service must show a dialog instead of an overlay.
        ShadowSettings.setCanDrawOverlays(false);
        AppTest.start(AppTest.route(MobileCampusStrings.feedbackRecord));
        ScreenShotService service = screenshotService();
        takeScreenshot(service);
        AppTest.waitUntil(() -> {  // as above; the record list's loading dialog may be the one showing until then
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn) != null;
        });
        assertEquals(null, overlay((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)));
        // The dialog's confirm button must open the system's overlay-permission settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
    }

}
