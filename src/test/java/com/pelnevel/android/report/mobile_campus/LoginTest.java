/*
 * Robolectric tests for the login screen opened at the loginLaunch route. They cover password
 * login, the wrong-password countdown and freeze, the month-first and change-password branches,
 * SMS-code login, new-device verification, and a school with its own login server. Tests create
 * throwaway users on AppTest.server with user(), type credentials through submit, and read the
 * server's sessions and sms outbox under a lock on AppTest.server.state, because request handling
 * changes these on other threads. Outcomes are read from started intents, toasts, dialogs,
 * UserSession and the app's request log.
 */
package com.pelnevel.android.report.mobile_campus;

import static com.pelnevel.android.report.mobile_campus.LaunchTests.later;
import static com.pelnevel.android.report.mobile_campus.LaunchTests.started;
import static com.pelnevel.android.report.mobile_campus.LaunchTests.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.report.mobile_campus.module.app.view.SimpleWebViewActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.InputIdentifyCodeActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.InputIdentifyCodeWithChangeDeviceActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.VerifyCodeView;
import com.pelnevel.android.testing.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

/** Password login with its branches and SMS-code login (also on a new device). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        LaunchTests.freshStart();
    }

    @After
    public void tearDown() {
        LaunchTests.leave();
    }

    /**
     * Opens the login screen by its route, the same way the app's launch steps do.
     */
    private static Activity loginScreen() {
        return AppTest.start(AppTest.route(MobileCampusStrings.loginLaunch));
    }

    /**
     * Sets both fields before tapping login. Each call overwrites them, so repeated submits reuse
     * one screen.
     */
    private static void submit(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(user);
        ((EditText) login.findViewById(R.id.login_et_input_password)).setText(password);
        login.findViewById(R.id.tvLogin).performClick();
    }

    /**
     * Returns true if any server session belongs to the userId. Logging in adds a session and
     * logging out removes one.
     */
    private static boolean signedIn(String userId) {
        synchronized (AppTest.server.state) {  // a login or logout request changes the sessions meanwhile
            for (JsonObject session : AppTest.server.sessions.values()) {
                if (userId.equals(session.get("userId").getAsString())) return true;
            }
        }
        return false;
    }

    /** A stand-in user for one test, gone again after it. */
    private static JsonObject user(String userId, String userType) {
        // Removes any earlier user with this id, walking from the end so a removal does not shift
        // indexes still to be visited. It then appends a fresh user with password 123456, school
        // HBSX and phone "137" plus the id; for example, 20239001 gets phone 13720239001.
        JsonArray users = AppTest.server.list("users");
        for (int i = users.size() - 1; i >= 0; i--) {
            if (userId.equals(users.get(i).getAsJsonObject().get("userId").getAsString())) users.remove(i);
        }
        JsonObject u = new JsonObject();
        u.addProperty("userId", userId);
        u.addProperty("password", "123456");
        u.addProperty("userName", "测试" + userId);
        u.addProperty("userType", userType);
        u.addProperty("schoolId", "HBSX");
        u.addProperty("phone", "137" + userId);
        users.add(u);
        return u;
    }

    @Test
    public void passwordLoginShowsTheSchoolTipsAndEntersTheWelcome() {
        Activity login = loginScreen();
        EditText account = login.findViewById(R.id.et_account);
        // The account hint is filled in from the school's tips after they load, so the test polls
        // for it. The visitor entry is hidden on this school.
        AppTest.waitUntil(() -> "学号/工号".contentEquals(account.getHint()));
        assertEquals("请输入密码", ((EditText) login.findViewById(R.id.login_et_input_password)).getHint().toString());
        assertEquals(View.GONE, login.findViewById(R.id.tvTourist).getVisibility());

        submit(login, "20230002", "123456");
        // A right password leads to the logged-in launch, sets the session user and leaves a
        // session on the server.
        assertEquals(MobileCampusStrings.loginedLaunch, started(login).getAction());
        assertEquals("陈静", UserSession.getCurrentUser().getUserName());
        assertTrue(signedIn("20230002"));
    }

    @Test
    public void wrongPasswordsCountDownWithTipsUntilTheAccountIsFrozen() {
        // isFirstTimeLogin changes the second failure into a dialog asking for the initial
        // password. The five failures give, in order: a toast with 4 tries left, that dialog, a
        // toast with 2 tries left, a freeze warning, and finally "frozen". Each answer arrives
        // asynchronously, so each is awaited.
        JsonObject u = user("20239001", "1");
        u.addProperty("isFirstTimeLogin", true);
        Activity login = loginScreen();

        submit(login, "20239001", "bad");
        LaunchTests.waitForToast("还可尝试4次");
        submit(login, "20239001", "bad");
        LaunchTests.waitForDialog("首次登录请使用初始密码");
        submit(login, "20239001", "bad");
        LaunchTests.waitForToast("还可尝试2次");
        submit(login, "20239001", "bad");
        LaunchTests.waitForDialog("密码错误次数过多，再次输错账号将被冻结");
        submit(login, "20239001", "bad");
        LaunchTests.waitForDialog("账号已冻结");

        // frozen: even the right password is refused (the notice closed first, so the wait sees the new answer)
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the account is frozen, the right password is refused as well and no session is
        // created.
        submit(login, "20239001", "123456");
        LaunchTests.waitForDialog("账号已冻结");
        assertFalse(signedIn("20239001"));

        // An empty account is refused on the screen itself. The toast is read with no wait.
        submit(login, "", "123456");
        assertEquals("请输入账号和密码", toast());
    }

    @Test
    public void monthFirstLoginAsksFirstAndAPasswordToChangeLogsOutAndOpensThePage() {
        // hasMonthFirstLogin shows the month-first dialog. Confirming it continues to the
        // logged-in launch.
        user("20239002", "1").addProperty("hasMonthFirstLogin", true);
        Activity login = loginScreen();
        submit(login, "20239002", "123456");
        LaunchTests.waitForDialog("本月首次登录");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MobileCampusStrings.loginedLaunch, started(login).getAction());

        // the school asks for a new password: the session is given up (userId with its user type) and the page opens
        JsonObject u = user("T1901", "2");
        // With updateSecret_url set, login opens SimpleWebViewActivity with that address in the
        // "url" extra. The session is then dropped by a separate request, so the test waits for it
        // to disappear.
        u.addProperty("updateSecret_url", AppTest.url + "/changePassword.html");
        login = loginScreen();
        submit(login, "T1901", "123456");
        Intent page = started(login);
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppTest.url + "/changePassword.html", page.getStringExtra("url"));
        AppTest.waitUntil(() -> !signedIn("T1901"));
    }

    @Test
    public void smsCodeLoginSendsCountsDownAndSignsInWithTheTextedCode() {
        Activity login = loginScreen();
        ((EditText) login.findViewById(R.id.et_account)).setText("13700000001");
        // Tapping phone login with a number in the account field opens InputIdentifyCodeActivity.
        // The user with that phone is added only after this, before the code screen starts.
        login.findViewById(R.id.tvPhoneLogin).performClick();
        Intent open = started(login);
        assertEquals(InputIdentifyCodeActivity.class.getName(), open.getComponent().getClassName());
        user("20239003", "1").addProperty("phone", "13700000001");

        Activity code = AppTest.start(open);
        TextView resend = code.findViewById(R.id.tvCode);
        // After the code is sent, the resend button shows a countdown ending in "s后重发" ("s until
        // resend") and is disabled.
        AppTest.waitUntil(() -> resend.getText().toString().endsWith("s后重发"));
        assertFalse(resend.isEnabled());
        assertEquals("+86 13700000001", ((TextView) code.findViewById(R.id.tvPhone)).getText().toString());
        // 91 s of main-looper time runs past the countdown. The button then shows the get_again
        // string and is enabled again.
        later(91000);
        assertEquals(code.getString(R.string.get_again), resend.getText().toString());
        assertTrue(resend.isEnabled());

        VerifyCodeView digits = code.findViewById(R.id.mVerifyCodeView);
        String texted = lastCode("13700000001");
        // Chooses a code that cannot be the texted one: 1111 if the texted code is 0000, otherwise
        // 0000.
        digits.setText(texted.equals("0000") ? "1111" : "0000");
        LaunchTests.waitForToast("验证码错误");

        // Counts the codes sent so far, resends, and waits for the count to grow. The code typed
        // next is therefore the new one, not an older one.
        int sent = codes("13700000001");
        resend.performClick();
        AppTest.waitUntil(() -> codes("13700000001") > sent);
        digits.setText(lastCode("13700000001"));
        assertEquals(MobileCampusStrings.loginedLaunch, started(code).getAction());
        assertEquals("20239003", UserSession.getCurrentUser().getUserId());
        assertTrue(signedIn("20239003"));
    }

    @Test
    public void newDeviceLoginVerifiesThePhoneBySms() {
        JsonObject u = user("20239004", "1");
        // With verifyPhone "1" and a bound mobile, a right password leads to the new-device code
        // screen instead of the logged-in launch.
        u.addProperty("verifyPhone", "1");
        u.addProperty("bindMobile", "13720239004");
        Activity login = loginScreen();
        submit(login, "20239004", "123456");
        Intent open = started(login);
        assertEquals(InputIdentifyCodeWithChangeDeviceActivity.class.getName(), open.getComponent().getClassName());

        Activity code = AppTest.start(open);
        // The new-device screen sends a code to the bound mobile on its own. The test waits for it
        // before typing it.
        AppTest.waitUntil(() -> codes("13720239004") > 0);
        ((VerifyCodeView) code.findViewById(R.id.mVerifyCodeView)).setText(lastCode("13720239004"));
        assertEquals(MobileCampusStrings.loginedLaunch, started(code).getAction());
        assertEquals("20239004", UserSession.getCurrentUser().getUserId());
    }

    @Test
    public void theSchoolWithItsOwnLoginServerSendsThePasswordThereOverHttps() {
        // Changes the cached school's id to HUAXIA, so the login is sent to that school's own
        // server.
        SchoolEntity school = SchoolInfoCache.getSchoolInfo();
        school.setSchoolId("HUAXIA");
        SchoolInfoCache.updateSchoolInfo(school);
        Activity login = loginScreen();
        submit(login, "20230002", "123456");
        // that server is not reachable here: the login fails with a message; the app's request log names the address
        AppTest.waitUntil(() -> !toast().isEmpty());
        // Gathers the first line of each message the app logged under its POST-parameter tag. On
        // failure, the assertion message shows what was sent.
        String sent = ShadowLog.getLogsForTag("接口请求_Post请求参数").stream().map(l -> l.msg.split("\n")[0]).collect(Collectors.joining("; "));
        assertTrue(sent, sent.contains("url = https://login.campus.example:8090/mobileapi_ydxy/open/auth/login"));
    }

    /** The newest code in the stand-in's outbox for the phone ("" when none is waiting). */
    static String lastCode(String phone) {
        // Scans the whole outbox and keeps the last match, so with several codes for one phone the
        // newest wins.
        String code = "";
        synchronized (AppTest.server.state) {  // a request adds to the outbox meanwhile
            for (JsonElement e : AppTest.server.list("sms")) {
                if (phone.equals(e.getAsJsonObject().get("mobile").getAsString())) code = e.getAsJsonObject().get("code").getAsString();
            }
        }
        return code;
    }

    /**
     * Counts the outbox entries for the phone. Tests compare counts before and after a request to
     * detect a new code.
     */
    static int codes(String phone) {
        int n = 0;
        synchronized (AppTest.server.state) {
            for (JsonElement e : AppTest.server.list("sms")) {
                if (phone.equals(e.getAsJsonObject().get("mobile").getAsString())) n++;
            }
        }
        return n;
    }
}
