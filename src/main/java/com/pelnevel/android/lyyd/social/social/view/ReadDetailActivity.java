/*
 * Shows the web page named by the "url" intent extra, puts the page's own title into the toolbar,
 * and drives a multi-state view through loading, done and network-error states. Before loading, it
 * places cookies for that address so the page receives the current user's session. The cookie
 * value is the current user's fields as JSON, encrypted with the session AES key. When an "id"
 * extra is present it also asks TagPresenter to count a view. Closing always returns result code
 * 100, and a retry reloads the same address.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.presenter.TagPresenter;
import com.pelnevel.android.lyyd.social.social.view.contract.ToastView;

import java.util.HashMap;
import java.util.Map;

public class ReadDetailActivity extends BaseActivityEx implements ToastView {
    private TextView commentView;
    private TextView replyView;
    private TagPresenter presenter;
    private WebView webView;
    private TextView titleView;
    private MultiStateView stateView;
    /**
     * Set once from the intent in initData; checkNetworkAndReload reloads this same value.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.social_read_detail;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder helper) {
        // The fixed read string is only the starting title; onReceivedTitle below replaces it once
        // the page reports a title, and the middle ellipsis keeps both ends of long titles
        // visible.
        titleView = helper.setTitle(activityContext.getResources().getString(R.string.scoial_read));
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        helper.clearNavigationIcon();
        ImageView backBt = helper.showLeftImage( R.mipmap
                .arrow_left_blue_desk_widget);
        backBt.setPadding(DensityUtil2.dipToPx(activityContext, 5), 0, DensityUtil2.dipToPx
                (activityContext, 5), 0);

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initListeners() {
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        // Views and the presenter are looked up here, before any WebView callback can touch
        // stateView or the presenter.
        webView = (WebView) findView(R.id.social_read_detail_wv);
        commentView = (TextView) findView(R.id.social_read_detail_comment);
        replyView = (TextView) findView(R.id.social_read_detail_pinglun);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        presenter = new TagPresenter(this);

        url = getIntent().getStringExtra("url");
        webView.getSettings().setJavaScriptEnabled(true);
        DownloadUtils.removeWebViewJsInterfaces(webView);
        webView.setWebChromeClient(new WebChromeClient());
        // The page is always fetched from the network and never served from the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new YBGWebViewClient(activityContext) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Paired with showLoading in onPageStarted, so each page load, including redirects
                // and retries, shows loading until it finishes.
                setupStateView(stateView);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading(stateView);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });
        // A WebView keeps one chrome client, so this one replaces the plain client set above and
        // is the one in effect.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are skipped, so the toolbar keeps its earlier text until the page
                // reports a real title.
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }

                super.onReceivedTitle(view, title);
            }
        });
        // With no address, nothing is loaded, no cookies are set and the state view is left alone.
        if (!TextUtils.isEmpty(url)) {
            // Cookies are set before loadUrl so the first request already carries them. They are
            // set even when offline, so a later retry also has them.
            syncCookies(url);
            if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)) {
                // Nothing is loaded while offline; the retry action on this error page leads to
                // checkNetworkAndReload.
                bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);
            } else {
                webView.loadUrl(url);
            }
        }

        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            // The view count is sent whether or not a url was given or loaded.
            presenter.addViewNum(id);
        }
    }


    @Override
    public void finish() {
        // Set on every close, including back presses from the toolbar arrow, so the caller always
        // gets code 100.
        setResult(100);
        super.finish();
    }

    @Override
    public void showMessage2(String Message) {
    }

    @Override
    public void checkNetworkAndReload() {
        // Reuses the stored address; cookies set in initData are still in place, so they are not
        // set again.
        webView.loadUrl(url);
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Builds a one-entry map whose Access-Token value is the current user's id, type, session key
     * and school id as JSON. A null or empty field becomes "", so the JSON holds empty strings
     * rather than nulls. For example, a user with no school id gets an empty xxdm.
     */
    private static HashMap<String, String> buildAccessTokenHeaders() {
        HashMap<String, String> headerMap = new HashMap<>();
        HeadParamsEntity entity = new HeadParamsEntity();
        entity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId

                ()) ? "" : UserSession.getCurrentUser().getUserId());
        entity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser()
                .getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        entity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" :
                UserSession.getCurrentUser().getSession_key());
        entity.setXxdm(!TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId())
                ? UserSession.getCurrentUser().getSchoolId() : "");
        // Only this single JSON string is used by the caller, which reads it back by the same key.
        headerMap.put("Access-Token", JsonUtils.object2JsonString(entity));
        return headerMap;
    }

    // Hands the session token and the unique code to the web page as cookies.
    private void syncCookies(String url) {
        // No cookies at all are written when the session returns the empty string as its key.
        String aesKey = UserSession.getAesKey(null, false);
        if (!"".equals(aesKey)) {
            Map<String, String> headerMaps = new HashMap<>();

            String accessToken = null;
            try {
                // Encryption errors are caught and printed here, so page loading still goes on.
                accessToken = AesCrypto.encryptText(buildAccessTokenHeaders().get
                        ("Access-Token"), aesKey);
            } catch (Exception e) {
                e.printStackTrace();
            }


            CookieManager cookieManager = CookieManager.getInstance();
            // Cookie acceptance is turned on before the values are stored, so the WebView sends
            // them with its requests.
            cookieManager.setAcceptCookie(true);
            String cookie = new StringBuilder().append("accessToken=")
                    .append(accessToken).toString();
            String cookie1 = new StringBuilder().append("uniqueCode=")
                    .append(UserSession.getOnlyCode()).toString();
            // Each setCookie call stores one name=value pair for this address, so the token and
            // the unique code need two calls.
            cookieManager.setCookie(url, cookie);
            cookieManager.setCookie(url, cookie1);
        }

    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Extras are read from getIntent inside initData, so nothing is taken from the intent
        // here.
        return true;
    }

}
