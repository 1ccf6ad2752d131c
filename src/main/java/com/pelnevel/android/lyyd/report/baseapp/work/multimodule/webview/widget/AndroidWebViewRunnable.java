/*
 * Holds the android.webkit WebView given to the constructor so that a subclass's run() can reach
 * it through getWebView().
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget;

import android.webkit.WebView;

public abstract class AndroidWebViewRunnable implements Runnable {
    private WebView webView;
    public AndroidWebViewRunnable(WebView webView){
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
