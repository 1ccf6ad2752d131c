/*
 * Shows a single web page with a title in a plain platform WebView. start() puts the title and url
 * into the intent extras, handleIntent copies them into fields, onToolbarCreated uses the title,
 * and initData loads the url. Both the toolbar's navigation button and the back key first step
 * back through the page history, and close the screen only when there is no history left.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;

public class SimpleWebViewActivity extends BaseActivityEx {
    ProgressBar progressBar;
    WebView webView;
    String title;
    MultiStateView stateView;
    String url;
    /**
     * Launches this screen from any context. The title and url travel as "title" and "url" extras,
     * which handleIntent reads back.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_simple_webview;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        toolbarHolder.setTitle(title);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If webView is null, the navigation button does nothing, whereas onBackPressed
                // still finishes in that case.
                if(webView!=null){
                    if(webView.canGoBack()) {
                        webView.goBack();
                    }else {
                        finish();
                    }
                }
            }
        });
    }
    @Override
    public void initData() {
        checkSystemSwitch = false;
        stateView = findView(R.id.apppage_light_app_state);
        progressBar = findView(R.id.progressBar);
        webView = findView(R.id.mWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true); //将图片调整到适合webview的大小
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//载入页面进度当页面加载结束的时候 隐藏进度条
                // At 100 the bar is hidden. For any lower value it is shown again if it was hidden
                // and set to that value, so a new navigation brings the bar back.
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                }else{
                    if(progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default WebViewClient returns false here, so links load inside this WebView
                // instead of opening another app.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.loadUrl(url);
    }
    @Override
    public void onBackPressed() {
        if(webView!=null){
            if(webView.canGoBack()) {
                webView.goBack();
            }else {
                finish();
            }
        }else {
            finish();
        }
    }
    @Override
    public boolean handleIntent(Intent intent) {
        // Both extras may be absent; the method still returns true, and the title and url are then
        // null.
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        return true;
    }
}
