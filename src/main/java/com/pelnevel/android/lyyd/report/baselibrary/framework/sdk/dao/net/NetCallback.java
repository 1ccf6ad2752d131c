/*
 * Typed callback for one network request, where T is the result type. Every hook except onFinish
 * is empty by default.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

/**
 * 网络请求回调，tag为请求的tag；子类按需覆写
 */
public abstract class NetCallback<T> {

    public void onWaiting(Object tag) {
    }

    public void onStart(Object tag) {
    }

    public void onProgress(long total, long current, boolean isDownloading, Object tag) {
    }

    public void onSuccess(T result, Object tag) {
    }

    public void onFailure(int errorCode, String errorMsg, String content, Object tag) {
    }

    public void onCancelled(String msg, Object tag) {
    }

    /**
     * 请求结束（成功、失败或取消之后），随后调用onComplete
     */
    public void onFinish(Object tag) {
        // A subclass that overrides onFinish without calling super no longer gets onComplete.
        onComplete(tag);
    }

    public void onComplete(Object tag) {
    }
}
