/*
 * Shows a web page inside a state view and sends session data as request headers. newInstance
 * stores the url in the arguments and checkArguments reads it back. initData then finds the views,
 * configures the WebView and calls loadPage. loadPage encrypts the JSON built by buildHeaders with
 * the session AES key, sends it as Access-Token, and adds a device code and an app type. Load
 * errors switch the state view to an error, network or empty page, and each finished page notifies
 * the listener when one is set.
 */
package com.pelnevel.android.lyyd.score.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.utils.TextUtils;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.score.R;

import java.util.HashMap;

/**
 * 加载h5页面Fragment
 */
public class WebViewFragment extends BaseFragmentEx {

  //加载
  private MultiStateView stateView;
  //WebView
  private WebView        webView;
  private String         url;
  /**
   * Notified from onPageFinished whenever it is non-null.
   */
  private PageFinishListener listener;

  /**
   * Callback for the end of a page load, reached through the listener field.
   */
  interface PageFinishListener{
    void onFinish();
  }


  /**
   * Builds the Access-Token header as JSON of the current user's id, type, session key and school
   * code, each replaced by "" when it is empty.
   */
  private static HashMap<String, String> buildHeaders() {
    HashMap<String, String> headers = new HashMap<>();
    HeadParamsEntity headParamsEntity = new HeadParamsEntity();
    String userId = TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId();
    String userType = TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType();
    String seesionKey = TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key();
    String xxdm = TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? "" : UserSession.getCurrentUser().getSchoolId();
    headParamsEntity.setUserId(userId);
    headParamsEntity.setUserType(userType);
    headParamsEntity.setSessionKey(seesionKey);
    headParamsEntity.setXxdm(xxdm);
    // Only this one entry is put, and loadPage reads it back by the same key.
    headers.put("Access-Token", JsonUtils.object2JsonString(headParamsEntity));
    return headers;
  }

  /**
   * The page loads only when the key differs from ""; otherwise the method returns without sending
   * a request.
   */
  private void loadPage() {
    String aesKey = UserSession.getAesKey(null, false);
    if (!"".equals(aesKey)) {
      // A fresh map is built for the request; the map from buildHeaders serves only as the source
      // of the plaintext token.
      final HashMap<String, String> headers = new HashMap<>();

      String accessToken = null;
      try {
        String headerParams = buildHeaders().get("Access-Token");
        // If encryption throws, the header is still put with a null token value.
        accessToken = AesCrypto.encryptText(headerParams, aesKey);
      } catch (Exception e) {
        e.printStackTrace();
      }
      headers.put("Access-Token", accessToken);
      // Unique-Code comes from the session and AppType is a fixed value. Together with the token,
      // these go only with this loadUrl call, not with later loads.
      headers.put("Unique-Code", UserSession.getOnlyCode());
      headers.put("AppType", "ydxy");
      webView.loadUrl(url, headers);
    }
  }

  /**
   * The url is kept in the arguments under "url", the key checkArguments reads.
   */
  public static WebViewFragment newInstance(String url) {
    Bundle args = new Bundle();
    args.putString("url", url);
    WebViewFragment fragment = new WebViewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * JavaScript is on and file access off; DownloadUtils.removeWebViewJsInterfaces runs after these calls and may
   * change them.
   */
  private void setupWebView() {
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setAllowFileAccess(false);
    // Lets page scripts open windows without a user gesture.
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    DownloadUtils.removeWebViewJsInterfaces(webView);
    webView.setWebChromeClient(new WebChromeClient());
    webView.setVerticalScrollBarEnabled(false);
    // The client links page completion to the listener and maps load errors to state views.
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onFinish();
        }
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Code -8 shows the network-error page, and -10 and -12 show the empty page. Every other
        // code, listed or not, falls to the default error page.
        switch (errorCode) {
          case -2:
          case -14:
          case -13:
          case -11:
          case -7:
          case -6:
          case -5:
          case -4:
          case -3:
          case -1:
            //加载错误，网络出错
            showErrorDefault(stateView);
            break;
          //显示无网络view
          case -8:
            showErrorView(stateView, Page.NETWORK_ERROR);
            break;
          //显示空列表
          case -10:
          case -12:
            showEmptyDefault(stateView);
            break;

          case -9:
          case -15:
            showErrorDefault(stateView);
            break;
          default:
            //其他错误
            showErrorDefault(stateView);
            break;
        }
      }

      //在webview中跳转网页，不使用系统默认浏览器
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // These follow-up loads go through loadUrl without a header map, so they carry none of the
        // Access-Token, Unique-Code or AppType headers.
        view.loadUrl(url);
        return true;
      }

    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.mobile_campus_score_fragment_webview;
  }

  @Override
  public void initListeners() {

  }

  @Override
  public void initData() {
    // The state view id comes from the base app's resources, while the WebView id comes from this
    // module's resources.
    this.stateView = (MultiStateView) findView(com.pelnevel.android.lyyd.report.baseapp.R.id.apppage_light_app_state);
    this.webView = (WebView) findView(R.id.scoreView);
    // Settings and clients are applied before loadPage, so the first load already uses them.
    setupWebView();
    loadPage();
  }

  @Override
  public boolean checkArguments(Bundle arguments) {
    // Reads the value newInstance stored under "url"; the arguments are always reported as valid.
    url = getArguments().getString("url");
    return true;
  }

  @Override
  public String getPageName() {
    return null;
  }
}
