/*
 * An abstract bridge that adds four JavaScript entry points with empty bodies to all of
 * CommonJsInteraction's actions. A subclass can override them to react to clicks, a window close
 * or a successful sign-in.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public abstract class LocateJsInteration extends CommonJsInteraction implements INotProguard {

    public LocateJsInteration(WebView mWebView) {
        super(mWebView);
    }

    @JavascriptInterface
    public void clickOnAndroidSystem() {
    }

    @JavascriptInterface
    public void clickOnAndroid() {
    }

    /**
     * 关闭窗口
     */
    @JavascriptInterface
    public void closeWindow() {

    }

    /**
     * 签到成功
     */
    @JavascriptInterface
    public void signInSuccess() {

    }
}
