package com.pelnevel.android.report.mobile_campus.module.main;

import android.app.Activity;
import android.content.Intent;

import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class UnifiedListsTest {
    static Activity openApp(String yyid, String name) {
        Screens.loginToMain("T1001");
        AppBean app = new AppBean();
        app.setYYID(yyid);
        app.setYYMC(name);
        app.setLX("1");
        return AppTest.start(new Intent(Screens.appAction(yyid)).putExtra("appInfo", app));
    }

}
