/*
 * Declares the JavaScript bridge for the grade report page: praise and cancelPraise are exposed to
 * page scripts through the JavascriptInterface annotation, and their empty bodies do nothing until
 * a subclass overrides them, as the grade report activity does.
 */
package com.pelnevel.android.lyyd.student_report.gradeReport.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * js interaction abstract
 */
public abstract class GradeReportJsInteraction extends CommonJsInteraction implements INotProguard
{
    public GradeReportJsInteraction(WebView webView) {
        super(webView);
    }

    /**
     * 点赞
     * @param praiseType
     * @param bjr
     */
    @JavascriptInterface
    public void praise(String praiseType, String bjr){}

    /**
     * 取消点赞
     * @param praiseType
     * @param bjr
     */
    @JavascriptInterface
    public void cancelPraise(String praiseType, String bjr){}
}
