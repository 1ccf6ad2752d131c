/*
 * Holds an OkHttpClient that OkHttpManager builds once, at construction, from the builder the
 * caller configured.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.appUpdate;

import okhttp3.OkHttpClient;

/**
 * 更新包下载所用的网络连接
 */
public class UpdateHttpManager {

    /**
     * 以给定的OkHttp配置下载
     */
    public static class OkHttpManager {
        private final OkHttpClient client;

        public OkHttpManager(OkHttpClient.Builder builder) {
            client = builder.build();
        }
    }
}
