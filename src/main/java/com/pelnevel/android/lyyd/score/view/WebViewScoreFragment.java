/*
 * Shows a score web page in a WebView hosted by a fragment, with a MultiStateView for the empty
 * and error pages. newInstance stores the URL in the arguments bundle, and checkArguments copies
 * it into the url field. initData then binds the views, configures the WebView and loads the page.
 * The first request carries an encrypted Access-Token header built from the current UserSession
 * user, plus two more headers. Load errors switch the state view, a finished page notifies an
 * optional FinishListener, and a touch listener decides when the parent may intercept gestures.
 */
package com.pelnevel.android.lyyd.score.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.utils.TextUtils;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.score.R;

import java.util.HashMap;

public class WebViewScoreFragment extends BaseFragmentEx {
    private MultiStateView stateView;
    private WebView webView;
    /**
     * Filled from the "url" argument in checkArguments, and sent by loadPage as the first request.
     */
    private String url;

    /**
     * Copies the current user's id, type, session key and school id into a HeadParamsEntity, using
     * "" for any empty value. It then serialises that entity as JSON under the single key
     * "Access-Token", which loadPage reads back before encrypting it.
     */
    private static HashMap<String, String> buildAccessHeaders() {
        HashMap<String, String> headParams = new HashMap<>();
        HeadParamsEntity headParamsEntity = new HeadParamsEntity();
        headParamsEntity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        headParamsEntity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        headParamsEntity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        headParamsEntity.setXxdm(TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? "" : UserSession.getCurrentUser().getSchoolId());
        headParams.put("Access-Token", JsonUtils.object2JsonString(headParamsEntity));
        return headParams;
    }

    /**
     * Builds the request headers and starts loading url. Nothing loads when UserSession.getAesKey
     * returns an empty string, so the WebView stays blank and no error page appears.
     */
    private void loadPage() {
        String sessionKey = UserSession.getAesKey(null, false);
        if (!"".equals(sessionKey)) {
            HashMap<String, String> additionalHttpHeaders = new HashMap<>();
            String accessHeaders = null;
            try {
                // 令牌用会话密钥加密后放入请求头
                accessHeaders = AesCrypto.encryptText(buildAccessHeaders().get("Access-Token"), sessionKey);
            } catch (Exception e) {
                // If encryption throws, the stack trace is printed and the Access-Token header
                // below is stored with a null value.
                e.printStackTrace();
            }
            additionalHttpHeaders.put("Access-Token", accessHeaders);
            // Unique-Code and AppType are sent as plain values next to the encrypted token.
            additionalHttpHeaders.put("Unique-Code", UserSession.getOnlyCode());
            additionalHttpHeaders.put("AppType", "ydxy");
            // loadUrl applies these extra headers to this request only.
            webView.loadUrl(url, additionalHttpHeaders);
        }
    }

    /**
     * Stores url under the "url" key, the same key checkArguments reads, so the value travels with
     * the fragment's arguments.
     */
    public static WebViewScoreFragment newInstance(final String url) {
        final Bundle args = new Bundle();
        args.putString("url", url);

        final WebViewScoreFragment fragment = new WebViewScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Enables JavaScript and lets scripts open windows, and turns file access off. It installs a
     * default WebChromeClient and a WebViewClient that keeps navigation in this view and maps load
     * errors to state-view pages.
     */
    private void setupWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        DownloadUtils.removeWebViewJsInterfaces(webView);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps link navigation inside this WebView
            // instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Notifies the FinishListener, if one is set, each time a page finishes loading.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.onFinish();
                }
            }

            // ERROR_BAD_URL and ERROR_UNSUPPORTED_SCHEME show the empty page, and ERROR_TIMEOUT
            // shows the Page.NETWORK_ERROR page. Every other code, listed or not, shows the
            // default error page; a failed DNS lookup (ERROR_HOST_LOOKUP), for example, lands
            // there.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                switch (errorCode) {
                    case ERROR_AUTHENTICATION:
                        showErrorDefault(stateView);
                        break;
                    case ERROR_BAD_URL:
                        showEmptyDefault(stateView);
                        break;
                    case ERROR_CONNECT:
                        showErrorDefault(stateView);
                        break;
                    case ERROR_UNKNOWN:
                        showErrorDefault(stateView);
                        break;
                    case ERROR_FAILED_SSL_HANDSHAKE:
                        showErrorDefault(stateView);
                        break;
                    case ERROR_FILE:
                        showErrorDefault(stateView);
                        break;
                    case ERROR_FILE_NOT_FOUND:
                        showErrorDefault(stateView);
                        break;
                    case ERROR_IO:
                        showErrorDefault(stateView);
                        break;
                    case ERROR_PROXY_AUTHENTICATION:
                        showErrorDefault(stateView);
                        break;
                    case ERROR_REDIRECT_LOOP:
                        showErrorDefault(stateView);
                        break;
                    case ERROR_TIMEOUT:
                        showErrorView(stateView, Page.NETWORK_ERROR);
                        break;
                    case ERROR_UNSUPPORTED_SCHEME:
                        showEmptyDefault(stateView);
                        break;
                    case ERROR_HOST_LOOKUP:
                        showErrorDefault(stateView);
                        break;
                    case ERROR_UNSUPPORTED_AUTH_SCHEME:
                        showErrorDefault(stateView);
                        break;
                    case ERROR_TOO_MANY_REQUESTS:
                        showErrorDefault(stateView);
                        break;
                    default:
                        showErrorDefault(stateView);
                        break;
                }
            }
        });
    }

    /**
     * Called from onPageFinished after a page load completes.
     */
    interface FinishListener {
        void onFinish();
    }

    private FinishListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_score_fragment_webview;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {
        stateView = (MultiStateView) findView(R.id.apppage_light_app_state);
        webView = (WebView) findView(R.id.scoreView);

        // setupWebView must run before loadPage so the JavaScript settings and the WebViewClient
        // already apply to the first request.
        setupWebView();
        loadPage();
        // 横向滑动时不让父布局拦截触摸事件
        webView.setOnTouchListener(new View.OnTouchListener() {
            // Start point of the current gesture and its distance on each axis, kept across the
            // events of one touch sequence.
            private float downX, downY, deltaX, deltaY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Blocks the parent from the first touch so it cannot take the gesture
                        // before the direction is known.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        deltaX = Math.abs(event.getX() - downX);
                        deltaY = Math.abs(event.getY() - downY);
                        // Horizontal wins only when strictly larger. Moving 30 px right and 10 px
                        // down keeps the parent blocked, while 10 px right and 30 px down, or an
                        // equal 20 and 20, hands the gesture back to the parent.
                        if (deltaX > deltaY) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger lets the parent intercept again.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // handles taps itself.
                return false;
            }
        });
    }


    @Override
    public boolean checkArguments(Bundle arguments) {
        // Reads from the fragment's own arguments rather than the bundle passed in, and returns
        // true whatever the value is.
        url = getArguments().getString("url");

        return true;
    }

    @Override
    public void initListeners() {

    }
}
