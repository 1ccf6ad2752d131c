// Stand-in for Umeng push (com.umeng.message): no push service; the activity hands the intent it
// was started with to onMessage, as a notification click would.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) onMessage(getIntent());
            }
        });
    }

    public void onMessage(Intent intent) {
    }
}
