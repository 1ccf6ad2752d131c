package com.pelnevel.android.report.mobile_campus.module.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.view.WebViewWithHtmlActivity;
import com.pelnevel.android.report.mobile_campus.module.app.view.X5LightActivity;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Map;

/** The light-app web container (X5LightActivity) an H5 app of the grid opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LightAppTest {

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

    private static Object call(Object bridge, String method, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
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
        AppTest.waitUntil(() -> web.getLastLoadedUrl() != null);
        assertTrue(web.getLastLoadedUrl().endsWith("/h5/guide.html"));
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertFalse(headers.get("Access-Token").isEmpty());
        assertFalse(headers.get("Unique-Code").isEmpty());
        for (String bridge : new String[]{"ybgLightApp", "ybginterface", "ybgCache", "downloadFile"}) {
            assertNotNull(bridge, web.getJavascriptInterface(bridge));
        }

        call(web.getJavascriptInterface("ybgCache"), "put", "seat", "A-12");
        call(web.getJavascriptInterface("ybgCache"), "get", "seat");
        AppTest.waitUntil(() -> String.valueOf(web.getLastLoadedUrl()).equals("javascript:getKeyResult(\"A-12\")"));
        call(web.getJavascriptInterface("ybgLightApp"), "closeWindow");
        AppTest.waitUntil(light::isFinishing);
    }

    @Test
    public void anInformationOpensItsHtmlDetail() {
        Activity main = Taps.mainTabs("T1001");
        Activity info = AppTest.start(AppGrid.intent("ydxyUnionInfo", "统一资讯"));
        Taps.tap(info, "关于清明节放假的通知");
        Activity detail = AppTest.start(Taps.started(info));
        assertEquals(WebViewWithHtmlActivity.class, detail.getClass());
        assertEquals("关于清明节放假的通知", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        ShadowWebView html = shadowOf(page(detail.findViewById(R.id.mWebView)));
        assertTrue(html.getLastLoadDataWithBaseURL().data.contains("4月4日至6日放假"));
    }
}
