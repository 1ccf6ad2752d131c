/*
 * Read-only data for a home news item shown in a WebView, reported to the multi-type home list as
 * TYPE_NEWS_WITH_WEBVIEW; its fields have no setters here.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

/** 新闻-WebView */
public class HomeNewsWithWebviewBean extends MultipleHomeBean {
    @Override public int getItemType() {
        return TYPE_NEWS_WITH_WEBVIEW;
    }

    private String title;
    private String url;
    private int height;
    private boolean canShowImage;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

    public boolean isCanShowImage() {
        return canShowImage;
    }
}
