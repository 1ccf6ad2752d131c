/*
 * Shows the library borrowing-rank report as a web page inside a WebView, with a toolbar title and
 * an optional close button. initData reads the appInfo extra, routes page titles into the toolbar
 * and asks LibraryReportPresenter for term info. Only when showTermInfo receives a non-null term
 * does it configure the WebView, register the ybginterface bridge and load the school report URL.
 * Praise and cancel-praise calls from the page go to the presenter with the stored term's year and
 * semester. Back presses walk the WebView history before leaving.
 */
package com.pelnevel.android.lyyd.student_report.libraryReport.view;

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
import com.pelnevel.android.lyyd.student_report.libraryReport.presenter.LibraryReportPresenter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.student_report.libraryReport.js.LibraryReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.libraryReport.view.contract.LibraryReportView;

/**
 * 学校 - 借阅排行--activity
 */
public class LibraryReportActvity extends BaseActivity
        implements LibraryReportView
{
    private MultiStateView stateView;
    private AppInfo appInfo;

    private WebView webView;
    private ReportWebHelper webLoader = new ReportWebHelper();
    /**
     * Chooses the back behaviour: while false, back steps through web history before closing the
     * activity.
     */
    private boolean exitOnBack = false;
    private RankApiConfig urlProvider = new RankApiConfig();
    private TextView titleView;

    private LibraryReportPresenter presenter;

    /**
     * Exposes a LibraryReportJsInteraction subclass to page script under the name ybginterface. It
     * has to run after termInfo is set, because both bridge methods read termInfo's Xn and Xq;
     * showTermInfo assigns termInfo before calling this. Each script call is wrapped in an
     * AndroidWebViewRunnable and passed to JSUtil.processJSRunnable instead of calling the
     * presenter straight from the JavaScript bridge thread.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void SetJavascriptInterface()
    {
        webView.addJavascriptInterface(new LibraryReportJsInteraction(webView)
                                       {
                                           @Override
                                           @JavascriptInterface
                                           public void praise(final String tid)
                                           {
                                               JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView)
                                               {
                                                   @Override
                                                   public void run()
                                                   {
                                                       // A null year or semester is sent as an empty
                                                       // string, so the presenter gets no null for them;
                                                       // tid passes through unchanged.
                                                       presenter.praise(tid,
                                                                        termInfo.getXn() == null ? "" : termInfo.getXn(),
                                                                        termInfo.getXq() == null ? "" : termInfo.getXq());
                                                   }
                                               });
                                           }

                                           @Override
                                           @JavascriptInterface
                                           public void cancelPraise(final String tid)
                                           {
                                               JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView)
                                               {
                                                   @Override
                                                   public void run()
                                                   {
                                                       // As in praise, a null Xn or Xq becomes an empty
                                                       // string before the cancel request is made.
                                                       presenter.cancelPraise(tid,
                                                                              termInfo.getXn() == null ? "" : termInfo.getXn(),
                                                                              termInfo.getXq() == null ? "" : termInfo.getXq());
                                                   }
                                               });
                                           }
                                       }
                , "ybginterface");
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.student_report_layout_main;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder)
    {
        // Uses the built-in title when no appInfo was passed, otherwise its YYMC. The returned
        // TextView is kept so that page titles can replace it later.
        titleView = toolbarHolder.setTitle(appInfo == null ? "借阅排行" : appInfo.getYYMC());

        // The close button appears only when OPENAPPLICATION is exactly "1"; null, empty or any
        // other value shows none. Clicking it ends the activity directly instead of stepping back
        // through web pages.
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
        // Created first because loadTermInfo at the end of this method reports back through
        // showTermInfo, which uses the presenter's results.
        presenter = new LibraryReportPresenter(this);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);

        // Null when the launching intent carries no appInfo extra; the toolbar code checks for
        // that case.
        appInfo = (AppInfo)getIntent().getSerializableExtra("appInfo");

        webView = (WebView) findView(R.id.report_web);
        // Replaces the toolbar title with the loaded page's title, but only once the toolbar
        // TextView exists and the title is non-empty, so a blank title keeps the current text.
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

        // 请求学期信息
        presenter.loadTermInfo();

    }

    private Context context;
    /**
     * Set only by showTermInfo, and only with a non-null value; the bridge methods read its year
     * and semester.
     */
    private TermParamsEntity termInfo;
    @Override
    public void showTermInfo(TermParamsEntity termInfo)
    {
        // Web setup happens only in this branch, so the page and its bridge never exist without a
        // term. Example: if a term is present but there is no network, NETWORK_ERROR is bound with
        // retry and nothing loads; if the network is up, the library report URL is loaded.
        if (termInfo != null)
        {
            this.termInfo = termInfo;

            webLoader.setupWebView(context, webView);
            SetJavascriptInterface();

            if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application))
            {
                bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);
            }
            else
            {
                webLoader.loadUrl(urlProvider.getSchoolUrl(RankApiConfig.libraryReportUrl), webView, null);
            }

            // Called in both the online and the offline path once a term has arrived.
            setupStateView(stateView);
        }
        else
        {
            // Without term info no page is loaded: offline shows NETWORK_ERROR with retry, online
            // shows the EMPTY_LIBRARY page.
            if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application))
            {
                bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);
            }
            else
            {
                bindStateView(stateView, Page.EMPTY_LIBRARY);
            }
        }
    }

    @Override
    public void showPraiseResult(String content)
    {
    }

    @Override
    public String getPageName()
    {
        return "read_rank";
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
        // While exitOnBack is false, back first returns to the previous page inside the WebView
        // and leaves the activity only when there is no history.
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
