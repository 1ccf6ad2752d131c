/*
 * Guards JavaScript bridge calls by the host of the page that made them. processJSRunnable moves
 * each call to the main thread and runs it only when the runnable and its WebView exist, the
 * WebView's current URL has an allowed host, and the WebView's context is a non-null BaseActivity.
 * A host is allowed when host checking is switched off in AppConfig, or when it matches, ignoring
 * case, one of the entries from AccessIpCache. checkTheHostIsValidWithUrl applies the same rule to
 * a URL string supplied by the caller.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.config.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.AccessIpCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.AndroidWebViewRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;

import java.net.URL;

/**
 * js和android交互的接口
 */
public class JSUtil implements INotProguard{

    /**
     * js和android交互的接口
     */
    public interface CommonJsInteraction extends INotProguard {
        @JavascriptInterface
        void onShareSuccess(String shareType);
    }

    /**
     * The URL is read at run time, so the host that counts is the page loaded when the task runs,
     * not when JavaScript called in.
     */
    private static boolean checkTheHostIsValid(WebView mWebView) {
        if (mWebView == null) {
            LogUtil.error(CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid mWebView is null");
            return false;
        }
        String url = mWebView.getUrl();
        if (TextUtils.isEmpty(url)) {
            LogUtil.error(CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid url is empty");
            return false;
        }
        String host;
        try {
            URL url1 = new URL(url);
            host = url1.getHost();
        } catch (Exception e) {
            LogUtil.error(CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid exception during getHost");
            return false;
        }

        // The flag is checked only after parsing, so a missing or unparsable URL fails even when
        // host checking is off.
        if (!AppConfig.hostCheckEnabled) {
            return true;
        }

        // The first matching entry is enough. An empty list of access entries rejects every host.
        for (String validHost : AccessIpCache.getAccessIps()) {
            if (isAccessHost(validHost, host)){
                return true;
            }
        }
        return false;
    }

    /**
     * Reduces an access entry to a bare host, then compares it to the page host without regard to
     * case.
     */
    private static boolean isAccessHost(String validHost, String host) {
        if (TextUtils.isEmpty(validHost) || TextUtils.isEmpty(host)) {
            return false;
        }
        String entry = validHost.trim();
        // An entry with a scheme is parsed as a URL, so an entry that cannot be parsed matches
        // nothing.
        if (entry.contains("://")) {
            try {
                entry = new URL(entry).getHost();
            } catch (Exception e) {
                return false;
            }
        } else {
            // Without a scheme, the entry is cut at the first slash or colon, whichever comes
            // first. For example, a.b:80/c becomes a.b.
            int end = entry.length();
            int slash = entry.indexOf('/');
            if (slash >= 0 && slash < end) {
                end = slash;
            }
            int colon = entry.indexOf(':');
            if (colon >= 0 && colon < end) {
                end = colon;
            }
            entry = entry.substring(0, end);
        }
        return entry.equalsIgnoreCase(host);
    }

    /**
     * 检查传入url域名是否合法
     */
    public static boolean checkTheHostIsValidWithUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.error(CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid url is empty");
            return false;
        }
        String host;
        try {
            URL url1 = new URL(url);
            host = url1.getHost();
        } catch (Exception e) {
            LogUtil.error(CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid exception during getHost");
            return false;
        }

        if (!AppConfig.hostCheckEnabled) {
            return true;
        }

            for (String validHost : AccessIpCache.getAccessIps()) {
                if (isAccessHost(validHost, host)){
                    return true;
                }
            }
            return false;
    }

    /**
     * 用于应享受js和android的交互接口
     */
    public static void processJSRunnable(final AndroidWebViewRunnable jsRunnable) {
        // The null and context checks run inside the posted task, so they see the WebView state on
        // the main thread just before the action runs. A failed check only logs an error and drops
        // the action.
        MainThreadHandler.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (jsRunnable == null || jsRunnable.getWebView() == null) {
                    LogUtil.error(JSUtil.class, "processJSRunnable() jsRunnable 参数有误");
                    return;
                }

                //校验Url hostname 主机名
                if (!JSUtil.checkTheHostIsValid(jsRunnable.getWebView())) {
                    LogUtil.error(CommonJsInteraction.class, "CommonJsInteraction.class jumpToLightH5AppsMoudle Url 主机名 验证不通过");
                    return;
                }

                if (jsRunnable.getWebView().getContext() == null) {
                    LogUtil.error(CommonJsInteraction.class, "CommonJsInteraction.class jumpToLightH5AppsMoudle Context 上下文为空");
                    return;
                }

                if (!(jsRunnable.getWebView().getContext() instanceof BaseActivity)) {
                    LogUtil.error(CommonJsInteraction.class, "CommonJsInteraction.class jumpToLightH5AppsMoudle Context not BaseActivity");
                    return;
                }
                jsRunnable.run();
            }
        });
    }

}
