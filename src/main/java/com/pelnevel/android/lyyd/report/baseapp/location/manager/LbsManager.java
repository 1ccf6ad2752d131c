/*
 * Static entry point for location tracking. Every call goes through one lazily created
 * LbsManagerImpl shared by the whole process, so start, listener and stop calls all act on the
 * same underlying SDK. Start or startWithType should run before setListener, because setListener
 * is what asks the SDK for location updates. checkGpsEnabled works independently: it queries the
 * system GPS provider and, if GPS is off, prompts the user to open location settings.
 */
package com.pelnevel.android.lyyd.report.baseapp.location.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.pelnevel.android.lyyd.report.baseapp.location.callback.LocationListener2;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.ILBSSdkFactory;

/**
 * 负责定位业务管理
 */

public class LbsManager {
    /**
     * Created on the first getInstance call and kept for the life of the process; nothing here
     * resets it.
     */
    private static LbsManagerImpl impl;
    private static final Object LOCK = new Object();

    public static LbsManagerImpl getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (impl == null) {
            synchronized (LOCK) {
                if (impl == null) {
                    impl = new LbsManagerImpl();
                }
            }
        }
        return impl;
    }

    /**
     * 启动定位功能
     */
    public static void start(Context context) {
        getInstance().init(context);
    }

    /**
     * 按类型启动定位
     *
     * @param context 上下文
     * @param type 定位类型
     */
    public static void startWithType(Context context, ILBSSdkFactory.LSBTYPE type) {
        getInstance().startWithType(context, type);
    }

    /**
     * 检查GPS模块是否开启
     */
    public static boolean checkGpsEnabled(final Context context) {
        // The context must be an Activity, both to show the dialog and to call
        // startActivityForResult; any other context throws a RuntimeException.
        if (!(context instanceof Activity))
            throw new RuntimeException("openGPS should be in activity");
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // Returns true at once when GPS is on. Otherwise it shows the dialog and returns false
        // without waiting for the user's choice, so callers must check again later, for example
        // after the settings screen returns.
        if (gps) {
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请务必打开GPS连接");
        builder.setMessage("为了保证您的考勤正常，请先打开GPS");
        //设置正面按钮
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Launches the system location settings with request code 0, which is what the
                // activity's onActivityResult will see when the user comes back.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ((Activity) context).startActivityForResult(intent, 0);
            }
        });
        //设置反面按钮
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
        return false;
    }

    /**
     * 设置定位监听器
     *
     * @param listener 定位监听器
     */
    public static void setListener(LocationListener2 listener) {
        getInstance().setListener(listener);
    }

    /**
     * 停止定位
     */
    public static void stop() {
        getInstance().stop();
    }
}
