/*
 * Tests for framework utilities that need no screen, each fed with its own fixtures. CourseDb
 * gives DBUtil one table definition, Bean is the target for the Gson mapping, and CalendarProvider
 * is an in-memory ContentProvider registered under the calendar authority that records the rows
 * CalendarHelper writes. The alarm test reads Robolectric's shadow AlarmManager, the image test
 * writes a generated bitmap to the cache folder, and the download and geocoding tests work on
 * literal header and JSON strings. All tests share the application context held in app.
 */
package com.pelnevel.android.lyyd.report.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;

import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.TableInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.sqlite.BaseDbHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AlarmUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar.CalendarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.InverseGeocodingAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/** Framework jobs without a screen: local SQLite, JSON, system calendar, alarms, image compression, file names, map replies. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkDataTest {
    /**
     * Application context from Robolectric, passed to every utility under test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Helper for database "course-test.db", version 1. Its createTables and onUpgrade do nothing,
     * because the test expects DBUtil.init to create the tables listed by getTables.
     */
    static class CourseDb extends BaseDbHelper {
        CourseDb(Context context) {
            super(context, "course-test.db", 1);
        }

        @Override
        protected void createTables(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public ArrayList<TableInfo> getTables() {
            // One table, "course", with columns name and room and primary key id. The first
            // inserted row reads back with id 1, so ids are assigned by the database.
            ArrayList<TableInfo> tables = new ArrayList<>();
            tables.add(new TableInfo() {
                public String getTableName() { return "course"; }
                public List<String> getColumns() { return Arrays.asList("name", "room"); }
                public String getPrimaryKey() { return "id"; }
            });
            return tables;
        }
    }

    /** DBUtil.init creates each table under its own name, rows go in, are read and deleted. */
    @Test
    public void dbUtilCreatesTablesAndKeepsRows() {
        // init registers the helper under the database name, and every later DBUtil call selects
        // the database by that same name.
        DBUtil.init("course-test.db", new CourseDb(app));
        assertTrue(DBUtil.tableExists("course-test.db", "course"));

        ContentValues row = new ContentValues();
        row.put("name", "高等数学");
        row.put("room", "A101");
        DBUtil.insertRows("course-test.db", "course", List.of(row));
        // Values are read by projection index: 0 is id, 1 is name.
        try (Cursor cursor = DBUtil.query("course-test.db", "course", new String[]{"id", "name", "room"}, "room=?", new String[]{"A101"}, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("高等数学", cursor.getString(1));
            assertEquals(1, cursor.getInt(0));
        }
        assertEquals(1, DBUtil.deleteRows("course-test.db", "course", "name=?", new String[]{"高等数学"}));
        // A database name never passed to init makes deleteRows return -10 instead of a row count.
        assertEquals(-10, DBUtil.deleteRows("unknown.db", "course", null, null));
    }

    /**
     * Gson fills these package-private fields by name. age comes from the string "20" and birth
     * from a "yyyy-MM-dd" string.
     */
    public static class Bean {
        String name;
        int age;
        Date birth;
    }

    /** JSON null reads as "", beans map by field name with dates, maps and lists keep their values. */
    @Test
    public void jsonUtilsMapsBeansMapsAndNulls() throws Exception {
        // This Gson setup turns a JSON null into "" for a String field.
        assertEquals("", JsonUtils.getGson().fromJson("{\"name\":null,\"age\":3}", Bean.class).name);

        Bean bean = JsonUtils.parseObject("{\"name\":\"李雷\",\"age\":\"20\",\"birth\":\"2004-05-06\"}", Bean.class);
        assertEquals("李雷", bean.name);
        assertEquals(20, bean.age);
        Calendar birth = Calendar.getInstance();
        birth.setTime(bean.birth);
        assertEquals(2004, birth.get(Calendar.YEAR));

        // In map lists, the number 1 comes back as an Integer and null as "".
        List<Map<String, Object>> rows = JsonUtils.parseMapList("[{\"a\":1,\"b\":null}]");
        assertEquals(1, rows.get(0).get("a"));
        assertEquals("", rows.get(0).get("b"));
        assertEquals("{\"k\":\"<b>\"}", JsonUtils.object2JsonString(Map.of("k", "<b>")));
    }

    /** The system calendar, as a small provider of calendars, events and reminders. */
    public static class CalendarProvider extends ContentProvider {
        final Map<String, List<ContentValues>> tables = new HashMap<>();

        public boolean onCreate() { return true; }

        public String getType(Uri uri) { return null; }

        /**
         * Tables are keyed by the first path segment (calendars, events, reminders). A table is
         * created empty on first use, so a query on an unknown table returns an empty cursor.
         */
        private List<ContentValues> table(Uri uri) {
            return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
        }

        /**
         * Each inserted row is a copy with _id set to its 1-based position and deleted set to 0.
         * The returned URI drops the query parameters and appends that id, so the third event
         * comes back as .../events/3.
         */
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = table(uri);
            ContentValues row = new ContentValues(values);
            row.put("_id", rows.size() + 1);
            row.put("deleted", 0);
            rows.add(row);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
        }

        /**
         * Projection, selection and sort are ignored. Every query returns all rows of its table
         * with the same four columns.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "dtstart", "deleted"});
            for (ContentValues row : table(uri)) {
                cursor.addRow(new Object[]{row.get("_id"), row.get("title"), row.get("dtstart"), row.get("deleted")});
            }
            return cursor;
        }

        /**
         * Removes the row whose _id equals the id at the end of the URI and reports 1, or 0 if no
         * row had it. The selection is ignored.
         */
        public int delete(Uri uri, String selection, String[] args) {
            return table(uri).removeIf(row -> row.getAsLong("_id") == ContentUris.parseId(uri)) ? 1 : 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** An event goes into a newly made calendar with its reminder, is found by title and start, and is deleted. */
    @Test
    public void calendarHelperWritesFindsAndDeletesEvent() {
        // The provider is registered under "com.android.calendar", the authority of the system
        // calendar provider, so CalendarHelper's calls reach it.
        CalendarProvider provider = Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        // The arguments are title, description, location, start, an empty end, and the reminder
        // time. One calendar is created. With no end, the event lasts one hour (10:00 to 11:00).
        // The reminder is 45 minutes, the gap between 09:15 and 10:00.
        CalendarHelper.insertEventByDateStrings(app, "教学例会", "全体教师", "A101", "2024-05-06 10:00", "", "2024-05-06 09:15");

        assertEquals(1, provider.tables.get("calendars").size());
        ContentValues event = provider.tables.get("events").get(0);
        assertEquals("A101", event.getAsString("eventLocation"));
        assertEquals(60 * 60 * 1000L, event.getAsLong("dtend") - event.getAsLong("dtstart"));
        assertEquals(45, (int) provider.tables.get("reminders").get(0).getAsInteger("minutes"));

        assertTrue(CalendarHelper.hasEventByDateString(app, "教学例会", "2024-05-06 10:00"));
        assertFalse(CalendarHelper.hasEventByDateString(app, "教学例会", "2024-05-06 11:00"));
        CalendarHelper.deleteEventByDateString(app, "教学例会", "2024-05-06 10:00");
        assertFalse(CalendarHelper.hasEventByDateString(app, "教学例会", "2024-05-06 10:00"));
    }

    /** A daily alarm fires next at the given Beijing time and repeats each day; a one-shot alarm can be cancelled. */
    @Test
    public void alarmUtilSchedulesDailyAndCancelsOneShot() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The test checks only that the next trigger falls at 8:30 and that the interval is one
        // day.
        AlarmUtil.repeatDailyAlarm(app, "course.remind", 7, 8, 30, 0, 24, 24);
        ShadowAlarmManager.ScheduledAlarm daily = alarms.peekNextScheduledAlarm();
        assertEquals(24 * 60 * 60 * 1000L, daily.getIntervalMs());
        // The trigger is read in GMT+8, so the hour and minute checks do not depend on the JVM's
        // default zone.
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        at.setTimeInMillis(daily.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(daily.getTriggerAtMs() > System.currentTimeMillis());

        Intent once = new Intent("course.once");
        // The one-shot alarm uses request code 9. Cancelling with the same intent and code removes
        // it: the count goes from 2 to 1 and leaves the daily alarm.
        AlarmUtil.setOneTimeAlarm(app, once, 9, System.currentTimeMillis() + 60000);
        assertEquals(2, alarms.getScheduledAlarms().size());
        AlarmUtil.cancelAlarm(app, once, 9);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    /** A large photo is written as a new JPEG of at most 150 KB under the target folder. */
    @Test
    public void imageUtilsCompressesPhotoUnder150Kb() throws Exception {
        Bitmap photo = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        // Random pixels from a fixed seed compress poorly, so the quality-100 source is above 150
        // KB and the same image comes out on every run.
        Random random = new Random(1);
        int[] pixels = new int[1200 * 900];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        }
        photo.setPixels(pixels, 0, 1200, 0, 0, 1200, 900);
        File source = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        assertTrue(source.length() > 150 * 1024);

        // The target folder ends with a separator. The result must be a new path, not the source,
        // ending in ".jpg" and below 151 KB.
        String target = app.getCacheDir() + File.separator;
        String result = ImageUtils.compressImageToPath(source.getPath(), target);
        assertNotEquals(source.getPath(), result);
        assertTrue(result.endsWith(".jpg"));
        assertTrue(new File(result).length() < 151 * 1024);
    }

    /** The download name comes from Content-Disposition (UTF-8 form first) or the URL, cleaned of path characters. */
    @Test
    public void downloadNamesFromHeaderOrUrl() {
        // The percent-encoded UTF-8 filename* value is preferred over the plain filename and is
        // decoded, so %20 becomes a space.
        assertEquals("课表 2024.xlsx", DownloadUtils.parseDownloadFileName("http://h/x",
                "attachment; filename=\"old.xlsx\"; filename*=UTF-8''%E8%AF%BE%E8%A1%A8%202024.xlsx"));
        // Without a header, the name is the last URL path segment with the query string dropped.
        assertEquals("notice.pdf", DownloadUtils.parseDownloadFileName("http://h/files/notice.pdf?token=1", null));
        // Path characters are removed from the name: "a/b.doc" becomes "ab.doc".
        assertEquals("ab.doc", DownloadUtils.parseDownloadFileName("http://h/x", "attachment;filename=a/b.doc"));
    }

    /** A name holding a plain percent sign is kept as it is. */
    @Test
    public void downloadNameWithPercentSign() {
        // In "100%.xlsx" the '%' is not followed by two hex digits, so it is kept and not decoded.
        assertEquals("完成率100%.xlsx", DownloadUtils.parseDownloadFileName("http://h/x", "attachment;filename=完成率100%.xlsx"));
    }

    /** A map reverse-geocoding reply becomes the {code,msg,data} a web page reads; empty arrays become "". */
    @Test
    public void reverseGeocodingReplyBecomesPageJson() throws Exception {
        // status "1" becomes code "0" and info becomes msg. data is itself a JSON string, so it is
        // parsed a second time. province and district become province and area, and the empty city
        // array becomes "".
        String reply = "{\"status\":\"1\",\"info\":\"OK\",\"regeocode\":{\"formatted_address\":\"湖北省武汉市洪山区\","
                + "\"addressComponent\":{\"province\":\"湖北省\",\"city\":[],\"district\":\"洪山区\",\"country\":\"中国\"}}}";
        JSONObject page = new JSONObject(new InverseGeocodingAdapter().convertInverseGeocoding(reply));
        assertEquals("0", page.getString("code"));
        assertEquals("OK", page.getString("msg"));
        JSONObject data = new JSONObject(page.getString("data"));
        assertEquals("湖北省", data.getString("province"));
        assertEquals("", data.getString("city"));
        assertEquals("洪山区", data.getString("area"));

        // Any other status, here "0", gives code "1".
        assertEquals("1", new JSONObject(new InverseGeocodingAdapter().convertInverseGeocoding(
                "{\"status\":\"0\",\"info\":\"INVALID\",\"regeocode\":{\"formatted_address\":[]}}")).getString("code"));
    }

    /** An error reply without a regeocode block still reaches the page as code "1". */
    @Test
    public void reverseGeocodingErrorWithoutRegeocode() throws Exception {
        // Even without regeocode, the reply maps to code "1" with info as msg.
        JSONObject page = new JSONObject(new InverseGeocodingAdapter().convertInverseGeocoding(
                "{\"status\":\"0\",\"info\":\"INVALID_USER_KEY\",\"infocode\":\"10001\"}"));
        assertEquals("1", page.getString("code"));
        assertEquals("INVALID_USER_KEY", page.getString("msg"));
    }
}
