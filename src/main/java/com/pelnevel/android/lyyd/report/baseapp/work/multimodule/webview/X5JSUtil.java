/*
 * Gates bridge actions and URLs by host. processJSRunnable posts a TbsWebViewRunnable to the main
 * thread and runs it only if three checks pass: the WebView exists, the host of its current URL is
 * in the AccessIpCache list (or AppConfig turns host checking off), and its context is a
 * BaseActivity. A failed check is logged and the action dropped. checkTheHostIsValidWithUrl
 * applies the same host rule to a plain URL string.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.pelnevel.android.lyyd.report.baseapp.config.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.AccessIpCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.TbsWebViewRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.List;

public class X5JSUtil implements INotProguard {

    /**
     * The checks run on the main thread when the posted task executes, so they see the URL the
     * WebView shows at that moment, not the one it had when the page made the call.
     */
    public static void processJSRunnable(TbsWebViewRunnable tbsWebViewRunnable) {
        MainThreadHandler.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (tbsWebViewRunnable == null || tbsWebViewRunnable.getWebView() == null) {
                    LogUtil.e(X5JSUtil.class, "processJSRunnable() jsRunnable 参数有误");
                } else {
                    if (!checkTheHostIsValid(((TbsWebViewRunnable) tbsWebViewRunnable).getWebView())) {
                        LogUtil.e(X5JSUtil.CommonJsInteraction.class, "CommonJsInteraction.class jumpToLightH5AppsMoudle Url 主机名 验证不通过");

                    } else {
                        if (((TbsWebViewRunnable) tbsWebViewRunnable).getWebView().getContext() == null) {
                            LogUtil.e(X5JSUtil.CommonJsInteraction.class, "CommonJsInteraction.class jumpToLightH5AppsMoudle Context 上下文为空");
                        } else if (!(((TbsWebViewRunnable) tbsWebViewRunnable).getWebView().getContext() instanceof BaseActivity)) {
                            LogUtil.e(X5JSUtil.CommonJsInteraction.class, "CommonJsInteraction.class jumpToLightH5AppsMoudle Context not BaseActivity");

                        } else {
                            tbsWebViewRunnable.run();
                        }
                    }
                }
            }
        });
    }

    /**
     * Even with host checking off, a null WebView or an empty or unparseable URL fails, because
     * these tests come before AppConfig.hostCheckEnabled.
     */
    private static boolean checkTheHostIsValid(WebView webView) {
        if (webView == null) {
            LogUtil.e(X5JSUtil.CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid mWebView is null");
            return false;
        }
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(X5JSUtil.CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid url is empty");
            return false;
        }
        String host;
        try {
            host = new URL(url).getHost();
        } catch (Exception e) {
            LogUtil.e(X5JSUtil.CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid exception during getHost");
            return false;
        }
        if (!AppConfig.hostCheckEnabled) {
            return true;
        }
        List<String> accessIps = AccessIpCache.getAccessIps();
        // While checking is on, an empty allow list makes every URL fail.
        for (String ip : accessIps) {
            if (isSameHost(ip, host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验主机
     */
    public static boolean checkTheHostIsValidWithUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(X5JSUtil.CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid url is empty");
            return false;
        }
        String host;
        try {
            host = new URL(url).getHost();
        } catch (Exception e) {
            LogUtil.e(X5JSUtil.CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid exception during getHost");
            return false;
        }
        if (!AppConfig.hostCheckEnabled) {
            return true;
        }
        List<String> accessIps = AccessIpCache.getAccessIps();
        for (String ip : accessIps) {
            if (isSameHost(ip, host)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSameHost(String entry, String host) {
        if (TextUtils.isEmpty(host) || entry == null) {
            return false;
        }
        String value = entry.trim();
        int schemeEnd = value.indexOf("://");
        if (schemeEnd >= 0) {
            value = value.substring(schemeEnd + 3);
        }
        return value.split("[:/]", 2)[0].equalsIgnoreCase(host);
    }

    /**
     * Bridge interface declaring onShareSuccess; this file uses its class only as the tag for log
     * messages.
     */
    public interface CommonJsInteraction extends INotProguard{
        @JavascriptInterface
        void onShareSuccess(String shareType);
    }
}
