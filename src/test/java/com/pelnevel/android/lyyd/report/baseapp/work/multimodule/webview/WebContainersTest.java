/*
 * Tests that log in a test user, open each web container the way the app's launcher or router
 * opens it, and then call the JavaScript bridge objects registered on the container's WebView
 * directly. The checks read what the bridges produce: the intents they start, the headers and
 * cookies sent with the page load, and the javascript: URLs that carry answers back to the page.
 * setUp logs in before every test and keeps the resulting home activity, which openH5 and several
 * tests use as the screen to open from. The helpers find views in the window tree by type. idle
 * runs the main looper, so work that a bridge call queues on the main thread runs before the
 * checks; each getNextStartedActivity check comes after such a call.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.cache.global.AccessIpCache;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.location.manager.LbsManager;
import com.pelnevel.android.lyyd.report.baseapp.modules.general.apps.api.launcher.AppLauncher;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.loader.AccessIpLoader;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl.LightAppActivity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl.WebViewActivity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.txAiHelper.TxAiHelper;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.view.X5LightActivity;
import com.pelnevel.android.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The web containers and their JS bridges, opened as the app opens them, on Robolectric's WebView. */
@RunWith(RobolectricTestRunner.class)
public class WebContainersTest {
    /**
     * Activity returned by AppTest.login. Tests cast it to BaseActivity to launch from it, and one
     * test expects it to finish when the session ends.
     */
    private Activity home;

    @Before
    public void setUp() {
        // Runs before every test, so each one starts with a session for user T1001. The token
        // checks later decrypt the token and look for that id in it.
        home = AppTest.login("T1001", "123456");
    }

