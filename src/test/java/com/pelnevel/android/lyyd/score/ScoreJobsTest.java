package com.pelnevel.android.lyyd.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.score.view.ScoreMainActivity;
import com.pelnevel.android.lyyd.score.view.StudentScoreActivity;
import com.pelnevel.android.lyyd.student_report.breakfastReport.view.BreakfastReportActvity;
import com.pelnevel.android.lyyd.student_report.gradeReport.view.GradeReportActvity;
import com.pelnevel.android.lyyd.student_score.entity.CourseScoreInfo;
import com.pelnevel.android.lyyd.student_score.view.ScoreCommentPostActivity;
import com.pelnevel.android.lyyd.student_score.view.ScoreDetailActivity;
import com.pelnevel.android.lyyd.student_score.view.ScoreListActivity;
import com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingActivity;
import com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingSearchActivity;
import com.pelnevel.android.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScoreJobsTest {

    @Before
    public void setUp() {
        com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetManager.init(RuntimeEnvironment.getApplication());
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppTest.useSchool();
    }

    /** Screen texts, plus the rows every list's adapter would show. */
    private static String all(View v) {
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof android.widget.TextView) b.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getAdapter() != null) {
            android.widget.Adapter ad = ((android.widget.AdapterView<?>) v).getAdapter();
            for (int i = 0; i < ad.getCount(); i++) b.append(all(ad.getView(i, null, (android.view.ViewGroup) v)));
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(all(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static void collectWebs(View v, java.util.List<WebView> out) {
        if (v instanceof WebView) out.add((WebView) v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectWebs(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    private static void waitText(Activity a, String text) {
        try {
            AppTest.waitUntil(() -> all(a.getWindow().getDecorView()).contains(text));
        } catch (AssertionError e) {
            System.out.println("SCREEN of " + a.getClass().getSimpleName() + " lacks " + text + ":\n" + all(a.getWindow().getDecorView()));
            throw e;
        }
    }

    private void login(String userId) {
        final UserEntity[] user = new UserEntity[1];
        final String[] err = new String[1];
        new BaseNetRequest() { }.executeObjectRequest(HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl() + "/mobileapi/open/auth/login",
                "{\"userId\":\"" + userId + "\",\"passw\":\"123456\",\"schoolId\":\"HBSX\"}"), new ObjectResponseHandler<UserEntity>(UserEntity.class) {
            @Override
            public void onSuccess(String status, String msg, String content, UserEntity data, Object reqCode) {
                user[0] = data;
            }

            @Override
            public void onError(String code, String msg, String content, Object reqCode) {
                err[0] = code + msg;
            }
        });
        AppTest.waitUntil(() -> user[0] != null || err[0] != null);
        assertEquals(null, err[0]);
        UserSession.saveCurrentUser(user[0]);
    }

    private static String fetch(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> h : headers.entrySet()) if (h.getValue() != null) c.setRequestProperty(h.getKey(), h.getValue());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String page(Activity a) throws Exception {
        WebView web = a.findViewById(com.pelnevel.android.lyyd.student_report.R.id.report_web);
        AppTest.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        return fetch(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastAdditionalHttpHeaders());
    }

    @Test
    public void teacherScoreReport() {
        login("T1001");
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent app = new Intent("com.pelnevel.android.lyyd.report.mobile.hbsx.score");
        Activity launch = Robolectric.buildActivity(com.pelnevel.android.lyyd.score.view.ScoreLaunchActivity.class, app).setup().get();
        assertEquals("com.pelnevel.android.lyyd.score.view.ScoreLaunchActivity", pm.resolveActivity(app, 0).activityInfo.name);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(ScoreMainActivity.class.getName(), pm.resolveActivity(next, 0).activityInfo.name);
        Activity a = Robolectric.buildActivity(ScoreMainActivity.class, next).setup().get();
        waitText(a, "本学期");
        assertTrue(AppTest.screen(a).contains("上学期"));
        java.util.List<WebView> webs = new java.util.ArrayList<>();
        AppTest.waitUntil(() -> { webs.clear(); collectWebs(a.getWindow().getDecorView(), webs); return webs.size() == 3 && webs.stream().allMatch(w -> shadowOf(w).getLastLoadedUrl() != null); });
        for (WebView w : webs) {
            try {
                System.out.println("CHART " + fetch(shadowOf(w).getLastLoadedUrl(), shadowOf(w).getLastAdditionalHttpHeaders()).replaceAll(".*<body>", ""));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        Activity classes = Robolectric.buildActivity(com.pelnevel.android.lyyd.score.view.StudentListActivity.class,
                new Intent().putExtra("PARAMS", "2025-2026_2,2026-2027_1")).setup().get();
        waitText(classes, "计科2302班");
        waitText(classes, "陈静");
        Activity search = Robolectric.buildActivity(com.pelnevel.android.lyyd.score.view.StudentSearchActivity.class, new Intent().putExtra("PARAMS", "")).setup().get();
        android.widget.EditText key = search.findViewById(com.pelnevel.android.lyyd.score.R.id.navigation_bar_search_et_input_search_key);
        key.setText("王");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitText(search, "王芳");
        Activity search2 = Robolectric.buildActivity(com.pelnevel.android.lyyd.score.view.StudentSearchActivity.class, new Intent()).setup().get();
        assertTrue(all(search2.getWindow().getDecorView()).contains("王"));
        Intent i = new Intent().putExtra("studentName", "李明").putExtra("studentId", "20230001");
        Activity sheet = Robolectric.buildActivity(StudentScoreActivity.class, i).setup().get();
        waitText(sheet, "2026-2027");
        System.out.println("SHEET\n" + all(sheet.getWindow().getDecorView()));
    }

    @Test
    public void myGradesDetailAndComment() {
        login("20230001");
        Activity list = Robolectric.buildActivity(ScoreListActivity.class, new Intent()).setup().get();
        waitText(list, "数据结构");
        System.out.println("LIST\n" + all(list.getWindow().getDecorView()));
        CourseScoreInfo info = new CourseScoreInfo();
        info.setKCDM("DS201");
        info.setKCMC("数据结构");
        info.setXSCJ("90");
        Intent i = new Intent().putExtra("scoreInfo", info).putExtra("xn", "2026-2027").putExtra("xq", "1");
        Activity detail = Robolectric.buildActivity(ScoreDetailActivity.class, i).setup().get();
        waitText(detail, "留言栏");
        System.out.println("DETAIL\n" + all(detail.getWindow().getDecorView()));
        Activity post = Robolectric.buildActivity(ScoreCommentPostActivity.class, new Intent().putExtra("xn", "2026-2027").putExtra("xq", "1").putExtra("kcdm", "DS201")).setup().get();
        ((android.widget.EditText) post.findViewById(com.pelnevel.android.lyyd.student_score.R.id.post_publish_et_input_content)).setText("期末加油");
        post.findViewById(com.pelnevel.android.lyyd.student_score.R.id.mRightText).performClick();
        AppTest.waitUntil(post::isFinishing);
        Activity detail2 = Robolectric.buildActivity(ScoreDetailActivity.class, i).setup().get();
        waitText(detail2, "期末加油");
        Activity comments = Robolectric.buildActivity(com.pelnevel.android.lyyd.student_score.view.ScoreCommentListActivity.class,
                new Intent().putExtra("xn", "2026-2027").putExtra("xq", "1").putExtra("kcdm", "DS201")).setup().get();
        waitText(comments, "这次期末题目挺难的");
        assertTrue(all(comments.getWindow().getDecorView()).contains("期末加油"));
        android.view.ViewGroup terms = list.findViewById(com.pelnevel.android.lyyd.student_score.R.id.score3_list_ll);
        ListView term = ((android.view.ViewGroup) terms.getChildAt(0)).findViewById(com.pelnevel.android.lyyd.student_score.R.id.score3_list_iv_semester);
        term.getAdapter().getView(2, null, term).performClick();
        android.app.Dialog card = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(card != null && card.isShowing());
        System.out.println("CARD " + all(card.getWindow().getDecorView()));
        card.dismiss();
        term.getAdapter().getView(0, null, term).findViewById(com.pelnevel.android.lyyd.student_score.R.id.score3_item_head_point).performClick();
        Intent report = shadowOf(list).getNextStartedActivity();
        assertEquals("com.pelnevel.android.lyyd.report.mobile.hbsx.gradeReport", report.getAction());
        assertEquals(GradeReportActvity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(report, 0).activityInfo.name);
    }

    @Test
    public void reportsPageAndPraise() throws Exception {
        login("20230001");
        Activity grade = Robolectric.buildActivity(GradeReportActvity.class, new Intent().putExtra("xn", "2025-2026").putExtra("xq", "2")).setup().get();
        String html = page(grade);
        System.out.println("GRADE\n" + html);
        assertTrue(html.contains("2025-2026学年第2学期"));
        for (Class<? extends Activity> c : java.util.Arrays.asList(com.pelnevel.android.lyyd.student_report.libraryReport.view.LibraryReportActvity.class,
                com.pelnevel.android.lyyd.student_report.onecardReport.view.OnecardReportActvity.class,
                com.pelnevel.android.lyyd.student_report.studyReport.view.StudyReportActivity.class,
                com.pelnevel.android.lyyd.student_report.studyReport.view.DetailActivity.class,
                com.pelnevel.android.lyyd.student_report.breakfastReport.view.TotalRankActivity.class,
                com.pelnevel.android.lyyd.student_report.breakfastReport.view.PersonalActivity.class)) {
            System.out.println("PAGE " + c.getSimpleName() + " " + page(Robolectric.buildActivity(c, new Intent()).setup().get()).replaceAll(".*<body>", ""));
        }
        Activity breakfast = Robolectric.buildActivity(BreakfastReportActvity.class, new Intent()).setup().get();
        WebView web = breakfast.findViewById(com.pelnevel.android.lyyd.student_report.R.id.report_web);
        String before = page(breakfast);
        assertTrue(before.contains("praise('breakfast','20230004')\">赞 0"));
        ((com.pelnevel.android.lyyd.student_report.breakfastReport.js.BreakfastReportJsInteraction) shadowOf(web).getJavascriptInterface("ybginterface")).praise("breakfast", "20230004");
        AppTest.waitUntil(() -> { try { return page(breakfast).contains("cancelPraise('breakfast','20230004')\">已赞 1"); } catch (Exception e) { return false; } });
    }

    @Test
    public void libraryReading() {
        login("20230001");
        Activity launch = Robolectric.buildActivity(com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingLaunchActivity.class,
                new Intent("com.pelnevel.android.lyyd.report.mobile.hbsx.reading")).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MobileCampusReadingActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0).activityInfo.name);
        Activity home = Robolectric.buildActivity(MobileCampusReadingActivity.class, next).setup().get();
        waitText(home, "算法导论");
        System.out.println("READING\n" + all(home.getWindow().getDecorView()));
        Activity search = Robolectric.buildActivity(MobileCampusReadingSearchActivity.class, new Intent()).setup().get();
        waitText(search, "深入理解计算机系统");
        android.widget.EditText key = search.findViewById(com.pelnevel.android.report.mobile_campus.reading.R.id.navigation_bar_search_et_input_search_key);
        key.setText("数据");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitText(search, "严蔚敏");
        ListView found = search.findViewById(com.pelnevel.android.report.mobile_campus.reading.R.id.common_refresh_lv);
        found.getAdapter().getView(0, null, found).findViewById(com.pelnevel.android.report.mobile_campus.reading.R.id.imgFavourite).performClick();
        AppTest.waitUntil(() -> AppTest.server.find("bookCollects", "TXM", "B0002") != null
                && ((com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData) found.getAdapter().getItem(0)).COLLECTXLH != null);
        android.os.Parcelable book = (android.os.Parcelable) found.getAdapter().getItem(0);
        Activity detail = Robolectric.buildActivity(com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingDetailActivity.class,
                new Intent().putExtra("data", book)).setup().get();
        waitText(detail, "B0002");
        System.out.println("BOOK\n" + all(detail.getWindow().getDecorView()));
        ((View) detail.findViewById(com.pelnevel.android.report.mobile_campus.reading.R.id.mobileCampusReadingDetailTopView))
                .findViewById(com.pelnevel.android.report.mobile_campus.reading.R.id.imgFavourite).performClick();
        AppTest.waitUntil(() -> AppTest.server.find("bookCollects", "TXM", "B0002") == null);
    }
}
