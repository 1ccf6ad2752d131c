/*
 * Exercises the Me tab and the screens it opens (settings, font size, personal details, phone and
 * email binding, password and gesture password, biometrics, files, avatar) plus the invoice,
 * article and scanned-login pages, through routes and the test server's JSON state. Most tests
 * reach the tab through meTab and then call open, which taps a row, asserts the started intent's
 * action against the expected route and starts it, so each hop checks routing and returns the next
 * screen. Dialogs are found through shown, which looks at showing dialogs newest first. Edits to
 * switches, users, a department, phone binding and bound phones are undone in finally blocks.
 */
package com.pelnevel.android.report.mobile_campus.module.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.cache.SwitchCache;
import com.pelnevel.android.lyyd.base.support.FontSizeUtil;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.BasePaths;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.Taps;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.view.X5LightActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.FingerBindDeviceActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.FingerLoginActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.FontSizeSettingActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.MobileCampusInputPhoneActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.ModifyPwdActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.PersonalDetailNewActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.SettingActivity;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** The Me tab (MyPageFragment) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyAreaTest {

    private static Activity meTab(String user) {
        Activity main = Taps.mainTabs(user);
        // The tab switch waits for the school's switches because the pages opened from the Me tab
        // read them as they open.
        AppTest.waitUntil(() -> SwitchCache.load() != null);  // the school's switches: the pages opened from here read them as they open
        Taps.tab(main, "我的");
        return main;
    }

    private static Activity open(Activity from, int row, String route) {
        // Both open overloads differ only in how the row is tapped, by view id with performClick
        // or by its text; either fails if the row routes anywhere other than the expected action.
        from.findViewById(row).performClick();
        Intent intent = Taps.started(from);
        assertEquals(route, intent.getAction());
        return AppTest.start(intent);
    }

    /** Taps the row showing this text, as a user would, and starts the screen its route opens. */
    private static Activity open(Activity from, String row, String route) {
        AppTest.tap(from.getWindow().getDecorView(), row);
        Intent intent = Taps.started(from);
        assertEquals(route, intent.getAction());
        return AppTest.start(intent);
    }

    /** Waits for a dialog still up that shows the text, the newest first: the home page's popup picture and loading boxes come up over dialogs whenever their answers arrive. */
    private static View dialog(String text) {
        AppTest.waitUntil(() -> shown(text) != null);
        return shown(text);
    }

    private static View shown(String text) {
        // Scans from the last shown dialog back to the first and returns the decor view of the
        // first one still showing whose text contains the string, or null; closed dialogs are
        // skipped by isShowing.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View root = dialogs.get(i).getWindow().getDecorView();
            if (dialogs.get(i).isShowing() && AppTest.screen(root).contains(text)) return root;
        }
        return null;
    }

    private static JsonObject mySetup() {
        // Returns the mySetup object inside the server's systemSwitch, not a copy, so properties
        // set on it change what the server answers until removed.
        AppTest.startServer();
        return AppTest.server.state.getAsJsonObject("systemSwitch").getAsJsonObject("mySetup");
    }

    @Test
    public void meTabShowsTheUserAndSettingsCheckUpdatesAndTurnOffUrgentAlerts() {
        Activity main = meTab("T1001");
        AppTest.waitUntil(() -> AppTest.screen(main).contains("王晓东"));
        AppTest.tap(main.getWindow().getDecorView(), "下载地址");
        // The download link opens the plain web route.
        assertEquals(MobileCampusStrings.webRoute, Taps.started(main).getAction());
        Activity settings = open(main, "设置", MobileCampusStrings.mySettingRoute);
        assertEquals(SettingActivity.class, settings.getClass());
        assertTrue(AppTest.screen(settings).contains("V1.0.0_1"));
        AppTest.tap(settings.getWindow().getDecorView(), "检查更新");
        // Checking for updates must bring up a dialog carrying the release notes text.
        AppTest.waitUntil(() -> shown("修复若干问题") != null);
        Activity about = open(settings, "关于我们", MobileCampusStrings.aboutUsRoute);
        assertTrue(AppTest.screen(about).contains("V1.0.0"));
        AppTest.tap(settings.getWindow().getDecorView(), "急件提醒");
        AppTest.tap(dialog("关闭将无法收到急件弹窗提醒"), "确定");
        // Hawk.get is given true as its default, so the assertion fails if confirming never stored
        // the key.
        assertEquals(false, Hawk.get("isOpenUrgentMessage", true));
    }

    @Test
    public void fontSizeScreenAsksToRestartWithTheNewSize() {
        Activity main = meTab("T1001");
        Activity settings = open(main, "设置", MobileCampusStrings.mySettingRoute);
        AppTest.tap(settings.getWindow().getDecorView(), "字体大小");
        Intent intent = Taps.started(settings);
        Activity font = AppTest.start(intent);
        assertEquals(FontSizeSettingActivity.class, font.getClass());
        View slider = font.findViewById(R.id.font_resize_view);
        long t = SystemClock.uptimeMillis();
        // A press and release at the slider's far right, one pixel inside its width and at half
        // its height, picks the step the test expects as level 5.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, slider.getWidth() - 1, slider.getHeight() / 2f, 0));
        Taps.tap(font, "保存");
        View restart = dialog("新的字体大小需要重启应用才能生效");
        AppTest.touch(restart, "确定");
        assertEquals(5, FontSizeUtil.getFontScaleLevel());
        // Confirming the restart starts an ACTION_MAIN intent and leaves the font scale level
        // stored as 5.
        assertEquals(Intent.ACTION_MAIN, Taps.started(font).getAction());
    }

    @Test
    public void personalDetailShowsTheTeachersProfile() {
        AppTest.startServer();
        // Department JSJ01 is renamed so the Me tab's college and department line shows the new
        // name; finally writes the name back.
        JsonObject department = AppTest.server.find("departments", "BMDM", "JSJ01");
        department.addProperty("BMMC", "人工智能教研室");
        try {
            Activity main = meTab("T1001");
            AppTest.waitUntil(() -> AppTest.screen(main).contains("计算机学院 / 人工智能教研室"));
            Activity detail = open(main, R.id.layoutDetail, MobileCampusStrings.personalDetailNewRoute);
            assertEquals(PersonalDetailNewActivity.class, detail.getClass());
            AppTest.waitUntil(() -> AppTest.screen(detail).contains("讲师"));
            String text = AppTest.screen(detail);
            assertTrue(text.contains("T1001"));
            assertTrue(text.contains("王晓东"));
            assertTrue(text.contains("计算机学院 / 人工智能教研室"));
            assertEquals("个人信息", ((TextView) detail.findViewById(R.id.toolBar_title)).getText().toString());
            Taps.tap(detail, "昵称");
            assertEquals(MobileCampusStrings.changeNickname, Taps.started(detail).getAction());
        } finally {
            department.addProperty("BMMC", "软件工程教研室");
        }
    }

    @Test
    public void personalDetailShowsTheBoundPhone() {
        // With myphone set to "0" the detail page still shows the phone the server holds for
        // 20230002.
        mySetup().addProperty("myphone", "0");
        try {
            Activity main = meTab("20230002");
            Activity detail = open(main, R.id.layoutDetail, MobileCampusStrings.personalDetailNewRoute);
            AppTest.waitUntil(() -> AppTest.screen(detail).contains("手机") && AppTest.screen(detail).contains("13900000002"));
        } finally {
            mySetup().remove("myphone");
        }
    }

    @Test
    public void loggingOutFromTheMeTabEndsTheSessionOnTheServer() {
        Activity main = meTab("T1001");
        AppTest.tap(main.getWindow().getDecorView(), "退出登录");
        AppTest.tap(dialog("确认要退出登录吗？"), "确认");
        AppTest.waitUntil(() -> {
            // The lock is taken because the logout request removes sessions while the check reads
            // them; none may still belong to T1001.
            synchronized (AppTest.server.state) {  // the logout request removes sessions meanwhile
                return AppTest.server.sessions.values().stream().noneMatch(x -> "T1001".equals(x.get("userId").getAsString()));
            }
        });
        // Besides the server, the app's own session key must be gone.
        AppTest.waitUntil(() -> !SessionHelper.hasSessionKey());
    }

    @Test
    public void bindingAPhoneWithASmsCodeAndAnEmailSavesThemOnTheServer() {
        // Both switches set to "1" make the phone and email rows open binding pages.
        mySetup().addProperty("myphone", "1");
        mySetup().addProperty("myemail", "1");
        JsonObject user = AppTest.server.user("20230002");
        try {
            Activity main = meTab("20230002");
            Activity detail = open(main, R.id.layoutDetail, MobileCampusStrings.personalDetailNewRoute);
            Taps.tap(detail, "手机");
            Activity input = AppTest.start(Taps.started(detail));
            ((EditText) input.findViewById(R.id.edPhone)).setText("13911112222");
            AppTest.tap(input.getWindow().getDecorView(), "下一步");
            Activity code = AppTest.start(Taps.started(input));
            // the code's answer handled first: the screen hands a late one to the callback of its confirm request
            AppTest.waitUntil(() -> ((TextView) code.findViewById(R.id.tvCode)).getText().toString().startsWith("已发送"));
            // The code to use is read from the last SMS entry the server recorded, after checking
            // one was sent to this number.
            AppTest.waitUntil(() -> AppTest.server.list("sms").toString().contains("13911112222"));
            JsonObject sms = AppTest.server.list("sms").get(AppTest.server.list("sms").size() - 1).getAsJsonObject();
            String sent = sms.get("code").getAsString();
            ((EditText) code.findViewById(R.id.mVerifyCodeView)).setText(sent.substring(1) + (sent.startsWith("0") ? "1" : "0"));
            AppTest.tap(code.getWindow().getDecorView(), "确认");
            AppTest.waitUntil(() -> "验证码错误或已过期".equals(Taps.toast()));
            // A rejected code must leave the stored phone unchanged.
            assertEquals("13900000002", user.get("phone").getAsString());
            ((EditText) code.findViewById(R.id.mVerifyCodeView)).setText(sent);
            AppTest.tap(code.getWindow().getDecorView(), "确认");
            AppTest.waitUntil(() -> "13911112222".equals(user.get("phone").getAsString()));

            Taps.tap(detail, "邮箱");
            Activity email = AppTest.start(Taps.started(detail));
            ((EditText) email.findViewById(R.id.edEmail)).setText("chenjing@school.example");
            AppTest.tap(email.getWindow().getDecorView(), "提交");
            AppTest.waitUntil(() -> user.has("email") && "chenjing@school.example".equals(user.get("email").getAsString()));
        } finally {
            mySetup().remove("myphone");
            mySetup().remove("myemail");
            user.addProperty("phone", "13900000002");
            user.remove("email");
        }
    }

    @Test
    public void aRequiredBindingGoesOnWhenContinueIsTouchedAndLogsOutOnExit() {
        AppTest.startServer();
        // saved is a deep copy of phoneBinding, restored whole in finally; the user's phone is
        // emptied so the required binding triggers on login.
        JsonObject school = AppTest.server.state.getAsJsonObject("phoneBinding"), saved = school.deepCopy(), user = AppTest.server.user("20230002");
        school.addProperty("bindPhone", "1");  // the school requires a phone, bound without an SMS code
        school.addProperty("message", false);
        school.addProperty("bind_card", true);
        user.addProperty("phone", "");
        try {
            Activity launch = AppTest.login("20230002", "123456");
            Activity input = AppTest.next(launch);  // the app opens the bind page on its own, and the main tabs
            // After login the bind page and the main tabs both open, in an order not fixed, so a
            // second next is taken when the first is not the bind page.
            if (!(input instanceof MobileCampusInputPhoneActivity)) input = AppTest.next(launch);
            input.onBackPressed();
            // Back on the required bind page asks before leaving; 继续 keeps the user there to
            // finish binding.
            AppTest.touch(dialog("须输入手机号码完成绑定"), "继续");
            ((EditText) input.findViewById(R.id.edPhone)).setText("13911112222");
            AppTest.tap(input.getWindow().getDecorView(), "完成");
            AppTest.waitUntil(() -> "13911112222".equals(user.get("phone").getAsString()));
            input.onBackPressed();
            // After binding, leaving through 退出 logs out, so the local session key must disappear.
            AppTest.touch(dialog("须输入手机号码完成绑定"), "退出");
            AppTest.waitUntil(() -> !SessionHelper.hasSessionKey());
        } finally {
            AppTest.server.state.add("phoneBinding", saved);
            user.addProperty("phone", "13900000002");
        }
    }

    @Test
    public void changingThePasswordUpdatesTheServerAndAWrongOneIsRefused() {
        JsonObject user = AppTest.server.user("T1002");
        try {
            Activity main = meTab("T1002");
            Activity modify = open(main, "修改密码", MobileCampusStrings.personalModifyPwdRoute);
            assertEquals(ModifyPwdActivity.class, modify.getClass());
            ((EditText) modify.findViewById(R.id.tvOriginalPwd)).setText("000000");
            ((EditText) modify.findViewById(R.id.tvNewPwd)).setText("654321");
            ((EditText) modify.findViewById(R.id.tvConfirmPwd)).setText("654321");
            AppTest.tap(modify.getWindow().getDecorView(), "确定修改");
            // A wrong original password shows the error tips and leaves the server's password
            // untouched.
            AppTest.waitUntil(() -> modify.findViewById(R.id.tvErrorTips).getVisibility() == View.VISIBLE);
            assertEquals("123456", user.get("password").getAsString());

            ((EditText) modify.findViewById(R.id.tvOriginalPwd)).setText("123456");
            AppTest.tap(modify.getWindow().getDecorView(), "确定修改");
            AppTest.waitUntil(() -> "654321".equals(user.get("password").getAsString()));
            // Waiting on the success text, rather than on any dialog, skips the loading box shown
            // until the answer is handled.
            AppTest.waitUntil(() -> shown("修改密码成功") != null);  // the success notice, not the loading box up until the answer is handled
        } finally {
            user.addProperty("password", "123456");
        }
    }


    @Test
    public void gesturePasswordIsSetAfterThePasswordCheckAndThenVerified() {
        // Turning openFaceOrfingerprint on makes the safe manager show the gesture and biometric
        // options; finally sets it back to "0".
        mySetup().addProperty("openFaceOrfingerprint", "1");
        try {
            Activity main = meTab("T1001");
            Activity safe = open(main, "安全管理", MobileCampusStrings.safeManagerRoute);
            Taps.tap(safe, "设置手势密码");
            // The gesture page opens only after the account password passes this check dialog;
            // 000000 is refused with a toast.
            View check = dialog("校验密码");
            ((EditText) check.findViewById(R.id.etContent)).setText("000000");
            check.findViewById(R.id.tvRight).performClick();
            AppTest.waitUntil(() -> "密码错误".equals(Taps.toast()));
            ((EditText) check.findViewById(R.id.etContent)).setText("123456");
            check.findViewById(R.id.tvRight).performClick();
            Intent setting = Taps.started(safe);
            assertEquals(MobileCampusStrings.gesturePwdSettingRoute, setting.getAction());
            Activity set = AppTest.start(setting);
            // The same pattern drawn twice, once to set and once to confirm, finishes the setting
            // page and relabels the row to 修改手势密码.
            Taps.draw(set.findViewById(R.id.gplBig), 3, 0, 1, 2, 5, 8);
            assertEquals("请再次绘制手势密码", ((TextView) set.findViewById(R.id.tvTip)).getText().toString());
            Taps.draw(set.findViewById(R.id.gplBig), 3, 0, 1, 2, 5, 8);
            AppTest.waitUntil(set::isFinishing);
            AppTest.waitUntil(() -> "修改手势密码".contentEquals(((TextView) safe.findViewById(R.id.tvSetOrChangeGesturePwd)).getText()));

            Taps.tap(safe, "修改手势密码");
            Activity verify = AppTest.start(Taps.started(safe));
            Taps.draw(verify.findViewById(R.id.gplBig), 3, 0, 3, 6, 7);
            // A wrong pattern on the verify page reports four tries left; the right one opens the
            // setting route for a new pattern.
            assertEquals("密码错误，还可以再输入4次", ((TextView) verify.findViewById(R.id.tvErrorTip)).getText().toString());
            Taps.draw(verify.findViewById(R.id.gplBig), 3, 0, 1, 2, 5, 8);
            assertEquals(MobileCampusStrings.gesturePwdSettingRoute, Taps.started(verify).getAction());
        } finally {
            mySetup().addProperty("openFaceOrfingerprint", "0");
        }
    }

    @Test
    public void safeManagerTurnsBiometricVerificationOnAndOffAfterConfirming() {
        mySetup().addProperty("openFaceOrfingerprint", "1");
        try {
            Activity main = meTab("T1001");
            Activity safe = open(main, "安全管理", MobileCampusStrings.safeManagerRoute);
            // Switching biometrics on stores isOpenFinger at once; switching off needs the confirm
            // dialog. Each read passes the opposite default, so a missing key fails.
            safe.findViewById(R.id.vSwitch).performClick();
            assertTrue(PreferenceUtils.getBooleanOr("isOpenFinger", false));
            safe.findViewById(R.id.vSwitch).performClick();
            AppTest.tap(dialog("是否确定关闭生物识别验证方式？"), "确定");
            assertEquals(false, PreferenceUtils.getBooleanOr("isOpenFinger", true));
            assertEquals(false, safe.findViewById(R.id.vSwitch).isSelected());
        } finally {
            mySetup().addProperty("openFaceOrfingerprint", "0");
        }
    }

    @Test
    public void fileManagerListsDownloadedFilesAndDeletesThem() throws Exception {
        // A small file is written into the download directory before the screen opens so it is
        // listed.
        File dir = new File(AppPaths.downloadDirectory);
        dir.mkdirs();
        File file = new File(dir, "课程表.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("pdf".getBytes());
        }
        Activity main = meTab("T1001");
        Activity files = open(main, "文件管理", MobileCampusStrings.fileManagerRoute);
        // Taps.allow runs before the wait, as the files only appear once it has.
        Taps.allow(files);
        AppTest.waitUntil(() -> AppTest.screen(files).contains("课程表.pdf"));
        ((View) Taps.find(files.getWindow().getDecorView(), "课程表.pdf").getParent()).performLongClick();
        Taps.tap(files, "删除");
        AppTest.tap(dialog("确定删除选定文件？"), "确定");
        AppTest.waitUntil(() -> !file.exists());
    }

    @Test
    public void invoiceAssistantShowsTheSchoolsTaxDetails() {
        Taps.mainTabs("T1001");
        Activity invoice = AppTest.start(AppTest.route(MobileCampusStrings.invoiceRoute));
        // The invoice page must show the school's tax number and bank from the server's data.
        AppTest.waitUntil(() -> AppTest.screen(invoice).contains("12420000000000000X"));
        assertTrue(AppTest.screen(invoice).contains("示范银行"));
    }

    @Test
    public void invoiceAssistantShowsARecordWithoutAName() {
        AppTest.startServer();
        JsonObject record = AppTest.server.find("ratepayings", "XLH", "r1");
        // The record's MC name is removed and put back in finally; the page must still load and
        // show the tax number without it.
        JsonElement name = record.remove("MC");
        try {
            Taps.mainTabs("T1001");
            Activity invoice = AppTest.start(AppTest.route(MobileCampusStrings.invoiceRoute));
            AppTest.waitUntil(() -> AppTest.screen(invoice).contains("12420000000000000X"));
        } finally {
            record.add("MC", name);
        }
    }

    @Test
    public void yibanArticleDetailShowsTheArticle() {
        Taps.mainTabs("20230001");
        // The article is opened straight by route with newsId a2 and must show its body text and
        // department.
        Activity article = AppTest.start(AppTest.route("/yiban/ymmDetail").putExtra("newsId", "a2"));
        AppTest.waitUntil(() -> AppTest.screen(article).contains("报名截至周五"));
        assertTrue(AppTest.screen(article).contains("体育部"));
    }

    /** The aggregated-login page a scanned browser code opens, on a phone with a fingerprint. */
    private static Activity scanned(ShadowFingerprintManager finger) {
        // Fakes a fingerprint phone: the system feature, detected hardware and one enrolled
        // fingerprint, with ANDROID_ID set to phone-9 in both the Secure and System tables.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-9");
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ANDROID_ID, "phone-9");
        // The scan result JSON names a browser and points its domain at the test server; the page
        // it opens next is started and returned.
        Activity scan = AppTest.start(AppTest.route("/main/PolymerizationActivity")
                .putExtra("result", "{\"browserId\":\"b9\",\"buildTime\":1,\"domain\":\"" + AppTest.url + "\",\"loginType\":\"1\"}"));
        return AppTest.start(Taps.started(scan));
    }

    @Test
    public void bindingThisDeviceThenLoggingInWithTheFingerprint() {
        Taps.mainTabs("T1001");
        ShadowFingerprintManager finger = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        JsonArray saved = AppTest.server.list("boundPhones").deepCopy();
        try {
            Activity bind = scanned(finger);
            // The device is not yet bound, so the scan leads to the bind page for T1001; binding
            // adds phone-9 to the server's boundPhones.
            assertEquals(FingerBindDeviceActivity.class, bind.getClass());
            assertEquals("T1001", ((TextView) bind.findViewById(R.id.tvAccount)).getText().toString());
            assertEquals("绑定设备", ((TextView) bind.findViewById(R.id.toolBar_title)).getText().toString());
            bind.findViewById(R.id.tvBindDevice).performClick();
            AppTest.waitUntil(bind::isFinishing);
            assertTrue(AppTest.server.list("boundPhones").toString().contains("phone-9"));

            Activity login = scanned(finger);
            // Once bound, the same scan leads to the fingerprint login page instead.
            assertEquals(FingerLoginActivity.class, login.getClass());
            AppTest.tap(login.getWindow().getDecorView(), "确认登录");
            finger.authenticationSucceeds();
            AppTest.waitUntil(() -> {  // the page closes a second after the server's reply
                // Each poll advances the main looper by 200 ms, because the page closes only a
                // second after the server's reply.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return login.isFinishing();
            });
            assertEquals("登录成功", Taps.toast());
        } finally {
            AppTest.server.state.add("boundPhones", saved);
        }
    }

    @Test
    public void aPhotoTakenForTheAvatarIsCroppedAndUploaded() throws Exception {
        Activity main = meTab("T1001");
        JsonObject user = AppTest.server.user("T1001");
        Activity detail = open(main, R.id.layoutDetail, MobileCampusStrings.personalDetailNewRoute);
        AppTest.waitUntil(() -> AppTest.screen(detail).contains("讲师"));
        detail.findViewById(R.id.llAvatarLayout).performClick();
        // The avatar tap opens a list dialog; 拍照 is picked and permissions allowed before the
        // camera intent is read.
        AppTest.pick(ShadowDialog.getLatestDialog().findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.only_list_view_dialog_lv), "拍照");
        Taps.allow(detail);
        Intent camera = Taps.started(detail);
        // The photo file is written where the app expects the camera to save it, before the camera
        // result is delivered.
        File photo = new File(StoragePaths.avatarImagePath);
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("jpeg".getBytes());
        }
        JsonElement before = user.get("avatar");
        try {
            // Two results are delivered in turn: the camera's, and then that of the screen started
            // next, the crop, after which the upload runs.
            shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
            shadowOf(detail).receiveResult(Taps.started(detail), Activity.RESULT_OK, null);
            // The avatar counts as uploaded once the server's value differs from before and
            // contains /upload/; finally restores the earlier value or removes it.
            AppTest.waitUntil(() -> user.has("avatar") && !user.get("avatar").equals(before) && user.get("avatar").getAsString().contains("/upload/"));
        } finally {
            user.remove("avatar");
            if (before != null) user.add("avatar", before);
        }
    }

    @Test
    public void settingsClearTheCacheAndOpenTheNotificationSettingsAndThePrivacyPage() throws Exception {
        Activity main = meTab("T1001");
        // A 4096-byte file in the temp directory gives the cache something to clear; it must be
        // gone after confirming.
        File cached = new File(BasePaths.tempDir, "old.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        Activity settings = open(main, "设置", MobileCampusStrings.mySettingRoute);
        AppTest.tap(settings.getWindow().getDecorView(), "清除缓存");
        AppTest.tap(dialog("确定要清除缓存吗？"), "确定");
        AppTest.waitUntil(() -> !cached.exists());

        AppTest.tap(settings.getWindow().getDecorView(), "消息推送");
        AppTest.tap(dialog("请在系统设置中开启或关闭消息通知"), "确定");
        // Confirming the push notice opens the system's app notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Taps.started(settings).getAction());

        AppTest.tap(settings.getWindow().getDecorView(), "隐私政策");
        Intent privacy = Taps.started(settings);
        assertEquals(MobileCampusStrings.lightRoute, privacy.getAction());
        // The privacy page opens in the light web route, titled 隐私政策 through the appInfo YYMC, and
        // starts as X5LightActivity.
        assertEquals("隐私政策", ((AppBean) privacy.getSerializableExtra("appInfo")).getYYMC());
        assertEquals(X5LightActivity.class, AppTest.start(privacy).getClass());
    }
}
