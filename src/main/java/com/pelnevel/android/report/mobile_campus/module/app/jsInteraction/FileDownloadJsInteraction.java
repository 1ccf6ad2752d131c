/*
 * Lets page script download a file into the to-do cache directory and then open it. downloadFile
 * first checks that the requested name stays inside that directory and deletes any old copy. It
 * then hands the path and URL to a FileUploadPresenter, whose callback shows progress, reports the
 * outcome with a toast and opens the saved file through an Activity. The target path is kept in
 * the filePath field, which the callback reads when the download completes.
 */
package com.pelnevel.android.report.mobile_campus.module.app.jsInteraction;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.download.FileDownloadCallback;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.TbsWebViewRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.report.mobile_campus.module.app.service.FileUploadPresenter;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;

public class FileDownloadJsInteraction {
    private Context context;
    private FileUploadPresenter downloader;
    private WebView webView;
    /**
     * Path chosen by the latest downloadFile call; the callback reads this field when it fires,
     * not a copy taken at call time.
     */
    String filePath;

    /**
     * The context must be a BaseActivity for a finished download to be opened; webView is only
     * used to post that opening step.
     */
    public FileDownloadJsInteraction(Context context, final WebView webView) {
        downloader = new FileUploadPresenter();
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    public void downloadFile(String fileName, String url) {
        String candidatePath = AppPaths.todoCacheDirectory + File.separator + fileName;
        // Concatenating a null name gives the text "null", so the explicit null check is what
        // rejects it. The containment check rejects names such as "../x" whose resolved path falls
        // outside the cache directory.
        if (fileName == null || !isInsideDirectory(new File(String.valueOf(AppPaths.todoCacheDirectory)), new File(candidatePath))) {
            YBGToastUtil.showInfo(context, "下载失败");
            return;
        }
        filePath = candidatePath;
        final File targetFile = new File(filePath);
        // Any earlier file at the same path is deleted before the new download targets it.
        if (targetFile.exists()) {
            targetFile.delete();
        }
        // getExternalCacheDir returns null when external storage is unavailable; the catch keeps
        // that log line from aborting the download.
        try {
            Log.e("输出文件系统路径", String.format("缓存文件路径%s,缓存空间%s", filePath, (context).getExternalCacheDir().getUsableSpace()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloader.setProgressCallback(new FileDownloadCallback() {
            @Override
            public void onFinish(Object bizObj) {
                super.onFinish(bizObj);
                UiUtils.dismissLoading();
            }

            @Override
            public void onProgress(long currentSize, long totalSize, boolean forceDel, Object bizObj) {
                super.onProgress(currentSize, totalSize, forceDel, bizObj);
                // Runs on every progress update; the progress UI shown here is dismissed in
                // onFinish.
                UiUtils.showProgress(context);
            }

            @Override
            public void onFailure(int statusCode, String errorMessage, String responseString, Object bizObj) {
                YBGToastUtil.showInfo(context, "下载失败");
                super.onFailure(statusCode, errorMessage, responseString, bizObj);
            }

            @Override
            public void onDownloaded(File file, Object bizObj) {
                YBGToastUtil.showInfo(context, "下载成功");
                // If the presenter saved the file under another path, it is renamed to filePath so
                // the open intent points at it; a failed rename is only logged.
                if (!filePath.equals(file.getAbsolutePath())) {
                    DebugPrinter.print("TAG", "renameTo = " + file.renameTo(new File(filePath)));
                }
                final Intent intent = FileIntentUtil.getOpenFileIntent(filePath);
                // A null intent means no viewer intent could be built for this file type, so only
                // a toast is shown.
                if (intent == null) {
                    YBGToastUtil.show(context, "文件不支持预览", Toast.LENGTH_SHORT);
                } else {
                    X5JSUtil.processJSRunnable(new TbsWebViewRunnable(webView) {
                        @Override
                        public void run() {
                            ((BaseActivity) context).openActivityWithAnim(intent);
                        }
                    });
                }
            }
        }).downloadFile(filePath, url);
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
