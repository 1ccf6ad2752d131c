/*
 * Relays each start request as a broadcast with the same action and its page, today and pos
 * extras, then keeps one delayed stop task that every new start replaces.
 */
package com.pelnevel.android.lyyd.timetable.widget.desk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * 操作桌面课表时启动的 Service，把收到的操作转发为广播。
 * <br/><br/>在两次 startService 间隔超过 {@link DeskWidgetLaunchService#delayMillis} 毫秒时自行停止
 */

public class DeskWidgetLaunchService extends Service {
    private static int delayMillis = 20000;
    private StopServiceTask pendingStop;

    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The new intent names no component, so any receiver registered for the action gets
            // it; missing extras default to page 0, today -1 and pos 0.
            final Intent newIntent = new Intent(intent.getAction());
            newIntent.putExtra("page", intent.getIntExtra("page", 0));
            newIntent.putExtra("today", intent.getIntExtra("today", -1));
            newIntent.putExtra("pos", intent.getIntExtra("pos", 0));
            sendBroadcast(newIntent);
        }
        // Cancelling the earlier stop makes only the latest start count: starts at 0 s and 15 s
        // stop the service at 35 s.
        if (pendingStop != null) {
            handler.removeCallbacks(pendingStop);
        }
        pendingStop = new StopServiceTask();
        handler.postDelayed(pendingStop, delayMillis);
        return super.onStartCommand(intent, flags, startId);
    }

    private class StopServiceTask implements Runnable {
        @Override
        public void run() {
            stopSelf();
        }
    }
}
