/*
 * WebView client that cancels pages with certificate errors and hands some URL schemes to other
 * apps. shouldOverrideUrlLoading tests prefixes in order. It returns true for each one it handles
 * so the WebView does not load it, and passes anything else to X5CommonWebViewClient.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.webview.X5CommonWebViewClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

/**
 * 自定义webviewclient
 */
public class X5YBGWebViewClient extends X5CommonWebViewClient {

    /**
     * Context used to start external activities and to build the install prompt dialog.
     */
    private Context context;

    public X5YBGWebViewClient(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Every SSL error ends the load, so no page is shown past a certificate problem.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                   SslError sslError) {

        sslErrorHandler.cancel(); //证书错误时取消加载
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // 如果url是lianyi://开头，则不进行处理
        if (url.startsWith("lianyi://")) {
            return true;
        } else if (url.startsWith("tmast")) {
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            //支付宝 跳转支付宝客户端
            try {
                // Any exception from this launch, not only a missing app, shows the install
                // prompt; its positive button opens the app's download page.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                new AlertDialog.Builder(context)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                context.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                            }
                        }).setNegativeButton("取消", null).show();
            }
            return true;
        } else if (url.startsWith("bankabc://") || url.startsWith("weixin://wap/pay?")) {
            // Only ActivityNotFoundException is caught here, and it becomes a toast asking the
            // user to install the app.
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                context.startActivity(intent);
            } catch (ActivityNotFoundException ae) {
                YBGToastUtil.showInfo(context, "请先安装应用");
            }
            return true;
        }
        // Every other URL follows the parent client's rules.
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
