package com.pelnevel.android.report.mobile_campus.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.view.WebViewNewsFragment;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The news tabs of the bottom bar: local news with its tabs, and the web news page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void localNewsTabsListAndOpenArticle() {
        AppTest.startServer();
        AppTest.server.find("tabNews", "XLH", "n1").addProperty("URL", "/h5/news/21");
        Activity main = Screens.loginToMain("T1001");
        Screens.tap(main, "新闻");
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
        assertEquals(16, cover.getDrawable().getIntrinsicWidth());  // the served picture's size
    }

    @Test
    public void webNewsTabLoadsThroughTheSpringboard() {
        AppTest.useSchool();
        UserSession.userInfoChanged = true;
        Activity main = AppTest.start(AppTest.route(MobileCampusStrings.launchMain));
        AppTest.waitUntil(() -> ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildCount() > 0);
        Screens.tap(main, "校园新闻");
        WebViewNewsFragment news = Screens.fragment(main, WebViewNewsFragment.class);
        com.tencent.smtt.sdk.WebView x5 = news.getView().findViewById(R.id.mWebView);
        WebView web = (WebView) x5.getView();
        AppTest.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(AppTest.url));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/lapp/springboard?yyid=xywnews"));
    }
}
