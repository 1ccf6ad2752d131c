/*
 * Runnable that the JavaScript bridge queues to reload the activity's page, first marking its
 * history to be cleared once that reload reaches full progress.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl;

import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.AndroidWebViewRunnable;

class ReloadRunnable extends AndroidWebViewRunnable {

    final WebViewJsBridge bridge;

    ReloadRunnable(WebViewJsBridge bridge, WebView webView) {
        super(webView);
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // The flag is only set and the page only reloaded while the bridge still has a WebView.
        if (bridge.mWebView != null) {
            bridge.activity.historyClearPending = true;
            bridge.activity.loadPage();
        }
    }
}
