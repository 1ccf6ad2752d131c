/*
 * Opens campus pages from the app grid under Robolectric after a login and checks both the screens
 * and the server's lists. setUp resets the server and grants storage, camera and location
 * permissions before each test. loggedIn logs in and drains the activities the login flow started,
 * so later started-activity checks see only the page's own. Scenery likes, uploads and deletes
 * through the tab fragments that pictures returns. The map and sign-in tests feed locations in
 * directly, and one sign-in test runs with CampusGeocoder in place of Geocoder.
 */
package com.pelnevel.android.lyyd.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.school.view.SchoolFunctionMapActivity;
import com.pelnevel.android.lyyd.school.view.SchoolLocationActivity;
import com.pelnevel.android.lyyd.school.view.SchoolSceneryActivity;
import com.pelnevel.android.lyyd.school.view.SchoolSituationActivity;
import com.pelnevel.android.lyyd.social.social.view.WebViewActivity;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Campus pages from the app grid: scenery, the campus map, punch-card sign-in, the school introduction. */
@RunWith(RobolectricTestRunner.class)
public class SchoolJobsTest {

    @Before
    public void setUp() {
        AppTest.resetServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void loggedIn(String user) {
        AppTest.login(user, "123456");
        // Three seconds of main-looper time let the login flow start its delayed screens before
        // they are drained.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Each call pops one started activity, so the empty loop runs until none remain.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the login flow's own screens
        }
    }

