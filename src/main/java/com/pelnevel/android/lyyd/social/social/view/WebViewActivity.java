/*
 * Hosts a single web page in a WebView, reading the target address and a token flag from the
 * launching intent. initData sets up JavaScript, the script bridge, download handling and title
 * updates, then calls loadPage. loadPage shows a network error when offline and an empty state
 * when the address is missing. Otherwise it writes session cookies if asked, then loads the page.
 * The WebViewClient moves the state view through loading, finished and error. Back presses walk
 * the WebView history before leaving, and onDestroy detaches and destroys the WebView.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.social.R;

import java.util.HashMap;

/**
 * 通用function中轻应用处理
 */
public class WebViewActivity extends BaseActivityEx {
    private WebView webView;
    private MultiStateView stateView;
    private TextView titleView;
    private String url;
    /**
     * Defaults to true and is replaced from the "isToken" extra; while true, loadPage writes the
     * encrypted session cookies before every load.
     */
    boolean useToken = true;
    /**
     * When true, back leaves the screen at once without walking the WebView history.
     */
    private boolean closeOnBack = false;

    @Override
    protected int getLayoutId() {
        return R.layout.apppage_light_app;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        // Keeps the title TextView so that page titles can replace the placeholder text once a
        // page reports one.
        titleView = holder.setTitle("打开网页...");
    }
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initData() {
        // url and useToken must be read here, before loadPage at the end of this method uses them.
        url = getIntent().getStringExtra("url");
        useToken = getIntent().getBooleanExtra("isToken", true);
        stateView = findView(R.id.apppage_light_app_state);
        webView = findView(R.id.common_rl_wv);

        // Exposes CommonJsInteraction to page scripts under the name "ybginterface"; page scripts
        // can reach it only because JavaScript is enabled just below.
        webView.addJavascriptInterface(new CommonJsInteraction(webView), "ybginterface");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        // 移除 js漏洞
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        //移除api 低于17的无障碍漏洞
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // 下载交给外部浏览器处理
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not handled inside the WebView: the download address is opened
                // with an ACTION_VIEW intent so another app handles it, tagged with this package
                // as the browser application id.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, activityContext.getPackageName());
                activityContext.startActivity(intent);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Reads the WebView's current title rather than the callback argument and ignores
                // empty titles, so the placeholder stays until a real title arrives.
                if (titleView != null && !TextUtils.isEmpty(view.getTitle())) {
                    titleView.setText(view.getTitle());
                }
            }
        });
        //设置 缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new YBGWebViewClient(activityContext) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Repeats the title update when the page completes, then hands the state view to
                // setupStateView.
                if (titleView != null && !TextUtils.isEmpty(view.getTitle())) {
                    titleView.setText(view.getTitle());
                }
                setupStateView(stateView);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                // Every page start shows the loading state; onPageFinished or onReceivedError
                // replaces it later.
                showLoading(stateView);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error switches the state view to its error display.
                showError(stateView);
            }
        });
        loadPage();
    }


    @Override
    public void initListeners() {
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
    public void checkNetworkAndReload() {
        super.checkNetworkAndReload();
        // After the base class's network check, retries through the same load path, so cookies are
        // written again before the reload.
        loadPage();
    }

    private void loadPage() {
        // Connectivity is checked with the application context; when offline, the network-error
        // state with retry is shown and nothing is loaded.
        if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)) {
            bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
        } else {
            if (!TextUtils.isEmpty(url)) {
                if (useToken) {
                    // Cookies are written before loadUrl so that the first request for this
                    // address already carries them.
                    syncCookies(url);
                }
                webView.loadUrl(url);
            } else {
                // A missing or empty "url" extra shows the empty state instead of loading.
                showEmpty(stateView);
            }
        }
    }

    /**
     * 创建自定义的请求头
     *
     * @return 请求头集合
     */
    private static HashMap<String, String> buildHeaders() {
        // Builds a map with one "Access-Token" entry whose value is the JSON form of the current
        // user's id, type, session key and school id; a null or empty field is sent as an empty
        // string.
        HashMap<String, String> headers = new HashMap<>();
        HeadParamsEntity headParamsEntity = new HeadParamsEntity();
        headParamsEntity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        headParamsEntity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        headParamsEntity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        headParamsEntity.setXxdm(!TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? UserSession.getCurrentUser().getSchoolId() : "");
        headers.put("Access-Token", JsonUtils.object2JsonString(headParamsEntity));
        return headers;
    }

    private void syncCookies(String url) {
        // An empty AES key skips cookie injection entirely.
        String aesKey = UserSession.getAesKey(null, false);
        if (!"".equals(aesKey)) {
            HashMap<String, String> party = new HashMap<>();
            String key = null;
            try {
                // Encrypts the Access-Token JSON from buildHeaders with the session AES key.
                key = AesCrypto.encryptText(buildHeaders().get("Access-Token"), aesKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CookieManager.getInstance().setAcceptCookie(true);
            String coki = "uniqueCode=" + UserSession.getOnlyCode();
            // Two cookies are set for the page address: accessToken holding the encrypted header
            // and uniqueCode holding the session's unique code.
            CookieManager.getInstance().setCookie(url, "accessToken=" + key);
            CookieManager.getInstance().setCookie(url, coki);
        }
    }

    @Override
    public void onBackPressed() {
        // With closeOnBack set, back skips WebView history; otherwise back returns to the previous
        // page while one exists and only finishes the activity at the first page.
        if (closeOnBack) {
            super.onBackPressed();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 强制关闭WebView的js功能
        webView.getSettings().setJavaScriptEnabled(false);
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            // The WebView is removed from its parent before destroy() so the view hierarchy no
            // longer holds it.
            parent.removeView(webView);
        }
        webView.destroy();
        super.onDestroy();
    }
}
