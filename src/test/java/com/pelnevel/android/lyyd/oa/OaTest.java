package com.pelnevel.android.lyyd.oa;

import android.app.Activity;
import android.widget.EditText;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.testing.AppTest;

/** OA test support: signing in at a given school, documents of one's own on the stand-in, the list of a pager's page. */
final class OaTest {
    private OaTest() {
    }

    /** Signs in through the login screen with the chosen school (the QNZY school has the follow feature). */
    static void login(String schoolId, String user) {
        AppTest.useSchool();
        SchoolEntity school = SchoolInfoCache.getSchoolInfo();
        school.setSchoolId(schoolId);
        SchoolInfoCache.updateSchoolInfo(school);
        Activity login = AppTest.start(AppTest.route(MobileCampusStrings.loginLaunch));
        ((EditText) login.findViewById(com.pelnevel.android.report.mobile_campus.R.id.et_account)).setText(user);
        ((EditText) login.findViewById(com.pelnevel.android.report.mobile_campus.R.id.login_et_input_password)).setText("123456");
        login.findViewById(com.pelnevel.android.report.mobile_campus.R.id.tvLogin).performClick();
        AppTest.next(login);
    }

    /** A copy of a seed document under a new id and subject, so each test changes only its own document. */
    static JsonObject doc(String seedId, String id, String subject) {
        AppTest.startServer();
        JsonObject copy = AppTest.server.find("oaDocs", "orUnid", seedId).deepCopy();
        copy.addProperty("orUnid", id);
        copy.addProperty("subject", subject);
        copy.getAsJsonObject("form").addProperty("subject", subject);
        AppTest.server.list("oaDocs").add(copy);
        return copy;
    }

    static JsonArray arr(JsonObject doc, String key) {
        return doc.has(key) ? doc.getAsJsonArray(key) : new JsonArray();
    }

    /** The view of the pager's page at the position, once the page is shown. */
    static View page(Activity pagerActivity, int position) {
        ViewPager pager = pagerActivity.findViewById(R.id.pager);
        pager.setCurrentItem(position, false);
        AppTest.waitUntil(() -> view(pagerActivity, pager, position) != null);
        return view(pagerActivity, pager, position);
    }

    private static View view(Activity activity, ViewPager pager, int position) {
        Fragment f = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return f == null ? null : f.getView();
    }
}
