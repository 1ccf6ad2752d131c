/*
 * Base bridge object for the library report page's JavaScript. Its praise and cancelPraise hooks
 * each take a tid and do nothing here. A subclass overrides them to act when page script calls
 * them.
 */
package com.pelnevel.android.lyyd.student_report.libraryReport.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public abstract class LibraryReportJsInteraction extends CommonJsInteraction
    implements INotProguard
{
    public LibraryReportJsInteraction(WebView webView){
        super(webView);
    }

    @JavascriptInterface
    public void praise(String tid)
    {
        // 点赞
    }

    @JavascriptInterface
    public void cancelPraise(String tid)
    {
        // 取消点赞
    }
}
