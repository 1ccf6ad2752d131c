/*
 * Opens the device-binding screen with the signed-in user passed as JSON and drives
 * VerifyCodeDialog from it. A malformed phone number is refused with a toast, and a valid one
 * opens the dialog. The get-code button sends an SMS and starts a countdown, a wrong code is
 * refused, and cancel closes the dialog.
 */
package com.pelnevel.android.lyyd.report.baseapp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shared dialogs of baseapp.b as their screens use them. */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        // trim drops the whitespace around the custom view's text so assertEquals can compare it
        // exactly.
        return t.getView() != null ? AppTest.screen(t.getView()).trim() : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifyCodeDialogSendsACodeCountsDownAndRefusesAWrongOne() {
        AppTest.login("T1001", "123456");
        Activity bind = AppTest.start(AppTest.route("mobile_campus_bind_device_for_cdjs")
                .putExtra("jsonStr", new Gson().toJson(UserSession.getCurrentUser())));
        EditText phone = bind.findViewById(R.id.etPhone);
        // A seven-digit number fails the format check, so no dialog opens and only the format
        // toast is expected.
        phone.setText("1390000");
        bind.findViewById(R.id.tvBindDevice).performClick();
        assertEquals("手机号格式不对", toast());

        phone.setText("13900000007");
        bind.findViewById(R.id.tvBindDevice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VerifyCodeDialog);
        System.out.println("==== VerifyCodeDialog ====\n" + AppTest.screen(dialog.getWindow().getDecorView()));
        assertEquals("13900000007", ((TextView) dialog.findViewById(R.id.tvPhone)).getText().toString());

        TextView getCode = dialog.findViewById(R.id.tvGetCode);
        getCode.performClick();
        // During the countdown the button is disabled and its text ends with the seconds suffix s.
        AppTest.waitUntil(() -> !getCode.isEnabled() && getCode.getText().toString().endsWith("s"));
        JsonArray sms = AppTest.server.list("sms");  // read once the send's reply is handled: its request made the outbox
        String code = sms.get(sms.size() - 1).getAsJsonObject().get("code").getAsString();
        assertEquals("13900000007", sms.get(sms.size() - 1).getAsJsonObject().get("mobile").getAsString());

        ((EditText) dialog.findViewById(R.id.etCode)).setText(code.equals("0000") ? "1111" : "0000");
        // The code typed above is 0000, or 1111 when the sent one is 0000, so submit must be
        // refused with the wrong-code toast.
        dialog.findViewById(R.id.tvSubmit).performClick();
        AppTest.waitUntil(() -> toast().contains("验证码错误"));
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