    /**
     * Depth-first search in child order. It returns the root itself if the root matches, otherwise
     * the first match found among the descendants, and null if no view has the type.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** How many photo pages have finished loading (an image or the placeholder). */
    private static int loaded(View root) {
        // Counts 1 for a view with the photo item id whose ImageView already has a drawable, then
        // adds the counts of all children recursively. Two pages that each show an image or the
        // placeholder give 2. The cast assumes the view with that id is an ImageView.
        int n = root.getId() == com.pelnevel.android.lyyd.report.baseapp.R.id.browse_photos_item_pv
                && ((android.widget.ImageView) root).getDrawable() != null ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) n += loaded(((ViewGroup) root).getChildAt(i));
        }
        return n;
    }

    /**
     * First android.webkit.WebView in the window. The X5 container hosts its page differently, so
     * that test calls find with the X5 class instead.
     */
    private static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView(), WebView.class);
    }

    /**
     * Builds a minimal AppInfo (id, name, url) and opens it through AppLauncher.openH5App, the
     * same path the app uses. AppTest.next returns the activity that was started from the given
     * screen.
     */
    private Activity openH5(BaseActivity from, String url) {
        AppInfo app = new AppInfo();
        app.setYYID("h5demo");
        app.setYYMC("示范应用");
        app.setURL(url);
        AppLauncher.openH5App(from, app);
        return AppTest.next(from);
    }

    /**
     * Runs every task queued on the main looper so that posted UI work finishes before the
     * assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lightAppSendsEncryptedTokenAndBridgeOpensPhotosAndApps() throws Exception {
        String page = AppTest.url + "/h5/index.html";
        Activity light = openH5((BaseActivity) home, page);
        assertEquals(LightAppActivity.class, light.getClass());
        WebView web = webView(light);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // The token is taken from the Access-Token header of the last load. It must not start with
        // "{", so it is not plain JSON. Decrypting it with the session AES key must give text that
        // holds the user id, and the same value must also be set as the accessToken cookie for the
        // page.
        String token = shadowOf(web).getLastAdditionalHttpHeaders().get("Access-Token");
        assertFalse(token.startsWith("{"));
        assertTrue(AesCrypto.decryptText(token, UserSession.getAesKey(null, false)).contains("\"T1001\""));
        assertTrue(CookieManager.getInstance().getCookie(page).contains("accessToken=" + token));

        // The page reaches the bridge under the name "ybginterface".
        CommonJsInteraction bridge = (CommonJsInteraction) shadowOf(web).getJavascriptInterface("ybginterface");
        // A relative image path is resolved against the page's folder: "img/a.png" on
        // ".../h5/index.html" becomes ".../h5/img/a.png". The photo viewer receives it as the
        // first entry of photoUrlList.
        bridge.nativeImgOpean("img/a.png");
        idle();
        Intent photos = shadowOf(light).getNextStartedActivity();
        assertEquals(BrowsePhotosActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(AppTest.url + "/h5/img/a.png", photos.getStringArrayListExtra("photoUrlList").get(0));

        // Opening another light app from the bridge starts a new LightAppActivity with the "h5"
        // extra set to true.
        bridge.jumpToLightH5AppsMoudle("课表", AppTest.url + "/h5/other.html");
        idle();
        Intent next = shadowOf(light).getNextStartedActivity();
        assertEquals(LightAppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("h5", false));
    }

    @Test
    public void bridgeOpensNativeAppsClosesThePageAndEndsTheSession() {
        Activity light = openH5((BaseActivity) home, AppTest.url + "/h5/index.html");
        CommonJsInteraction bridge = (CommonJsInteraction) shadowOf(webView(light)).getJavascriptInterface("ybginterface");
        // A native app is started by an action formed from AppPaths.fileKeyPrefix plus the app id,
        // with an AppInfo for that id as the "appInfo" extra.
        bridge.jumpToAppsMoudle("score");
        idle();
        Intent app = shadowOf(light).getNextStartedActivity();
        assertEquals(AppPaths.fileKeyPrefix + "score", app.getAction());
        assertEquals("score", ((AppInfo) app.getSerializableExtra("appInfo")).getYYID());

        bridge.exitActivity();
        idle();
        assertTrue(light.isFinishing());

        // Ending the session clears the user id and finishes the home screen. The login screen is
        // found on the application's started activities rather than on either activity, and its
        // action is loginLaunch with every '/' replaced by '.'.
        bridge.mobileCampusLogin();
        idle();
        assertTrue(android.text.TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()));
        assertTrue(home.isFinishing());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.pelnevel.android.lyyd.base.constant.MobileCampusStrings.loginLaunch.replace('/', '.'), login.getAction());
    }

    @Test
    public void lightAppFileChooserHandsTheCameraAContentUri() throws Exception {
        // Camera and storage permissions are granted, so the file chooser can include a camera
        // option.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The camera file goes under DCIM, which a phone's FileProvider serves from external storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory(null).toPath());
        // FileProvider keeps its path strategies in a static cache. Clearing it makes them rebuilt
        // against the external storage directory set just above, and not from a directory an
        // earlier test left there.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Activity light = openH5((BaseActivity) home, AppTest.url + "/h5/index.html");
        WebView web = webView(light);
        // Calls the chrome client's file chooser directly, with a callback that ignores the chosen
        // URIs and no chooser parameters.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, null);
        // The started intent is a chooser. The picker is its EXTRA_INTENT and the camera is the
        // first of its EXTRA_INITIAL_INTENTS. The camera's output location must be a content: URI.
        Intent chooser = shadowOf(light).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("content", ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    @Test
    public void bridgeRefusesPagesOffTheAllowListUntilTheServerListsThem() {
        // Port 1 on localhost is not on the bridge's allow list yet, so nothing is started.
        Activity light = openH5((BaseActivity) home, "http://localhost:1/h5/index.html");
        CommonJsInteraction bridge = (CommonJsInteraction) shadowOf(webView(light)).getJavascriptInterface("ybginterface");
        bridge.nativeImgOpean("http://localhost:1/a.png");
        idle();
        assertNull(shadowOf(light).getNextStartedActivity());

        // The allow list is loaded from the server. The test waits until the stored value in the
        // global_sp_name preferences, key jSInterfaceAccessIP, contains localhost.
        new AccessIpLoader().loadAccessIp();
        AppTest.waitUntil(() -> RuntimeEnvironment.getApplication().getSharedPreferences("global_sp_name", 0)
                .getString("jSInterfaceAccessIP", "").contains("localhost"));
        // Sets the static list to null so the next check does not use the list held before the
        // load. After that, the same call opens the photo viewer.
        AccessIpCache.accessIps = null;
        bridge.nativeImgOpean("http://localhost:1/a.png");
        idle();
        assertEquals(BrowsePhotosActivity.class.getName(), shadowOf(light).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plainWebPageOpensByCustomWebActionWithTokenCookie() throws Exception {
        String page = AppTest.url + "/h5/notice.html";
        // The plain web page is started by routing the action formed from the package name plus
        // "_customWeb", with "url" and "navigationBarTitle" extras. The title must appear on the
        // screen.
        Intent intent = AppTest.route(RuntimeEnvironment.getApplication().getPackageName() + "_customWeb")
                .putExtra("url", page).putExtra("navigationBarTitle", "通知");
        Activity web = AppTest.start(intent);
        assertEquals(WebViewActivity.class, web.getClass());
        assertTrue(AppTest.screen(web).contains("通知"));
        assertEquals(page, shadowOf(webView(web)).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(page);
        // The greedy pattern keeps the value after the last "accessToken=" up to the next ';'. For
        // "a=1; accessToken=XYZ; b=2" this gives "XYZ".
        String token = cookie.replaceAll(".*accessToken=([^;]*).*", "$1");
        assertTrue(AesCrypto.decryptText(token, UserSession.getAesKey(null, false)).contains("\"T1001\""));
    }

    @Test
    public void x5BridgesKeepValuesAndAnswerSpeechRequests() {
        AppBean app = new AppBean();
        app.setYYID("h5demo");
        app.setURL(AppTest.url + "/h5/index.html");
        // The X5 light screen is routed by name with an AppBean and h5=true. Its X5 WebView wraps
        // an android.webkit.WebView, returned by getView(), on which the bridges are registered.
        Activity x5 = AppTest.start(AppTest.route("mobile_campus_router_light").putExtra("appInfo", app).putExtra("h5", true));
        assertEquals(X5LightActivity.class, x5.getClass());
        com.tencent.smtt.sdk.WebView x5Web = find(x5.getWindow().getDecorView(), com.tencent.smtt.sdk.WebView.class);
        WebView inner = (WebView) x5Web.getView();

        X5CacheJsInteraction cache = (X5CacheJsInteraction) shadowOf(inner).getJavascriptInterface("ybgCache");
        cache.put("draft", "请假两天");
        idle();
        // get answers asynchronously by loading javascript:getKeyResult with the stored value. A
        // new bridge built for the same app id reads the same value, so values do not live only in
        // one bridge object.
        cache.get("draft");
        idle();
        assertEquals("javascript:getKeyResult(\"请假两天\")", shadowOf(inner).getLastLoadedUrl());
        assertEquals("请假两天", new X5CacheJsInteraction(x5Web, "h5demo").getKeyResult("draft"));
        inner.loadUrl(app.getURL()); // Robolectric's WebView takes a javascript: URL as its page; a real one stays on the page

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // After recording is started and stopped, the page receives appRecordCB with code '201'
        // and an empty second argument.
        X5AIJsInteraction ai = (X5AIJsInteraction) shadowOf(inner).getJavascriptInterface("XyAi");
        ai.startAppRecord();
        idle();
        ai.stopAppRecord();
        idle();
        assertEquals("javascript:appRecordCB('201','')", shadowOf(inner).getLastLoadedUrl());
        // Returns to the page again so the next check does not see the previous javascript: URL.
        inner.loadUrl(app.getURL());

        X5LocateJsInteration locate = (X5LocateJsInteration) shadowOf(inner).getJavascriptInterface("ybgLightApp");
        locate.startRecognize();
        // stopRecognize is called only once TxAiHelper.recording is true, so it acts on a
        // recording that has begun. The result comes back through returnRecognizeResult with "201"
        // in it.
        AppTest.waitUntil(() -> TxAiHelper.recording);
        locate.stopRecognize();
        AppTest.waitUntil(() -> String.valueOf(shadowOf(inner).getLastLoadedUrl()).startsWith("javascript:returnRecognizeResult"));
        assertTrue(shadowOf(inner).getLastLoadedUrl().contains("\"201\""));
    }

    @Test
    public void lightAppPageGetsTheLocationFromLbsManager() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled and location permissions are granted, so the GPS app opens
        // without first asking to turn on GPS.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LbsManager.stop(); // no location session left from an earlier screen
        AppInfo app1 = new AppInfo();
        app1.setYYID("signin");
        // GPS "1" marks the app as needing location, which is why the bridge under "ybgLightApp"
        // is a LocateJsInteration here.
        app1.setGPS("1");
        app1.setURL(AppTest.url + "/h5/signin.html");
        AppLauncher.openH5App((BaseActivity) home, app1);
        Activity light = AppTest.next(home);
        WebView web = webView(light);
        LocateJsInteration locate = (LocateJsInteration) shadowOf(web).getJavascriptInterface("ybgLightApp");
        locate.clickOnAndroid();
        idle();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5);
        here.setLongitude(114.3);
        // The fix is stamped with the current time before it is simulated.
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        AppTest.waitUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:funFromjs"));
        // The coordinates are formatted with six decimals and quoted: 30.5 and 114.3 arrive as
        // '30.500000','114.300000' in the funFromjs call.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("'30.500000','114.300000'"));
    }

    @Test
    public void gpsAppAsksToTurnOnGpsFirst() {
        Application app = RuntimeEnvironment.getApplication();
        // With GPS off, opening a GPS app shows an AlertDialog asking for it. Its positive button
        // opens the location source settings screen.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AppInfo signin = new AppInfo();
        signin.setYYID("signin");
        signin.setGPS("1");
        signin.setURL(AppTest.url + "/h5/signin.html");
        AppLauncher.openH5App((BaseActivity) home, signin);
        Activity light = AppTest.next(home);
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(AppTest.screen(ask.getWindow().getDecorView()).contains("请务必打开GPS连接"));
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(light).getNextStartedActivity().getAction());
    }

    @Test
    public void photoViewerDeletesAndReturnsTheRest() {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(AppTest.url + "/p/1.jpg");
        urls.add(AppTest.url + "/p/2.jpg");
        // Opens the viewer with two URLs, starting at index 1, with the delete operation. Pressing
        // the extra button removes the photo at that index (2.jpg), and back returns RESULT_OK
        // with the remaining list, here only 1.jpg.
        com.pelnevel.android.lyyd.report.baseapp.photo.PhotoBrowserLauncher.launch(home, urls, 1, BrowsePhotosActivity.ExtraOperation.DELETE);
        Activity viewer = AppTest.next(home);
        assertEquals(BrowsePhotosActivity.class, viewer.getClass());
        AppTest.waitUntil(() -> loaded(viewer.getWindow().getDecorView()) == 2); // missing photos end with the placeholder
        viewer.findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.browse_photos_iv_extra_operation_btn).performClick();
        viewer.findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.browse_photos_iv_back_btn).performClick();
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        ArrayList<String> left = shadowOf(viewer).getResultIntent().getStringArrayListExtra("photoUrlList");
        assertEquals(1, left.size());
        assertEquals(AppTest.url + "/p/1.jpg", left.get(0));
    }

    @Test
    public void ssoReturnBringsTaskToFrontAndCloses() {
        // The action is formed from the prefix plus "movecurtasktofrontactivity" and limited to
        // the app's own package. The activity is already finishing once it has started.
        Activity front = AppTest.start(new Intent(AppPaths.fileKeyPrefix + "movecurtasktofrontactivity").setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        assertTrue(front.isFinishing());
    }
}
