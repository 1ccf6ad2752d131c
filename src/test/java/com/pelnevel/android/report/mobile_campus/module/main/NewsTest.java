/*
 * Tests the two news tabs of the bottom bar. The local news list opens an article through the
 * light-app route, with the article URL made absolute on AppTest.url. The web news page is
 * X5-hosted; webNews reaches its platform WebView, and Robolectric's shadow then reports the
 * loaded URL, geolocation answers and file-chooser handling. The web tests start the main screen
 * by the launchMain route after AppTest.useSchool and setting UserSession.userInfoChanged, instead
 * of logging in through Screens.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.view.WebViewNewsFragment;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The news tabs of the bottom bar: local news with its tabs, and the web news page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void localNewsTabsListAndOpenArticle() {
        AppTest.startServer();
        // Row n1 gets the relative URL /h5/news/21, and the started AppInfo carries it with
        // AppTest.url in front.
        AppTest.server.find("tabNews", "XLH", "n1").addProperty("URL", "/h5/news/21");
        Activity main = Screens.loginToMain("T1001");
        Screens.tap(main, "新闻");
        // Waiting on another article's title means the list has loaded before "开学典礼举行" is tapped.
        AppTest.waitUntil(() -> Screens.find(main, "图书馆开放时间调整") != null);
        Screens.tap(main, "开学典礼举行");
        Intent page = Screens.started(main);
        assertEquals(MobileCampusStrings.lightRoute, page.getAction());
        assertEquals(AppTest.url + "/h5/news/21", ((AppInfo) page.getSerializableExtra("appInfo")).getURL());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void localNewsCoverShowsItsServedPicture() {
        Activity main = Screens.loginToMain("T1001");
        Screens.tap(main, "新闻");
        View title = AppTest.reveal(main.getWindow().getDecorView(), "开学典礼举行");
        ImageView cover = ((View) title.getParent()).findViewById(R.id.rivImage);
        AppTest.waitUntil(() -> MicroPortalTest.drawn(cover) == 0xffd94167);  // the served picture's colour
        // The intrinsic width checks that the drawable is the served picture itself, not only a
        // matching colour.
        assertEquals(16, cover.getDrawable().getIntrinsicWidth());  // the served picture's size
    }

    private static WebView webNews(Activity main) {
        // The bottom bar's tabs are added after start, so the tap waits until the bar has
        // children.
        AppTest.waitUntil(() -> ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildCount() > 0);
        Screens.tap(main, "校园新闻");
        WebViewNewsFragment news = Screens.fragment(main, WebViewNewsFragment.class);
        com.tencent.smtt.sdk.WebView x5 = news.getView().findViewById(R.id.mWebView);
        // Returns the platform WebView inside the X5 view so its shadow can be queried.
        return (WebView) x5.getView();
    }

    @Test
    public void webNewsTabLoadsThroughTheSpringboard() {
        AppTest.useSchool();
        UserSession.userInfoChanged = true;
        WebView web = webNews(AppTest.start(AppTest.route(MobileCampusStrings.launchMain)));
        AppTest.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(AppTest.url));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/lapp/springboard?yyid=xywnews"));
    }

    @Test
    public void webNewsPageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        AppTest.useSchool();
        UserSession.userInfoChanged = true;
        Activity main = AppTest.start(AppTest.route(MobileCampusStrings.launchMain));
        WebView web = webNews(main);
        // The permission group that PermissionUtils registers under request code 124; the same
        // code is used in the result below.
        String[] location = PermissionUtils.getGroupPermissionsByRequestCode(124);
        List<String> answers = new ArrayList<>();
        // Records each answer as "allow,retain".
        GeolocationPermissions.Callback answer = (origin, allow, retain) -> answers.add(allow + "," + retain);
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(AppTest.url, answer);
        int[] denied = new int[location.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The first prompt found the permission not held and asked for it; answering with all
        // denied settles the pending callback with "false,false".
        main.onRequestPermissionsResult(124, location, denied);  // the user denies the prompt
        shadowOf(main.getApplication()).grantPermissions(location);
        // With the permissions now granted, a second prompt answers at once with "true,true",
        // giving the two-entry list asserted below.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(AppTest.url, answer);
        assertEquals(Arrays.asList("false,false", "true,true"), answers);
    }

    @Test
    public void webNewsFileInputOpensTheChooserOnceTheUserAllows() throws Exception {
        AppTest.useSchool();
        UserSession.userInfoChanged = true;
        Activity main = AppTest.start(AppTest.route(MobileCampusStrings.launchMain));
        WebView web = webNews(main);
        // The group under request code 131 is granted up front, so the chooser opens without a
        // permission prompt.
        shadowOf(main.getApplication()).grantPermissions(PermissionUtils.getGroupPermissionsByRequestCode(131));
        // The camera file goes under DCIM, which a phone's FileProvider serves from external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // FileProvider keeps its path roots in the static map sCache; clearing it makes the next
        // lookup rebuild them with the new external storage directory.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        List<Uri[]> picked = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, picked::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // No Uri has been delivered yet: the chooser was started for a result with request code 2,
        // and the callback is still waiting for that result.
        assertTrue(picked.isEmpty());
        assertEquals(2, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }
}
