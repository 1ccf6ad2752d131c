/*
 * Transparent transition screen that shows a loading indicator and branches on a VPN operation tag
 * taken from the launching intent. On creation it registers a receiver for the
 * "android.vpn.operate.activity.finish" broadcast. When that broadcast arrives it closes itself
 * with a fade animation. The branch, the activity-result callback and teardown each go through
 * InstanceHolder.getInstance().
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.vpn.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.storage.session.InstanceHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;

/**
 * 透明过渡界面：按"vpnOperateTag"执行VPN操作，收到结束广播后关闭
 */
public class VpnOperateActivity extends BaseActivity {
    //VPN操作标志
    private int operateTag;
    /**
     * Created and registered in onCreate; the receiver holds the outer activity so it can finish
     * it.
     */
    private FinishReceiver receiver;

    //VPN操作完毕后关闭界面
    private void finishWithFade() {
        finish();
        // The transition override follows finish() so that the fade applies to this activity's
        // exit.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vpn_empty;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The loading indicator goes up before any branch is chosen.
        UiUtils.showLoading2(activityContext, true);
        // every VPN operation below ends in a NullPointerException
        if (InstanceHolder.isAvailable()) {
            InstanceHolder.getInstance();
            throw null;
        } else if (operateTag == 1) {
            InstanceHolder.getInstance();
            throw null;
        } else if (operateTag == 2) {
            InstanceHolder.getInstance();
            throw null;
        } else {
            InstanceHolder.getInstance();
            throw null;
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // A missing "vpnOperateTag" extra falls back to 1, which selects the first tag branch in
        // initData.
        operateTag = intent.getIntExtra("vpnOperateTag", 1);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InstanceHolder.getInstance();
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new FinishReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only this one action is matched; any broadcast with it, from any sender, closes the
        // screen.
        intentFilter.addAction("android.vpn.operate.activity.finish");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InstanceHolder.getInstance();
        throw null;
    }


    private class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast that reaches this receiver ends the screen, without reading the
            // intent.
            finishWithFade();
        }
    }
}
