/*
 * Declares permission sets for runtime requests: base groups of Manifest permission names, and
 * custom groups that combine base groups under one request code. The three SELF_DEFINE arrays are
 * parallel, so index i of the codes, the groups and the descriptions all belong to one request.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

import android.Manifest;

/**
 * 权限组配置：基础权限组及由基础组组合成的自定义权限组（请求码、权限组、说明按下标对应）
 */
public class PermissionConfig {
    /**
     * Each base group is a list of Manifest permission strings that are asked for together.
     */
    public static final String[] PERMISSION_GROUP_CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    public static final String[] PERMISSION_GROUP_CAMERA = {Manifest.permission.CAMERA};
    public static final String[] PERMISSION_GROUP_CONTACTS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    public static final String[] PERMISSION_GROUP_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PERMISSION_GROUP_MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    public static final String[] PERMISSION_GROUP_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSION_GROUP_SENSORS = {Manifest.permission.BODY_SENSORS};
    public static final String[] PERMISSION_GROUP_PHONE = {Manifest.permission.CALL_PHONE};
    public static final String[] PERMISSION_GROUP_SMS = {Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS};
    public static final String[] PERMISSION_GROUP_ACTIVITY = {Manifest.permission.ACTIVITY_RECOGNITION};
    public static final String[] PERMISSION_GROUP_PHONESTATUS = {Manifest.permission.READ_PHONE_STATE};

    /**
     * 131 拍照/相册，132 系统日历，133 定位签到，145 录音，148 保存联系人，149 WiFi信息
     */
    public static final int[] SELF_DEFINE_REQUEST_CODES = {131, 132, 133, 145, 148, 149};

    /**
     * Index i lists the base groups requested for SELF_DEFINE_REQUEST_CODES[i]. For example, index
     * 3 (code 145) asks for microphone plus storage. Storage and location each appear in two
     * entries. Adding a code means adding an entry at the same position in all three arrays, or
     * lookups by index will mismatch.
     */
    public static final String[][][] SELF_DEFINE_PERMISSION_GROUPS = {
            {PERMISSION_GROUP_CAMERA, PERMISSION_GROUP_STORAGE},
            {PERMISSION_GROUP_CALENDAR},
            {PERMISSION_GROUP_LOCATION},
            {PERMISSION_GROUP_MICROPHONE, PERMISSION_GROUP_STORAGE},
            {PERMISSION_GROUP_CONTACTS},
            {PERMISSION_GROUP_LOCATION}
    };

    /**
     * One text per request code, in the same order and count (six); all of them are empty strings
     * here.
     */
    public static final String[] SELF_DEFINE_GROUP_DESCRIPTIONS = {"", "", "", "", "", ""};
}
