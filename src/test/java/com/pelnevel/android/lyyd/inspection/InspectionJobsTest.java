/*
 * Robolectric tests walk the dormitory inspection flow against AppTest's server. They open records
 * from the grid, add a record (which creates a checkRecords entry), rename it, switch building,
 * photograph a room through the camera result, score it with three star rows, and check the
 * checkDetails entry. They then open the ranking, edit the score with a picked photo, and delete
 * the record. A second test checks that a room is not scored while a star row is left unset.
 * Helpers write real JPEG files where the app reads photos, touch star rows, read detail rows
 * under the server's state lock, and skip unrelated start-for-result intents.
 */
package com.pelnevel.android.lyyd.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.pelnevel.android.lyyd.inspection.preferences.DormitoryPreferences;
import com.pelnevel.android.lyyd.inspection.view.InspectionActivity;
import com.pelnevel.android.lyyd.inspection.view.InspectionRecordActivity;
import com.pelnevel.android.lyyd.inspection.view.NewAddRecordActivity;
import com.pelnevel.android.lyyd.inspection.view.NewInspectionRankListActivity;
import com.pelnevel.android.lyyd.inspection.widget.CommentStarView;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Dormitory inspection from the app grid: records, buildings, rooms, scoring with photos, ranking, editing, deleting. */
@RunWith(RobolectricTestRunner.class)
public class InspectionJobsTest {

    /**
     * Creates missing parent folders and writes a blank 40×30 JPEG at quality 90, so the app can
     * decode the file. It returns the path so calls can be chained.
     */
    private static String photo(String path) throws IOException {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return path;
    }

    /** Touches the n-th star of a star row. */
    private static void star(Activity a, int id, int n) {
        BaseRatingBar bar = ((CommentStarView) a.findViewById(id)).getRatingBar();
        // A single ACTION_DOWN at the centre of star n of five: x = (n - 0.5) × width / 5. With a
        // 200 px bar and n=3, that is 2.5 × 40 = 100 px.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (n - 0.5f) * bar.getWidth() / 5f, 1, 0));
    }

    private static JsonObject detail(String recordXlh, String qsh) {
        synchronized (AppTest.server.state) {  // the stand-in adds to the list while a request runs
            for (JsonElement e : AppTest.server.list("checkDetails")) {
                JsonObject d = e.getAsJsonObject();
                // A detail row matches on both the record's serial (jcjlxlh) and the room (qsh).
                // The method returns null when none does, which the refusal test relies on.
                if (recordXlh.equals(d.get("jcjlxlh").getAsString()) && qsh.equals(d.get("qsh").getAsString())) {
                    return d;
                }
            }
        }
        return null;
    }

    /** The next activity started for a result whose intent passes the test (the camera and picker are stand-ins). */
    private static Intent started(Activity from, java.util.function.Predicate<Intent> which) {
        Intent i;
        // Consumes start-for-result intents in order until one passes the test; if the queue runs
        // out first, the dereference of null throws.
        do {
            i = shadowOf(from).getNextStartedActivityForResult().intent;
        } while (!which.test(i));
        return i;
    }

    @Test
    public void recordBuildingScoreRankEditDelete() throws IOException {
        AppGrid.signIn("T1001");
        // Grants the permission group PermissionUtils maps to request code 131.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getGroupPermissionsByRequestCode(131));
        Activity records = AppGrid.open("inspection", "宿舍检查");
        assertEquals(InspectionRecordActivity.class, records.getClass());
        AppGrid.waitFor(records, "03月02日  寝室卫生检查");

        AppTest.tap(records.getWindow().getDecorView(), "添加记录");
        // The request intent is copied before AppTest.next takes the start, so the record screen's
        // result can be handed back with it later.
        Intent toRecord = new Intent(shadowOf(records).peekNextStartedActivityForResult().intent);
        Activity record = AppTest.next(records);
        assertEquals(InspectionActivity.class, record.getClass());
        ExpandableListView rooms = record.findViewById(R.id.exListView);
        AppTest.waitUntil(() -> rooms.getExpandableListAdapter() != null && rooms.getExpandableListAdapter().getGroupCount() == 2);
        JsonArray all = AppTest.server.list("checkRecords");
        // The record the app just created is the last in checkRecords; its XLH identifies its
        // details and its deletion later.
        JsonObject created = all.get(all.size() - 1).getAsJsonObject();
        String recordXlh = created.get("XLH").getAsString();
        assertEquals("1号楼", DormitoryPreferences.getString("inspection"));

        AppTest.tap(rooms, "修改");
        ((EditText) record.findViewById(R.id.tvTitle)).setText("周检 1号楼");
        AppTest.tap(rooms, "保存");  // the header's, not the toolbar's
        // created is the server's object, which the rename updates in place.
        AppTest.waitUntil(() -> "周检 1号楼".equals(created.get("JCJLMC").getAsString()));

        record.findViewById(R.id.tvSelect).performClick();
        Dialog buildings = ShadowDialog.getLatestDialog();
        ((WheelView) buildings.findViewById(R.id.wlChoose)).setCurrentItem(1);
        AppTest.tap(buildings.getWindow().getDecorView(), "完成");
        AppTest.waitUntil(() -> "2号楼".equals(DormitoryPreferences.getString("inspection")));

        rooms.expandGroup(0);
        // Child 0 of group 0 is turned into the list's flat position before clicking, which opens
        // the camera.
        rooms.performItemClick(null, rooms.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent camera = started(record, i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()));
        // The camera answer carries no data, so the JPEG is written at submitImagePath first,
        // where the app reads the shot.
        photo(StoragePaths.submitImagePath);
        shadowOf(record).receiveResult(camera, Activity.RESULT_OK, null);
        Activity score = AppTest.next(record);
        assertEquals(NewAddRecordActivity.class, score.getClass());
        star(score, R.id.inspection_addrecord_clean_comment, 5);
        star(score, R.id.inspection_addrecord_brief_comment, 4);
        star(score, R.id.inspection_addrecord_elect_comment, 3);
        // The total row is derived from the three rows: (5 + 4 + 3) / 3 = 4 stars.
        assertEquals(4, ((CommentStarView) score.findViewById(R.id.inspection_addrecord_total_comment)).getStars());
        ((EditText) score.findViewById(R.id.inspection_addrecord_content)).setText("整洁");
        score.findViewById(R.id.inspection_addrecord_submit).performClick();
        AppTest.waitUntil(() -> detail(recordXlh, "101") != null);
        JsonObject scored = detail(recordXlh, "101");
        // The detail keeps the building chosen at scoring time.
        assertEquals("2号楼", scored.get("ldmc").getAsString());
        assertEquals(1, scored.getAsJsonArray("tp").size());
        AppTest.waitUntil(score::isFinishing);
        rooms.performItemClick(null, rooms.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);  // a second room's photo
        shadowOf(record).receiveResult(started(record, i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction())), Activity.RESULT_OK, null);
        // The second room of the first group reaches the scoring screen as "102".
        assertEquals("102", AppTest.next(record).getIntent().getStringExtra("dormitory_name"));

