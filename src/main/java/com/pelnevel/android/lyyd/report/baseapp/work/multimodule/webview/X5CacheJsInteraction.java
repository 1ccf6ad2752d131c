/*
 * Gives a page in an X5 WebView a small key-value store backed by a YyidCache named by cacheName.
 * put and get, the two JavaScript entry points, run through X5JSUtil.processJSRunnable. get sends
 * its answer back later by calling the page's getKeyResult function, while the Java method
 * getKeyResult reads the value directly. clear and clearAll are plain Java methods, so pages
 * cannot call them.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.webkit.JavascriptInterface;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.cache.YyidCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.TbsWebViewRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.Locale;

/**
 * webView 缓存js交互对象
 */
public class X5CacheJsInteraction implements INotProguard{
    private YyidCache cacheJsMode;
    private WebView mWebView;

    /**
     * @param cacheName 缓存key
     */
    public X5CacheJsInteraction(WebView webView,String cacheName) {
        this.mWebView=webView;
        cacheJsMode=new YyidCache(cacheName);
    }

    @JavascriptInterface
    public void put(final String key,final String value) {
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                cacheJsMode.putValue(key,value);
            }
        });
    }
    @JavascriptInterface
    public void get(final String key) {
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                // If getValue returns null, String.valueOf turns it into the text null, so the
                // page receives the string "null" rather than a JavaScript null.
                mWebView.loadUrl(String.format(Locale.getDefault(),"javascript:getKeyResult(%s)",JSONObject.quote(String.valueOf(cacheJsMode.getValue(key)))));
            }
        });
    }

    /**
     * 直接同步获取缓存数据
     */
    public String getKeyResult(final String key) {
        return cacheJsMode.getValue(key);
    }
    /**
     * 清理同名缓存
     */
    public void clear() {
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                cacheJsMode.clearCache();
            }
        });
    }

    /**
     * 全部清理同名缓存
     */
    public void clearAll() {
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                cacheJsMode.clearAll();
            }
        });
    }
}
