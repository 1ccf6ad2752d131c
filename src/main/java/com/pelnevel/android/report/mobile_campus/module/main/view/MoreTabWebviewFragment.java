/*
 * Hosts a Tencent X5 web page for one app entry on the "more" tab. newInstance stores the app JSON
 * in the arguments, and onCreateView inflates a layout chosen by school type. onViewCreated then
 * calls loadPage, which parses the JSON into appBean, configures the web view and, for LX "2",
 * opens the school springboard URL. The request carries an encrypted Access-Token header and a
 * Unique-Code header. Permission requests from pages are granted only when the origin host matches
 * the springboard host or the app's own URL host.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.modules.general.apps.api.AppClickApi;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.main.widget.SlideWebView;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

/**
 * 更多tab的H5页面
 *
 */
public class MoreTabWebviewFragment extends Fragment {

    ProgressBar progressBar;
    SlideWebView webView;
    /**
     * Parsed from the "jsonStr" argument in loadPage; isTrustedOrigin reads it as well.
     */
    AppBean appBean;
    View rootView;

    /**
     * Collects the current user's id, user type, session key and school id into a
     * HeadParamsEntity, substituting an empty string for any empty value. It serialises that
     * entity to JSON under the "Access-Token" key, and loadPage encrypts the value before sending
     * it.
     */
    private static HashMap<String, String> buildHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        HeadParamsEntity headParamsEntity = new HeadParamsEntity();
        String sessionKey = "";
        String userId = TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId();
        String userType = TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType();
        if (!TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key())) {
            sessionKey = UserSession.getCurrentUser().getSession_key();
        }
        headParamsEntity.setUserId(userId);
        headParamsEntity.setUserType(userType);
        headParamsEntity.setSessionKey(sessionKey);
        String schoolId = !TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? UserSession.getCurrentUser().getSchoolId() : "";
        headParamsEntity.setXxdm(schoolId);
        hashMap.put("Access-Token", JsonUtils.object2JsonString(headParamsEntity));
        return hashMap;
    }

    /**
     * Turns on JavaScript, DOM storage, file access, geolocation and media autoplay, and sets the
     * layout to fit the screen. It then installs a chrome client for permissions and progress, and
     * a view client that keeps navigation inside this view.
     */
    private void setupWebView() {
        this.webView.requestFocus(View.FOCUS_DOWN);
        this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setFocusable(false);
        this.webView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列显示
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        this.webView.getSettings().setBlockNetworkImage(false);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later this call runs after the one above, so compatibility mode is the
            // mixed-content setting that remains in effect.
            this.webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants every resource the page asks for when isTrustedOrigin matches its origin,
                // and denies the request otherwise. Below API 21 the request is neither granted
                // nor denied here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (isTrustedOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                    request.getOrigin();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows the bar again if it was gone,
                // then updates the progress, so the bar reappears for each new page load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same web view, and returning true stops the default
                // handling.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Compares only the host of the origin, ignoring letter case, against two hosts: the
     * springboard URL's host and the host of appBean's URL. Scheme, port and path are not
     * compared. A null origin, or a candidate URL that is empty or has no host, never matches.
     */
    private boolean isTrustedOrigin(Uri origin) {
        if (origin == null) {
            return false;
        }
        // the school's springboard and the page of the app it opens
        for (String url : new String[]{new AppClickApi().getSchoolUrl(AppClickApi.springboardPath), appBean == null ? null : appBean.getURL()}) {
            String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
            if (host != null && host.equalsIgnoreCase(origin.getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The JSON is kept in the arguments so that loadPage can parse it after the view exists.
     */
    public static MoreTabWebviewFragment newInstance(String jsonStr) {
        Bundle bundle = new Bundle();
        bundle.putString("jsonStr", jsonStr);
        MoreTabWebviewFragment fragment = new MoreTabWebviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected int getLayoutId() {
        // A school type of 1 selects the alternative layout. Both layouts must contain
        // mProgressBar and mWebView for loadPage to work.
        return AppConfigHelper.getSchoolType() == 1 ? R.layout.fragment_more_tab_webview1 : R.layout.fragment_more_tab_webview;
    }

    /**
     * Must run after onCreateView, because it looks up views in rootView.
     */
    protected void loadPage() {
        String jsonStr = getArguments().getString("jsonStr");
        if (TextUtils.isEmpty(jsonStr)) {
            // An empty argument falls back to "{}", so Gson returns an AppBean with its fields
            // unset instead of null.
            jsonStr = "{}";
        }
        Gson gson = new Gson();
        appBean = gson.fromJson(jsonStr, AppBean.class);

        progressBar = rootView.findViewById(R.id.mProgressBar);
        webView = rootView.findViewById(R.id.mWebView);
        setupWebView();
        if (appBean != null) {
            String aesKey = UserSession.getAesKey(null, false);
            HashMap<String, String> map = new HashMap<>();
            // Headers are added only when the stored AES key is not the empty string. Otherwise
            // the page loads with an empty header map.
            if (!"".equals(aesKey)) {
                String accessToken = null;
                try {
                    // The Access-Token JSON is encrypted with the user's AES key unless YYID
                    // equals "unifyTodo". In that case it is encrypted with the fixed key literal
                    // below.
                    if (appBean == null || TextUtils.isEmpty(appBean.getYYID()) || !"unifyTodo".equals(appBean.getYYID())) {
                        accessToken = AesCrypto.encryptText(buildHeaders().get("Access-Token"), aesKey);
                    } else {
                        accessToken = AesCrypto.encryptText(buildHeaders().get("Access-Token"), "VmmCeMvrNvNXeE3PUbnCuG==");
                    }
                } catch (Exception e) {
                    // If encryption throws, accessToken stays null, and that null is still put
                    // into the header map.
                    e.printStackTrace();
                }
                map.put("Access-Token", accessToken);
                map.put("Unique-Code", UserSession.getOnlyCode());
                DebugPrinter.print("X5lightActivity", "Unique-Code = " + UserSession.getOnlyCode());
            }
            String lx = appBean.getLX();
            lx.hashCode();
            // A page loads only when LX equals "2": the springboard URL with the app's YYID
            // appended as the yyid query parameter. For any other LX value the web view stays
            // empty.
            if (lx.equals("2")) {
                String url = new AppClickApi().getSchoolUrl(AppClickApi.springboardPath) + "?yyid=" + appBean.getYYID();
                webView.loadUrl(url, map);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadPage runs here because it needs the inflated rootView.
        loadPage();
    }


}
