/*
 * Handles a Umeng push-notification click: it shows a fixed layout and, when the SDK delivers the
 * message, pulls the "body" extra, logs it, and hands it on to the main launch route. The body
 * travels in a Bundle under the key "umeng_push". The route name comes from a string resource
 * resolved through the application. The activity then closes, so it only relays the message.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.umeng;

import android.content.Intent;
import android.os.Bundle;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.umeng.message.UmengNotifyClickActivity;

public class MipushTestActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        // The superclass handler runs first, before this method reads the "body" extra and
        // forwards it.
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        DebugPrinter.print("友盟推送1", body);
        Bundle bundle = new Bundle();
        // The receiving screen must read this exact key; a null body is stored as a null string.
        bundle.putString("umeng_push", body);
        RouterUtils.navigate(this, BaselibarayApplication.getApplication().getString(R.string.mobile_campus_launch_main), bundle);
        // Finishing right after navigation keeps this relay screen off the back stack.
        finish();
    }
}
