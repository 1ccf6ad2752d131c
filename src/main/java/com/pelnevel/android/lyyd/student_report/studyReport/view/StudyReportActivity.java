/*
 * Shows the short term study report in a web view and lets the page open the full DetailActivity.
 * initData loads the school's report URL with xn and xq set to null, unlike DetailActivity, which
 * sends the recent term. The page title, when not empty, replaces the toolbar title. The page
 * calls JumpToDetail through the "ybginterface" bridge, which starts DetailActivity for request
 * 1872. If DetailActivity returns RESULT_OK, this activity finishes as well, so closing the detail
 * page closes both.
 */
package com.pelnevel.android.lyyd.student_report.studyReport.view;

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
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_report.R;
import com.pelnevel.android.lyyd.student_report.RankApiConfig;
import com.pelnevel.android.lyyd.student_report.ReportWebHelper;
import com.pelnevel.android.lyyd.student_report.studyReport.js.StudyReportJsInteraction;

import java.util.HashMap;
import java.util.Map;

/**
 *"简版"学期学习报告
 */

public class StudyReportActivity extends BaseActivityEx{
    private Context context;
    private WebView webView;
    private ReportWebHelper reportLoader = new ReportWebHelper();
    private MultiStateView stateView;
    private boolean exitAllowed = false;
    private Map<String, Object> params = new HashMap<>();
    private RankApiConfig urlConfig = new RankApiConfig();
    private AppInfo appInfo;
    private TextView titleView;

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.student_report_layout_main;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        // The title view is kept so that onReceivedTitle can overwrite it with the page's own
        // title later.
        titleView = toolbarHolder.setTitle(appInfo==null?"学期学习报告":appInfo.getYYMC());
        // Close appears only when OPENAPPLICATION equals "1"; here it finishes without setting a
        // result.
        if (appInfo != null&&!TextUtils.isEmpty(appInfo.getOPENAPPLICATION()) && "1".equals(appInfo.getOPENAPPLICATION())) {
            toolbarHolder.showRightText("关闭").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    public void initData() {
        context = this;
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        // Both keys are sent with null values, so the report is requested without a specific term.
        params.put("xn", null);
        params.put("xq", null);
        webView = (WebView) findView(R.id.report_web);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // titleView is assigned only in onToolbarCreated, so a title received before the
                // toolbar exists is dropped. An empty title keeps the current toolbar text.
                if(titleView != null) {
                    if(!TextUtils.isEmpty(title)) {
                        titleView.setText(title);
                    }
                }
                super.onReceivedTitle(view, title);
            }
        });
        reportLoader.setupWebView(context, webView);
        // The bridge is registered before loadUrl, so it is already in place when the page loads.
        SetJavascriptInterface();

        if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)) {
            bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);
        } else {
            reportLoader.loadUrl(urlConfig.getSchoolUrl(RankApiConfig.gradeReportIndexUrl), webView, params);
        }
    }

    @JavascriptInterface
    @SuppressLint("AddJavascriptInterface")
    public void SetJavascriptInterface() {
        // Anonymous subclass whose JumpToDetail builds the detail intent from this activity's
        // context and appInfo.
        StudyReportJsInteraction jsInteraction = new StudyReportJsInteraction(webView) {
            @Override
            @JavascriptInterface
            public void JumpToDetail() {
                // JavascriptInterface methods are called on a WebView background thread, so
                // starting the activity is handed to JSUtil.processJSRunnable rather than done
                // directly on that thread.
                JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
                    @Override
                    public void run() {
                        Intent intent = new Intent(StudyReportActivity.this.context, DetailActivity.class);
                        intent.putExtra("appInfo", StudyReportActivity.this.appInfo);
                        // Request code 1872 must match the check in onActivityResult for closing
                        // to cascade back to this activity.
                        openActivityForResultWithAnim(intent, 1872);
                    }
                });
            }
        };
        // Page scripts reach the bridge under the name ybginterface, for example by calling
        // ybginterface.JumpToDetail().
        webView.addJavascriptInterface(jsInteraction, "ybginterface");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to 1872 finishes this activity; backing out of the detail page
        // yields RESULT_CANCELED and keeps it open.
        if(resultCode == RESULT_OK && requestCode == 1872) {
            finish();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onBackPressed() {
        if (exitAllowed) {
            super.onBackPressed();
        } else {
            // Back navigates the web history first and exits only when the page has none left.
            if(webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

}
