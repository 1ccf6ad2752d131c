package com.pelnevel.android.report.mobile_campus;

import static com.pelnevel.android.report.mobile_campus.LaunchTests.dialog;
import static com.pelnevel.android.report.mobile_campus.LaunchTests.later;
import static com.pelnevel.android.report.mobile_campus.LaunchTests.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.VerifyCodeView;
import com.pelnevel.android.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the account APIs other parts call, each through a screen that calls it. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    @Before
    public void setUp() {
        LaunchTests.freshStart();
    }

    private static JsonObject serverUser(String userId) {
        return AppTest.server.user(userId);
    }

    @Test
    public void modifyPasswordScreenChangesThePasswordAndRefusesAWrongOldOne() {
        AppTest.login("T1002", "123456");
        Activity modify = AppTest.start(AppTest.route(MobileCampusStrings.personalModifyPwdRoute));
        try {
            ((EditText) modify.findViewById(R.id.tvOriginalPwd)).setText("654321");
            ((EditText) modify.findViewById(R.id.tvNewPwd)).setText("abcdef");
            ((EditText) modify.findViewById(R.id.tvConfirmPwd)).setText("abcdef");
            modify.findViewById(R.id.tvSubmit).performClick();
            LaunchTests.waitForToast("原密码错误");

            ((EditText) modify.findViewById(R.id.tvOriginalPwd)).setText("123456");
            modify.findViewById(R.id.tvSubmit).performClick();
            LaunchTests.waitForDialog("修改密码成功，请重新登录");
            assertEquals("abcdef", serverUser("T1002").get("password").getAsString());
        } finally {
            serverUser("T1002").addProperty("password", "123456");
        }
    }

    @Test
    public void bindPhoneScreenBindsWithTheTextedCodeAndThisDevice() {
        AppTest.login("20230002", "123456");
        JsonObject u = serverUser("20230002");
        try {
            Activity bind = AppTest.start(AppTest.route(MobileCampusStrings.bindPhoneRoute).putExtra("phone", "13955556666"));
            bind.findViewById(R.id.tvCode).performClick();
            AppTest.waitUntil(() -> !code("13955556666").isEmpty());
            assertFalse(bind.findViewById(R.id.tvCode).isEnabled());

            ((VerifyCodeView) bind.findViewById(R.id.mVerifyCodeView)).setText(code("13955556666"));
            bind.findViewById(R.id.tvNext).performClick();
            AppTest.waitUntil(bind::isFinishing);
            assertEquals("13955556666", u.get("phone").getAsString());
            assertEquals(DeviceUtils.getUniqueId(), u.getAsJsonArray("devices").get(0).getAsJsonObject().get("IMEI").getAsString());
            assertTrue(GlobalParamInfo.getInstance().getPhoneStatus().hasPhone);
        } finally {
            u.addProperty("phone", "13900000002");
            u.remove("devices");
        }
    }

    @Test
    public void bindEmailScreenSavesTheAddressAndRefusesAMalformedOne() {
        AppTest.login("20230001", "123456");
        Activity email = AppTest.start(AppTest.route("mobile_campus_router_my_bind_email_main"));
        EditText input = email.findViewById(R.id.edEmail);
        input.setText("not-an-address");
        email.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入正确的邮箱地址！", toast());

        input.setText("li.ming@school.example");
        later(1000);
        email.findViewById(R.id.tvSubmit).performClick();
        AppTest.waitUntil(email::isFinishing);
        assertEquals("li.ming@school.example", serverUser("20230001").get("email").getAsString());
        serverUser("20230001").remove("email");
    }

    @Test
    public void leavingTheWelcomeLoadsTheStartupGlobals() {
        JsonObject values = AppTest.server.state.getAsJsonObject("configValues");
        values.addProperty("work_page_icon_size", "big");
        values.addProperty("ly_application_yyid", "oaTodo,meeting");
        GlobalParamInfo.getInstance().clearAllState();
        try {
            Activity welcome = AppTest.login("T1001", "123456");
            assertEquals(MobileCampusStrings.launchMain, LaunchTests.startedWithin(welcome, 2000).getAction());
            GlobalParamInfo globals = GlobalParamInfo.getInstance();
            AppTest.waitUntil(() -> globals.isCanCreateMeeting() && globals.isAppIconBig() && globals.getBindPhoneAppList().size() == 2);
            AppTest.waitUntil(() -> globals.getPhoneStatus() != null && globals.getPhoneStatus().hasPhone);
            AppTest.waitUntil(() -> globals.getSystemSwitch().newsPage != null && "新闻".equals(globals.getSystemSwitch().newsPage.newsTabTitle));
        } finally {
            values.remove("work_page_icon_size");
            values.remove("ly_application_yyid");
        }
    }

    /** The newest code in the stand-in's outbox for the phone. */
    private static String code(String phone) {
        String code = "";
        for (JsonElement e : AppTest.server.list("sms")) {
            if (phone.equals(e.getAsJsonObject().get("mobile").getAsString())) code = e.getAsJsonObject().get("code").getAsString();
        }
        return code;
    }
}
