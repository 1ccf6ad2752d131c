/*
 * Hosts a Tencent X5 WebView that opens a fixed home page and keeps every link inside the same
 * view, behind a bar with a white-tinted back arrow. The WebViewClient records each finished page
 * URL in pageHistory. Back navigation is driven from outside through EventBus. The fragment
 * registers in onStart and unregisters in onDestroy, and on event code 10 it steps back in the web
 * history, or posts code 11 when there is nowhere to go back.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.support.AppZoomUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyFragment extends BaseFragmentEx {

    /**
     * Only read for the zoom check; when it is null an empty module id is passed instead.
     */
    private AppBean appBean;
    /**
     * Grows by one entry per finished page load, including reloads and repeats, and is not trimmed
     * when going back.
     */
    private List<String> pageHistory = new ArrayList<>();

    WebView webView;
    ImageView backButton;
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    @Override
    public void initData() {
        webView = findView(R.id.mWebView);
        backButton = findView(R.id.ivBack);
        titleView = findView(R.id.tvTitle);
        // The back arrow is recoloured white at runtime rather than using a separate asset.
        tintIcon(backButton, R.mipmap.arrow_left_blue_desk_widget, getResources().getColor(R.color.white));
        initWebSettings();
        // Hidden at start; setBackVisible is public so the host can show it.
        setBackVisible(false);
        loadHomePage();
    }

    public void setBackVisible(boolean isVisible) {
        // INVISIBLE keeps the icon's space, so the title does not shift when it toggles.
        backButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * 设置WebSettings
     */
    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        if (currentVersion >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Zoom is allowed only for modules AppZoomUtil accepts. Built-in pinch zoom follows that
        // result, while the on-screen zoom buttons always stay hidden.
        boolean isAllowZoom = AppZoomUtil.isSupportedModule(appBean != null ? appBean.getYYID() : "");
        webView.getSettings().setSupportZoom(isAllowZoom);
        webView.getSettings().setBuiltInZoomControls(isAllowZoom);
        webView.getSettings().setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setGeolocationEnabled(true);
        // The geolocation permissions database is kept in the app's private files directory.
        webView.getSettings().setGeolocationDatabasePath(getActivity().getFilesDir().getPath());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        //禁止滚动条
        webView.setVerticalScrollBarEnabled(false);
        settings.setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置排版
        // Fixes text at 100% so the system font-size setting does not rescale pages.
        webView.getSettings().setTextZoom(100);
        if (currentVersion > 21) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setBlockNetworkImage(false);
        webView.setWebViewClient(new X5YBGWebViewClient(activity) {

            private boolean loading = true;

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                loading = false;
                super.onPageFinished(webView, s);
                if (pageHistory != null) {
                    pageHistory.add(s);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every URL here and returning true keeps navigation inside this WebView,
                // which is what lets canGoBack in onEventBus step through it.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 加载
     */
    private void loadHomePage() {
        // The start page is a fixed address, not derived from appBean or the fragment's arguments.
        String address = "http://203.0.113.10:8090/working/index.html";
        webView.loadUrl(address);
    }

    @Override
    public void initListeners() {
    }

    private void tintIcon(ImageView imageView, int iconResId, int color) {
        // wrap returns a drawable that DrawableCompat.setTint can tint across API levels.
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(iconResId));
        DrawableCompat.setTint(drawable, color);
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids an EventBus exception if this fragment was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // JavaScript is switched off as the fragment goes away, so pages stop running scripts.
        webView.getSettings().setJavaScriptEnabled(false);
    }

    /**
     * MAIN delivery is needed because WebView methods must be called on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(EventBusBean event) {
        // Codes other than 10 are ignored; webView is null until initData runs, hence the guard
        // below.
        int eventId = event.getCode();
        // 10: go back in the web page; when there is no history, post event 11
        if (eventId == 10) {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    EventBusHelper.postEvent(11, null);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times over the fragment's life; the check stops EventBus from
        // throwing on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
