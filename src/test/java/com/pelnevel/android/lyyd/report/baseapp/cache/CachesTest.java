/*
 * Checks that the caches filled during the start and login flow read back correctly on later
 * starts, and that the event log goes into a file named for school and user. The privacy test
 * agrees on the first splash, logs in, then starts splash and login again. The user test
 * round-trips a UserEntity through UserSession. The log test writes two entries after login and
 * reads the file back.
 */
package com.pelnevel.android.lyyd.report.baseapp.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.cache.privacy.PrivacyCache;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The SharedPreferences caches as the start flow fills and reads them, and the per-user event log. */
@RunWith(RobolectricTestRunner.class)
public class CachesTest {

    @Test
    public void privacyAnswerAndLastUserAreRememberedOnTheNextStart() {
        // useSchool runs before the splash so that the school id is already HBSX when the flow
        // starts.
        AppTest.useSchool();
        assertEquals("HBSX", SchoolInfoCache.getSchoolInfo().getSchoolId());
        Activity splash = AppTest.start(AppTest.route(MobileCampusStrings.commonLaunch));
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tvRightBtn).performClick();
        assertTrue(PrivacyCache.isAgreePrivacyPolicy());
        assertFalse(PrivacyCache.isShowPrivacyDialog());

        AppTest.login("T1001", "123456");
        assertEquals("T1001", LastLoginCache.getLastLoginUserId());

        Activity again = AppTest.start(AppTest.route(MobileCampusStrings.commonLaunch));
        // On the second start no privacy dialog may be showing: either no new dialog was created,
        // so the latest is still the agreed one, or a newer dialog exists but is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == privacy || !ShadowDialog.getLatestDialog().isShowing());
        Activity login = AppTest.start(AppTest.route(MobileCampusStrings.loginLaunch));
        // The login screen must prefill the account field with the last login id stored above.
        assertEquals("T1001", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void savedUserKeepsItsPhoneFlagsWhenReadBack() {
        UserEntity user = new UserEntity();
        user.setUserId("T1001");
        user.setHasPhone(true);
        user.setIsLoginBindPhone("1");
        UserSession.saveCurrentUser(user);
        assertTrue(UserSession.getCurrentUser().isHasPhone());
        assertEquals("1", UserSession.getCurrentUser().getIsLoginBindPhone());
    }

    @Test
    public void eventLogGoesToTheUsersOwnFile() throws Exception {
        AppTest.login("T1001", "123456");
        EventLogWriter.writeLog("打开应用:h5demo");
        EventLogWriter.writeLog("打开应用:timetable");
        File log = EventLogWriter.getLogFile();
        // The name joins school id and user id with an underscore: HBSX and T1001 give HBSX_T1001.
        assertEquals("HBSX_T1001", log.getName());
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        String[] lines = text.split("\n");
        // The third line of the file must hold the user id, and entries must appear in the order
        // they were written.
        assertEquals("T1001", lines[2]);
        assertTrue(text.indexOf("h5demo") < text.indexOf("timetable"));
    }
}
