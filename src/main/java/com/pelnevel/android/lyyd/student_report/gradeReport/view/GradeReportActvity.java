/*
 * Shows the grade ranking report as a web page and passes its like actions back to native code.
 * initData reads the school year and term from the intent into the params map, prepares the
 * WebView, adds the title handler and the JS bridge, and then either loads the report URL or shows
 * a network-error state. Script calls to praise or cancelPraise are wrapped in runnables and
 * passed on to the presenter.
 */
package com.pelnevel.android.lyyd.student_report.gradeReport.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.AndroidWebViewRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_report.R;
import com.pelnevel.android.lyyd.student_report.RankApiConfig;
import com.pelnevel.android.lyyd.student_report.ReportWebHelper;
import com.pelnevel.android.lyyd.student_report.gradeReport.presenter.GradeReportPresenter;
import com.pelnevel.android.lyyd.student_report.gradeReport.js.GradeReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.gradeReport.view.contract.GradeReportView;

import java.util.HashMap;
import java.util.Map;

/**
 * 成绩排行
 */
public class GradeReportActvity extends BaseActivityEx implements GradeReportView{

    Context context;

    /**
     * Created in initData before the page loads, so bridge calls from the page find it set; the
     * bridge callbacks use it without a null check.
     */
    private GradeReportPresenter presenter;


    private ReportWebHelper reportLoader = new ReportWebHelper();
    private WebView webView;//成绩排行的

    private MultiStateView stateView;

    private boolean isRootPage = false;      //为 true 时返回键直接退出，不在网页内后退
    private TextView titleView;

    //全局参数
    private Map<String, Object> params = new HashMap<String, Object>();
    private RankApiConfig urlHelper = new RankApiConfig();

    /**
     * Read from the "appInfo" intent extra; when the extra is absent this is null, and the toolbar
     * then uses the fixed title and shows no close action.
     */
    private AppInfo appInfo;
    private String schoolYear;                              //学年
    private String term;                                    //学期

    @Override
    public String getPageName() {
        return "grade_rank";
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.student_report_layout_main;
    }

    /**
     * Must run after webView is assigned in initData. The bridge is registered under the name
     * "ybginterface", which is the global object page scripts call. JavascriptInterface methods
     * are invoked off the main thread, and each call is passed through JSUtil.processJSRunnable
     * rather than reaching the presenter directly.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void SetJavascriptInterface() {
        webView.addJavascriptInterface(new GradeReportJsInteraction(webView) {
            @Override
            @JavascriptInterface
            public void cancelPraise(final String praiseType, final String bjr) {
                JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
                    @Override
                    public void run() {
                        presenter.cancelPraise(praiseType, bjr);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void praise(final String praiseType, final String bjr) {
                //执行点赞
                JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
                    @Override
                    public void run() {
                        presenter.praise(praiseType, bjr);
                    }
                });
            }
        }, "ybginterface");
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        // The returned view is kept so that onReceivedTitle can later replace this title with the
        // page's own.
        titleView = toolbarHolder.setTitle(appInfo == null ? "绩点排行" : appInfo.getYYMC());
        // The close action appears only when appInfo exists and its OPENAPPLICATION value equals
        // "1". Tapping it finishes the activity outright and skips the web history that the back
        // key walks.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getOPENAPPLICATION()) && "1".equals(appInfo.getOPENAPPLICATION())) {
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
        context = GradeReportActvity.this;
        presenter = new GradeReportPresenter(this);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        // These extras may be absent; in that case xn and xq are still put into params, as null
        // values.
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        schoolYear = getIntent().getStringExtra("xn");
        term = getIntent().getStringExtra("xq");

        //设置全局参数
        params.put("xn", schoolYear);
        params.put("xq", term);

        webView = (WebView) findView(R.id.report_web);
        reportLoader.setupWebView(context, webView);
        // titleView is null if a page title arrives before the toolbar is created, and empty
        // titles are ignored; in both cases the toolbar keeps its earlier title.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        SetJavascriptInterface();

        // When offline, the page is not loaded at all; the state view shows the network-error page
        // with a retry binding instead.
        if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)) {
            bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);
        }else{
            reportLoader.loadUrl(urlHelper.getSchoolUrl(RankApiConfig.gradeReportUrl), webView, params);
        }
    }

    @Override
    public void showPraiseResult(String message) {

    }

    @Override
    public boolean handleIntent(Intent data) {
        return true;
    }


    @Override
    public void onBackPressed() {

        // Back first steps through the WebView's history, and the activity closes only when there
        // is no earlier page.
        if (!isRootPage) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }

        } else {
            super.onBackPressed();
        }
    }
}
