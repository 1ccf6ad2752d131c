/*
 * Sends broadcasts through the global Application instance, either aimed at named receiver classes
 * in the app's own package or as a bare action.
 */
package com.pelnevel.android.lyyd.report.baseapp.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 广播发送器
 */
public class BroadcastSender {

    /**
     * 显式发送广播
     *
     * @param action       action名称
     * @param broadcastCls 广播接收器类
     */
    public static void sendExplicitBroadcast(Context context, String action, Class broadcastCls) {
        Intent intent = new Intent(action);
        // Naming the component makes the intent explicit, so only that receiver class in the
        // caller's package gets it; the context supplies only the package name, since sending goes
        // through the Application.
        intent.setComponent(new ComponentName(context.getPackageName(), broadcastCls.getName()));
        sendBroadcast(intent);
    }

    /**
     * 发送广播到指定的所有广播接收器
     * @param action 广播action
     * @param broadcastCls 广播接收器数组
     */
    public static void sendBroadcastToAll(Context context, String action, Class[] broadcastCls) {
        // A null or empty array sends nothing, and null entries are skipped.
        if (broadcastCls != null && broadcastCls.length != 0) {
            for (Class cls : broadcastCls) {
                if (cls != null) {
                    sendExplicitBroadcast(context, action, cls);
                }
            }
        }
    }

    /**
     * 直接通过当前Application发送广播
     * @param intent 含有action的广播intent
     */
    public static void sendBroadcast(Intent intent) {
        BaselibarayApplication.getApplication().sendBroadcast(intent);
    }

    public static void sendAction(String action) {
        final Intent intent = new Intent(action);
        BaselibarayApplication.getApplication().sendBroadcast(intent);
    }
}
