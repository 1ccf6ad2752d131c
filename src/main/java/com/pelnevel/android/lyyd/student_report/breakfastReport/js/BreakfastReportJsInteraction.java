/*
 * Declares the JavaScript bridge for the breakfast ranking pages: four @JavascriptInterface
 * methods with empty bodies, so a page call does nothing until an activity's anonymous subclass
 * overrides that method.
 */
package com.pelnevel.android.lyyd.student_report.breakfastReport.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 早餐排行-h5与java交互
 */
public abstract class BreakfastReportJsInteraction extends CommonJsInteraction implements INotProguard {
    public BreakfastReportJsInteraction(WebView mWebView) {
        super(mWebView);
    }

    @JavascriptInterface
    public void JumpToTotalRank() {
    }

    @JavascriptInterface
    public void JumpToMyActivity() {
    }

    /**
     * The page passes the liked item's id and its owner's id; the activity subclasses hand both
     * unchanged to BreakfastPresenter.
     */
    @JavascriptInterface
    public void praise(String itemId, String ownerId) {

    }

    @JavascriptInterface
    public void cancelPraise(String itemId, String ownerId) {

    }
}
