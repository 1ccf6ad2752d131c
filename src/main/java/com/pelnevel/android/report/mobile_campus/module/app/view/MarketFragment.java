/*
 * Shows a bare WebView as the fragment's whole view. goBack lets the host send the back key into
 * the page history. No page is loaded in this class.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * 应用市场网页，返回键在网页内后退
 */
public class MarketFragment extends Fragment {
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        return webView;
    }

    public void goBack() {
        // webView is null before onCreateView runs, and there may be no history yet. In both cases
        // goBack does nothing.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }
}
