/*
 * Routes an app launch flag to one of several actions and reports whether it handled the flag. A
 * fixed set of flags opens WeChat mini programs through the WeChat OpenSDK. Flags on the global
 * bind-phone list may be stopped by a dialog asking the user to bind a phone. The SchoolCircle
 * flag first installs global URL builders and then starts the school-circle activity. Both
 * configureServerUrls and showBindPhoneDialogIfNeeded are public and change or read shared global
 * state.
 */
package com.pelnevel.android.report.mobile_campus.module.app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;
import com.pelnevel.android.lyyd.report.baseapp.userinfo.request.UserInfoRequest;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.launch.view.MobileCampusSchoolCircleLaunchActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 小程序启动工具类
 * 处理各种应用标识与小程序的映射和启动逻辑
 */
public class MiniAppLauncher {

    /**
     * 处理应用启动
     * @return true 表示已处理，false 表示未处理
     */
    public static boolean handleAppLaunch(String launchFlag, Context context) {
        if (TextUtils.isEmpty(launchFlag)) {
            return false;
        }

        // The checks run in order and the first match returns. A flag that matches none of them
        // reaches the bind-phone and school-circle steps.
        if (launchIfMatch(context, launchFlag, "miniAPP_nlsc",
                "YOUR_WECHAT_APP_ID_1", "YOUR_MINI_PROGRAM_ID_1")) {
            return true;
        }

        if (launchIfMatch(context, launchFlag, "scan_coolstudy",
                "YOUR_WECHAT_APP_ID_2", "YOUR_MINI_PROGRAM_ID_2")) {
            return true;
        }

        if (launchIfMatch(context, launchFlag, "lianyi_yiketang",
                "YOUR_WECHAT_APP_ID_3", "YOUR_MINI_PROGRAM_ID_3")) {
            return true;
        }

        // 其他处理
        if ("SchoolCircle".equals(launchFlag)) {
            // 不处理，继续执行
        } else {
            // 处理绑定手机号
            if (handleBindPhoneApp(launchFlag, context)) {
                // This returns true only when the dialog was shown. If the phone is already bound,
                // a listed flag continues on, fails the school-circle test, and returns false, so
                // the caller handles it.
                return true;
            }
        }

        // 校园圈
        if (launchSchoolCircle(launchFlag, context)) {
            return true;
        }

        return false;
    }

    /**
     * 如果匹配则启动并返回 true
     */
    private static boolean launchIfMatch(Context context, String actual,
            String expected, String appId, String userName) {
        if (TextUtils.isEmpty(expected)) {
            return false;
        }
        // This returns true as soon as the flag matches, even when launchMiniProgram sends nothing
        // because an id is empty.
        if (expected.equals(actual)) {
            launchMiniProgram(context, appId, userName, null);
            return true;
        }
        return false;
    }

    /**
     * 处理需要绑定手机号的应用
     * @return 如果启动返回 true
     */
    private static boolean handleBindPhoneApp(String launchFlag, Context context) {
        boolean needBindPhone = false;
        // A flag needs phone binding only if it appears in the global bind-phone list. The first
        // match is enough.
        for (String appFlag : GlobalParamInfo.getInstance().getBindPhoneAppList()) {
            if (launchFlag.equals(appFlag)) {
                needBindPhone = true;
                break;
            }
        }

        if (!needBindPhone) {
            return false;
        }

        return showBindPhoneDialogIfNeeded(context);
    }

