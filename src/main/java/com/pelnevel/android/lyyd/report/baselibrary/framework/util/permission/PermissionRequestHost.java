/*
 * Contract for a component that starts a permission request for a tag and keeps result listeners
 * registered.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

/**
 * 权限请求HOST接口定义
 */
public interface PermissionRequestHost {

    void requestPermissionsWithListener(int tag, PermissionResultListener listener);

    void addPermissionListener(PermissionResultListener listener);

    void removePermissionListener(PermissionResultListener listener);

}
