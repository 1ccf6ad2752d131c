/*
 * Routes a tapped app entry to its destination. jumpToAppPage first lets MiniAppLauncher claim the
 * entry, then records a click statistic and an event log, then switches on the link-type code LX
 * to native, H5, internal, third-party, message, browser, mini-program or SSO handling.
 * jumpToNativeApp, jumpToThirdParty, openInternalPage and openH5Page each ask
 * MiniAppLauncher.handleAppLaunch again and then the single listener held by
 * AppJumpInterceptor.INSTANCE, and they drop the jump when that listener returns true. Pages
 * inside the app are reached through RouterUtils with the AppInfo serialized into a Bundle under
 * "appInfo", and external apps through Intents. The openXxx helpers build an AppBean from plain
 * parameters for the same routes.
 */
package com.pelnevel.android.report.mobile_campus.module.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppInstallChecker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.model.MiniProgressBean;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.SSOEntity;
import com.pelnevel.android.report.mobile_campus.module.scan.SsoLoginHelper;

import java.security.MessageDigest;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;

/**
 * 应用跳转帮助类
 */
public class AppJumpHelper {

    /**
     * Encodes digest bytes with commons-codec as lowercase hex, two characters per byte; for
     * example {0x0f, 0xa0} becomes "0fa0".
     */
    public static String bytesToHex(byte[] hash) {
        return String.valueOf(Hex.encodeHex(hash));
    }

    /**
     * 尝试直接跳转到URL
     *
     * @param context activity上下文
     * @param route   路由
     * @param appInfo 应用信息
     * @param <T>     AppInfo或其子类
     */
    private static <T extends AppInfo> boolean tryJumpToUrl(Context context, String route, T appInfo) {
        //未登录时，有URL则直接打开H5页面
        if (!SessionHelper.hasSessionKey()) {
            // With no session key, the entry opens as an H5 page only when it has a URL; an empty
            // URL opens nothing.
            if (!TextUtils.isEmpty(appInfo.getURL())) {
                openH5Page(context, route, appInfo);
            }
            // Returning true tells the caller the logged-out case is already handled, even when
            // nothing was opened, so it must stop; false means a session exists and normal routing
            // goes on.
            return true;
        } else {
            return false;
        }
    }

    public static String sha1(String message) {
        try {
            // The result is the SHA-1 of the UTF-8 bytes as 40 hex characters;
            // launchIndependentApp uses it to build a login token.
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.update(message.getBytes("utf-8"));
            return bytesToHex(sha.digest());
        } catch (Exception e) {
            // Checked exceptions from the digest and the encoding lookup, and the
            // NullPointerException from a null message, are rethrown unchecked so callers need no
            // try block.
            throw new RuntimeException(e);
        }
    }

