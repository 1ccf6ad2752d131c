/*
 * Intent shortcuts for calls, the dialer, SMS and a debug-build check. callPhone acts only when
 * the context is a PermissionRequestHost. It places the call from within a permission-granted
 * callback that it registers on the host. A context that isn't such a host gets no call and no
 * error. The other methods start their intent straight away.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionRequestHost;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;

import java.util.List;

/**
 * 有关Intent的工具类，避免重复代码
 */
public class IntentUtil {

    /**
     * 调用系统打电话
     */
    public static void callPhone(final Context context, final String phoneNumber) {
        // A plain Context, such as the application, is silently ignored here.
        if(context instanceof PermissionRequestHost) {
            PermissionRequestHost host = (PermissionRequestHost) context;
            host.addPermissionListener(new PermissionResultAdapter() {
                @Override
                public void onPermissionsGranted(int requestCode, List<String> grantedPermissions) {
                     // ACTION_CALL dials at once and needs the CALL_PHONE permission, which is why
                     // it runs only inside the granted callback.
                     Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                     context.startActivity(intent);
                }
            });
        }

    }

    /**
     * 打开拨号界面，不直接拨出
     */
    public static void dial(Context context, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void sendSms(Context context, String number) {
        // The "smsto:" scheme opens a messaging app addressed to the number.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse ("smsto:" + number));
        context.startActivity(intent);
    }

    /**
     * 判断Apk是否是Debug版本
     */
    public static boolean isDebugApk(Context pContext) {
        try {
            ApplicationInfo info = pContext.getApplicationInfo();
            // FLAG_DEBUGGABLE reflects the installed package's debuggable setting.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            LogUtil.e(IntentUtil.class, "method isApkDebugable(Context context)" + e.toString());
        }
        // Any exception, such as a null context, is logged and reported as not debuggable.
        return false;
    }
}
