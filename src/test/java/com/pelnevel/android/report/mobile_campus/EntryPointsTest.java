/*
 * Robolectric tests that drive four entry points of the app through AppTest and the shared state
 * of AppTest.server: the sso deep link, the scan-login route, the privacy policy page and the
 * school-circle launcher. Each test begins with LaunchTests.freshStart and ends with
 * LaunchTests.leave, so no signed-in user carries over from another test. Tests that need a
 * session sign in themselves with AppTest.login. Results are read from the intent an activity
 * started, from the latest toast or dialog, and from UserSession.
 */
package com.pelnevel.android.report.mobile_campus;

import static com.pelnevel.android.report.mobile_campus.LaunchTests.dialog;
import static com.pelnevel.android.report.mobile_campus.LaunchTests.started;
import static com.pelnevel.android.report.mobile_campus.LaunchTests.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.report.mobile_campus.module.launch.view.MobileCampusSchoolCircleLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.PrivacyPolicyActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.SocialMainActivity;
import com.pelnevel.android.testing.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The SSO deep link, the scan login, the privacy page and the school-circle launcher. */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    @Before
    public void setUp() {
        LaunchTests.freshStart();
    }

    @After
    public void tearDown() {
        LaunchTests.leave();
    }

    /**
     * Builds an ACTION_VIEW intent on the app's package-name scheme with host sso. The signature
     * is the token with "s" in front, so token t42 gives signature st42.
     */
    private static Intent ssoLink(String userId, String token) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(RuntimeEnvironment.getApplication().getPackageName()
                + "://sso?userId=" + userId + "&appId=yibaogao&token=" + token + "&signature=s" + token));
    }

    @Test
    public void ssoLinkSignsInWithTheIssuedTokenAndRefusesAnyOther() {
        // The issued record carries the same four values the link will carry. Its signature "st42"
        // is what ssoLink derives from token "t42", so the server can match the link to this
        // entry.
        JsonObject issued = new JsonObject();
        issued.addProperty("userId", "T1002");
        issued.addProperty("appId", "yibaogao");
        issued.addProperty("token", "t42");
        issued.addProperty("signature", "st42");
        AppTest.server.list("ssoTokens").add(issued);

        Activity sso = AppTest.start(ssoLink("T1002", "t42"));
        // A matching link leads to the logged-in launch action and makes the server's user T1002
        // the current session user.
        assertEquals(MobileCampusStrings.loginedLaunch, started(sso).getAction());
        assertEquals("赵丽华", UserSession.getCurrentUser().getUserName());

        // the token is used up: the same link again (for another user than the signed-in one) is refused
        AppTest.start(ssoLink("T1001", "t42"));
        // The refusal comes back from the server after the activity has started, so the test polls
        // for the dialog instead of reading it once.
        LaunchTests.waitForDialog("身份信息校验失败，无法正常登陆");
        // Forgets the dialogs shown so far, so the next check can only match a dialog raised by
        // the link below.
        ShadowDialog.reset();
        // This link has a userId but no appId, token or signature. It is refused with the same
        // message, and the activity stays open.
        Activity incomplete = AppTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse(RuntimeEnvironment.getApplication().getPackageName() + "://sso?userId=T1001")));
        // dialog() is read with no wait, so this refusal must already be showing when
        // AppTest.start returns.
        assertTrue(dialog().contains("身份信息校验失败"));
        assertFalse(incomplete.isFinishing());
    }

    @Test
    public void scanLoginSubmitsTheCodeForTheSignedInUser() {
        AppTest.login("T1001", "123456");
        // The scanned text arrives in the "result" extra. Before submitting, the screen shows the
        // signed-in user's name and id.
        Activity scan = AppTest.start(AppTest.route(MobileCampusStrings.scanLoginRoute).putExtra("result", "https://school.example/oa_meeting_scan?id=7"));
        assertTrue(AppTest.screen(scan).contains("王晓东  T1001"));
        scan.findViewById(R.id.tvSubmit).performClick();
        // A recognised code is accepted by the server and the screen finishes. The reply is
        // asynchronous, hence the polling wait.
        AppTest.waitUntil(scan::isFinishing);

        // The server does not recognise this URL. Submitting waits for its refusal toast, and the
        // screen must stay open.
        Activity unknown = AppTest.start(AppTest.route(MobileCampusStrings.scanLoginRoute).putExtra("result", "https://school.example/nothing"));
        unknown.findViewById(R.id.tvSubmit).performClick();
        LaunchTests.waitForToast("无法识别的二维码");  // the stand-in's refusal, not a toast left from before
        assertFalse(unknown.isFinishing());

        // For a weixin login link the screen raises a toast saying the app is not installed, and
        // it hides the submit button. toast() is read with no wait, so this happens while the
        // screen starts.
        Activity weixin = AppTest.start(AppTest.route(MobileCampusStrings.scanLoginRoute).putExtra("result", "https://login.weixin.qq.com/l/abc"));
        assertEquals("你暂未安装微信哦", toast());
        assertEquals(View.GONE, weixin.findViewById(R.id.tvSubmit).getVisibility());
    }

    @Test
    public void privacyPageShowsThePolicy() {
        // Opened by class, with no user signed in. The page must show the title and the same
        // policy string resource the splash dialog uses.
        Activity page = AppTest.start(new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity.class));
        String shown = AppTest.screen(page);
        assertTrue(shown.contains("隐私政策"));
        assertTrue(shown.contains(page.getString(R.string.mobile_campus_privacy_policy_dialog_content)));
    }

    @Test
    public void schoolCircleLauncherOpensTheCircleAndCloses() {
        AppTest.login("20230002", "123456");
        // With a user signed in, the launcher starts the next screen and finishes at once. That
        // next screen must be SocialMainActivity showing the school_community string.
        Activity launcher = AppTest.start(new Intent(RuntimeEnvironment.getApplication(), MobileCampusSchoolCircleLaunchActivity.class));
        assertTrue(launcher.isFinishing());
        Activity circle = AppTest.next(launcher);
        assertTrue(circle instanceof SocialMainActivity);
        assertTrue(AppTest.screen(circle).contains(circle.getString(R.string.school_community)));
    }
}
