/*
 * Holds the Tencent SDK WebView given to the constructor so that a subclass's run() can reach it
 * through getWebView().
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget;

import com.tencent.smtt.sdk.WebView;

public abstract class TbsWebViewRunnable implements Runnable {
    private WebView webView;
    public TbsWebViewRunnable(WebView webView){
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
