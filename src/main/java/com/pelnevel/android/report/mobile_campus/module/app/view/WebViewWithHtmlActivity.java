package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.download.FileDownloadCallback;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoBrowserLauncher;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.service.FileUploadPresenter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyNotificationDetailAttachmentAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.AttachmentBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.PortalContentBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationDetailBean;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class WebViewWithHtmlActivity extends BaseActivityEx {

    /**
     * Created in setupAttachmentList, which initData calls before it passes data to setNewData.
     */
    UnifyNotificationDetailAttachmentAdapter attachmentAdapter;
    String jsonStr;
    /**
     * Stays null when the extra is missing or empty.
     */
    UnifyNotificationDetailBean detailBean;
    WebView mWebView;
    TextView tvTitle, tvSource, tvTime;
    RecyclerView mRecyclerView;

    /**
     * Attaches onclick only to the img elements present when it runs, which is why it is called
     * from onPageFinished. Images added later by page script get no handler. Each handler passes
     * the image's src to the bridge registered as "ybginterface".
     */
    private void injectImageClickScript(WebView view) {
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) " +
                "{ " +
                "objs[i].onclick=function() " +
                " {   window.ybginterface.nativeImgOpean(this.src);  " +
                "}" +
                "}" +
                "})()");
    }

    /**
     * The viewport meta fits the content to the device width with zoom off. The replace adds an
     * inline style to each tag, so <img src="a.png"> becomes <img style="width:100%; height:auto"
     * src="a.png">. The match is case-sensitive, so an uppercase <IMG tag is left unstyled.
     */
    private String wrapHtml(String rawContent) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> </head><body>" +
                rawContent.replace("<img", "<img style=\"width:100%; height:auto\"") +
                "</body></html>";
    }

    private void setupAttachmentList() {
        attachmentAdapter = new UnifyNotificationDetailAttachmentAdapter(getActivityContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(attachmentAdapter);
        // The position indexes the adapter's current data, and the attachment's name and URL go
        // straight to downloadAttachment, which validates them.
        attachmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttachmentBean attachment = attachmentAdapter.getData().get(position);
                downloadAttachment(attachment.getAttachmentName(), attachment.getAttachmentUrl());
            }
        });
    }

    /**
     * JavaScript must stay enabled, or neither the injected click script nor the bridge call can
     * run.
     */
    private void setupWebView() {
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        DownloadUtils.removeTbsWebViewJsInterfaces(mWebView);

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setFocusable(false);
        // This name must match the object the injected script calls, window.ybginterface.
        mWebView.addJavascriptInterface(new ImageBridge(mWebView), "ybginterface");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectImageClickScript(view);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Keeps the WebView so it can resolve relative image links against the page URL and get the
     * Activity needed to start the photo browser.
     */
    class ImageBridge {

        public WebView webView;

        public ImageBridge(WebView webView) {
            this.webView = webView;
        }

        /**
         * The annotation exposes this method to page script, and without it the injected onclick
         * call cannot reach native code.
         */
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
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("data:image/")) {
                    return;
                }
                // 相对路径的链接处理
                if (!StringUtils.isAbsoluteUrl(url)) {
                    try {
                        String newUrl = TextUtils.isEmpty(webView.getOriginalUrl()) ?
                                webView.getUrl() : webView.getOriginalUrl();
                        URL base = new URL(newUrl);
                        URL abs = new URL(base, url);
                        url = abs.toString();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                }
                // 链接超过500K时不处理
                long length = url.getBytes().length / 1024;
                if (length >500) {
                    return;
                }
                final String imgUrl = url;
                // 在主线程更新
                MainThreadHandler.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A single-item list opened at index 0. The cast needs the WebView to have
                        // been created with an Activity context, as it is when inflated from this
                        // Activity's layout.
                        ArrayList<String> photos = new ArrayList<>();
                        photos.add(imgUrl);
                        PhotoBrowserLauncher.launch((Activity) webView.getContext(), photos, 0, BrowsePhotosActivity.ExtraOperation.NONE);
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_webview_with_html;
    }

    /**
     * The string must be JSON for UnifyNotificationDetailBean, and handleIntent reads it back
     * under the same "jsonStr" key.
     */
    public static void launch(Context context, String jsonStr) {
        Intent intent = new Intent(context, WebViewWithHtmlActivity.class);
        intent.putExtra("jsonStr", jsonStr);
        context.startActivity(intent);
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        if (detailBean != null) {
            // The toolbar uses getActivityTitle, while the body header uses getTitle.
            toolbarHolder.setTitle(detailBean.getActivityTitle());
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Views are bound first because both setup methods below use mWebView and mRecyclerView.
        mWebView = (WebView) findViewById(R.id.mWebView);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSource = (TextView) findViewById(R.id.tvSource);
        tvTime = (TextView) findViewById(R.id.tvTime);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        setupAttachmentList();
        setupWebView();
        if (detailBean != null) {
            String title = detailBean.getTitle();
            String creator = detailBean.getCreator();
            String website = detailBean.getWebsite();
            String date = detailBean.getDate();

            // Null becomes "" so the source falls back cleanly. With website "" and creator
            // "Office", tvSource shows "Office".
            creator = creator == null ? "" : creator;
            website = website == null ? "" : website;
            tvTitle.setText(title);
            tvSource.setText(TextUtils.isEmpty(website) ? creator : website);
            tvTime.setText(date);

            PortalContentBean portalContent = detailBean.getPortalContent();
            if (portalContent != null) {
                String content = portalContent.getContent();
                if (!TextUtils.isEmpty(content)) {
                    // Loaded with null base and history URLs after wrapping. When content is
                    // empty, no page is loaded and the click script is never injected.
                    mWebView.loadDataWithBaseURL(null, wrapHtml(content), "text/html", "utf-8", null);
                }
                List<AttachmentBean> list = portalContent.getAttachmentList();
                // Attachments are shown even when the HTML body is empty.
                attachmentAdapter.setNewData(list);
            }
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Gson throws on malformed JSON, and that exception is not caught here. A missing or empty
        // extra leaves detailBean null.
        jsonStr = intent.getStringExtra("jsonStr");
        if (!TextUtils.isEmpty(jsonStr)) {
            detailBean = new Gson().fromJson(jsonStr, UnifyNotificationDetailBean.class);
            DebugPrinter.printJson("统一资讯详情", detailBean);
        }
        return true;
    }

    /**
     * The file is named after the last path segment of the attachment name, so "a/b/c.doc" saves
     * as "c.doc". An empty name, ".", or ".." falls back to a timestamp in yyyy-MM-dd HH:mm:ss
     * form.
     */
    public void downloadAttachment(String attachmentName, final String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            showMessage("下载地址无效");
            return;
        }
        String fileName = TextUtils.isEmpty(attachmentName) ? "" : new File(attachmentName).getName();
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            fileName = DateUtil.formatTimeMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        }
        final String destDownloadFilePath = AppPaths.todoCacheDirectory + File.separator + fileName;
        // 删除旧的下载文件
        File file = new File(destDownloadFilePath);
        // Removes a previous download of the same name so the new download does not meet an
        // existing file.
        if (file.exists()) {
            file.delete();
        }
        DebugPrinter.print("输出文件系统路径", destDownloadFilePath);
        // 开始下载文件
        FileUploadPresenter fileUploadPresenter = new FileUploadPresenter();
        fileUploadPresenter.setProgressCallback(new FileDownloadCallback() {

            @Override
            public void onProgress(long progress, long max, boolean isStart, Object obj) {
                super.onProgress(progress, max, isStart, obj);
                // Called on every progress update, not just the first.
                UiUtils.showLoading3(context);
            }

            @Override
            public void onDownloaded(File downloadFile, Object id) {
                showToastCenterWithDuration("下载完成", Toast.LENGTH_SHORT);
                // If the downloader wrote somewhere else, the file is moved to the expected path
                // so the open intent below finds it.
                if (!destDownloadFilePath.equals(downloadFile.getAbsolutePath())) {
                    downloadFile.renameTo(new File(destDownloadFilePath));
                }
                Intent intent = FileIntentUtil.createOpenIntent(destDownloadFilePath);
                // A null intent means no opener exists for this file type, so a toast is shown
                // instead of starting an activity.
                if (intent == null) {
                    YBGToastUtil.showInfoWithDuration(context, "不支持打开", Toast.LENGTH_SHORT);
                } else {
                    openActivityWithAnim(intent);
                }
            }

            @Override
            public void onFinish(Object id) {
                super.onFinish(id);
                // Pairs with the loading dialog shown in onProgress.
                UiUtils.dismissLoading2();
            }

            @Override
            public void onFailure(int code, String msg, String errorMessage, Object id) {
                YBGToastUtil.showInfo(context, "下载失败");
                super.onFailure(code, msg, errorMessage, id);
            }
        }).downloadFile(destDownloadFilePath, downloadUrl);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
