/*
 * Shows the full term study report for the most recent term. initData sets up the web view and
 * asks TermInfoPresenter to load the recent term. The presenter is given this activity as its
 * StudyReportCallback, so the term is expected to arrive through showTermInfo. showTermInfo then
 * either shows a state page or loads the school report URL with the term as parameters. The
 * toolbar's Close button returns RESULT_OK, which StudyReportActivity treats as a signal to finish
 * as well.
 */
package com.pelnevel.android.lyyd.student_report.studyReport.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_report.R;
import com.pelnevel.android.lyyd.student_report.RankApiConfig;
import com.pelnevel.android.lyyd.student_report.ReportWebHelper;
import com.pelnevel.android.lyyd.student_report.term.presenter.TermInfoPresenter;
import com.pelnevel.android.lyyd.student_report.studyReport.entity.TermInfo;
import com.pelnevel.android.lyyd.student_report.studyReport.view.callback.StudyReportCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 学期学习报告详情页面
 */

public class DetailActivity extends BaseActivity implements StudyReportCallback{
    private Context context;
    private WebView webView;
    private ReportWebHelper reportLoader = new ReportWebHelper();
    private MultiStateView stateView;
    private TermInfoPresenter presenter;
    /**
     * While false, back first walks the web view's page history before leaving the activity.
     */
    private boolean exitAllowed = false;
    /**
     * Request parameters passed to reportLoader.loadUrl; filled with xn and xq only once the term
     * is known.
     */
    private Map<String, Object> params = new HashMap<>();
    private RankApiConfig urlConfig = new RankApiConfig();
    private AppInfo appInfo;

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
        toolbarHolder.setTitle(appInfo==null?"学期学习报告":appInfo.getYYMC());
        // Close is shown only when OPENAPPLICATION is exactly "1"; a null or empty value, or any
        // other value, leaves the toolbar without it.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getOPENAPPLICATION()) && "1".equals(appInfo.getOPENAPPLICATION())) {
            toolbarHolder.showRightText("关闭").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 equals RESULT_OK, so the launching StudyReportActivity sees request 1872
                    // with RESULT_OK and finishes too. Leaving by the back key sends no result, so
                    // that activity stays open.
                    setResult(-1);
                    finish();
                }
            });
        }
    }

    @Override
    public void initData() {
        context = this;
        presenter = new TermInfoPresenter(this);
        stateView = (MultiStateView) findView(R.id.apppage_light_app_state);
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        webView = (WebView) findView(R.id.report_web);
        // The web view is configured here, but nothing is loaded until the term arrives in
        // showTermInfo.
        reportLoader.setupWebView(context, webView);
        presenter.loadRecentTerm();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onBackPressed() {
        if (exitAllowed) {
            super.onBackPressed();
        } else {
            // With no page history left, back falls through to the normal activity exit.
            if(webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void showTermInfo(TermInfo termInfo) {
        // A null term means no report can be built, so the empty-score page is shown instead of
        // loading.
        if (null != termInfo) {
            // Null term fields become "", so the request always carries both keys. For example, XN
            // "2023" with XQ null gives xn=2023 and xq="".
            params.put("xn", termInfo.getXN() == null ? "" : termInfo.getXN());
            params.put("xq", termInfo.getXQ() == null ? "" : termInfo.getXQ());

            // Connectivity is checked only after the params are filled, so a retry can reuse them.
            if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)) {
                bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);
            } else {
                // The state view is set up before loading, so the report replaces the pending
                // state.
                setupStateView(stateView);
                reportLoader.loadUrl(urlConfig.getSchoolUrl(RankApiConfig.gradeReportIndexUrl), webView, params);
            }
        } else {
            bindStateView(stateView, Page.EMPTY_SCORE.extra(getString(R.string.student_report_empty_score_report)));
        }
    }

}
