/*
 * Starts screens in the app by treating a route string as an Intent action limited to the app's
 * own package. routeIntent builds the Intent, startIntent launches it, and the navigate variants
 * add a transition only when the launch succeeded. initRouter must run before any call passes a
 * null context, since the stored Application is the fallback.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 路由：以路由字符串为action的隐式Intent打开本应用内的页面
 */
public class RouterUtils {
    private static Application application;

    public static void initRouter(Application app) {
        application = app;
    }

    private static Intent routeIntent(Context context, String route, Bundle bundle) {
        // 清单中的 action 不能含 '/'，路径式路由以 '.' 代替
        Intent intent = new Intent(route.replace('/', '.'));
        // Setting the package keeps the implicit Intent inside this app; a route "user/detail"
        // thus becomes action "user.detail" here, and with a null context the Application from
        // initRouter supplies the package name.
        intent.setPackage(context != null ? context.getPackageName() : application.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * 启动Intent，非Activity上下文时加NEW_TASK；找不到页面时只记日志
     */
    public static boolean startIntent(Context context, Intent intent) {
        Context from = context != null ? context : application;
        // Starting from a non-Activity context, including the Application fallback, requires
        // NEW_TASK, so the flag is added only there.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            from.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtil.e(RouterUtils.class, "no activity for " + intent);
            return false;
        }
    }

    private static void overrideTransition(Context context, int enterAnim, int exitAnim) {
        // Transitions apply only to an Activity; other contexts start with the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public static void navigate(Context context, String route, Bundle bundle) {
        startIntent(context, routeIntent(context, route, bundle));
    }

    /**
     * 从右侧推入
     */
    public static void navigatePushIn(Context context, String route, Bundle bundle) {
        if (startIntent(context, routeIntent(context, route, bundle))) {
            overrideTransition(context, R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
        }
    }

    /**
     * 淡入淡出
     */
    public static void navigateFade(Context context, String route, Bundle bundle) {
        if (startIntent(context, routeIntent(context, route, bundle))) {
            overrideTransition(context, R.anim.activity_fade_in, R.anim.activity_fade_out);
        }
    }

    public static void startActivityWithAnim(Context context, Intent intent) {
        if (startIntent(context, intent)) {
            overrideTransition(context, R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
        }
    }

    public static void navigateForResult(Activity activity, String route, Bundle bundle, int requestCode) {
        try {
            // Result launches need an Activity, so no Application fallback is used; a missing
            // screen is logged and nothing is returned.
            activity.startActivityForResult(routeIntent(activity, route, bundle), requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(RouterUtils.class, "no activity for " + route);
        }
    }

    public static void navigateForResultWithAnim(Activity activity, String route, Bundle bundle, int enterAnim, int exitAnim, int requestCode) {
        navigateForResult(activity, route, bundle, requestCode);
        // The transition is overridden right after the start call returns, whether it launched or
        // only logged.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
