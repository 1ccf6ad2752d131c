/*
 * Receives, for each request tag, the list of granted or of denied permissions.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

import java.util.List;

/**
 * 权限请求监听接口
 */
public interface PermissionResultListener {

  void onPermissionsGranted(int tag, List<String> ungrantedPerms);

  void onPermissionsDenied(int tag, List<String> deniedPerms);

}
