/*
 * Hosts the class breakfast ranking web page in a WebView and lets the page drive native actions
 * through a bridge registered as "ybginterface". initData reads the AppInfo extra, sets up the
 * WebView, registers the bridge and, if the network is up, loads the class rank URL built by
 * RankApiConfig. Page calls open TotalRankActivity or PersonalActivity with request codes 1875 and
 * 1874, or pass like and unlike requests to BreakfastPresenter. When either child returns
 * RESULT_OK, this activity finishes too, so closing a child closes the whole chain.
 */
package com.pelnevel.android.lyyd.student_report.breakfastReport.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.AndroidWebViewRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_report.R;
import com.pelnevel.android.lyyd.student_report.RankApiConfig;
import com.pelnevel.android.lyyd.student_report.ReportWebHelper;
import com.pelnevel.android.lyyd.student_report.breakfast.presenter.BreakfastPresenter;
import com.pelnevel.android.lyyd.student_report.breakfastReport.js.BreakfastReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.breakfastReport.view.contract.BreakfastReportView;

/**
 * 早餐排行
 */
public class BreakfastReportActvity extends BaseActivity implements BreakfastReportView {
    private Context context;
    private MultiStateView stateView;
    private AppInfo appInfo;
    private ReportWebHelper reportLoader = new ReportWebHelper();
    private TextView titleView;
    private WebView webView;
    /**
     * While this stays false, Back first walks the WebView's history and only leaves the activity
     * once there is nothing to go back to.
     */
    private boolean exitOnBack = false;
    private BreakfastPresenter presenter;
    /**
     * Builds the school-specific page URLs from the RankApiConfig rank URL constants.
     */
    private RankApiConfig urlProvider = new RankApiConfig();

    @Override
    protected int getLayoutId() {
        return R.layout.student_report_layout_main;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        // The returned TextView is kept so that page titles reported later by the WebView can
        // replace this toolbar title.
        titleView = toolbarHolder.setTitle(appInfo == null ? "早餐排行" : appInfo.getYYMC());
        // The "关闭" (close) action appears only when the app entry's OPENAPPLICATION value is "1";
        // it finishes just this activity, while the child pages also set RESULT_OK first.
        if(appInfo!=null && !TextUtils.isEmpty(appInfo.getOPENAPPLICATION()) && "1".equals(appInfo.getOPENAPPLICATION())){
            toolbarHolder.showRightText("关闭").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void initData() {
        this.context = this;
        presenter = new BreakfastPresenter(this);
        stateView = findView(R.id.common_multi_state_view);
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        this.webView = findView(R.id.report_web);
        // Mirrors the loaded page's title into the toolbar; empty titles are ignored, and the null
        // check covers the case where the toolbar has not yet supplied its title view.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        // The WebView is configured and the bridge registered before loadUrl, because an object
        // added with addJavascriptInterface only shows up in JavaScript on the next page load.
        reportLoader.setupWebView(context, webView);
        SetJavascriptInterface();

        // Only this screen checks connectivity before loading; offline, it shows the network-error
        // page with a retry binding instead of loading the URL.
        if (DeviceUtils.isNetworkConnected(BaselibarayApplication.application)) {
            // 直接加载
            reportLoader.loadUrl(urlProvider.getSchoolUrl(RankApiConfig.classRankUrl), webView,null);
        } else {
            bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);
        }
    }

    /**
     * Registers an anonymous subclass of BreakfastReportJsInteraction under the name
     * "ybginterface", so page script reaches these methods as ybginterface.praise(...) and so on.
     * The overrides read this activity's context, appInfo and presenter fields.
     */
    @SuppressLint({"JavascriptInterface","AddJavascriptInterface"})
    private void SetJavascriptInterface() {
        //app与js交互
        webView.addJavascriptInterface(new BreakfastReportJsInteraction(webView) {
            @Override
            @JavascriptInterface
            public void JumpToTotalRank() {
                // Bridge methods are invoked by the WebView off the UI thread, so each action is
                // wrapped in an AndroidWebViewRunnable and handed to JSUtil.processJSRunnable
                // instead of being run inline.
                JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, TotalRankActivity.class);
                        intent.putExtra("appInfo", appInfo);
                        // Request code 1875 marks the whole-school rank page; onActivityResult
                        // uses it to decide whether to finish this activity as well.
                        openActivityForResultWithAnim(intent,1875);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void JumpToMyActivity() {
                JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, PersonalActivity.class);
                        intent.putExtra("appInfo", appInfo);
                        // Request code 1874 marks the personal page; its close button returns
                        // RESULT_OK, which makes this activity finish too.
                        openActivityForResultWithAnim(intent,1874);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void praise(String itemId,String ownerId) {
                JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
                    @Override
                    public void run() {
                        // itemId and ownerId are captured from the enclosing bridge call, because
                        // the runnable runs later.
                        presenter.praise(itemId,ownerId);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void cancelPraise(String itemId,String ownerId) {
                Log.i("test","onClick");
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: the user opens the whole-school page (1875) and taps close there; it returns
        // RESULT_OK, so this activity finishes too. A plain Back in the child yields no RESULT_OK,
        // so this page stays open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1874) {
               finish();
            }else if (requestCode == 1875) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (exitOnBack) {
            super.onBackPressed();
        } else {
            // Back first pops the page's own navigation history; for example, after following two
            // links inside the page, two Back presses return to the rank page before a third
            // closes the activity.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public String getPageName() {
        return "breakfast_rank";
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
