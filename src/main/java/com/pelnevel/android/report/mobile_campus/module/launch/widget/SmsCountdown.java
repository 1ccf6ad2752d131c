/*
 * Runs a countdown on a CountDownTimer and turns each one-second tick and the finish into
 * event-bus events, so screens follow it by listening rather than by holding the timer.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.widget;

import android.os.CountDownTimer;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;

/**
 * 短信重发倒计时：每秒发送事件 1（剩余秒数，Long），结束时发送事件 2
 */
public class SmsCountdown {

    public static void start(int seconds) {
        // Each call starts a new timer that nothing here can cancel. seconds * 1000L is computed
        // as a long, so it cannot overflow int.
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds, rounded down: 4,600 ms left posts 4.
                EventBusHelper.postEvent(1, millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                EventBusHelper.postEvent(2, null);
            }
        }.start();
    }
}
