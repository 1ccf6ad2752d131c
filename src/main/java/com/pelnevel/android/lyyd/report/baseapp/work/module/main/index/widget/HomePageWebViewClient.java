/*
 * Mirrors a WebView's loading into the MultiStateView of one home-page item, using the
 * HomePageItemTag stored on the item's container as shared state. When a page finishes, the tag
 * moves to 3 and, half a second later, the content is shown, unless an earlier error left it at 2.
 * An error sets 2 and, after the same delay, shows the error view with a click listener that sets
 * 1, shows loading and reloads the failing URL. Without such a tag, only the parent client's
 * behaviour runs.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.widget;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

public class HomePageWebViewClient extends YBGWebViewClient {
    private MultiStateView stateView;
    private HomePageItemTag stateTag;
    private long delayMillis = 500;

    public HomePageWebViewClient(Context context, View includeItemContainerView) {
        super(context);
        // Both fields stay null unless the tag is a HomePageItemTag, and each state change below
        // checks them first.
        if (includeItemContainerView != null && includeItemContainerView.getTag() != null && includeItemContainerView.getTag() instanceof HomePageItemTag) {
            stateView = (MultiStateView) includeItemContainerView.findViewById(R.id.msv_wb);
            stateTag = (HomePageItemTag) includeItemContainerView.getTag();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (stateView != null && stateTag != null) {
            // WebView still reports page finished after an error, so this check keeps the error
            // view from being replaced by content.
            if (stateTag.getState() != 2) {
                stateTag.setState(3);
                MainThreadHandler.postToMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    }
                }, delayMillis);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (stateView != null && stateTag != null) {
            // Set at once, not in the delayed task, so an onPageFinished arriving before the task
            // runs already sees 2.
            stateTag.setState(2);
            MainThreadHandler.postToMainThreadDelayed(new ErrorStateRunnable(this, view, failingUrl), delayMillis);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded in this same WebView; returning true stops the system from handling
        // the URL elsewhere.
        view.loadUrl(url);
        return true;
    }

    static class ErrorStateRunnable implements Runnable {
        final HomePageWebViewClient webViewClient;
        final WebView webView;
        final String url;

        ErrorStateRunnable(HomePageWebViewClient webViewClient, WebView webView, String url) {
            this.webViewClient = webViewClient;
            this.webView = webView;
            this.url = url;
        }

        @Override
        public void run() {
            webViewClient.stateView.setViewState(MultiStateView.ViewState.ERROR);
            webViewClient.stateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(new RetryClickListener(this));
        }

        static class RetryClickListener implements View.OnClickListener {
            final ErrorStateRunnable errorStateRunnable;

            RetryClickListener(ErrorStateRunnable errorStateRunnable) {
                this.errorStateRunnable = errorStateRunnable;
            }

            @Override
            public void onClick(View v) {
                // Back to 1 so that the next finished page, not being 2, switches to content; a
                // new error sets 2 again.
                errorStateRunnable.webViewClient.stateTag.setState(1);
                errorStateRunnable.webViewClient.stateView.setViewState(MultiStateView.ViewState.LOADING);
                errorStateRunnable.webView.loadUrl(errorStateRunnable.url);
            }
        }
    }
}
