/*
 * Checks the main screen's bottom tab bar and the home tab's inner pager against tab lists served
 * by the test server. bar() reads the bar's titles in child order, and homePager() waits for the
 * bar and four inner pages and checks the inner tab strip is shown. Tests that change a server
 * list deep-copy it first and put it back in finally; the failed-load test also re-registers the
 * original getHomeTab endpoint. Logged-in users, a tourist without a session, a failed then
 * repeated tab load and an empty tab list are covered.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.HomeTabBean;
import com.pelnevel.android.report.mobile_campus.module.main.view.ICampusFragment;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainFragmentV3;
import com.pelnevel.android.report.mobile_campus.module.main.view.WMHFragment;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bottom tab bar of the main screen and the home tab's own tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Each bar child is cast to TextView, so a child of another type would throw here.
     */
    static List<String> bar(Activity main) {
        ViewGroup bar = main.findViewById(R.id.main_bottom_bar);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) names.add(((TextView) bar.getChildAt(i)).getText().toString());
        return names;
    }

    @Test
    public void userTabsSwitchBetweenTheirFragments() {
        Activity main = Screens.loginToMain("T1001");
        assertEquals(Arrays.asList("首页", "新闻", "应用", "通讯录", "我的"), bar(main));
        Fragment home = Screens.home(main);
        // The mine tab is found by its tag, so it exists before it is selected.
        Fragment mine = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(HomeTabBean.TAB_MY);
        assertTrue(home.isVisible());
        assertFalse(mine.isVisible());

        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        assertTrue(mine.isVisible());
        assertFalse(home.isVisible());
    }

    @Test
    public void touristTabsWithoutSessionSortedAndDisabledHidden() {
        AppTest.useSchool();
        UserSession.userInfoChanged = true;
        JsonArray tourist = AppTest.server.list("touristTabs");
        JsonArray saved = tourist.deepCopy();
        try {
            // Moving the first tourist tab's SORT to 9 sends it last; the added tab with SORT 0
            // would sort first, but its STATUS "0" must keep it off the bar.
            tourist.get(0).getAsJsonObject().addProperty("SORT", "9");
            JsonObject off = new JsonObject();
            off.addProperty("IDENTIFYING", "yingyong");
            off.addProperty("TITLE", "应用");
            off.addProperty("SORT", "0");
            off.addProperty("STATUS", "0");
            tourist.add(off);
            Activity main = AppTest.start(AppTest.route(MobileCampusStrings.launchMain));
            AppTest.waitUntil(() -> ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildCount() > 0);
            // The first server entry now shows last and the disabled tab is absent.
            assertEquals(Arrays.asList("校园新闻", "我的", "首页"), bar(main));
        } finally {
            AppTest.server.state.add("touristTabs", saved);
        }
    }

    @Test
    public void homeTabsSortedAndChoiceRemembered() {
        ViewPager pager = homePager(Screens.loginToMain("T1002"));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        assertEquals(Arrays.asList("微门户", "i校园", "i办公", "智慧园"), titles);
        assertEquals(0, pager.getCurrentItem());

        // Selecting the third page, then opening the main screen again, checks that the choice is
        // kept across screens.
        pager.setCurrentItem(2);
        ViewPager again = homePager(AppTest.start(AppTest.route(MobileCampusStrings.launchMain)));
        assertEquals(2, again.getCurrentItem());
    }

    @Test
    public void homeTabsLoadedAfterAFailedLoadShowTheirOwnPages() throws Exception {
        Screens.loginToMain("T1001");
        // The original handler is kept so it can be restored both mid-test and in finally.
        schoolserver.SchoolServer.Endpoint tabs = AppTest.endpoint("homepageModule/getHomeTab");
        JsonArray saved = AppTest.server.list("homeTabs").deepCopy();
        // Every tab request now fails with code 0404, so the first load gets no tabs.
        AppTest.server.register("homepageModule/getHomeTab", r -> {
            throw new schoolserver.SchoolServer.Fail("0404", "无");
        });
        try {
            // Built through a controller so the test can later drive its lifecycle.
            org.robolectric.android.controller.ActivityController<MainActivity> main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
            AppTest.waitUntil(() -> Screens.home(main.get()) != null && Screens.home(main.get()).getView() != null);
            ViewPager pager = Screens.home(main.get()).getView().findViewById(R.id.vp_pager);
            // After the failed load only the portal page exists.
            AppTest.waitUntil(() -> pager.getAdapter().getCount() == 1);  // the portal alone
            AppTest.server.register("homepageModule/getHomeTab", tabs);
            // The second entry's SORT of 9 sends the portal last, so i-Campus should become the
            // first title.
            AppTest.server.list("homeTabs").get(1).getAsJsonObject().addProperty("SORT", "9");  // the portal last
            // Stopping and resuming makes the screen request the tabs again, now from the restored
            // handler.
            main.pause().stop().start().resume();  // the user leaves the app and comes back: the tabs load again
            AppTest.waitUntil(() -> pager.getAdapter().getCount() == 4);
            assertEquals("i校园", pager.getAdapter().getPageTitle(0));
            pager.setCurrentItem(0, false);
            AppTest.waitUntil(() -> Screens.fragment(main.get(), ICampusFragment.class) != null);  // the page under that title is i-Campus
            View campus = Screens.fragment(main.get(), ICampusFragment.class).getView();
            // The page's left edge equals the pager's scroll, so the i-Campus page is the one in
            // view and not one left from the failed load.
            assertEquals(pager.getScrollX(), campus.getLeft());
            assertNotNull(AppTest.reveal(campus, "数据结构"));
        } finally {
            AppTest.server.register("homepageModule/getHomeTab", tabs);
            AppTest.server.state.add("homeTabs", saved);
        }
    }

    static ViewPager homePager(Activity main) {
        AppTest.waitUntil(() -> ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildCount() > 0);
        MainFragmentV3 home = Screens.home(main);
        ViewPager pager = home.getView().findViewById(R.id.vp_pager);
        AppTest.waitUntil(() -> pager.getAdapter().getCount() == 4);
        // The inner tab strip must be visible whenever there are four pages.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.tabLayout).getVisibility());
        return pager;
    }

    @Test
    public void withoutHomeTabsOnlyThePortalShows() {
        AppTest.startServer();
        JsonArray saved = AppTest.server.list("homeTabs").deepCopy();
        // An empty array replaces the list, so the server returns no home tabs at all.
        AppTest.server.state.add("homeTabs", new JsonArray());
        try {
            Activity main = Screens.loginToMain("T1001");
            MainFragmentV3 home = Screens.home(main);
            ViewPager pager = home.getView().findViewById(R.id.vp_pager);
            AppTest.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
            // With one page the inner tab strip is removed from layout.
            AppTest.waitUntil(() -> home.getView().findViewById(R.id.tabLayout).getVisibility() == View.GONE);
            assertEquals("微门户", pager.getAdapter().getPageTitle(0));
            // The single page must hold the portal fragment itself.
            assertTrue(home.getChildFragmentManager().getFragments().get(0) instanceof WMHFragment);
        } finally {
            AppTest.server.state.add("homeTabs", saved);
        }
    }
}
