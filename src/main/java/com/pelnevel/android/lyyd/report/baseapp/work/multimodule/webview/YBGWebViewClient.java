/*
 * Extends the shared WebView client in three ways: it retries a failed page load once, cancels
 * pages with SSL errors, and intercepts custom and payment URL schemes before the base class
 * handles the rest. The retry flag belongs to each instance, so one client gives at most one
 * automatic reload in its lifetime. Payment schemes go to other apps through VIEW intents started
 * with the stored context.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.webview.CommonWebViewClient;

public class YBGWebViewClient extends CommonWebViewClient {
    /**
     * Cleared on the first error and never set again here, so later errors are only logged.
     */
    boolean reloadPending = true;
    private Context context;

    public YBGWebViewClient(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        DebugPrinter.print("onReceivedError3", "errorCode = " + errorCode + "\ndescription = " + description);
        // 首次出错时重新加载一次
        if (reloadPending) {
            // The flag is cleared before reloading, so an error during that reload does not
            // trigger another one.
            reloadPending = false;
            view.reload();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load for every SSL error rather than proceeding.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading these URLs, and nothing else opens them.
        if (url.startsWith("exampleapp://")) {
            return true;
        }

        if (url.startsWith("tmast")) {
            return true;
        }

        // 跳转支付宝支付 ----------------------------------------------------------
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            // startActivity throws when no installed app handles the scheme, and the catch then
            // offers a download page in a dialog.
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
                new AlertDialog.Builder(context)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                            }
                        }).setNegativeButton("取消", null).show();
            }

            // Returned whether or not the launch worked, so the WebView never loads these URLs
            // itself.
            return true;
        }
        // 跳转支付宝支付 ----------------------------------------------------------

        // 微信H5支付 -------------------------------------------------------------
        if (url.startsWith("weixin://wap/pay?")) {
            // 拉起微信
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            return true;
        }
        // 微信H5支付 -------------------------------------------------------------
        return super.shouldOverrideUrlLoading(view, url);
    }
}