    private static RecyclerView pictures(SchoolSceneryActivity scenery, int tab) {
        ((TabLayout) scenery.findViewById(R.id.tab)).getTabAt(tab).select();
        AppTest.waitUntil(() -> true);
        ViewPager pager = scenery.findViewById(R.id.pager);
        // instantiateItem gives the fragment for that tab, and its view exists only after the
        // fragment has been created, hence the wait.
        androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, tab);
        AppTest.waitUntil(() -> f.getView() != null);
        return f.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void sceneryLikeAddAndDeleteMine() throws Exception {
        loggedIn("20230002");
        Activity launcher = AppGrid.open("SchoolScenery", "校园风光");
        SchoolSceneryActivity scenery = (SchoolSceneryActivity) AppTest.next(launcher);
        RecyclerView newest = pictures(scenery, 0);
        AppTest.reveal(newest, "王晓东");
        // Starting from the matched text, the loop climbs parents until it reaches the
        // RecyclerView's direct child, the row itself.
        View row = AppTest.findText(newest, "王晓东");
        while (row.getParent() != newest) row = (View) row.getParent();
        android.widget.ImageView seeded = row.findViewById(R.id.img);
        // Waits until the image loader has put a circular drawable into the row's image, so the
        // row is fully bound before the like.
        AppTest.waitUntil(() -> seeded.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);
        row.findViewById(R.id.tvLikeNum).performClick();
        // One click brings V1's likes to two, so the seeded picture already had one like.
        AppTest.waitUntil(() -> AppTest.server.find("campusPics", "PICID", "V1").getAsJsonArray("likes").size() == 2);

        scenery.findViewById(R.id.mRightImage1).performClick();
        // The plus starts a photo picker for a result; a three-byte file in the cache directory is
        // returned as the only pick under SELECTED_PHOTOS.
        Intent picker = shadowOf(scenery).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gate.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{7, 7, 7});
        }
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        shadowOf(scenery).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // The upload goes out only after the confirm dialog is accepted; it is then the third
        // campusPics entry, read from index 2.
        AppTest.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppTest.waitUntil(() -> AppTest.server.list("campusPics").size() == 3);
        String mine = AppTest.server.list("campusPics").get(2).getAsJsonObject().get("PICID").getAsString();

        // Tab 2 lists the user's own pictures, and it has to hold exactly the one upload.
        RecyclerView my = pictures(scenery, 2);
        AppTest.waitUntil(() -> my.getAdapter() != null && my.getAdapter().getItemCount() == 1);
        AppTest.waitUntil(() -> my.findViewHolderForAdapterPosition(0) != null);
        android.widget.ImageView uploaded = my.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img);
        AppTest.waitUntil(() -> uploaded.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);
        // Clicking the picture opens a browser for a result; an empty photoUrlList is returned,
        // and the wait then expects the server list back at two entries.
        my.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent browse = shadowOf(scenery).getNextStartedActivityForResult().intent;
        shadowOf(scenery).receiveResult(browse, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photoUrlList", new ArrayList<>()));
        AppTest.waitUntil(() -> AppTest.server.list("campusPics").size() == 2);
    }

    @Test
    public void campusMapAreasAndHandOffToAMapApp() {
        // Installs a package under that name, so the navigation hand-off has a target app.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        loggedIn("20230001");
        Activity map = AppGrid.open("SchoolMap", "校园地图");
        assertEquals(SchoolFunctionMapActivity.class, map.getClass());
        TabLayout areas = map.findViewById(R.id.tl_layout);
        AppTest.waitUntil(() -> areas.getTabCount() == 2);
        AppTest.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());  // the loading box goes once the areas are in
        assertEquals("南校区", areas.getTabAt(1).getText().toString());
        areas.getTabAt(1).select();
        // The fix is passed straight to the activity's listener, not through the location manager,
        // to give the route a starting point.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5100);
        here.setLongitude(114.4100);
        ((SchoolFunctionMapActivity) map).onLocationChanged(here);
        // The steps go route, then navigate, then confirm in the dialog; the application's next
        // started activity is the hand-off.
        AppTest.tap(map.getWindow().getDecorView(), "路线");
        AppTest.waitUntil(() -> true);
        map.findViewById(R.id.tv_Navi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        Intent handOff = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", handOff.getPackage());
        String uri = handOff.getData().toString();
        // The URI must be a route plan to the second area's name, and dlat is matched only as a
        // prefix, so a latitude such as 30.5012 also passes.
        assertTrue(uri, uri.startsWith("amapuri://route/plan/") && uri.contains("dname=南校区") && uri.contains("dlat=30.501"));
    }

    /** The phone's geocoding service: every point is the campus library. */
    @Implements(Geocoder.class)
    public static class CampusGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Keeps the queried coordinates but always returns a single address whose first line
            // is fixed; max is ignored.
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "湖北省武汉市洪山区图书馆");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = CampusGeocoder.class)
    public void punchCardSignInAtTheCurrentPlace() {
        // A successful record from the day before, so it shows in the history without being
        // today's sign-in.
        com.google.gson.JsonObject yesterday = new com.google.gson.JsonObject();
        yesterday.addProperty("id", "R0");
        yesterday.addProperty("customer_id", "20230002");
        yesterday.addProperty("place", "湖北省武汉市洪山区第一教学楼");
        yesterday.addProperty("card_time", java.time.LocalDate.now().minusDays(1) + " 08:00:00");
        yesterday.addProperty("sign_success", "1");
        AppTest.server.list("punchRecords").add(yesterday);
        loggedIn("20230002");
        Activity page = AppGrid.open("SchoolLocation", "位置签到");
        assertEquals(SchoolLocationActivity.class, page.getClass());
        // That record's place appearing in the list means the page's first page has loaded.
        AppGrid.waitFor(page, "湖北省武汉市洪山区第一教学楼");  // signs in as a user does: once the list has answered (its first page replaces the rows)
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the tap; the fix then carries the current wall-clock time and
        // elapsed-realtime stamp, the two times a Location holds.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppTest.tap(page.getWindow().getDecorView(), "签到");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5125);
        here.setLongitude(114.4135);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(here);
        AppTest.waitUntil(() -> {
            synchronized (AppTest.server.state) {  // the stand-in adds to the list while a request runs
                return AppTest.server.list("punchRecords").toString().contains("图书馆");
            }
        });
        // After the upload, the page's list also has to show the geocoded address.
        AppGrid.waitFor(page, "湖北省武汉市洪山区图书馆");
    }

    @Test
    public void noSecondSignInOnTheSameDay() {
        com.google.gson.JsonObject done = new com.google.gson.JsonObject();
        done.addProperty("id", "R0");
        done.addProperty("customer_id", "20230002");
        done.addProperty("place", "湖北省武汉市洪山区第一教学楼");
        // Today's successful record; the page then has to add no list header, which is how the
        // absent sign-in control is checked.
        done.addProperty("card_time", java.time.LocalDate.now() + " 08:00:00");
        done.addProperty("sign_success", "1");
        AppTest.server.list("punchRecords").add(done);
        loggedIn("20230002");
        Activity page = AppGrid.open("SchoolLocation", "位置签到");
        AppGrid.waitFor(page, "湖北省武汉市洪山区第一教学楼");
        assertEquals(0, ((ListView) page.findViewById(R.id.common_refresh_lv)).getHeaderViewsCount());
    }

    @Test
    public void schoolIntroductionModulesOpenTheirPages() {
        loggedIn("20230001");
        Activity intro = AppGrid.open("SchoolSituation", "学校概况");
        assertEquals(SchoolSituationActivity.class, intro.getClass());
        AppTest.tap(intro.getWindow().getDecorView(), "历史沿革");
        Activity page = AppTest.next(intro);
        assertEquals(WebViewActivity.class, page.getClass());
        // The history module opens WebViewActivity with the server base URL plus a fixed path in
        // its url extra.
        assertEquals(AppTest.url + "/h5/intro/history.html", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void closedSignInShowsNoRecordsAndNoSignInButton() {
        // Setting ZT to 1 in the punchPermission state is what closes sign-in for this test.
        AppTest.server.state.getAsJsonObject("punchPermission").addProperty("ZT", "1");
        com.google.gson.JsonObject old = new com.google.gson.JsonObject();
        old.addProperty("id", "R0");
        old.addProperty("customer_id", "20230002");
        old.addProperty("place", "湖北省武汉市洪山区第一教学楼");
        old.addProperty("card_time", "2024-05-06 08:00:00");
        old.addProperty("sign_success", "1");
        AppTest.server.list("punchRecords").add(old);
        loggedIn("20230002");
        Activity page = AppGrid.open("SchoolLocation", "位置签到");
        com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView state = page.findViewById(R.id.common_multi_state_view);
        // Although a record exists, the page has to settle on the EMPTY state, show none of its
        // text and add no header.
        AppTest.waitUntil(() -> state.getViewState() == com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView.ViewState.EMPTY);
        assertFalse(AppGrid.texts(page).contains("第一教学楼"));
        assertEquals(0, ((ListView) page.findViewById(R.id.common_refresh_lv)).getHeaderViewsCount());
    }
}
