/*
 * Exercises the web container that H5 apps open, X5LightActivity, plus the simple web page and the
 * HTML detail screen. Each test acts as the page would: it calls the JavaScript bridges the
 * container registers, feeds results back through Robolectric's shadows, and reads what the
 * container loads into the WebView. The container answers the page by loading javascript: URLs, so
 * most checks wait on ShadowWebView's last loaded URL. page finds the WebView in a view tree, call
 * invokes a bridge method by name, and guide is the shared way into 校园导览.
 */
package com.pelnevel.android.report.mobile_campus.module.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5LocateJsInteration;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.view.SimpleWebViewActivity;
import com.pelnevel.android.report.mobile_campus.module.app.view.WebViewWithHtmlActivity;
import com.pelnevel.android.report.mobile_campus.module.app.view.X5LightActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CampusFirstActivity;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** The light-app web container (X5LightActivity) an H5 app of the grid opens. */
@RunWith(RobolectricTestRunner.class)
public class LightAppTest {

    /**
     * Searches the view tree depth first and returns the first WebView met in child order, or
     * null. The view given may itself be the WebView.
     */
    private static WebView page(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = page(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Looks only at public methods, inherited ones included, and invokes the first whose name and
     * argument count match. Argument types are not compared.
     */
    private static Object call(Object bridge, String method, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        // A bridge without such a method fails the test and names the method.
        throw new AssertionError("no " + method);
    }

    @Test
    public void anH5AppLoadsItsPageWithTheSessionHeadersAndBridges() throws Exception {
        Activity main = Taps.mainTabs("T1001");
        Taps.tab(main, "应用");
        Taps.tap(main, "校园导览");
        Activity light = AppTest.start(Taps.started(main));
        assertEquals(X5LightActivity.class, light.getClass());
        ShadowWebView web = shadowOf(page(light.findViewById(R.id.x5_webView)));
        // The page loads after the activity starts, so the test waits for a first URL.
        AppTest.waitUntil(() -> web.getLastLoadedUrl() != null);
        assertTrue(web.getLastLoadedUrl().endsWith("/h5/guide.html"));
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        // the page's server takes these headers as T1001's session
        HttpURLConnection asked = (HttpURLConnection) new URL(AppTest.url + "/mobileapi/api/user/getUserInfo").openConnection();
        // Every header the WebView sent is replayed on a plain request to the user info endpoint.
        // A reply containing T1001's number shows the headers carry the session.
        headers.forEach(asked::setRequestProperty);
        assertTrue(new String(asked.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("13800000001"));
        // The X5 CookieManager must also hold an accessToken cookie for the page's address.
        assertTrue(com.tencent.smtt.sdk.CookieManager.getInstance().getCookie(web.getLastLoadedUrl()).contains("accessToken="));
        for (String bridge : new String[]{"ybgLightApp", "ybginterface", "ybgCache", "downloadFile"}) {
            assertNotNull(bridge, web.getJavascriptInterface(bridge));
        }

        // The value is stored with put. get answers by loading getKeyResult with the stored value,
        // here A-12, as a javascript: URL.
        call(web.getJavascriptInterface("ybgCache"), "put", "seat", "A-12");
        call(web.getJavascriptInterface("ybgCache"), "get", "seat");
        AppTest.waitUntil(() -> String.valueOf(web.getLastLoadedUrl()).equals("javascript:getKeyResult(\"A-12\")"));
        // closeWindow on ybgLightApp finishes the container.
        call(web.getJavascriptInterface("ybgLightApp"), "closeWindow");
        AppTest.waitUntil(light::isFinishing);
    }

    /**
     * Opens 校园导览 from the apps tab and starts the intent it asks for, which gives the H5 app's
     * container.
     */
    private static Activity guide() {
        Activity main = Taps.mainTabs("T1001");
        Taps.tab(main, "应用");
        Taps.tap(main, "校园导览");
        return AppTest.start(Taps.started(main));
    }

    @Test
    public void anInternalAppLoadsTheSchoolsSpringboardForIt() {
        Activity main = Taps.mainTabs("T1001");
        Taps.tab(main, "应用");
        // 宿舍报修 sits lower on the grid, so it is scrolled into view before the tap.
        AppTest.reveal(main.getWindow().getDecorView(), "宿舍报修");
        Taps.tap(main, "宿舍报修");
        Activity light = AppTest.start(Taps.started(main));
        ShadowWebView web = shadowOf(page(light.findViewById(R.id.x5_webView)));
        AppTest.waitUntil(() -> web.getLastLoadedUrl() != null);
        // The address must be on the test server and end in the springboard path for YYID repair.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(AppTest.url) && web.getLastLoadedUrl().endsWith("/lapp/springboard?yyid=repair"));
        assertTrue(web.getLastAdditionalHttpHeaders().containsKey("Access-Token"));
    }

    @Test
    public void theMenuCopiesThePageLink() {
        Activity light = guide();
        ShadowWebView web = shadowOf(page(light.findViewById(R.id.x5_webView)));
        AppTest.waitUntil(() -> web.getLastLoadedUrl() != null);
        // The toolbar's right icon opens a menu. Its 复制链接 item puts the loaded address on the
        // clipboard.
        light.findViewById(R.id.mToolBar).findViewById(R.id.ivRightIcon).performClick();
        AppTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) light.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().endsWith("/h5/guide.html"));
        assertEquals("复制成功", Taps.toast());
    }

    @Test
    public void aPictureThePageAsksForIsUploadedAndItsAddressHandedBack() throws Exception {
        Activity light = guide();
        ShadowWebView web = shadowOf(page(light.findViewById(R.id.x5_webView)));
        AppTest.waitUntil(() -> web.getLastLoadedUrl() != null);
        // openPictureChooser(1) first asks for a permission, then shows a list dialog where 图片 is
        // picked.
        call(web.getJavascriptInterface("ybginterface"), "openPictureChooser", 1);
        AppTest.waitUntil(() -> shadowOf(light).getLastRequestedPermission() != null);
        Taps.allow(light);
        AppTest.pick(ShadowDialog.getLatestDialog().findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.only_list_view_dialog_lv), "图片");
        File photo = new File(light.getCacheDir(), "seat.jpg");
        // A four-byte file named seat.jpg is the picked photo. Its path comes back under
        // SELECTED_PHOTOS.
        Files.write(photo.toPath(), "jpeg".getBytes());
        shadowOf(light).receiveResult(Taps.started(light), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The loading dialog shows during the upload. It closes after receiveImageUrl has been
        // loaded with an address under /upload/.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        AppTest.waitUntil(() -> String.valueOf(web.getLastLoadedUrl()).startsWith("javascript:receiveImageUrl("));
        assertTrue(web.getLastLoadedUrl().contains("/upload/"));
        AppTest.waitUntil(() -> !loading.isShowing());
    }

    @Test
    public void aCodeThePageAsksToScanIsHandedBackToIt() throws Exception {
        Activity light = guide();
        ShadowWebView web = shadowOf(page(light.findViewById(R.id.x5_webView)));
        AppTest.waitUntil(() -> web.getLastLoadedUrl() != null);
        call(web.getJavascriptInterface("ybginterface"), "h5Scan");
        AppTest.waitUntil(() -> shadowOf(light).getLastRequestedPermission() != null);
        Taps.allow(light);
        // After the permission, the scanner that starts is ScanBookQRNewActivity.
        Intent scan = Taps.started(light);
        assertEquals(ScanBookQRNewActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(light).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "ROOM'101"));
        // The result is wrapped in single quotes, and its apostrophe is escaped: ROOM'101 becomes
        // handleScanData('ROOM\'101'), which stays valid JavaScript.
        AppTest.waitUntil(() -> "javascript:handleScanData('ROOM\\'101')".equals(web.getLastLoadedUrl()));
    }

