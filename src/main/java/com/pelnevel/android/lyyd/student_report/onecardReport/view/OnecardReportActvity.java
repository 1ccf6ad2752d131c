/*
 * Shows the campus-card consumption-rank report in a WebView. Unlike the library report, it does
 * not wait for term info. initData sets up the toolbar title hook, configures the WebView and
 * registers the ybginterface bridge. It then loads the school report URL, or binds a retryable
 * network-error state when offline. Praise and cancel-praise calls from the page pass xh and
 * ycktotal straight to PraisePresenter, and back presses walk the WebView history before leaving.
 */
package com.pelnevel.android.lyyd.student_report.onecardReport.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_report.R;
import com.pelnevel.android.lyyd.student_report.RankApiConfig;
import com.pelnevel.android.lyyd.student_report.ReportWebHelper;
import com.pelnevel.android.lyyd.student_report.praise.presenter.PraisePresenter;
import com.pelnevel.android.lyyd.student_report.onecardReport.js.OneCardReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.onecardReport.view.callback.OnecardReportCallback;

/**
 *  学校 - 消费排行--activity
 */
public class OnecardReportActvity extends BaseActivity
    implements OnecardReportCallback
{
    private MultiStateView stateView;
    private AppInfo appInfo;

    private WebView webView;
    private ReportWebHelper webLoader = new ReportWebHelper();
    private boolean exitOnBack = false;
    private RankApiConfig urlProvider = new RankApiConfig();
    private TextView titleView;

    private PraisePresenter presenter;

    /**
     * Registers the bridge under ybginterface. Each script call is wrapped in an
     * AndroidWebViewRunnable and handed to JSUtil.processJSRunnable before it reaches the
     * presenter, which initData creates before this method runs.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void SetJavascriptInterface()
    {
        webView.addJavascriptInterface(new OneCardReportJsInteraction(webView)
        {
            @Override
            @JavascriptInterface
            public void praise(final String xh, final String ycktotal)
            {
                JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView)
                {
                    @Override
                    public void run()
                    {
                        // Both arguments reach the presenter unchanged; no null replacement is
                        // done here.
                        presenter.praise(xh, ycktotal);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void cancelPraise(final String xh, final String ycktotal)
            {
                JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView)
                {
                    @Override
                    public void run()
                    {
                        presenter.cancelPraise(xh, ycktotal);
                    }
                });
            }
        }, "ybginterface");
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.student_report_layout_main;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder)
    {
        // Uses the built-in title when no appInfo was passed, otherwise its YYMC. The TextView is
        // kept so later page titles can overwrite it.
        titleView = toolbarHolder.setTitle(appInfo == null ? "消费排行" : appInfo.getYYMC());

        // The close button is shown only when OPENAPPLICATION equals "1". Clicking it finishes the
        // activity without walking back through web history.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getOPENAPPLICATION())
                && "1".equals(appInfo.getOPENAPPLICATION()))
        {
            toolbarHolder.showRightText("关闭").setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
        }
    }

    @Override
    public void initListeners()
    {

    }

    @Override
    public void initData()
    {
        context = this;
        // Created before SetJavascriptInterface so the bridge callbacks have a presenter to call.
        presenter = new PraisePresenter(this);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);

        appInfo = (AppInfo)getIntent().getSerializableExtra("appInfo");

        webView = (WebView) findView(R.id.report_web);
        // Page titles override the toolbar title only when they are non-empty and the toolbar view
        // already exists.
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                if (titleView != null && !TextUtils.isEmpty(title))
                {
                    titleView.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });

        // The WebView is configured and the bridge registered before any URL loads, so script on
        // the first page can already reach ybginterface.
        webLoader.setupWebView(context, webView);
        SetJavascriptInterface();

        // Offline at start binds NETWORK_ERROR with retry and loads nothing.
        if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application))
        {
            bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);
        }
        else
        {
            webLoader.loadUrl(urlProvider.getSchoolUrl(RankApiConfig.onecardReportUrl), webView, null);
        }
    }

    private Context context;
    @Override
    public void showPraiseResult(String content)
    {
    }

    @Override
    public String getPageName()
    {
        return "consume_rank";
    }

    @Override
    public boolean handleIntent(Intent intent)
    {
        // Returns true without reading the intent.
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // While exitOnBack is false, back goes to the previous web page if there is one, and
        // leaves the activity only when there is none.
        if (!exitOnBack)
        {
            if (webView.canGoBack())
            {
                webView.goBack();
            }
            else
            {
                super.onBackPressed();
            }
        }
        else
        {
            super.onBackPressed();
        }

    }
}
