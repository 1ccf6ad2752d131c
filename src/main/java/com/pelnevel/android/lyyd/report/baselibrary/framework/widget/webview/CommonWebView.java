/*
 * A WebView that sets itself up the same way whichever constructor creates or inflates it. Each
 * constructor calls the superclass and then init. init turns on JavaScript, installs a default
 * chrome client and a CommonWebViewClient, and turns off file access. Pages shown here therefore
 * get the client script and the bundled library files from that client instead of fetching them.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;

import java.util.Set;

public class CommonWebView extends WebView {
    public CommonWebView(Context context) {
        super(context);
        init(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The superclass constructor that takes a style resource exists only from API 21, so this one
     * must be called only on those releases.
     */
    @TargetApi(21)
    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean
            privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        DownloadUtils.removeWebViewJsInterfaces(this);
        setWebChromeClient(new WebChromeClient());
        setVerticalScrollBarEnabled(false);
        // The client reads bundled files through the context's AssetManager rather than file URLs,
        // so they still load even though file access is switched off next.
        setWebViewClient(new CommonWebViewClient(context));
        settings.setAllowFileAccess(false);
    }

    private String keySetIscontainsUrl(Set<String> keySet,String url){
        if(TextUtils.isEmpty(url)) return null;
        for(String key:keySet){
            if(url.endsWith(key))
            {
                return key;
            }
        }
        return null;
    }
}
