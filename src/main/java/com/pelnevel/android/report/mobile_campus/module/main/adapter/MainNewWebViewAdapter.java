/*
 * Supplies a single-row vlayout section holding a scrolling WebView for a configured page. Height
 * and scroll listener are read when the view is created, the URL when it is first bound, and the
 * image-click switch each time a page finishes loading. The paired title adapter's add button is
 * rewired to step back in history or reload. Downloads flow from WebDownloadListener through a
 * permission request in DownloadPermissionCallback to downloadOrOpen, which either opens an
 * existing file or fetches it with startDownload. Injected script sends image taps through
 * ImageJsInterface to the photo browser.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoBrowserLauncher;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.request.DownloadRequester;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.report.mobile_campus.module.app.view.LightActivity;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainNewsScrollWebView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainNewWebViewAdapter extends DelegateAdapter.Adapter<MainNewWebViewAdapter.WebViewHolder> {

    private MainGroupTitleAdapter titleAdapter;
    private String url;
    private int height;
    private MainNewsScrollWebView.OnScrollStartListener scrollStartListener;
    private boolean imageClickEnabled;
    // 下载管理
    private DownloadRequester downloadRequest;

    public MainNewWebViewAdapter(MainGroupTitleAdapter titleAdapter) {
        this.titleAdapter = titleAdapter;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull WebViewHolder holder, int position) {
        final MainNewsScrollWebView webView = (MainNewsScrollWebView) holder.itemView;
        // Loading only when the view has no URL yet keeps a rebind from reloading the page the
        // view already shows.
        if (TextUtils.isEmpty(webView.getUrl())) {
            webView.setUrl(url);
            webView.loadUrl(url);
        }
        // Each bind replaces the title adapter's add-button listener and points it at the
        // currently bound WebView: back one page when history allows, otherwise reload.
        titleAdapter.setOnAddClickListener(new MainGroupTitleAdapter.OnTitleClickListener() {
            @Override
            public void onAddClick(View view, MainGroupTitleAdapter.MainGroupTitleType type) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    webView.reload();
                }
            }
        });
    }

    @NonNull
    @Override
    public WebViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        MainNewsScrollWebView mainNewsScrollWebView = new MainNewsScrollWebView(context);
        // Height is in dp, so 300 dp becomes 900 px at density 3.0. If setHeight was never called,
        // the value is 0 and the view is zero pixels tall.
        mainNewsScrollWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(context, height)));
        mainNewsScrollWebView.getSettings().setJavaScriptEnabled(true);
        mainNewsScrollWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        DownloadUtils.removeWebViewJsInterfaces(mainNewsScrollWebView);
        mainNewsScrollWebView.setFocusable(false);
        setupWebView(context, mainNewsScrollWebView);
        // The mixed-content setting is applied only on API levels above Lollipop, meaning 22 and
        // up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mainNewsScrollWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mainNewsScrollWebView.getSettings().setBlockNetworkImage(false);
        mainNewsScrollWebView.getSettings().setDomStorageEnabled(true);
        mainNewsScrollWebView.setVerticalScrollBarEnabled(false);
        // The bridge name must match window.ybginterface in injectImageClickScript, or the
        // injected click handlers have nothing to call.
        mainNewsScrollWebView.addJavascriptInterface(new ImageJsInterface(mainNewsScrollWebView), "ybginterface");
        // The scroll listener is taken at creation time, so it must be set before the view is
        // created.
        if (scrollStartListener != null) {
            mainNewsScrollWebView.setOnScrollStartListener(scrollStartListener);
        }
        return new WebViewHolder(mainNewsScrollWebView);
    }

    public void setImageClickEnabled(boolean imageClickEnabled) {
        this.imageClickEnabled = imageClickEnabled;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setScrollStartListener(MainNewsScrollWebView.OnScrollStartListener scrollStartListener) {
        this.scrollStartListener = scrollStartListener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 6;
    }

    static class WebViewHolder extends RecyclerView.ViewHolder {

        public WebViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Exposed to page script under the name ybginterface. Each instance holds the WebView it
     * serves, so relative image URLs can be resolved against that page.
     */
    class ImageJsInterface {
        public WebView webView;

        public ImageJsInterface(WebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void nativeImgOpean(final String url) {
            // The WebView is read while resolving the link, so the work runs on the UI thread.
            MainThreadHandler.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    openImage(url);
                }
            });
        }

        private void openImage(String url) {
            // Empty sources and inline data:image URLs are ignored, so only addressable images
            // reach the photo browser.
            if (TextUtils.isEmpty(url) || url.startsWith("data:image/")) {
                return;
            }
            if (!StringUtils.isAbsoluteUrl(url)) {
                try {
                    String baseUrl = TextUtils.isEmpty(webView.getOriginalUrl()) ? webView.getUrl() : webView.getOriginalUrl();
                    URL baseURl = new URL(baseUrl);
                    url = new URL(baseURl, url).toString();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }
            }
            // The measure is the URL text's own byte length in KB, using integer division. A
            // 600000-byte URL gives 585 and is dropped; anything under 513024 bytes passes.
            int picSize = url.getBytes().length / 1024;
            if (picSize > 500) {
                return;
            }
            final String picUrl = url;
            // The browser is launched with a one-element list at index 0, and the WebView's
            // context must be an Activity for this cast.
            MainThreadHandler.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(picUrl);
                    PhotoBrowserLauncher.launch((Activity) webView.getContext(), paths, 0, BrowsePhotosActivity.ExtraOperation.NONE);
                }
            });
        }
    }

    /**
     * Reached after a grant in DownloadPermissionCallback. The context is a BaseActivity because
     * setupWebView attaches the download listener only in that case, which keeps the casts below
     * valid.
     */
    final void downloadOrOpen(Context context, WebView view, String url, String userAgent,
            String contentDisposition, String mimeType, long contentLength) {
        if (context == null) {
            return;
        }
        view.stopLoading();
        // The file name comes from the URL and Content-Disposition and is truncated to fit under
        // the download directory path. That name decides whether the file counts as already
        // present.
        String fileName = DownloadUtils.parseDownloadFileName(url, contentDisposition);
        String filePath = AppPaths.downloadDirectory;
        String saveName = FileUtils.truncateFileName(filePath + File.separator, fileName);
        File dir = new File(filePath);
        // 如果目录不存在，创建目录
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, saveName);
        Uri.parse(url);
        LogUtil.d(LightActivity.class, "待下载地址" + url);

        // An existing file with the same name is opened instead of being downloaded again. A type
        // with no opening intent shows a not-supported toast, and one with no handling app shows a
        // no-app toast.
        if (file.exists()) {
            //文件存在
            Intent intent = FileIntentUtil.getOpenFileIntent(file.getAbsolutePath());
            if (intent == null) {
                YBGToastUtil.showInfoWithDuration(context, "不支持打开",
                        Toast.LENGTH_SHORT);
            } else {
                try {
                    ((BaseActivity) context).openActivityWithAnim(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    YBGToastUtil.showInfoWithDuration(context, "找不到与此类文件关联的应用",
                            Toast.LENGTH_SHORT);
                }
            }
        } else {
            // Cookie
            String cookie = CookieManager.getInstance().getCookie(view.getUrl());
            Map<String, String> headers = new HashMap<>();
            if (!TextUtils.isEmpty(cookie)) {
                headers.put("Cookie", cookie);
            }
            startDownload(context, url, file.getAbsolutePath(), headers);
        }
    }

    private void startDownload(final Context context, String url, final String filePath, Map<String, String> headers) {
        // The loading indicator is shown at once and again when the request starts; onFinish
        // dismisses it.
        UiUtils.newAndShowLoading2(context, false);
        if (downloadRequest == null) {
            downloadRequest = new DownloadRequester();
        }
        // The callback is registered under the URL before downloadFile runs, so it is in place
        // when the request reports back.
        downloadRequest.addCallback(url, new NetCallback<File>() {

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.newAndShowLoading2(context, false);
            }

            @Override
            public void onFinish(Object tag) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onFailure(int errorType, String state, String message, Object tag) {
                ToastUtil.showMsgIfTopActivity(context, state);
            }

            @Override
            public void onSuccess(File response, Object tag) {
                ToastUtil.showMsgIfTopActivity(context, "下载完成");
                // If the requester saved the file somewhere else, it is moved to the expected
                // path, and that path is the one opened.
                if (!filePath.equals(response.getAbsolutePath())) {
                    response.renameTo(new File(filePath));
                }
                Intent intent = FileIntentUtil.getOpenFileIntent(filePath);
                if (intent == null) {
                    YBGToastUtil.showInfoWithDuration(context, "不支持打开",
                            Toast.LENGTH_SHORT);
                } else {
                    ((BaseActivity) context).openActivityWithAnim(intent);
                }
            }
        }).downloadFile(url, filePath, headers);
    }

    private void setupWebView(final Context context, final WebView webView) {
        // 添加下载服务
        if (context instanceof BaseActivity) {
            webView.setDownloadListener(new WebDownloadListener(this, context, webView));
        }

        webView.setWebViewClient(new YBGWebViewClient(context) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The switch is read on each finished page, so toggling it affects later loads.
                // The script covers only img elements present at that moment.
                if (imageClickEnabled) {
                    injectImageClickScript(webView);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links load inside this same WebView, and the returned flag comes from the base
                // client.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent arg1) {
                WebView webView = (WebView) v;
                // Every touch asks the parent views not to intercept, so the page scrolls itself
                // instead of the surrounding list. Returning false lets the WebView still handle
                // the event.
                webView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    private void injectImageClickScript(WebView view) {
        // Builds a javascript: URL which, once loaded, puts an onclick on each img that sends its
        // src to nativeImgOpean over the bridge.
        String script = "javascript:(";
        script = script
                + "function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++) { objs[i].onclick=function()  {   "
                + "window.ybginterface.nativeImgOpean(this.src);  } }})()";
        view.loadUrl(script);
    }
}
