/*
 * Loads report pages into a WebView with encrypted request headers and configures that WebView.
 * loadUrl builds a JSON Access-Token from the current user's session fields and encrypts it, along
 * with any data map, using the session AES key. It sends both as HTTP headers together with
 * Unique-Code and AppType. setupWebView enables JavaScript, zoom, DOM storage and file access and
 * installs a YBGWebViewClient.
 */
package com.pelnevel.android.lyyd.student_report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportWebHelper{
    /**
     * Serialises the current user's id, type, session key and school id into one JSON string under
     * Access-Token; each missing or empty field becomes an empty string rather than null.
     */
    private static HashMap<String,String> buildHeaders() {
        HashMap<String,String> headers = new HashMap<>();
        HeadParamsEntity headParamsEntity = new HeadParamsEntity();
        headParamsEntity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId())?"":UserSession.getCurrentUser().getUserId());
        headParamsEntity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType())?"":UserSession.getCurrentUser().getUserType());
        headParamsEntity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key())?"":UserSession.getCurrentUser().getSession_key());
        headParamsEntity.setXxdm(TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId())?"":UserSession.getCurrentUser().getSchoolId());
        headers.put("Access-Token", JsonUtils.object2JsonString(headParamsEntity));
        return headers;
    }
    /**
     * 加载请求url方法
     */
    public void loadUrl(String url, WebView webView, Map<String, Object> dataMap) {
        // When getAesKey returns an empty string, the method ends without loading anything.
        String aesKey = UserSession.getAesKey(null,false);
        if (!"".equals(aesKey)){
            Map<String, String> result = new HashMap<String, String>();

            //公共参数headers加密,提交到服务器可以正常解析
            HashMap<String, String> headers = ReportWebHelper.buildHeaders();
            // The plain JSON is read back out so that only its encrypted form is sent.
            String headerParamStr = headers.get("Access-Token");
            String aesTokenData = null;
            try {
                // If encryption throws, Access-Token is put with a null value.
                aesTokenData = AesCrypto.encryptText(headerParamStr, aesKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.put("Access-Token", aesTokenData);
            result.put("Unique-Code", UserSession.getOnlyCode());
            result.put("AppType", "ydxy");
            //接口请求参数data加密
            if (dataMap != null && dataMap.size() > 0) {
                String dataParamStr = JsonUtils.object2JsonString(dataMap);
                // Falls back to the unencrypted JSON if encryption throws, whereas Access-Token
                // becomes null in that case.
                String aesData = dataParamStr;
                try {
                    aesData = AesCrypto.encryptText(dataParamStr, aesKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result.put("data", aesData);
            }
            // Every value travels as an HTTP request header of the page load, not in the query
            // string or a body.
            webView.loadUrl(url, result);

        }
    }
    /**
     * 设置Webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView(Context context, WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // 开启JS
        webSettings.setJavaScriptEnabled(true);
        // 开启Zoom
        webSettings.setSupportZoom(true);
        // 开启内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Runs after JavaScript is enabled and strips JS interfaces through DownloadUtils before
        // the client is set.
        DownloadUtils.removeWebViewJsInterfaces(webView);
        // The anonymous client only forwards the page-finished and error callbacks to
        // YBGWebViewClient, so its behaviour is that of the base class.
        webView.setWebViewClient(new YBGWebViewClient(context) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }
}
