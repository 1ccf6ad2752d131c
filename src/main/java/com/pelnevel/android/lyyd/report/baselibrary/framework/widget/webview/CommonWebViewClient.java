/*
 * Intercepts web-view resource requests to serve some content locally. A URL containing
 * ybg_js/clientlocal.js gets the generated script from ClientScriptBuilder. A URL ending in an
 * assetMap key gets the mapped file from the app's assets. Any other request, and every request
 * while no context was given, goes to the default handling and loads normally.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

public class CommonWebViewClient extends WebViewClient {

    /**
     * Maps a URL suffix to the name of the asset file served for it, opened from the assets root.
     * The map is shared by all instances and filled once in the static block.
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
    public CommonWebViewClient(Context context){
        this.context = context;
    }

    @Override
    @SuppressWarnings("deprecation")
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if(context == null)
            return super.shouldInterceptRequest(view, url);
        if (url.contains("ybg_js/clientlocal.js")) {
            // The script is rebuilt on every matching request from the current version name and
            // device model.
            ByteArrayInputStream stream = new ByteArrayInputStream(ClientScriptBuilder.getClientScript().getBytes());
            return new WebResourceResponse("text/javascript", "UTF-8", stream);
        }

        //特别小心添加的URL存在包含的问题
        Set<String> assetUrlSet = assetMap.keySet();
        if(assetUrlSet != null){
            // For example, .../report/static/css/bootstrap.min.css matches its key and is served
            // from the asset bootstrap.min.css as text/css. The same URL with ?v=2 appended no
            // longer ends with the key, so it goes to the network.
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
        // Returns the first key the URL ends with. HashMap iteration order is unspecified, so if
        // two keys could both match, which one is returned is not fixed.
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
