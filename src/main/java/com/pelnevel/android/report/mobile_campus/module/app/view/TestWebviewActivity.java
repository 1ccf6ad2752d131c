/*
 * Opens a fixed address in the com.tencent.smtt.sdk WebView once all its settings are applied.
 * Among those settings are JavaScript, DOM storage, geolocation with its database under the app
 * files directory, no caching, mixed content allowed and media playback without a user gesture.
 * Every link is loaded in the same view. A download whose url starts with "blob" is handed to
 * X5LocateJsInteration, which turns it into script that is run in the page; other downloads are
 * not handled. The screen reads no intent extras and registers no listeners.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5LocateJsInteration;
import com.pelnevel.android.report.mobile_campus.R;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TestWebviewActivity extends BaseActivityEx {
    WebView webView;
    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_test_webview;
    }


    @Override
    @SuppressLint({"JavascriptInterface","AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void initData() {
        webView = findView(R.id.mWebview);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // 允许混合内容
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setGeolocationEnabled(true);
        // Geolocation data is stored in the app's private files directory, which getFilesDir
        // returns.
        webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        webView.setVerticalScrollBarEnabled(false);
        //设置自适应屏幕，两者合用
        webView.getSettings().setLoadWithOverviewMode(true); //将图片调整到适合webview的大小
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setTextZoom(100);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // Loading the url here and returning true keeps every navigation inside this view.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setDownloadListener(new com.tencent.smtt.sdk.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                // For a blob url, the script string from X5LocateJsInteration is loaded into the
                // same WebView; for any other url this listener does nothing.
                if (url.startsWith("blob")) {
                    String js = X5LocateJsInteration.getBase64StringFromBlobUrl(url);
                    webView.loadUrl(js);
                }
            }
        });
        // The address and its query parameters are fixed in code, so nothing passed in the intent
        // changes what this screen opens.
        webView.loadUrl("https://cas.campus.example:9882/lyuapServer/ssoVilidate?code=CODE_PLACEHOLDER&encrycode=ENCRYCODE_PLACEHOLDER&appid=APP_ID_PLACEHOLDER&service=http%3A%2F%2Fjw.campus.example%3A17230%2Fyjw%2Fpages%2Flogin%2Fhome.html");
    }
    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {

    }
}
