/*
 * Static entry points over PermissionGroups: they map a request code to its group's index, name,
 * description and permissions. They also check permissions according to the API level and target
 * SDK, and hand requests to the top BaseActivity. A last helper reports whether device location is
 * switched on.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限请求帮助类
 */
public class PermissionUtils {

  public static void initialize() {

  }

  /**
   * When the top activity is not a BaseActivity, no request is made, and the listener is told at
   * once that permissions are granted, with an empty list.
   */
  public static void requestPermissions(int tag, PermissionResultListener listener) {
    Activity activity = BaselibarayApplication.getApplication().getTopActivity();
    BaseActivity host = null;
    if (activity instanceof BaseActivity) {
      host = (BaseActivity) activity;
    }
    if (host != null) {
      host.requestPermissionsWithListener(tag, listener);
    } else if (listener != null) {
      listener.onPermissionsGranted(tag, new ArrayList<String>());
    }
  }

  /**
   * Null or empty input gives false; below Android 6.0 every permission counts as held.
   */
  public static boolean hasPermissions(Context context, String[] permission) {
    int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
    if (permission == null || permission.length == 0) {
      return false;
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }

    if (targetSdkVersion >= Build.VERSION_CODES.M) {
      return EasyPermissions.hasPermissions(context, permission);
    } else {
      // Apps targeting below 6.0 are checked one by one with PermissionChecker, and the method
      // fails on the first permission not granted.
      for (String perms : permission) {
        if (PermissionChecker.checkSelfPermission(context, perms) != PackageManager.PERMISSION_GRANTED) {
          return false;
        }
      }
      return true;
    }

  }

  public static String getGroupDescription(int tag) {
    String groupName = "";
    int groupIndex = indexOfRequestCode(tag);
    // An unknown tag gives index -1 and so an empty string; a null entry also becomes "".
    if (groupIndex >= 0 && groupIndex <= PermissionGroups.groupDescriptions.length - 1) {
      groupName = PermissionGroups.groupDescriptions[groupIndex];
      if (TextUtils.isEmpty(groupName)) {
        groupName = "";
      }
    }
    return groupName;
  }

  public static String getGroupName(int tag) {
    String groupName = "";
    int groupIndex = indexOfRequestCode(tag);
    if (groupIndex >= 0 && groupIndex <= PermissionGroups.groupNames.length - 1) {
      groupName = PermissionGroups.groupNames[groupIndex];
      if (TextUtils.isEmpty(groupName)) {
        groupName = "";
      }
    }
    return groupName;
  }

  public static String[] getGroupPermissions(int group) {
    return PermissionGroups.groupPermissions[group];
  }

  /**
   * The tag must be a registered request code, since index -1 would fall outside the array.
   */
  public static String[] getGroupPermissionsByRequestCode(int tag) {
    return getGroupPermissions(indexOfRequestCode(tag));
  }

  public static int indexOfRequestCode(int tag) {
    for (int i = 0; i < PermissionGroups.requestCodes.length; i++) {
      if (tag == PermissionGroups.requestCodes[i]) {
        return i;
      }
    }
    return -1;
  }

  public static boolean isLocationEnabled(Context context) {
    // Before API 19 only the GPS provider counts; from API 19 on, any location mode other than off
    // counts as on.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//19以前
      LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      boolean isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
      return isEnabled;
    } else {
      int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
      if (locationMode != Settings.Secure.LOCATION_MODE_OFF) {//不等于关闭（任何一种模式都表示开启）
        return true;
      } else {//等于关闭
        return false;
      }
    }
  }

}
