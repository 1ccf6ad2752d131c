/*
 * Gives alarm receivers a shared toolkit; as an abstract BroadcastReceiver it leaves onReceive to
 * subclasses. They can build an intent for a given class or for the app's launcher entry, ask
 * whether the app is in the foreground or a life-manager session key exists, and post a
 * notification. showNotification wraps the intent in a PendingIntent and hands it to one of two
 * private builders chosen by API level, both auto-cancelling on tap and posting under the caller's
 * id, so a repeated id replaces the earlier notification.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.broadcastreceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;

public abstract class CommomAlarmReceiver extends BroadcastReceiver {

    /**
     * Path for API levels below 16, where Notification.Builder has no build method, hence
     * getNotification.
     */
    private void showLegacyNotification(Context context, PendingIntent pendingIntent, String title, String content, String tickerText, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        //设置消息的发送时间
        builder.setWhen(System.currentTimeMillis());
        //设置消息的最小图标
        builder.setSmallIcon(R.mipmap.icon_share);
        //设置消息的标题
        builder.setContentTitle(title);
        //设置消息的内容
        builder.setContentText(content);
        //设置消息的滚动字幕
        builder.setTicker(tickerText);
        //设置为true表示点击之后该消息自动被取消掉
        builder.setAutoCancel(true);
        //设置消息的点击事件，使用pendingIntent封装intent实现
        builder.setContentIntent(pendingIntent);
        //发送消息
        manager.notify(id, builder.getNotification());
    }

    private void showCompatNotification(Context context, PendingIntent pendingIntent, String title, String content, String tickerText, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        //设置小图标
        builder.setSmallIcon(R.mipmap.icon_share);
        //设置标题
        builder.setContentTitle(title);
        //设置弹出时的标题
        builder.setTicker(tickerText);
        //设置内容
        builder.setContentText(content);
        //设置消息发送时间
        builder.setWhen(System.currentTimeMillis());
        //设置为非常驻消息
        builder.setOngoing(false);
        //点击后自动消失
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        //发送通知
        manager.notify(id, builder.build());
    }

    protected boolean isAppForeground(Context context) {
        return DeviceUtils.isAppInForeground(context);
    }

    /**
     * setFlags replaces any flags; NEW_TASK is needed because a receiver's context is not an
     * activity.
     */
    public Intent createIntent(Context context, Class clazz) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public Intent getLaunchIntent(Context context) {
        // Adds MAIN, LAUNCHER and NEW_TASK to the package's launch intent, so opening it brings up
        // the app as a launcher tap would; addFlags keeps flags already on it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 判断生活管家是否活动打开状态
     *
     * @return true表示活动状态，false表示非活动状态
     */
    protected final boolean isLifeManagerActive() {
        return SessionHelper.hasSessionKey();
    }

    protected void showNotification(Context context, Intent intent, String title, String content, String tickerText, int id) {
        // Request code is always 100 with FLAG_UPDATE_CURRENT, so intents that match apart from
        // extras share one PendingIntent: notifications 1 and 2 for the same activity with
        // different extras both open with the extras given last.
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            System.out.println("走v14版本");
            showLegacyNotification(context, pendingIntent, title, content, tickerText, id);
        } else {
            System.out.println("走v15版本");
            showCompatNotification(context, pendingIntent, title, content, tickerText, id);
        }
    }

}
