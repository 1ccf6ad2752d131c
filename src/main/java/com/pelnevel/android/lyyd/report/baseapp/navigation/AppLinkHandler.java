/*
 * Contract for a component that dispatches app links: it is initialised with a context, reports
 * whether it is ready and capable, decides which intents it handles, and returns results through a
 * callback.
 */
package com.pelnevel.android.lyyd.report.baseapp.navigation;

import android.content.Context;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

/**
 * 业务分发接口
 *
 */

public interface AppLinkHandler {
    /**
     * 初始化应用链接分发器
     */
    void init(Context cxt);

    void setCallback(ObjectResponseHandler appLinkResponse);

    /**
     * 是否准备就绪
     */
    boolean isReady();

    /**
     * 是否有处理能力
     */
    boolean isAvailable(Context cxt);

    /**
     * 是否处理指定的应用链接
     */
    boolean handles(Intent intent);

    /**
     * 处理业务逻辑
     */
    boolean canHandle(Intent intent);
}
