/*
 * Exercises the app's HTTP client against the in-process test server through real request classes
 * and screens. The areas covered are the key exchange at login, the SMS code on the bind-phone
 * screen, requests made while the key is empty, server error codes, offline refusal and the
 * replies that end a session. userInfo fires one UserInfoRequest into a two-slot array that tests
 * poll with waitUntil, and dialogText and toast read the latest dialog or toast as text. Tests
 * that change server state restore it in finally so that later tests see the defaults.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.userinfo.request.UserInfoRequest;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.report.mobile_campus.module.launch.view.MobileCampusLoginActivity;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The HTTP layer as screens use it: the key exchange, sealed requests, the session codes and the forced logout. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /** Result of one user-info request: [0] the user, [1] the error code. */
    private static Object[] userInfo(String userId) {
        // Both slots start null, and a test knows the reply arrived once either one is set; a
        // refusal before sending fills slot 1 before the helper returns, as the offline check
        // shows.
        Object[] result = new Object[2];
        new UserInfoRequest().getUserInfo("HBSX", userId, "2", "", new ObjectResponseHandler<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(String code, String msg, String content, UserInfo data, Object tag) {
                result[0] = data;
            }

            @Override
            public void onError(String code, String msg, String content, Object tag) {
                result[1] = code;
            }
        });
        return result;
    }

    /**
     * Gives an empty string when no dialog exists or the latest is closed, so contains checks
     * inside waitUntil keep polling instead of throwing.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? AppTest.screen(dialog.getWindow().getDecorView()) : "";
    }

    @Test
    public void keyExchangeThenVerificationCodeThroughBindPhoneScreen() {
        Activity home = AppTest.login("T1001", "123456");
        assertFalse(UserSession.isAesKeyMissing());
        assertFalse(UserSession.isOnlyCodeMissing());

        Activity bind = AppTest.start(AppTest.route("mobile_campus_router_my_bind_phone")
                .putExtra("phone", "13900000009").putExtra("justBindPhone", true));
        // the send's reply is handled (its countdown runs): the code is in the outbox, and the taps below cannot take its reply
        AppTest.waitUntil(() -> ((android.widget.TextView) bind.findViewById(com.pelnevel.android.report.mobile_campus.R.id.tvCode)).getText().toString().startsWith("已发送"));
        JsonArray sms = AppTest.server.list("sms");
        // The wait is for the newest outbox entry to belong to this number, so that an older entry
        // for another number is never read as this code.
        AppTest.waitUntil(() -> sms.size() > 0 && sms.get(sms.size() - 1).getAsJsonObject().get("mobile").getAsString().equals("13900000009"));
        String code = sms.get(sms.size() - 1).getAsJsonObject().get("code").getAsString();
        assertEquals(4, code.length());
        print("MobileCampusBindPhoneActivity", AppTest.screen(bind));

        EditText input = bind.findViewById(com.pelnevel.android.report.mobile_campus.R.id.mVerifyCodeView);
        // The wrong code is 0000, or 1111 when the sent code is 0000, so it never equals the real
        // one; a sent 0000 makes the entry 1111.
        input.setText(code.equals("0000") ? "1111" : "0000");
        bind.findViewById(com.pelnevel.android.report.mobile_campus.R.id.tvNext).performClick();
        AppTest.waitUntil(() -> toast().contains("验证码错误"));

        input.setText(code);
        bind.findViewById(com.pelnevel.android.report.mobile_campus.R.id.tvNext).performClick();
        // The right code counts as accepted once the server takes it out of the outbox: either the
        // outbox empties or its newest code is a different one.
        AppTest.waitUntil(() -> {
            synchronized (AppTest.server.state) {  // the check's request takes the code out of the outbox meanwhile
                return sms.size() == 0 || !sms.get(sms.size() - 1).getAsJsonObject().get("code").getAsString().equals(code);
            }
        });
    }

    @Test
    public void requestsMadeWithoutAKeyWaitForOneExchangeThenAllGoOut() {
        AppTest.login("T1001", "123456");
        String oldCode = UserSession.getOnlyCode();
        // Emptying both the AES key and the only code makes the next two requests need a new
        // exchange; both must still succeed, and the only code must come back non-empty and
        // different.
        UserSession.setAesKey("");
        UserSession.setOnlyCode("");
        Object[] a = userInfo("T1001");
        Object[] b = userInfo("T1002");
        AppTest.waitUntil(() -> (a[0] != null || a[1] != null) && (b[0] != null || b[1] != null));
        assertEquals("王晓东", ((UserInfo) a[0]).getUserName());
        assertEquals("赵丽华", ((UserInfo) b[0]).getUserName());
        assertFalse(UserSession.getOnlyCode().isEmpty() || UserSession.getOnlyCode().equals(oldCode));
    }

    @Test
    public void userInfoAnswersWithTheServersRecord() {
        AppTest.login("T1001", "123456");
        Object[] r = userInfo("T1002");
        AppTest.waitUntil(() -> r[0] != null || r[1] != null);
        assertEquals("赵丽华", ((UserInfo) r[0]).getUserName());

        Object[] missing = userInfo("X9999");
        AppTest.waitUntil(() -> missing[0] != null || missing[1] != null);
        // An unknown user id comes back through onError with the server's code 1004 and no data.
        assertEquals("1004", missing[1]);

        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null); // offline: refused before any request
        // With no active network the request is refused before sending: slot 1 already holds -3010
        // when the helper returns, so no wait is needed.
        Object[] offline = userInfo("T1002");
        assertNull(offline[0]);
        assertEquals("-3010", offline[1]);
    }

    @Test
    public void disabledAccountGetsForcedLogoutDialogOnly() {
        Activity home = AppTest.login("T1001", "123456");
        JsonObject me = AppTest.server.user("T1001");
        // The flag is set on the server's record of this user and removed in finally, so other
        // tests see an enabled account.
        me.addProperty("disabled", true);
        try {
            Object[] r = userInfo("T1002");
            AppTest.waitUntil(() -> dialogText().contains("该账号被禁用"));
            print("forced logout (1003)", dialogText());
            // A disabled account calls neither callback: both slots stay null, the forced-logout
            // dialog is the only outcome and the session key is gone.
            assertNull(r[1]);
            assertNull(r[0]);
            assertFalse(SessionHelper.hasSessionKey());

            ShadowDialog.getLatestDialog().findViewById(R.id.tvRightView).performClick();
            AppTest.waitUntil(() -> {
                Intent i;
                // Started intents are drained until one carries the login action, which skips
                // other activities the home screen started earlier; the wait ends once such an
                // intent is at the front.
                while ((i = shadowOf(home).peekNextStartedActivity()) != null && !MobileCampusStrings.loginLaunch.equals(i.getAction())) {
                    shadowOf(home).getNextStartedActivity();
                }
                return i != null;
            });
            assertEquals(MobileCampusLoginActivity.class, AppTest.next(home).getClass());
        } finally {
            me.remove("disabled");
        }
    }

    @Test
    public void loginOnAnotherDeviceAndExpiryBothEndTheSession() throws Exception {
        AppTest.login("T1001", "123456");
        // A login for the same user from another device id is posted straight to the server,
        // outside the app, so the app's next request must get the expired-session dialog.
        HttpURLConnection c = (HttpURLConnection) new URL(AppTest.url + "/mobileapi_ydxy/open/auth/login").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"userId\":\"T1001\",\"passw\":\"123456\",\"deviceId\":\"another-phone\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        userInfo("T1002");
        AppTest.waitUntil(() -> dialogText().contains("登录时效已过期"));
        assertFalse(SessionHelper.hasSessionKey());

        AppTest.login("T1001", "123456");
        long minutes = AppTest.server.state.get("sessionMinutes").getAsLong();
        // A session length of -1 minutes makes any session already expired on the server; the old
        // value is saved above and put back in finally.
        AppTest.server.state.addProperty("sessionMinutes", -1);
        try {
            userInfo("T1002");
            AppTest.waitUntil(() -> dialogText().contains("登录失效，请重新登录"));
        } finally {
            AppTest.server.state.addProperty("sessionMinutes", minutes);
        }
    }

    /** The text of the last toast, plain or with the app's own view. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // No toast yet gives an empty string, so a contains check inside waitUntil keeps polling.
        if (t == null) return "";
        return t.getView() != null ? AppTest.screen(t.getView()) : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static void print(String title, String text) {
        System.out.println("==== " + title + " ====\n" + text);
    }
}
