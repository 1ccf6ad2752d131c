/*
 * Checks which screen the aggregated-login route opens, based on fingerprint support and on
 * whether the server lists this phone as bound. scanned() sets up the Robolectric fingerprint
 * manager with hardware and one enrolled print, sets the Android ID to "phone-7", and builds the
 * route intent carrying a scanned JSON result whose domain is the test server URL. The first test
 * expects the bind-device action while phone-7 is absent from boundPhones, then the device-login
 * action once it is added, with the result passed on. The second expects the page to finish
 * without starting anything when no prints are enrolled.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Aggregated login (route /main/PolymerizationActivity) on the device's fingerprint stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AggregatedLoginTest {

    /**
     * Each call sets the enrolled count back to 1 on the application's shared fingerprint manager,
     * so a test that needs another count must change it after calling this.
     */
    static Intent scanned() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager fingerprints = app.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager shadow = Shadow.extract(fingerprints);
        shadow.setIsHardwareDetected(true);
        shadow.setDefaultFingerprints(1);
        // This ID is the same string the first test later adds as a phoneId, which is what makes
        // the second start find the phone bound.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-7");
        return AppTest.route("/main/PolymerizationActivity")
                .putExtra("result", "{\"browserId\":\"b1\",\"buildTime\":1,\"domain\":\"" + AppTest.url + "\",\"loginType\":\"1\"}");
    }

    @Test
    public void unboundDeviceGoesToBindingThenBoundDeviceToLogin() {
        Screens.loginToMain("T1001");
        // The list is deep-copied because the live list gets the new phone, and the copy is put
        // back in finally so other tests see the original list.
        JsonArray saved = AppTest.server.list("boundPhones").deepCopy();
        try {
            Activity first = AppTest.start(scanned());
            // phone-7 is not on the server yet, so the page must ask for binding rather than log
            // in.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mobile_campus_bind_device), Screens.started(first).getAction());

            JsonObject phone = new JsonObject();
            phone.addProperty("phoneId", "phone-7");
            AppTest.server.list("boundPhones").add(phone);
            Activity second = AppTest.start(scanned());
            Intent login = Screens.started(second);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mobile_campus_device_login), login.getAction());
            // The login screen receives the scanned result, and its domain must still be the test
            // server URL.
            assertEquals(AppTest.url, new com.google.gson.Gson().fromJson(login.getStringExtra("result"), JsonObject.class).get("domain").getAsString());
        } finally {
            AppTest.server.state.add("boundPhones", saved);
        }
    }

    @Test
    public void phoneWithoutFingerprintsClosesThePage() {
        Screens.loginToMain("T1001");
        Intent scan = scanned();
        ShadowFingerprintManager shadow = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        // This must come after scanned(), which would otherwise reset the count to one.
        shadow.setDefaultFingerprints(0);  // none enrolled
        Activity page = AppTest.start(scan);
        AppTest.waitUntil(page::isFinishing);
        // A finishing page with nothing queued shows that no login or bind screen was opened.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
