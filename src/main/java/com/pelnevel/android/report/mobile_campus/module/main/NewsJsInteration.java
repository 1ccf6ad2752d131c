/*
 * Gives a WebView a script bridge built on CommonJsInteraction; the @JavascriptInterface
 * annotation exposes jumpMoreDetail, so JavaScript running in the loaded page can call it by that
 * name.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class NewsJsInteration extends CommonJsInteraction implements INotProguard {

    public NewsJsInteration(WebView webView) {
        super(webView);
    }

    @JavascriptInterface
    public void jumpMoreDetail() {
    }
}