    @Test
    public void aFileThePageOffersIsDownloadedAndOpened() throws Exception {
        Activity light = guide();
        ShadowWebView web = shadowOf(page(light.findViewById(R.id.x5_webView)));
        AppTest.waitUntil(() -> web.getLastLoadedUrl() != null);
        File saved = new File(AppPaths.downloadDirectory, "map.html");
        // Deleting any earlier copy first means the length check proves this download wrote the
        // file.
        saved.delete();
        // Offers map.html through the download listener, taking its name from a
        // Content-Disposition header.
        web.getDownloadListener().onDownloadStart(web.getLastLoadedUrl(), "", "attachment; filename=\"map.html\"", "text/html", 0);
        shadowOf(light).clearNextStartedActivities();  // the permission request counts as a start; the file opens only after its download
        Taps.allow(light);
        Intent open = Taps.started(light);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(saved.length() > 0);

        // the page's own download bridge keeps to the cache directory
        shadowOf(light).clearNextStartedActivities();
        call(web.getJavascriptInterface("downloadFile"), "downloadFile", "../map.html", web.getLastLoadedUrl());
        assertEquals("下载失败", Taps.toast());
        call(web.getJavascriptInterface("downloadFile"), "downloadFile", "map.html", web.getLastLoadedUrl());
        assertEquals(Intent.ACTION_VIEW, Taps.started(light).getAction());
        assertTrue(new File(AppPaths.todoCacheDirectory, "map.html").length() > 0);
    }

