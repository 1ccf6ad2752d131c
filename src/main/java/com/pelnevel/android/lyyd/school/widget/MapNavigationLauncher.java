/*
 * Starts route navigation in an installed map app. navigate checks three package names in a fixed
 * order and, for the first one found, shows a confirm dialog whose confirmation calls the matching
 * launch method; if none is installed it shows a toast instead. Each launch method builds an
 * app-specific URI from the start and end names, the coordinates and a travel mode number, then
 * starts an activity with it.
 */
package com.pelnevel.android.lyyd.school.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;

/**
 * Description ：导航
 */
public class MapNavigationLauncher {

    /**
     * getPackageInfo throws when the package is not installed; the exception is caught,
     * packageInfo stays null and the result is false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Dialogs are only shown here; nothing is launched unless the user confirms, and a later app
     * in the order is never offered when an earlier one is found.
     */
    public static void navigate(Context context, String startPlace, String endPlace, double startLatitude, double startLongitude, double endLatitude, double endLongitude, int mode) {
        //先检查高德
        if (isAppInstalled(context, "com.autonavi.minimap")) {
            ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(context, "是否打开高德地图？", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    launchAmap(context, startPlace, endPlace, startLatitude, startLongitude, endLatitude, endLongitude, mode);
                }
            });
            confirmDialog2.show();
        }
        //然后检查百度
        else if (isAppInstalled(context, "com.baidu.BaiduMap")) {
            ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(context, "是否打开百度地图？", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    launchBaiduMap(context, startPlace, endPlace, startLatitude, startLongitude, endLatitude, endLongitude, mode);
                }
            });
            confirmDialog2.show();
        }
        //然后检查腾讯
        else if (isAppInstalled(context, "com.tencent.map")) {
            ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(context, "是否打开腾讯地图？", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    launchTencentMap(context, startPlace, endPlace, startLatitude, startLongitude, endLatitude, endLongitude, mode);
                }
            });
            confirmDialog2.show();
        } else {
            ToastUtil.showMsgIfTopActivity(context, "请安装高德地图！");
        }
    }

    public static void launchBaiduMap(Context context, String startName, String endName, double startLatitude, double startLongitude, double endLatitude, double endLongitude, int mode) {
        Intent intent = new Intent();
        //百度地图使用百度坐标
        double[] bd = CoordinateConverter.gcj02ToBd09(startLatitude, startLongitude);
        startLatitude = bd[0];
        startLongitude = bd[1];
        bd = CoordinateConverter.gcj02ToBd09(endLatitude, endLongitude);
        endLatitude = bd[0];
        endLongitude = bd[1];
        // Both points were converted just above, and the converter returns {latitude, longitude},
        // matching the latlng order written into the URI.
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/direction")
                .append("?origin=name:").append(startName).append("|latlng:").append(startLatitude).append(",").append(startLongitude)
                .append("&destination=name:").append(endName).append("|latlng:").append(endLatitude).append(",").append(endLongitude)
                .append("&mode=");
        // Mode 3 maps to riding and 2 to walking; 1 and any other value fall back to driving.
        switch (mode) {
            case 3:
                stringBuffer.append("riding");
                break;
            case 2:
                stringBuffer.append("walking");
                break;
            case 1:
            default:
                stringBuffer.append("driving");
        }
        stringBuffer.append("&src=andr.sample.campus");
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    public static void launchAmap(Context context, String startName, String endName, double startLatitude, double startLongitude, double endLatitude, double endLongitude, int mode) {
        // The mode is passed unchanged as t, the school name from SchoolEntityUtils goes in
        // sourceApplication, and the coordinates are written as received, without the conversion
        // launchBaiduMap applies.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?" +
                "sourceApplication=" + SchoolEntityUtils.getEntity().getSchoolName() +
                "&sname=" + startName +
                "&dname=" + endName +
                "&slat=" + startLatitude +
                "&slon=" + startLongitude +
                "&dev=0&dlat=" + endLatitude +
                "&dlon=" + endLongitude +
                "&t=" + mode +
                "&rideType=bike"));
        intent.addCategory("android.intent.category.DEFAULT");
        // Setting the package directs the intent to the app navigate checked for, rather than to
        // any handler of the scheme.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    public static void launchTencentMap(Context context, String startName, String endName, double startLatitude, double startLongitude, double endLatitude, double endLongitude, int mode) {
        // Mode 3 becomes bike and 2 becomes walk; 1 and any other value keep the drive default.
        String mapType = "drive";
        switch (mode) {
            case 3:
                mapType = "bike";
                break;
            case 2:
                mapType = "walk";
                break;
            case 1:
            default:
        }
        // Coordinates are written as latitude,longitude as received, without the conversion
        // launchBaiduMap applies.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=" + mapType)
                .append("&from=").append(startName).append("&fromcoord=").append(startLatitude).append(",").append(startLongitude)
                .append("&to=").append(endName).append("&tocoord=").append(endLatitude).append(",").append(endLongitude)
                .append("&referer=").append("YOUR_QQMAP_KEY");
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }
}
