/*
 * Hosts a single WebView that loads a fixed test page with JavaScript enabled and may open windows
 * without a user gesture. The WebViewClient sees each resource request. When the URL contains one
 * fixed CDN script address, the script is served from the app's index.js asset; every other
 * request keeps the default response. The clients are set before loadUrl, so they handle the first
 * page too.
 */
package com.pelnevel.android.lyyd.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;

import java.io.IOException;

public class MainActivity extends Activity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        webView = findViewById(R.id.wv1);
        final WebView xwebView = webView;
        WebSettings webSettings = xwebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        DownloadUtils.removeWebViewJsInterfaces(xwebView);

        xwebView.setWebChromeClient(new WebChromeClient());
        xwebView.setVerticalScrollBarEnabled(false); //取消滚动条
        xwebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = null;
                // Returning null lets the WebView load the resource itself, which is what happens
                // on every request below Honeycomb.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    return response;
                }
                response = super.shouldInterceptRequest(view, url);
                if (url.contains("http://cdn.bootcss.com/jquery/1.11.2/jquery.min.js")) {
                    try {

                        // The asset stream becomes the response body. If opening it throws, the
                        // default response from super is kept and the script comes from the
                        // network.
                        response = new WebResourceResponse("text/javascript", "UTF-8", getAssets().open("index.js"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return response;
            }
        });
        xwebView.loadUrl("http://api-server.example:8080/mobileapi/html/test");
    }

    public void tiaozhuanToSecond(View view) {

    }
}
