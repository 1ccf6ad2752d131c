/*
 * Robolectric tests that run framework helpers against a real host screen built from the nested
 * BaseActivity subclass. Robolectric shadows record the permission requests, started intents and
 * finishing state that the assertions read back. Most tests build a fresh Host through host(), act
 * through one library entry point (IntentUtil, PermissionUtils, BaselibarayApplication, the update
 * screen or the push relay) and then inspect the shadows. The fragment test swaps StatisticsUtil's
 * static fields by reflection and sets hasParams back to false in a finally block. The update test
 * serves the APK from a local HttpServer that is stopped after the checks.
 */
package com.pelnevel.android.lyyd.report.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.appUpdate.AppUpdateBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.appUpdate.CustomAppUpdateActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.analytics.Analytics;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseFragment;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.umeng.MipushTestActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionUtils;
import com.pelnevel.android.testing.AppTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Framework jobs that need a host screen: permissions, page statistics, closing all screens, app update, push relay. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkHostTest {

    /**
     * Smallest BaseActivity the tests can host: the layout id is 0 and the page name is the fixed
     * "host", so setup() can take it to resumed without a real layout.
     */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        public String getPageName() {
            return "host";
        }
    }

    /**
     * Fragment whose page name "page" is what the statistics test expects in its start and end
     * events; checkArguments always answers true and the init hooks do nothing.
     */
    public static class PageFragment extends BaseFragment {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        public String getPageName() {
            return "page";
        }

        @Override
        public boolean checkArguments(android.os.Bundle bundle) {
            return true;
        }

        @Override
        public void initData() {
        }

        @Override
        public void initListeners() {
        }
    }

    /**
     * setup() drives Host through create, start and resume and returns the live activity; each
     * call builds a new instance.
     */
    private static Host host() {
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    /** PermissionResultAdapter / IntentUtil.callPhone: the call is placed when the phone permission is granted, not when it is denied. */
    @Test
    public void callPhoneDialsOnlyWhenPermissionGranted() {
        Host host = host();
        String[] phone = {Manifest.permission.CALL_PHONE};

        // CALL_PHONE has not been granted yet, so callPhone asks for it; the shadow keeps that
        // request as the last requested permission.
        IntentUtil.callPhone(host, "10086");
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 128 is answered as denied, so the drain below must find no ACTION_CALL
        // intent.
        host.onRequestPermissionsResult(128, phone, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(), callsStarted(host));

        IntentUtil.callPhone(host, "10086");
        // The same code answered as granted makes the adapter start the call, whose data string is
        // "tel:" followed by the number.
        host.onRequestPermissionsResult(128, phone, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("tel:10086"), callsStarted(host));
    }

    /**
     * Drains the shadow's queue of started intents and keeps only the data strings of ACTION_CALL
     * ones; the queue is consumed, so a later call sees only intents started since the last drain.
     */
    private static List<String> callsStarted(Activity activity) {
        List<String> calls = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(next.getAction())) {
                calls.add(next.getDataString());
            }
        }
        return calls;
    }

    /** A group already held is reported granted at once through the top screen; a group name comes from its request code. */
    @Test
    public void heldPermissionGroupIsGrantedWithoutAsking() {
        Host host = host();
        // CAMERA is granted to the application before the request, so requestPermissions finds
        // that group already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<String> granted = new ArrayList<>();
        // No activity is passed here; the request is routed to the top screen, which is host.
        PermissionUtils.requestPermissions(122, new PermissionResultAdapter() {
            @Override
            public void onPermissionsGranted(int tag, List<String> perms) {
                granted.addAll(perms);
            }
        });
        assertEquals(List.of(Manifest.permission.CAMERA), granted);
        // The grant callback ran at once and no permission prompt was recorded, because nothing
        // had to be asked.
        assertNull(shadowOf(host).getLastRequestedPermission());
        assertEquals("相机", PermissionUtils.getGroupName(122));
        // Code 121 belongs to a group that was never granted here, so the check answers false.
        assertFalse(host.hasPermissionsForCode(121));
    }

    /** BaseFragment: resume starts the page, pause and hide end it, show starts it again. */
    @Test
    public void fragmentReportsPageStartAndEndInOrder() throws Exception {
        List<String> events = new ArrayList<>();
        // hasParams is switched on and sdk is replaced by a recorder, both by reflection, so page
        // events land in the local list.
        setStatic("hasParams", true);
        setStatic("sdk", new Analytics() {
            public void signIn(String phoneNum, String source) { }
            public void signOff() { }
            public void pauseSession(Context context) { }
            public void resumeSession(Context context) { }
            // Only startPage and endPage record anything; every other Analytics call is ignored.
            public void startPage(String name) { events.add("start " + name); }
            public void endPage(String name) { events.add("end " + name); }
            public void killProcess(Context context) { }
            public void countEvent(Context context, String eventCode) { }
            public void logEvent(File file, String eventCode) { }
            public void countEventWithAttributes(Context context, String eventCode, Map<String, String> map) { }
        });
        try {
            Host host = host();
            PageFragment fragment = new PageFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // Clearing drops the events from adding and resuming the fragment, so only hide, show
            // and pause are checked.
            events.clear();
            host.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
            host.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
            // onPause is called directly rather than through the lifecycle, and it produces the
            // third event.
            fragment.onPause();
            assertEquals(List.of("end page", "start page", "end page"), events);
        } finally {
            // Runs even when the assertion fails, so later tests find hasParams false.
            setStatic("hasParams", false);
        }
    }

    /**
     * Writes a static field of StatisticsUtil by name; the null receiver is how Field.set
     * addresses a static field, and a wrong name throws NoSuchFieldException.
     */
    private static void setStatic(String name, Object value) throws Exception {
        Field field = StatisticsUtil.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** finishAllActivities (logout, forced exit): every registered screen finishes, base screens and plain ones alike. */
    @Test
    public void finishAllActivitiesClosesEveryScreen() {
        Host first = host();
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        // Host registers itself when it is created, which the final check relies on, while a plain
        // Activity has to be registered by hand.
        BaselibarayApplication.getApplication().registerActivity(plain);
        Host second = host();
        BaselibarayApplication.getApplication().finishAllActivities();
        assertTrue(first.isFinishing() && plain.isFinishing() && second.isFinishing());
    }

    /** The update screen shows the log, downloads the APK with progress and offers install when done. */
    @Test
    public void updateScreenDownloadsApk() throws Exception {
        // Its length is compared with the saved file once the download ends.
        byte[] apk = new byte[40000];
        // Port 0 lets the system choose a free port, which is read back through getAddress() to
        // build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", ex -> {
            // The content length is sent before the body, so the client knows the total size it is
            // downloading.
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(apk);
            }
        });
        server.start();
        try {
            AppUpdateBean bean = new AppUpdateBean();
            bean.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
            bean.setUpdateDesc("<p>修复若干问题</p>");
            // MD5 checking is turned off, and the bean set as the model class supplies both the
            // download URL and the HTML description.
            AppUpdateUtils.init(RuntimeEnvironment.getApplication(), new UpdateConfig().setNeedFileMD5Check(false).setModelClass(bean));
            Activity screen = Robolectric.buildActivity(CustomAppUpdateActivity.class).setup().get();
            // The description arrives as HTML and is shown without its tags; trim() removes
            // surrounding whitespace before the comparison.
            assertEquals("修复若干问题", ((TextView) screen.findViewById(R.id.tvContent)).getText().toString().trim());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tvLeftText).getVisibility());

            TextView action = screen.findViewById(R.id.tvRightText);
            // The click starts the download: the label changes to a progress text beginning 正在下载
            // and becomes 立即更新 once the file is complete.
            action.performClick();
            assertTrue(action.getText().toString().startsWith("正在下载"));
            AppTest.waitUntil(() -> "立即更新".equals(action.getText().toString()));
            // The whole body must have been written to update.apk in the screen's cache directory.
            assertEquals(apk.length, new File(screen.getCacheDir(), "update.apk").length());
        } finally {
            // Stopping with no delay frees the port even when an assertion has failed.
            server.stop(0);
        }
    }

    /** A push click hands its body on to the main route and closes the relay. */
    @Test
    public void pushClickOpensMainWithBody() {
        // The relay is started with a JSON body extra, as a push click would deliver it.
        Activity relay = AppTest.start(new Intent(RuntimeEnvironment.getApplication(), MipushTestActivity.class).putExtra("body", "{\"type\":\"notice\"}"));
        Intent next = shadowOf(relay).getNextStartedActivity();
        // The main route is a string resource; the relay replaces its slashes with dots to form
        // the action of the intent it starts.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mobile_campus_launch_main).replace('/', '.'), next.getAction());
        // The body is passed on unchanged under the umeng_push extra.
        assertEquals("{\"type\":\"notice\"}", next.getStringExtra("umeng_push"));
        assertTrue(relay.isFinishing());
    }
}
