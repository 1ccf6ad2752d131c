/*
 * Gives web pages a set of JavaScript-callable actions: closing the screen, scanning a code,
 * opening native, light or H5 apps, logging out, and viewing an image. Almost every action is
 * wrapped in an AndroidWebViewRunnable and passed to JSUtil.processJSRunnable. That method runs
 * the action on the main thread only when the WebView's current host passes the host check and its
 * context is a BaseActivity. The WebView given to the constructor is the single piece of shared
 * state, and each action reads its context at run time.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.modules.general.apps.api.launcher.AppLauncher;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoBrowserLauncher;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.AndroidWebViewRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.StatusBarHost;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionRequestHost;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用的js交互对象：
 * 提供通用的js交互接口，app所有模块的通用js交互功能都在这里维护
 */
public class CommonJsInteraction implements INotProguard{
    /**
     * This WebView is the one the page runs in; each action reads its context and URL when it
     * runs, not when the bridge is built.
     */
    public WebView mWebView;

    public CommonJsInteraction(WebView mWebView) {
        this.mWebView = mWebView;
    }

    @JavascriptInterface
    public void clearHistory() {
    }

    @JavascriptInterface
    public void exitActivity() {
        // Going through processJSRunnable means the close is skipped when the page's host fails
        // the check or the context is not a BaseActivity.
        JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
            @Override
            public void run() {
                Context context = mWebView.getContext();
                // A StatusBarHost is closed through setStatusBarMode, which finishes it with a
                // fade; any other activity is closed plainly.
                if (context instanceof StatusBarHost) {
                    ((StatusBarHost) context).setStatusBarMode(true);
                } else if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void h5Scan() {
        JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
            @Override
            public void run() {
                final Context context = mWebView.getContext();
                if (context instanceof PermissionRequestHost) {
                    ((PermissionRequestHost) context).removePermissionListener(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
                            ((Activity) context).startActivityForResult(new Intent(context, ScanBookQRNewActivity.class), 415);
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens a native app by id alone, so the name and URL are set to empty strings. An empty or
     * null id does nothing.
     */
    @JavascriptInterface
    public void jumpToAppsMoudle(final String appId) {
        JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    return;
                }
                AppInfo appInfo = new AppInfo();
                appInfo.setYYMC("");
                appInfo.setYYID(appId);
                appInfo.setURL("");
                // This cast holds because processJSRunnable runs the task only when the context is
                // a BaseActivity.
                AppLauncher.openWithRequestCode((BaseActivity) mWebView.getContext(), appInfo);
            }
        });
    }

    @JavascriptInterface
    public void jumpToLightAppsMoudle(final String appName, final String appId) {
        JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    return;
                }
                AppInfo appInfo = new AppInfo();
                // A null name from the page becomes an empty string, so AppInfo never receives a
                // null name.
                appInfo.setYYMC(appName == null ? "" : appName);
                appInfo.setYYID(appId);
                appInfo.setURL("");
                AppLauncher.openLightApp((BaseActivity) mWebView.getContext(), appInfo);
            }
        });
    }
    /**
     * Opens an H5 app from its URL alone, leaving the id empty. A null or empty URL returns
     * without doing anything.
     */
    @JavascriptInterface
    public void jumpToLightH5AppsMoudle(final String appName, final String url) {
        JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                AppInfo appInfo = new AppInfo();
                appInfo.setYYMC(appName == null ? "" : appName);
                appInfo.setYYID("");
                appInfo.setURL(url);
                AppLauncher.openH5App((BaseActivity) mWebView.getContext(), appInfo);
            }
        });
    }

    @JavascriptInterface
    public void mobileCampusLogin() {
        JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
            @Override
            public void run() {
                // The toast is shown first, then the application logs out with an empty argument;
                // both use the application context, not the page's activity.
                ToastUtil.showUnLoginToast(BaselibarayApplication.application);
                ((BaseApplication)BaselibarayApplication.getApplication()).logout("");
            }
        });
    }

    @JavascriptInterface
    public void nativeImgOpean(final String imgUrl) {
        // The WebView is read while resolving the link, so the work runs on the UI thread.
        MainThreadHandler.postToMainThread(new Runnable() {
            @Override
            public void run() {
                openImage(imgUrl);
            }
        });
    }

    /**
     * Checks and resolves the image link directly, and only the final photo-browser launch goes
     * through processJSRunnable with its host and context checks.
     */
    private void openImage(String imgUrl) {
        // Inline data:image links are never opened, and neither is an empty link.
        if (TextUtils.isEmpty(imgUrl)||imgUrl.startsWith("data:image/")){
            return;
        }
        //判断是否是个相对路径,如果不是绝对路径,把相对路径转换成绝对路径
        if (!StringUtils.isAbsoluteUrl(imgUrl)) {
            try {
                URL url;
                // The original URL is preferred over the current one as the base. For example, a
                // page at path /news/a.html with the link img/p.png resolves to /news/img/p.png.
                String h5Url=TextUtils.isEmpty(mWebView.getOriginalUrl()) ? mWebView.getUrl():mWebView.getOriginalUrl();
                url = new URL(h5Url);
                URL url1=new URL(url,imgUrl);
                imgUrl = url1.toString();
            } catch (MalformedURLException e) {
                // If the base cannot be parsed, imgUrl keeps its relative value and the method
                // still goes on to the size check and launch.
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(imgUrl)) {
                return;
            }
        }
        // Integer division drops the remainder, so a link is refused only when its encoded length
        // reaches 501 × 1024 = 513024 bytes. A link of 512000 bytes gives 500 and still passes.
        if(imgUrl.getBytes().length / 1024>500){
            return;
        }
        final String imageUrl = imgUrl;
        JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
            @Override
            public void run() {
                ArrayList<String> data = new ArrayList<>();
                data.add(imageUrl);
                // The browser gets a one-item list that starts at index 0 and offers no extra
                // operation.
                PhotoBrowserLauncher.launch(
                        (Activity) mWebView.getContext(),
                        data,
                        0,
                        BrowsePhotosActivity.ExtraOperation.NONE);
            }
        });

    }

    /**
     * app分享成功后回调js
     */
    @JavascriptInterface
    public void onShareSuccess(String shareType) {
        JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
            @Override
            public void run() {
            }
        });
    }
}
