/*
 * Bridge object that the study report web page can call into, with a JumpToDetail entry point that
 * does nothing here; StudyReportActivity overrides it so that a tap in the page opens
 * DetailActivity.
 */
package com.pelnevel.android.lyyd.student_report.studyReport.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * <p>学期学习报告h5和android交互
 */
public abstract class StudyReportJsInteraction extends CommonJsInteraction implements INotProguard {
    public StudyReportJsInteraction(WebView mWebView) {
        super(mWebView);
    }

    /**
     * 调用页面更多跳转方法
     */
    @JavascriptInterface
    public void JumpToDetail() {

    }
}
