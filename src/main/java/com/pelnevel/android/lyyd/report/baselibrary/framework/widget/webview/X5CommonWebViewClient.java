/*
 * Does the same local serving as CommonWebViewClient, but for the com.tencent.smtt WebView SDK and
 * its response type. Requests whose URL contains ybg_js/clientlocal.js receive the generated
 * client script. URLs ending in an assetMap key receive the bundled asset file. All other requests
 * fall back to the SDK's default handling, as does every request when the context is null.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.webview;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

public class X5CommonWebViewClient extends WebViewClient {
	
	/**
	 * Holds URL suffixes mapped to bare asset file names. It is static, so every instance shares
	 * one map, which the static block fills at class load.
	 */
	private static HashMap<String, String> assetMap = new HashMap<>();
    private Context context;
    static {
        assetMap.put("static/js/bootstrap.min.js","bootstrap.min.js");
        assetMap.put("static/js/highcharts-3d.js","highcharts-3d.js");
        assetMap.put("static/js/highcharts-more.js","highcharts-more.js");
        assetMap.put("static/js/highcharts.js","highcharts.js");
        assetMap.put("static/js/jquery.min.js","jquery.min.js");
        assetMap.put("static/css/bootstrap-theme.min.css","bootstrap-theme.min.css");
        assetMap.put("static/css/bootstrap.min.css","bootstrap.min.css");
    }
    public X5CommonWebViewClient(Context context){
        this.context = context;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if(context == null)
            return super.shouldInterceptRequest(view, url);
        if (url.contains("ybg_js/clientlocal.js")) {
            // Calling getClientScript on each request keeps the version name and model in the
            // response current.
            ByteArrayInputStream stream = new ByteArrayInputStream(ClientScriptBuilder.getClientScript().getBytes());
            return new WebResourceResponse("text/javascript", "UTF-8", stream);
        }

        //特别小心添加的URL存在包含的问题
        Set<String> assetUrlSet = assetMap.keySet();
        if(assetUrlSet != null){
            // For example, a page asking for .../static/js/highcharts.js is served the asset
            // highcharts.js as text/javascript. A .js request whose suffix is not a key, such as
            // one with a query string, returns null here and is passed on.
            String assetUrl = findMatchingSuffix(assetUrlSet, url);
            if(!TextUtils.isEmpty(assetUrl)){
                String assetPath =assetMap.get(assetUrl);
                if(!TextUtils.isEmpty(assetPath)){
                    try {
                        // If the asset is missing, the IOException is logged and the request falls
                        // through to the default.
                        return new WebResourceResponse(assetPath.endsWith(".css") ? "text/css" : "text/javascript", "UTF-8", context.getAssets().open(assetPath));
                    } catch (IOException e){
                        e.printStackTrace();
                    }
                }
            }
        }
        return super.shouldInterceptRequest(view, url);
    }
    /**
     * 判断字符串的后缀是否在列表中
     * @param keySet set
     * @param url 字符串
     * @return 关键字
     */
    private String findMatchingSuffix(Set<String> keySet,String url){
        // Scans the keys in HashMap order and returns the first one the URL ends with. An empty
        // URL or no match returns null, and the caller then uses the default handling.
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
