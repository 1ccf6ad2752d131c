package com.pelnevel.android.lyyd.oa;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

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
        AppTest.next(AppTest.next(login));
    }

    private static int copies;

    /** A copy of a seed document under a new id and subject, so each test changes only its own document; the latest copy lists first. */
    static JsonObject doc(String seedId, String id, String subject) {
        AppTest.startServer();
        JsonObject copy = AppTest.server.find("oaDocs", "orUnid", seedId).deepCopy();
        copies++;
        copy.addProperty("startTime", String.format("2099-01-01 %02d:%02d", copies / 60, copies % 60));
        copy.addProperty("orUnid", id);
        copy.addProperty("subject", subject);
        copy.getAsJsonObject("form").addProperty("subject", subject);
        AppTest.server.list("oaDocs").add(copy);
        return copy;
    }

    private static final Map<Activity, Integer> CODES = new WeakHashMap<>();

    /** AppTest.next, remembering the request code the screen was opened with, so its result can come back. */
    static Activity next(Activity from) {
        AppTest.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent sent = shadowOf(from).peekNextStartedActivity();
        ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
        Activity child = AppTest.next(from);
        if (forResult != null && forResult.intent == sent) {
            CODES.put(child, forResult.requestCode);
        }
        return child;
    }

    /** Hands the screen's result to the screen that opened it for a result (opened through next). */
    static void back(Activity from, Activity child) {
        shadowOf(from).callOnActivityResult(CODES.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like AppTest.next, keeping the screen's controller (to pause and resume it, as leaving for a web page does). */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        AppTest.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = new Intent(shadowOf(from).getNextStartedActivity());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null || !expected.getName().equals(info.activityInfo.name)) {
            throw new AssertionError(intent + " opens " + (info == null ? "nothing" : info.activityInfo.name));
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** In the person picker the screen opened: into the department, tick the person, confirm; the choice comes back to the screen. */
    static void pickPerson(Activity from, String department, String person) {
        Activity picker = next(from);
        ListView top = picker.findViewById(R.id.common_lv);
        AppTest.waitUntil(() -> AppGrid.position(top, department) >= 0);
        AppTest.tap(top.getAdapter().getView(AppGrid.position(top, department), null, top), "下级");
        Activity inner = next(picker);
        ListView people = inner.findViewById(R.id.common_lv);
        AppTest.waitUntil(() -> AppGrid.position(people, person) >= 0);
        people.performItemClick(null, AppGrid.position(people, person), 0);
        inner.findViewById(R.id.tvSubmit).performClick();
        back(picker, inner);
        back(from, picker);
    }

    /** Signs in and opens OA to-do from the app grid. */
    static Activity todo(String user) {
        AppGrid.signIn(user);
        return AppTest.next(AppGrid.open("oaTodo", "OA待办"));
    }

    /** Taps the row showing the text, once the list shows it. */
    static void clickRow(AbsListView list, String text) {
        AppTest.waitUntil(() -> AppGrid.position(list, text) >= 0);
        int position = AppGrid.position(list, text);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** From the to-do tab: the document's detail. */
    static Activity detail(Activity main, int tab, String subject) {
        clickRow(page(main, tab).findViewById(R.id.common_refresh_lv), subject);
        return AppTest.next(main);
    }

    static JsonArray arr(JsonObject doc, String key) {
        return doc.has(key) ? doc.getAsJsonArray(key) : new JsonArray();
    }

    /** The view of the pager's page at the position, once the page is shown. */
    static View page(Activity pagerActivity, int position) {
        ViewPager pager = pagerActivity.findViewById(R.id.pager);
        AppTest.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        pager.setCurrentItem(position, false);
        AppTest.waitUntil(() -> view(pagerActivity, pager, position) != null);
        return view(pagerActivity, pager, position);
    }

    private static View view(Activity activity, ViewPager pager, int position) {
        Fragment f = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return f == null ? null : f.getView();
    }
}