    /**
     * 查找第三方应用
     *
     * @param yyid 应用ID
     */
    private static AppBean findThirdPartyApp(String yyid) {
        if (!TextUtils.isEmpty(yyid)) {
            // The app catalogue is read as a JSON array of groups cached in preferences under
            // "APP_DATAS"; each group's DATA list holds the AppBean entries.
            String appDatas = PreferenceUtils.getString("APP_DATAS");
            Gson gson = new Gson();
            // Gson returns null for null or empty input, which is why the list is null-checked
            // before the search.
            List<YDAPPInfo> ydappInfoList = gson.fromJson(appDatas, new TypeToken<List<YDAPPInfo>>() {
            }.getType());
            if (ydappInfoList != null && ydappInfoList.size() > 0) {
                for (YDAPPInfo ydapp : ydappInfoList) {
                    List<AppBean> appList = ydapp.DATA;
                    if (appList != null && appList.size() > 0) {
                        for (AppBean app : appList) {
                            // Linear search across all groups; the first entry whose YYID matches
                            // wins, and null is returned when nothing matches or yyid is empty.
                            if (yyid.equals(app.getYYID())) {
                                return app;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 跳转到独立应用
     *
     * @param context activity上下文
     * @param appBean 第三方应用信息
     */
    private static void launchIndependentApp(Context context, AppBean appBean, boolean hasInstalled) {
        // If the final start throws ActivityNotFoundException, the user gets the install toast and
        // the APK download starts, the same as when the package cannot be launched.
        try {
            if (hasInstalled) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                        appBean.appIndependent.packageName);
                // A package reported as installed can still have no launcher activity; then the
                // APK download starts instead of the launch.
                if (intent == null) {
                    AppInstallChecker.downloadApk(context, appBean.appIndependent.androidFile);
                    YBGToastUtil.showInfo(context, "请先安装应用");
                } else {
                    // Scheme type 0 turns the launch intent into an ACTION_VIEW deep link on the
                    // configured scheme URI; with an empty scheme the plain launch intent is used
                    // unchanged.
                    if (appBean.appIndependent.androidSchemeType == 0) {
                        if (!TextUtils.isEmpty(appBean.appIndependent.androidScheme)) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(appBean.appIndependent.androidScheme));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    } else if (appBean.appIndependent.androidSchemeType == 1) {
                        // Scheme type 1 passes a login handshake as extras: server, loginid,
                        // timestamp and a token. Any other scheme type starts the plain launch
                        // intent.
                        if (appBean.appIndependent.androidSchemeJson != null) {
                            intent.setAction(Intent.ACTION_VIEW);
                            String uri = appBean.appIndependent.androidSchemeJson.server;
                            String secrect = appBean.appIndependent.androidSchemeJson.secrect;
                            String userId = UserSession.getCurrentUser().getUserId();
                            long timepStamp = new Date().getTime();
                            intent.putExtra("server", uri);
                            intent.putExtra("loginid", userId);
                            intent.putExtra("timestamp", timepStamp);
                            // The token is SHA-1 over the plain string concatenation of secret,
                            // user id and millisecond timestamp; for example secret "s", user "u1"
                            // and time 1000 hash "su11000". The receiving app needs the same
                            // secret and the timestamp extra to check it.
                            String token = sha1(secrect + userId + timepStamp);
                            intent.putExtra("loginTokenFromThird", token);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    }
                    RouterUtils.startIntent(context, intent);
                }
            } else {
                // Not installed: only the APK download starts, with no toast on this path.
                AppInstallChecker.downloadApk(context, appBean.appIndependent.androidFile);
            }

        } catch (ActivityNotFoundException e) {
            YBGToastUtil.showInfo(context, "请先安装应用");
            AppInstallChecker.downloadApk(context, appBean.appIndependent.androidFile);
        }
    }

    /**
     * 跳转到应用页面
     *
     * @param context activity上下文
     * @param app     应用信息
     * @param <T>     AppInfo或其子类
     */
    public static <T extends AppInfo> void jumpToAppPage(Context context, T app) {

        // A null app is only logged; no statistic is counted.
        if (app == null) {
            LogUtil.e(context.getClass(), "method jumpToAppPage()：app = null.");
            return;
        }

        LogUtil.d(context.getClass(), "data:" + JsonUtils.object2JsonString(app));

        // The mini-app launcher is asked before statistics, so an entry it claims is neither
        // counted nor logged here.
        if (MiniAppLauncher.handleAppLaunch(app.getYYID(), context)) {
            return;
        }

        //统计用户点击事件
        Map<String, String> categoryParams = new HashMap<>();
        // Each click is counted under the app id with the current user's type as the only
        // parameter, and the id is also written to the event log.
        categoryParams.put("userType", UserSession.getCurrentUser().getUserType());
        StatisticsUtil.countEventWithParams(context, app.getYYID(), categoryParams);
        EventLogWriter.writeLog(app.getYYID());

        //应用链接类型处理
        if (TextUtils.isEmpty(app.getLX())) {
            return;
        }
        // LX is a string code. An empty LX returns after the statistics, and unknown codes fall to
        // default and do nothing.
        switch (app.getLX()) {
            case "1":
                //执行yibaogao的SSO操作
                if(app.getYYID().equals("yibaogao")){
                    // Type 1 normally opens a native page, but the id "yibaogao" instead starts
                    // the SSO hand-off to another app.
                    launchSsoLogin(context);
                }else{
                //原生应用
                jumpToNativeApp(context, app);
                }
                break;
            // Types 4 and 6 share the in-app H5 page on lightRoute.
            case "4":
            case "6":
                //H5页面
                openH5Page(context, MobileCampusStrings.lightRoute, app);
                break;
            case "5":
                //第三方应用
                jumpToThirdParty(context, app);
                break;
            // Types 2 and 8 go to the same lightRoute page without the h5 flag.
            case "2":
            case "8":
                //内部页面
                openInternalPage(context, MobileCampusStrings.lightRoute, app);
                break;
            case "16":
                //消息
                Bundle bundle = new Bundle();
                // Type 16 shows a message detail page. Title and content are always put, even if
                // null, while send time and sender are added only when present; the time string
                // holds milliseconds and is shown as "yyyy-MM-dd HH:mm:ss".
                bundle.putString("title", app.getXxTitle());
                bundle.putString("CONTENT", app.getXxContent());
                if (!TextUtils.isEmpty(app.getXxTime())) {
                    bundle.putString("SENDTIME", DateUtil.formatMillisString(app.getXxTime(), "yyyy-MM-dd HH:mm:ss"));
                }
                if (!TextUtils.isEmpty(app.getXxSender())) {
                    bundle.putString("SENDBY", app.getXxSender());
                }
                RouterUtils.navigate(context, MobileCampusStrings.mainNotificationDetailRoute, bundle);
                break;
            case "15":
                //在浏览器打开
                String openUrl = app.getURL();
                if (TextUtils.isEmpty(openUrl)) {
                    break;
                }
                // Type 15 hands the URL to whatever external app handles ACTION_VIEW, such as a
                // browser; an empty URL does nothing.
                Intent webIntent = new Intent();
                webIntent.setAction(Intent.ACTION_VIEW);//动作，查看
                webIntent.setData(Uri.parse(openUrl));//设置数据
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // because there is no task to join.
                if (!(context instanceof Activity)) {
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    context.startActivity(webIntent);
                } catch (ActivityNotFoundException e) {
                    LogUtil.e(context.getClass(), "no activity to open url: " + openUrl);
                }
                break;
            case "7":
                // For type 7 the URL field holds JSON for a mini program, not a link; the appid
                // and original id parsed from it are passed to MiniAppLauncher. Empty JSON makes
                // Gson return null, and nothing launches.
                String minipJson = app.getURL();
                Gson gsons = new Gson();
                //解析json
                MiniProgressBean bean = gsons.fromJson(minipJson, MiniProgressBean.class);
                //启动MiniProgress
                if (bean != null) {
                    MiniAppLauncher.launchMiniProgram(context, bean.getAppid(), bean.getYuanshiID(), null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到原生应用
     *
     * @param context 上下文环境
     * @param appInfo 应用信息
     * @param <T>     AppBean或AppInfo
     */
    public static <T extends AppInfo> void jumpToNativeApp(Context context, T appInfo) {
        if (context == null) {
            return;
        }

        // Repeats the mini-app check so direct callers, and not just jumpToAppPage, get the same
        // precedence.
        if (MiniAppLauncher.handleAppLaunch(appInfo.getYYID(), context)) {
            return;
        }

        // A registered listener sends the jump down a second path. Returning true from it cancels
        // the jump entirely.
        AppJumpInterceptor.OnInterceptorListener onInterceptorListener = AppJumpInterceptor.INSTANCE.getOnInterceptorListener();

        if (onInterceptorListener == null) {
            try {
                String yyid = appInfo.getYYID();

                // Ids ending in "_ydxyUnionTodo" or "_ydxyUnionInfo" keep only their last
                // underscore segment; for example "abc_ydxyUnionTodo" splits to ["abc",
                // "ydxyUnionTodo"] and becomes "ydxyUnionTodo", so every such id shares one target
                // page.
                if (yyid.endsWith("_ydxyUnionTodo")) {
                    String[] yyids = yyid.split("_");
                    yyid = yyids[yyids.length - 1];
                } else if (yyid.endsWith("_ydxyUnionInfo")) {
                    String[] yyids = yyid.split("_");
                    yyid = yyids[yyids.length - 1];
                }

                // The native page is found by intent action, the prefix plus the id, so it opens
                // only if some activity declares that action.
                Intent appIntent = new Intent(AppPaths.fileKeyPrefix + yyid);

                appIntent.putExtra("appInfo", appInfo);


                // The "userInfo" and "moveCar" ids reuse a contact search page: userInfo passes
                // contactSearchType "searchPerson" and moveCar passes "moveCar".
                if ("userInfo".equals(appInfo.getYYID()) || "moveCar".equals(appInfo.getYYID())) {
                    appIntent.putExtra("contactSearchType", "userInfo".equals(appInfo.getYYID()) ? "searchPerson" : appInfo.getYYID());

                }
                // startIntent returning false, or a thrown ActivityNotFoundException, both end in
                // the same "feature in progress" toast.
                if (!RouterUtils.startIntent(context, appIntent)) {
                    YBGToastUtil.showInfo(context, "程序猿正在加班加点赶功能");
                }
            } catch (ActivityNotFoundException e) {
                YBGToastUtil.showInfo(context, "程序猿正在加班加点赶功能");
            }
        } else {
            // When the listener lets the jump through, the action uses the raw id with no suffix
            // rewriting and no contactSearchType extra.
            if (!onInterceptorListener.intercept(appInfo)) {
                try {
                    Intent appIntent = new Intent(AppPaths.fileKeyPrefix + appInfo.getYYID());
                    appIntent.putExtra("appInfo", appInfo);
                    if (!RouterUtils.startIntent(context, appIntent)) {
                        YBGToastUtil.showInfo(context, "程序猿正在加班加点赶功能");
                    }
                } catch (ActivityNotFoundException e) {
                    YBGToastUtil.showInfo(context, "程序猿正在加班加点赶功能");
                }
            }
        }
    }

    /**
     * 跳转到第三方应用
     *
     * @param context 上下文环境
     * @param appInfo 第三方应用信息
     * @param <T>     AppBean或AppInfo
     */
    public static <T extends AppInfo> void jumpToThirdParty(Context context, T appInfo) {
        if (context == null) {
            return;
        }

        if (MiniAppLauncher.handleAppLaunch(appInfo.getYYID(), context)) {
            return;
        }

        AppJumpInterceptor.OnInterceptorListener onInterceptorListener = AppJumpInterceptor.INSTANCE.getOnInterceptorListener();

        AppBean appBean = null;
        // Only an AppBean carries the appIndependent install and launch data. Any other AppInfo is
        // logged and dropped.
        if (appInfo instanceof AppBean) {
            appBean = (AppBean) appInfo;
        }

        if (appBean == null) {
            LogUtil.e(context.getClass(), "第三方跳转一定要是DATABean或其子类");
            return;
        }

        // A push-origin entry lacks install data, so it is replaced by the matching cached
        // catalogue entry and the method is entered again with that entry.
        if (appBean.isFromPush()) {
            appBean = findThirdPartyApp(appBean.getYYID());
            if (appBean != null) {
                jumpToThirdParty(context, appBean);
            } else {
                ToastUtil.showMsgIfTopActivity(context, "无第三方应用数据");
            }
        } else {
            if (appBean.appIndependent != null) {
                // The installed flag is computed before the listener is asked, so
                // launchIndependentApp gets the same value on both paths.
                boolean hasInstalled = AppInstallChecker.isInstalled(context, appBean.appIndependent.packageName);
                if (onInterceptorListener == null) {
                    launchIndependentApp(context, appBean, hasInstalled);
                } else {
                    if (!onInterceptorListener.intercept(appBean)) {
                        launchIndependentApp(context, appBean, hasInstalled);
                    }
                }
            } else {
                ToastUtil.showMsgIfTopActivity(context, "无第三方应用数据");
            }
        }
    }

    /**
     * 打开内部页面
     *
     * @param context 上下文
     * @param route   路由
     * @param appInfo 应用信息
     * @param <T>     AppInfo或其子类
     */
    public static <T extends AppInfo> void openInternalPage(Context context, String route, T appInfo) {
        if (context == null) {
            return;
        }

        if (MiniAppLauncher.handleAppLaunch(appInfo.getYYID(), context)) {
            return;
        }

        AppJumpInterceptor.OnInterceptorListener onInterceptorListener = AppJumpInterceptor.INSTANCE.getOnInterceptorListener();

        // Without a listener the page opens at once, with no login check.
        if (onInterceptorListener == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("appInfo", appInfo);
            RouterUtils.navigate(context, route, bundle);
        } else {
            if (!onInterceptorListener.intercept(appInfo)) {
                // With a listener that lets the jump through, a logged-out user is sent to the
                // entry's URL as H5 (or nowhere, if there is no URL) instead of the internal page.
                if (tryJumpToUrl(context, route, appInfo)) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo", appInfo);
                RouterUtils.navigate(context, route, bundle);
            }
        }
    }

    /**
     * 打开内置H5页面
     *
     * @param context 上下文
     * @param route   路由
     * @param appInfo 应用信息
     * @param <T>     AppInfo或其子类
     */
    public static <T extends AppInfo> void openH5Page(Context context, String route, T appInfo) {
        if (context == null) {
            return;
        }

        if (MiniAppLauncher.handleAppLaunch(appInfo.getYYID(), context)) {
            return;
        }

        AppJumpInterceptor.OnInterceptorListener onInterceptorListener = AppJumpInterceptor.INSTANCE.getOnInterceptorListener();

        if (onInterceptorListener == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("appInfo", appInfo);
            // The h5 flag marks the lightRoute page to load the entry's URL as web content;
            // openInternalPage sends the same route without it.
            bundle.putBoolean("h5", true);
            RouterUtils.navigate(context, route, bundle);
        } else {
            if (!onInterceptorListener.intercept(appInfo)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo", appInfo);
                bundle.putBoolean("h5", true);
                RouterUtils.navigate(context, route, bundle);
            }
        }
    }


    /**
     * 以xgma_yyid打开H5页面
     *
     * @param activity
     * @param title
     * @param url
     */
    public static void openXgmaH5Page(BaseActivity activity, String title, String url) {
        // A finishing or null activity is skipped, so no navigation starts from a page that is
        // closing.
        if (activity != null && !activity.isFinishing()) {
            // The fixed id "xgma_yyid" with LX "4" is navigated directly, without the mini-app
            // check, the interceptor or statistics.
            AppInfo appInfo = new AppBean();
            appInfo.setYYID("xgma_yyid");
            appInfo.setYYMC(TextUtils.isEmpty(title) ? "" : title);
            appInfo.setURL(url);
            appInfo.setLX("4");
            Bundle bundle = new Bundle();
            bundle.putSerializable("appInfo", appInfo);
            bundle.putBoolean("h5", true);
            RouterUtils.navigate(activity, MobileCampusStrings.lightRoute, bundle);
        }
    }


    /**
     * 以xgma_yyid打开H5页面，可隐藏返回按钮
     *
     * @param activity
     * @param title
     * @param url
     */
    public static void openH5PageHideBack(BaseActivity activity, String title, String url, boolean isHide) {
        if (activity != null && !activity.isFinishing()) {
            AppInfo appInfo = new AppBean();
            appInfo.setYYID("xgma_yyid");
            appInfo.setYYMC(TextUtils.isEmpty(title) ? "" : title);
            appInfo.setURL(url);
            appInfo.setLX("4");
            Bundle bundle = new Bundle();
            bundle.putSerializable("appInfo", appInfo);
            bundle.putBoolean("h5", true);
            // Same as openXgmaH5Page, plus the isHideBack extra telling the page whether to hide
            // its back button.
            bundle.putBoolean("isHideBack", isHide);
            RouterUtils.navigate(activity, MobileCampusStrings.lightRoute, bundle);
        }
    }


    /**
     * 以仅加载模式打开H5页面
     *
     * @param activity
     */
    public static void openH5PageLoadOnly(BaseActivity activity, String title, String url) {
        if (activity != null && !activity.isFinishing()) {
            AppInfo appInfo = new AppBean();
            // An empty YYID and the isLoadOnly extra mark a bare page load that is not tied to any
            // catalogued app.
            appInfo.setYYID("");
            appInfo.setYYMC(TextUtils.isEmpty(title) ? "" : title);
            appInfo.setURL(url);
            appInfo.setLX("4");
            Bundle bundle = new Bundle();
            bundle.putSerializable("appInfo", appInfo);
            bundle.putBoolean("h5", true);
            bundle.putBoolean("isLoadOnly", true);
            RouterUtils.navigate(activity, MobileCampusStrings.lightRoute, bundle);
        }
    }

    /**
     * 按参数构建应用信息并跳转到应用页面
     *
     * @param activity
     * @param LX
     * @param title
     * @param yyid
     * @param url
     */
    public static void openAppPage(BaseActivity activity, String LX, String title,
                                   String yyid, String url, String canZoom, boolean useWebviewTitle) {
        // The entry goes through jumpToAppPage, so mini-app handling, statistics, LX routing and
        // the interceptor all apply.
        if (activity != null && !activity.isFinishing()) {
            AppBean appBean = new AppBean();
            appBean.setYYID(yyid);
            appBean.setYYMC(TextUtils.isEmpty(title) ? "" : title);
            appBean.setURL(url);
            appBean.setLX(LX);
            // Only the exact string "1" enables zoom; null or any other value disables it.
            appBean.setCanZoom("1".equals(canZoom));
            appBean.setUseWebviewTitleFromSystemSwitch(useWebviewTitle);
            appBean.setX5Title(title);
            jumpToAppPage(activity, appBean);
        }
    }


    /**
     * Fetches an SSO ticket for the current user, then opens another app's SSO login activity with
     * appId, userId, token and signature. A loading dialog shows from start to finish, and server
     * errors show their message as a toast.
     */
    public static void launchSsoLogin(Context context) {
        new SsoLoginHelper()
                .setCallback(new BaseNetTask<SSOEntity>(SSOEntity.class) {
                    @Override
                    public void onFinish(Object objTag) {
                        super.onFinish(objTag);
                        UiUtils.dismissLoading2();
                    }

                    @Override
                    public void onStart(Object objTag) {
                        super.onStart(objTag);
                        UiUtils.showLoading3(context);
                    }

                    @Override
                    public void onError(String code, String message, String result, Object objTag) {
                        ToastUtil.showMsgIfTopActivity(context, message);
                    }

                    @Override
                    public void onSuccess(String code, String message, String result, SSOEntity t, Object objTag) {
                        Intent intent = new Intent();
                        // The target is named by an explicit package and class, so the intent
                        // reaches only that component.
                        ComponentName componentName = new ComponentName("com.pelnevel.android.lyyd.report", "com.pelnevel.android.lyyd.report.baseapp.work.module.launch.login.view.SSOLoginActivity");
                        try {
                            intent.setComponent(componentName);
                            intent.putExtra("appId", t.appId);
                            intent.putExtra("userId", t.userId);
                            intent.putExtra("token", t.token);
                            intent.putExtra("signature", t.signature);
                            RouterUtils.startIntent(context, intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showMsgIfTopActivity(context, "请先安装奕报告");
                            Uri uri = Uri.parse(context.getResources().getString(R.string.ybg_url));
                            Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
                            RouterUtils.startIntent(context, downloadIntent);
                            Log.e("SSO出现异常",e.toString());
                        }
                    }
                }).fetchSsoEntity(UserSession.getCurrentUser().getUserId());
    }
}