    @Test
    public void aBlobFileThePageOffersIsHandedToTheSaveBridge() {
        Activity light = guide();
        ShadowWebView web = shadowOf(page(light.findViewById(R.id.x5_webView)));
        AppTest.waitUntil(() -> web.getLastLoadedUrl() != null);
        // For a blob: address, the container loads script into the page after the permission. That
        // script hands base64data to ybgLightApp.getBase64FromBlobData on the X5LocateJsInteration
        // bridge.
        web.getDownloadListener().onDownloadStart("blob:" + AppTest.url + "/h5/a1", "", "", "application/pdf", 0);
        Taps.allow(light);
        assertTrue(web.getJavascriptInterface("ybgLightApp") instanceof X5LocateJsInteration);
        assertTrue(web.getLastLoadedUrl().contains("ybgLightApp.getBase64FromBlobData(base64data)"));
    }

    @Test
    public void theProgressShownForAFileThePageDownloadsClosesWhenItEnds() throws Exception {
        Activity light = guide();
        ShadowWebView web = shadowOf(page(light.findViewById(R.id.x5_webView)));
        AppTest.waitUntil(() -> web.getLastLoadedUrl() != null);
        shadowOf(light).clearNextStartedActivities();
        call(web.getJavascriptInterface("downloadFile"), "downloadFile", "plan.html", web.getLastLoadedUrl());
        assertEquals(Intent.ACTION_VIEW, Taps.started(light).getAction());
        // The ProgressDialog shown for the download is the latest dialog, and it closes when the
        // download ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        AppTest.waitUntil(() -> !progress.isShowing());
    }

    @Test
    public void theSplashsAgreementLinkOpensTheSimpleWebPage() {
        AppTest.useSchool();
        SchoolEntity school = SchoolInfoCache.getSchoolInfo();
        // The policy path is set on the cached school. Reloading the entity and marking the user
        // info as changed makes the splash start as on a fresh launch.
        school.setServicePolicy("/h5_separation/general_app_v3/index.html#/service");
        SchoolInfoCache.updateSchoolInfo(school);
        SchoolEntityUtils.reloadEntity();  // as a new process does: no user or consent cached by the tests before
        UserSession.userInfoChanged = true;
        Activity splash = AppTest.next(AppTest.start(new Intent(RuntimeEnvironment.getApplication(), CampusFirstActivity.class)));
        TextView content = null;
        // Keeps the last shown dialog whose tvContent holds Spanned text, which is the agreement
        // with its links.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView text = shown.findViewById(R.id.tvContent);
            if (text != null && text.getText() instanceof Spanned) content = text;
        }
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        // Clicking the first clickable span starts the simple web page. That page loads the
        // server's address joined to the policy path.
        Activity web = AppTest.start(Taps.started(splash));
        assertEquals(SimpleWebViewActivity.class, web.getClass());
        assertTrue(AppTest.screen(web).contains("服务协议"));
        assertEquals(AppTest.url + school.getServicePolicy(), shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void anInformationOpensItsHtmlDetail() {
        Activity main = Taps.mainTabs("T1001");
        // The information list is opened straight from its grid intent, ydxyUnionInfo.
        Activity info = AppTest.start(AppGrid.intent("ydxyUnionInfo", "统一资讯"));
        Taps.tap(info, "关于清明节放假的通知");
        Activity detail = AppTest.start(Taps.started(info));
        assertEquals(WebViewWithHtmlActivity.class, detail.getClass());
        assertEquals("关于清明节放假的通知", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        ShadowWebView html = shadowOf(page(detail.findViewById(R.id.mWebView)));
        // The body is loaded as data with a base URL, not fetched from an address.
        assertTrue(html.getLastLoadDataWithBaseURL().data.contains("4月4日至6日放假"));
        AppTest.waitUntil(() -> Taps.find(detail.getWindow().getDecorView(), "放假安排.txt") != null);
        View row = Taps.find(detail.getWindow().getDecorView(), "放假安排.txt");
        // Deleting the attachment first means the length check proves the click downloaded it.
        new File(AppPaths.todoCacheDirectory, "放假安排.txt").delete();
        ((View) row.getParent()).findViewById(R.id.llLayout).performClick();
        assertEquals(Intent.ACTION_VIEW, Taps.started(detail).getAction());
        assertTrue(new File(AppPaths.todoCacheDirectory, "放假安排.txt").length() > 0);
    }
}
