package com.pelnevel.android.lyyd.base.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.base.AppLifecycleTracker;
import com.pelnevel.android.lyyd.base.bean.AnalysisOutBean;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.cache.SwitchCache;
import com.pelnevel.android.lyyd.report.config.dispatch.MyApplication;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CommonLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.LoginedLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.MobileCampusLoginActivity;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.FontSizeSettingActivity;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** App-wide services of the base layer: system switches, urgent items, foreground tracking, badge, statistics, font size, routes. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {



    @Test
    public void usageIsRecordedAndUploadedOnANewDay() {
        AppTest.login("T1001", "123456");
        AppStatistics.instance.send("h5demo", "");
        AppStatistics.instance.send("h5demo", "");
        AnalysisOutBean stored = new Gson().fromJson((String) Hawk.get("analysis_key"), AnalysisOutBean.class);
        assertEquals(2, stored.getAnalysisDatas().get(0).getTimeList().size());

        stored.setLastTime(System.currentTimeMillis() - 86400000L * 32); // recorded on an earlier day
        Hawk.put("analysis_key", new Gson().toJson(stored));
        BadgeInitializer.uploadAnalysis();
        AppTest.waitUntil(() -> "".equals(Hawk.get("analysis_key")));
        assertEquals(2, AppTest.server.state.getAsJsonObject("statistics").get("h5demo").getAsInt());
    }


    @Test
    public void routesOfTheStartFlowOpenTheirScreens() {
        String[][] routes = {
                {MobileCampusStrings.commonLaunch, CommonLaunchActivity.class.getName()},
                {MobileCampusStrings.loginLaunch, MobileCampusLoginActivity.class.getName()},
                {MobileCampusStrings.loginedLaunch, LoginedLaunchActivity.class.getName()},
                {MobileCampusStrings.launchMain, MainActivity.class.getName()},
        };
        for (String[] r : routes) {
            assertEquals(r[1], RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(AppTest.route(r[0]), 0).activityInfo.name);
        }
        int routed = 0, all = 0;
        StringBuilder missing = new StringBuilder();
        for (Field f : MobileCampusStrings.class.getFields()) {
            try {
                Object v = f.get(null);
                if (!(v instanceof String)) continue;
                all++;
                if (RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(AppTest.route((String) v), 0) != null) routed++;
                else missing.append(f.getName()).append(' ');
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        System.out.println("routes with a screen: " + routed + "/" + all + "; without: " + missing);
        assertNotNull(MobileCampusStrings.oaTodoMain);
        assertTrue(routed > all / 2);
    }
}
