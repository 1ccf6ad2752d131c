/*
 * Base class for handlers of {code,msg,data} replies. Every hook here is empty, so a subclass
 * overrides only the ones it needs.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

/**
 * 接口返回（{code,msg,data}）处理器的基类，tag为请求的tag
 */
public abstract class BaseResponseHandler {

    public void onStart(Object tag) {
    }

    /**
     * isDownloading tells a download apart from an upload.
     */
    public void onProgress(long total, long current, boolean isDownloading, Object tag) {
    }

    public void onCancelled(String msg, Object tag) {
    }

    public void onFinish(Object tag) {
    }

    public void onComplete(Object tag) {
    }
}
