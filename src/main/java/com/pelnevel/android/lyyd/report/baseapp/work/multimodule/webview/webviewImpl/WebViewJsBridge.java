/*
 * Exposes this activity's page controls to page JavaScript, registered by WebViewActivity as
 * "ybginterface". Its clearHistory call builds a ReloadRunnable and hands it to
 * JSUtil.processJSRunnable, so the reload and history clear run through that runnable.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.JSUtil;

class WebViewJsBridge extends CommonJsInteraction {
    /**
     * Package-visible so ReloadRunnable can reach the activity's loadPage and historyClearPending.
     */
    final WebViewActivity activity;

    WebViewJsBridge(WebViewActivity activity, WebView webView) {
        super(webView);
        this.activity = activity;
    }

    @JavascriptInterface
    @Override
    public void clearHistory() {
        JSUtil.processJSRunnable(new ReloadRunnable(this, mWebView));
    }
}
