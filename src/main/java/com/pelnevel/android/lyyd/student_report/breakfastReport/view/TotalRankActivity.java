/*
 * Shows the whole-school breakfast ranking page in a WebView and registers a "ybginterface" bridge
 * that only handles likes and unlikes, passing them to BreakfastPresenter. initData reads the
 * AppInfo extra, shows the loading state, sets up the WebView, registers the bridge and then loads
 * the total rank URL. The opener starts it with request code 1875, and its close button returns
 * RESULT_OK so the opener finishes as well.
 */
package com.pelnevel.android.lyyd.student_report.breakfastReport.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.AndroidWebViewRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_report.R;
import com.pelnevel.android.lyyd.student_report.RankApiConfig;
import com.pelnevel.android.lyyd.student_report.ReportWebHelper;
import com.pelnevel.android.lyyd.student_report.breakfast.presenter.BreakfastPresenter;
import com.pelnevel.android.lyyd.student_report.breakfastReport.js.BreakfastReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.breakfastReport.view.contract.BreakfastReportView;

/**
 * 全校排行
 */
public class TotalRankActivity extends BaseActivity implements BreakfastReportView {
    private Context context;
    private MultiStateView stateView;
    private AppInfo appInfo;
    private ReportWebHelper reportLoader = new ReportWebHelper();
    private WebView webView;
    private boolean exitOnBack = false;
    private BreakfastPresenter presenter;
    private RankApiConfig urlProvider = new RankApiConfig();


    @Override
    protected int getLayoutId() {
        return R.layout.student_report_layout_main;
    }

    /**
     * Only praise and cancelPraise are overridden here, so JumpToTotalRank and JumpToMyActivity
     * calls from this page fall through to the base class's empty bodies and do nothing. The
     * bridge must be registered before loadUrl, because injected objects only appear in JavaScript
     * on the next page load.
     */
    @SuppressLint({"JavascriptInterface","AddJavascriptInterface"})
    public void SetJavascriptInterface(){
        //app与js交互
        webView.addJavascriptInterface(new BreakfastReportJsInteraction(webView) {

            @Override
            @JavascriptInterface
            public void praise(String itemId,String ownerId) {
                // The call arrives off the UI thread, so the presenter call is wrapped in an
                // AndroidWebViewRunnable and handed to JSUtil.processJSRunnable; the ids are
                // captured from the bridge arguments.
                JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
                    @Override
                    public void run() {
                        presenter.praise(itemId,ownerId);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void cancelPraise(String itemId,String ownerId) {
                JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
                    @Override
                    public void run() {
                        presenter.cancelPraise(itemId,ownerId);
                    }
                });
            }
        }, "ybginterface");
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        // Falls back to "全校排行" when no AppInfo extra was passed; otherwise it uses the app's YYMC
        // value.
        toolbarHolder.setTitle(appInfo == null ? "全校排行" : appInfo.getYYMC());
        if(appInfo!=null && !TextUtils.isEmpty(appInfo.getOPENAPPLICATION()) && "1".equals(appInfo.getOPENAPPLICATION())){
            toolbarHolder.showRightText("关闭").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting RESULT_OK before finish is what makes the opener, waiting on request
                    // code 1875, close itself too.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    @Override
    public void initData() {
        this.context = this;
        // The presenter is created before the bridge is registered, so praise calls from the page
        // always find it set.
        presenter = new BreakfastPresenter(this);
        stateView = findView(R.id.apppage_light_app_state);
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        this.webView = findView(R.id.report_web);
        // The loading state is shown on stateView before the WebView is set up; unlike the class
        // rank screen, no connectivity check happens before loading.
        showLoading(stateView);
        reportLoader.setupWebView(context, webView);
        SetJavascriptInterface();
        // 直接加载
        reportLoader.loadUrl(urlProvider.getSchoolUrl(RankApiConfig.totalRankUrl), webView,null);
    }

    @Override
    public void onBackPressed() {
        // While exitOnBack stays false, Back first navigates back inside the page; leaving by Back
        // sets no result, so the opener stays open.
        if (exitOnBack) {
            super.onBackPressed();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void showPraiseResult(String response) {

    }
}
