/*
 * Base bridge object for the consumption report page's JavaScript. Its praise and cancelPraise
 * hooks each take xh and ycktotal and do nothing here, until a subclass overrides them to handle
 * page clicks.
 */
package com.pelnevel.android.lyyd.student_report.onecardReport.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public abstract class OneCardReportJsInteraction extends CommonJsInteraction implements INotProguard
{
    public OneCardReportJsInteraction(WebView webView)
    {
        super(webView);
    }

    @JavascriptInterface
    public void praise(String xh, String ycktotal)
    {
        // 点赞
    }

    @JavascriptInterface
    public void cancelPraise(String xh, String ycktotal)
    {
        // 取消点赞
    }
}
