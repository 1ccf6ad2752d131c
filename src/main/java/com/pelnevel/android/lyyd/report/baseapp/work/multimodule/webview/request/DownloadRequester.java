/*
 * Downloads files for URLs that a caller has first registered with addCallback. Callbacks sit in a
 * URL-keyed map behind weak references, so a callback held nowhere else can be collected, and
 * downloadFile then drops the entry and does nothing. Results go to the registered callback, and
 * the entry is removed when the download completes.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载文件请求类
 */
public class DownloadRequester extends BaseNetRequest {
    private HashMap<String, WeakReference<NetCallback<File>>> callbacks = new HashMap<>();

    /**
     * 下载文件
     * @param url          下载文件接口的地址
     * @param savePath     文件保存的地址
     * @param requestParam 请求参数值
     */
    public void downloadFile(String url, String savePath, Map<String, String> requestParam) {
        // Expects addCallback for this url first. The reference is read once, which keeps the
        // callback strongly held for this download.
        final NetCallback<File> callback = callbacks.get(url).get();
        if (callback == null) {
            callbacks.remove(url);
            return;
        }

        // Extra parameters are copied into the authenticated request's params, and a null or empty
        // map adds none.
        NetRequest request = HttpRequests.getAuthRequest(url);

        if (requestParam != null && !requestParam.isEmpty()) {
            for (Map.Entry<String, String> entry : requestParam.entrySet()) {
                request.params.put(entry.getKey(), entry.getValue());
            }
        }

        downloadFile(savePath, request, new NetCallback<File>() {
            @Override
            public void onComplete(Object tag) {
                if (callback != null) {
                    callback.onComplete(tag);
                }

                if (callbacks == null) {
                    return;
                }

                // Only completion removes the entry, and until then another addCallback for this
                // url is ignored.
                if (callbacks.containsKey(url)) {
                    callbacks.remove(url);
                }
            }

            @Override
            public void onFailure(int code, String msg, String detail, Object tag) {
                if (callback != null) {
                    callback.onFailure(code, msg, detail, tag);
                }
            }

            @Override
            public void onSuccess(File source, Object tag) {
                if (callback != null) {
                    callback.onSuccess(source, tag);
                }
            }
        });
    }

    /**
     * 清除回调接口
     */
    public void clearCallbacks() {
        for (Map.Entry<String, WeakReference<NetCallback<File>>> entry : callbacks.entrySet()) {
            NetCallback<File> callback = entry.getValue().get();
        }

        callbacks.clear();
    }

    /**
     * 添加 callback
     */
    public DownloadRequester addCallback(String url, NetCallback<File> callback) {
        // The first registration wins: a later callback for a url already in the map is not
        // stored, even if the first has been collected.
        if (callbacks.containsKey(url)) {
            return this;
        }

        callbacks.put(url, new WeakReference<>(callback));
        return this;
    }
}
