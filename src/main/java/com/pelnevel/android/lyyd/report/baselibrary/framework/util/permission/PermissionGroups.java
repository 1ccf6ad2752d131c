/*
 * Builds four parallel public tables (request codes, permission arrays, display names and
 * descriptions), where one index describes one permission group. A static initializer copies the
 * eleven built-in groups first and appends the groups defined in PermissionConfig after them, so
 * built-in indices stay fixed. Each configured group combines several built-in permission arrays:
 * its permissions are flattened into one array, and its name joins the matching built-in names.
 * Class loading fails if the four tables end up with different lengths.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限组
 */
public class PermissionGroups {

    /**
     * Position matters more than value: entry i is the request code of group i in the arrays
     * below, which is why 147 sits between 129 and 130.
     */
    private static final int[] baseRequestCodes = new int[]{
            121,
            122,
            123,
            124,
            125,
            126,
            127,
            128,
            129,
            147,
            130
    };

    private static final String[][] baseGroupPermissions = new String[][]{
            PermissionConfig.PERMISSION_GROUP_CALENDAR,
            PermissionConfig.PERMISSION_GROUP_CAMERA,
            PermissionConfig.PERMISSION_GROUP_CONTACTS,
            PermissionConfig.PERMISSION_GROUP_LOCATION,
            PermissionConfig.PERMISSION_GROUP_MICROPHONE,
            PermissionConfig.PERMISSION_GROUP_STORAGE,
            PermissionConfig.PERMISSION_GROUP_SENSORS,
            PermissionConfig.PERMISSION_GROUP_PHONE,
            PermissionConfig.PERMISSION_GROUP_SMS,
            PermissionConfig.PERMISSION_GROUP_ACTIVITY,
            PermissionConfig.PERMISSION_GROUP_PHONESTATUS
    };

    /**
     * Display names by group index; the empty entry at index nine gives that group an empty name.
     */
    private static final String[] baseGroupNames = new String[]{
            "日历",
            "相机",
            "联系人",
            "位置",
            "麦克风",
            "存储卡",
            "传感器",
            "手机",
            "短信",
            "",
            "手机状态"
    };

    /**
     * All built-in descriptions are empty; only configured groups can supply text.
     */
    private static final String[] baseGroupDescriptions = new String[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
    };

    /**
     * Public and mutable; PermissionUtils finds a tag's index here and reads the same index from
     * the other arrays.
     */
    public static int[] requestCodes;
    public static String[][] groupPermissions;
    public static String[] groupNames;
    /**
     * 说明文本
     */
    public static String[] groupDescriptions;

    static {
        requestCodes = new int[PermissionConfig.SELF_DEFINE_REQUEST_CODES.length + baseRequestCodes.length];
        groupPermissions = new String[PermissionConfig.SELF_DEFINE_PERMISSION_GROUPS.length + baseGroupPermissions.length][];
        groupNames = new String[PermissionConfig.SELF_DEFINE_REQUEST_CODES.length + baseRequestCodes.length];
        groupDescriptions = new String[PermissionConfig.SELF_DEFINE_GROUP_DESCRIPTIONS.length + baseGroupDescriptions.length];
        System.arraycopy(baseRequestCodes, 0, requestCodes, 0, baseRequestCodes.length);
        System.arraycopy(baseGroupPermissions, 0, groupPermissions, 0, baseGroupPermissions.length);
        System.arraycopy(baseGroupNames, 0, groupNames, 0, baseGroupNames.length);
        System.arraycopy(baseGroupDescriptions, 0, groupDescriptions, 0, baseGroupDescriptions.length);
        String[] selfGroupNames = new String[PermissionConfig.SELF_DEFINE_REQUEST_CODES.length];
        String[][] selfDefinePermissions = new String[PermissionConfig.SELF_DEFINE_REQUEST_CODES.length][];
        List<String> selfPermissionsTmp = new ArrayList<>();
        // The loop runs over SELF_DEFINE_PERMISSION_GROUPS but fills arrays sized by
        // SELF_DEFINE_REQUEST_CODES, so both config arrays must have the same length.
        for (int i = 0; i < PermissionConfig.SELF_DEFINE_PERMISSION_GROUPS.length; i++) {
            StringBuilder stringBuilder = new StringBuilder();
            selfPermissionsTmp.clear();
            for (int j = 0; j < PermissionConfig.SELF_DEFINE_PERMISSION_GROUPS[i].length; j++) {
                // A configured group {CALENDAR, CAMERA} yields the name "日历、相机" and the calendar
                // permissions followed by the camera ones.
                int index = indexOfPermissionGroup(PermissionConfig.SELF_DEFINE_PERMISSION_GROUPS[i][j]);
                if (index != -1) {
                    stringBuilder.append(baseGroupNames[index]);
                }
                selfPermissionsTmp.addAll(Arrays.asList(PermissionConfig.SELF_DEFINE_PERMISSION_GROUPS[i][j]));
                // The separator is added between entries even when an entry is not a built-in
                // array; that entry's part of the name is then empty.
                if (j < PermissionConfig.SELF_DEFINE_PERMISSION_GROUPS[i].length - 1) {
                    stringBuilder.append("、");
                }
            }
            selfDefinePermissions[i] = new String[selfPermissionsTmp.size()];
            selfGroupNames[i] = stringBuilder.toString();
            selfDefinePermissions[i] = selfPermissionsTmp.toArray(selfDefinePermissions[i]);
        }
        System.arraycopy(PermissionConfig.SELF_DEFINE_REQUEST_CODES, 0, requestCodes, baseRequestCodes.length,
                PermissionConfig.SELF_DEFINE_REQUEST_CODES.length);
        System.arraycopy(selfDefinePermissions, 0, groupPermissions, baseGroupPermissions.length,
                PermissionConfig.SELF_DEFINE_REQUEST_CODES.length);
        // The offset is the built-in count, eleven, the same as baseGroupNames.length.
        System.arraycopy(selfGroupNames, 0, groupNames, baseGroupDescriptions.length,
                PermissionConfig.SELF_DEFINE_REQUEST_CODES.length);
        System.arraycopy(PermissionConfig.SELF_DEFINE_GROUP_DESCRIPTIONS, 0, groupDescriptions, baseGroupDescriptions.length,
                PermissionConfig.SELF_DEFINE_GROUP_DESCRIPTIONS.length);
        // throw null raises a NullPointerException, so class initialization fails on the first
        // access to these tables.
        if (requestCodes.length != groupPermissions.length || requestCodes.length != groupNames.length
                || requestCodes.length != groupDescriptions.length) {
            LogUtil.e(PermissionGroups.class, "应用因为权限配置错误导致崩溃，赶紧过来改！");
            throw null;
        }
    }

    /**
     * Matches by reference, so only the exact array objects listed in baseGroupPermissions are
     * found; an array with equal contents gives -1.
     */
    private static int indexOfPermissionGroup(String permissions[]) {
        for (int i = 0; i < baseGroupPermissions.length; i++) {
            String[] groupPerms = baseGroupPermissions[i];
            if (permissions == groupPerms) {
                return i;
            }
        }
        return -1;
    }

}
