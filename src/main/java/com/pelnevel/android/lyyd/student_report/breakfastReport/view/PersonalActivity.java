/*
 * Shows the user's own breakfast ranking page in a WebView with no JavaScript bridge. initData
 * reads the AppInfo extra, sets up the WebView and loads the personal rank URL from RankApiConfig
 * without a connectivity check. Its close button returns RESULT_OK to the activity that opened it,
 * which then finishes as well.
 */
package com.pelnevel.android.lyyd.student_report.breakfastReport.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_report.R;
import com.pelnevel.android.lyyd.student_report.RankApiConfig;
import com.pelnevel.android.lyyd.student_report.ReportWebHelper;

/**
 * 个人排行
 */
public class PersonalActivity extends BaseActivityEx {
    private Context context;
    private MultiStateView stateView;
    private AppInfo appInfo;
    private ReportWebHelper reportLoader = new ReportWebHelper();
    private WebView webView;
    private boolean exitOnBack = false;
    private RankApiConfig urlProvider = new RankApiConfig();

    @Override
    protected int getLayoutId() {
        return R.layout.student_report_layout_main;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        // With no AppInfo extra, the fixed title "我的首页" is used; otherwise the app's YYMC value.
        toolbarHolder.setTitle(appInfo == null ? "我的首页" : appInfo.getYYMC());
        if(appInfo!=null && !TextUtils.isEmpty(appInfo.getOPENAPPLICATION()) && "1".equals(appInfo.getOPENAPPLICATION())){
            toolbarHolder.showRightText("关闭").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RESULT_OK tells BreakfastReportActvity, which started this with request code
                    // 1874, to finish too, so one tap closes both screens.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    @Override
    public void initData() {
        this.context = this;
        stateView = findView(R.id.apppage_light_app_state);
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        this.webView = findView(R.id.report_web);
        // The WebView is set up before loading so that the page loads with the helper's
        // configuration applied.
        reportLoader.setupWebView(context, webView);
        // 直接加载
        reportLoader.loadUrl(urlProvider.getSchoolUrl(RankApiConfig.personalRankUrl), webView,null);
    }

    @Override
    public void onBackPressed() {
        // While exitOnBack stays false, Back walks the WebView history and only leaves, without
        // setting a result, once the history is empty, so the opener stays open.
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
}