        record.findViewById(R.id.rlMore).performClick();
        Activity rank = AppTest.next(record);
        assertEquals(NewInspectionRankListActivity.class, rank.getClass());
        AppGrid.waitFor(rank, "101寝室");

        ListView ranked = rank.findViewById(R.id.common_refresh_lv);
        // The first ranking row's view is built through the adapter and clicked directly, which
        // opens that room's score for editing.
        ranked.getAdapter().getView(0, null, ranked).performClick();
        Intent toEdit = new Intent(shadowOf(rank).peekNextStartedActivityForResult().intent);
        Activity edit = AppTest.next(rank);
        AppGrid.waitFor(edit, "整洁");
        edit.findViewById(R.id.mRightText).performClick();
        star(edit, R.id.inspection_addrecord_clean_comment, 2);
        ((EditText) edit.findViewById(R.id.inspection_addrecord_content)).setText("整洁，桌面稍乱");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo(StoragePaths.imageDir + "picked.jpg"));
        GridView photos = edit.findViewById(R.id.inspection_addrecord_gv_chosen_photo_container);
        AppTest.waitUntil(() -> photos.getChildCount() == photos.getAdapter().getCount());  // the cells the grid laid out
        ImageView stored = photos.getChildAt(0).findViewById(R.id.post_publish_chosen_photo_item_iv_photo);
        AppTest.waitUntil(() -> stored.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);  // the stored photo, loaded from the stand-in
        // Clicking the last cell of the grid, after the stored photo, starts the picker.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.post_publish_chosen_photo_item_iv_photo).performClick();
        // The picker is told apart from other starts by a component class name containing "Photo".
        Intent picker = started(edit, i -> i.getComponent() != null && i.getComponent().getClassName().contains("Photo"));
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        edit.findViewById(R.id.inspection_addrecord_submit).performClick();
        // The record's photo list grows to two: the stored photo plus the picked one.
        AppTest.waitUntil(() -> scored.getAsJsonArray("tp").size() == 2);
        assertEquals("整洁，桌面稍乱", scored.get("py").getAsString());
        AppTest.waitUntil(edit::isFinishing);
        // The edit screen's result code goes back with the original request intent, so the ranking
        // reloads.
        shadowOf(rank).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);
        AppGrid.waitFor(rank, scored.get("ztqk").getAsString() + "分");  // the ranking shows the changed score

        record.findViewById(R.id.mRightText).performClick();
        assertTrue(record.isFinishing());
        // The record screen's result and data go back to the list, which then shows the renamed
        // record.
        shadowOf(records).receiveResult(toRecord, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        AppGrid.waitFor(records, "周检 1号楼");
        ListView list = records.findViewById(R.id.lvRecord);
        list.performItemClick(null, AppGrid.position(list, "周检 1号楼"), 0);
        Activity saved = AppTest.next(records);
        saved.findViewById(R.id.mRightText).performClick();
        // The delete needs the confirm dialog's approval.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        AppTest.waitUntil(saved::isFinishing);
        assertNull(AppTest.server.find("checkRecords", "XLH", recordXlh));
    }

    @Test
    public void aRoomIsNotScoredBeforeEveryStarIsGiven() {
        AppGrid.signIn("T1001");
        // Opens the score screen directly with the extras it reads: comment state, record serial,
        // building and room.
        Activity score = AppTest.start(AppTest.route(RuntimeEnvironment.getApplication().getString(R.string.inspection_add_record))
                .putExtra("comment_state", false).putExtra("recordxlh", "JC001").putExtra("ldmc", "1号楼").putExtra("dormitory_name", "103"));
        assertEquals(NewAddRecordActivity.class, score.getClass());
        star(score, R.id.inspection_addrecord_clean_comment, 5);
        star(score, R.id.inspection_addrecord_brief_comment, 4);
        // Only two of the three rated rows have stars.
        score.findViewById(R.id.inspection_addrecord_submit).performClick();
        assertEquals("请完成所有评价项", AppGrid.toast().trim());
        assertNull(detail("JC001", "103"));
        // The refusal is a toast: no detail row is written and the screen stays open.
        assertFalse(score.isFinishing());
    }
}