    /**
     * 显示绑定手机号对话框（如果需要）
     * @return 如果对话框显示返回 true，否则返回 false
     */
    public static boolean showBindPhoneDialogIfNeeded(Context context) {
        // The dialog is shown only when the global phone status reports no phone. Returning true
        // then tells callers to stop their launch.
        if (!GlobalParamInfo.getInstance().getPhoneStatus().hasPhone) {
            new ConfirmDialog2(context, "请绑定您的手机号码", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    Bundle bundle = new Bundle();
                    // Phone status is read again at confirm time, so needSmsVertify reflects the
                    // state when the user taps, not when the dialog opened.
                    PhoneStatus phoneStatus = GlobalParamInfo.getInstance().getPhoneStatus();
                    bundle.putString("bindPhoneState", "0");
                    bundle.putBoolean("needSmsVertify",
                            phoneStatus != null && phoneStatus.message);
                    bundle.putBoolean("hasBindPhone", false);
                    RouterUtils.navigatePushIn(context,
                            MobileCampusStrings.bindPhoneMainRoute, bundle);
                }
            }).show();
            return true;
        }
        return false;
    }

    /**
     * 处理校园圈启动
     * @return 如果启动返回 true
     */
    private static boolean launchSchoolCircle(String launchFlag, Context context) {
        if (!"SchoolCircle".equals(launchFlag)) {
            return false;
        }

        String customAppName = BaselibarayApplication.application.getResources()
                .getString(R.string.customappname);

        // The debug server is used in debug mode or when the customappname resource matches one of
        // three names, ignoring case.
        boolean shouldUseDebugUrl = AppPaths.debugMode
                || customAppName.equalsIgnoreCase("lydx_dev")
                || customAppName.equalsIgnoreCase("lydx")
                || customAppName.equalsIgnoreCase("lydx_platform");

        String baseUrl = shouldUseDebugUrl
                ? ServerUrls.getLianyiDebugUrl()
                : ServerUrls.getLianyiReleaseUrl();

        // The URL builders must be installed before the activity starts so that its requests
        // resolve against the chosen base URL.
        configureServerUrls(baseUrl);

        RouterUtils.startActivityWithAnim(context,
                new Intent(context, MobileCampusSchoolCircleLaunchActivity.class));
        return true;
    }

    /**
     * 启动微信小程序
     */
    public static void launchMiniProgram(Context context, String appId, String userName, String path) {
        // The call does nothing unless both the app id and the mini program name are non-empty.
        // The path is optional.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(userName)) {
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    /**
     * 配置服务器 URL 提供者（校园圈用）
     */
    public static void configureServerUrls(String baseUrl) {
        // A missing school id becomes "". The same value is stored in both customBaseUrl and
        // UserInfoRequest.schoolCode.
        String schoolId = TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId())
                ? ""
                : UserSession.getCurrentUser().getSchoolId();

        UrlBuilderWithProvider.customBaseUrl = schoolId;
        // This replaces the global provider, and the new one captures baseUrl. A later call with a
        // different base URL overrides it for all callers.
        UrlBuilderWithProvider.setProvider(new UrlBuilderWithProvider.UrlProvider() {
            @Override
            public String buildUrl(ServerType serverType, String businessPath,
                    String subPath, String subSubPath, String additionalPath) {
                StringBuilder urlBuilder = new StringBuilder();

                // For LIANYI, only the presence of subPath and subSubPath matters, because fixed
                // segments are appended in their place. For example, base B with subPath "a",
                // subSubPath "b" and businessPath "list" gives "B/mobileapi/campus/list".
                switch (serverType) {
                    case LIANYI:
                        urlBuilder.append(baseUrl);
                        // Every LIANYI build also resets the global picture server URL to baseUrl
                        // as a side effect.
                        ImageUrls.setPictureServerUrl(baseUrl);
                        if (!TextUtils.isEmpty(subPath)) {
                            urlBuilder.append('/');
                            urlBuilder.append("mobileapi");
                        }
                        if (!TextUtils.isEmpty(subSubPath)) {
                            urlBuilder.append('/');
                            urlBuilder.append("campus");
                        }
                        break;

                    case SCHOOL:
                        // SCHOOL uses the caller's segments as given. For example, server S with
                        // subPath "a", an empty subSubPath, additionalPath "v1" and businessPath
                        // "list" gives "S/a/v1/list".
                        urlBuilder.append(ServerUrls.getSchoolServerUrl());
                        ImageUrls.setImageServerUrl(ServerUrls.getSchoolServerUrl());
                        if (!TextUtils.isEmpty(subPath)) {
                            urlBuilder.append('/');
                            urlBuilder.append(subPath);
                        }
                        if (!TextUtils.isEmpty(subSubPath)) {
                            urlBuilder.append('/');
                            urlBuilder.append(subSubPath);
                        }
                        break;

                    default:
                        // Any server type other than LIANYI or SCHOOL yields an empty URL.
                        return "";
                }

                // additionalPath is always placed before businessPath, and empty segments add no
                // slash.
                if (!TextUtils.isEmpty(additionalPath)) {
                    urlBuilder.append('/');
                    urlBuilder.append(additionalPath);
                }
                if (!TextUtils.isEmpty(businessPath)) {
                    urlBuilder.append('/');
                    urlBuilder.append(businessPath);
                }

                return urlBuilder.toString();
            }
        });

        UserInfoRequest.schoolCode = schoolId;
        UserInfoRequest.setUrlResolver(new UserInfoRequest.UrlResolver() {
            @Override
            public String resolve(String defaultUrl) {
                // The default URL is ignored. Profile requests always go to the fixed path under
                // the captured baseUrl.
                return baseUrl + "/mobileapi/campus/user/getUserProfile";
            }
        });
    }
}
