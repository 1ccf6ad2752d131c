/*
 * Starts two activities straight from an intent, since no other screen opens them, and checks what
 * each does once it runs. The server picker must store the chosen entry and finish. The test page
 * must turn on JavaScript and load a test path.
 */
package com.pelnevel.android.lyyd.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.develop.ChooseEnvironmentActivity;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens no other screen opens (developer server picker, test page): they run when opened. */
@RunWith(RobolectricTestRunner.class)
public class ScreensOpenedTest {

    @Test
    public void devServerPickerStoresTheChosenServer() {
        Activity picker = AppTest.start(new Intent(RuntimeEnvironment.getApplication(), ChooseEnvironmentActivity.class));
        String text = AppTest.screen(picker);
        System.out.println("==== ChooseEnvironmentActivity ====\n" + text);
        assertTrue(text.contains("示例端服务器"));
        ListView list = picker.findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.common_rl_lv);
        assertEquals(3, list.getAdapter().getCount());
        // Item 1 is read from the adapter as a string and picked through the list; the cache must
        // then return exactly that string.
        String second = (String) list.getAdapter().getItem(1);
        AppTest.pick(list, second);
        assertEquals(second, SchoolInfoCache.getPlatformUrlByDevVersion());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void testPageOpensItsWebView() {
        Activity page = AppTest.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        WebView web = page.findViewById(com.pelnevel.android.lyyd.report.mobile.hbsx.R.id.wv1);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Only the path suffix of the last URL recorded by the WebView shadow is checked, so the
        // host part may vary.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/mobileapi/html/test"));
    }
}
