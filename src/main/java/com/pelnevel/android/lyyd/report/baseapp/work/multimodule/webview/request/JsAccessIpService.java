package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.entity.JsInterFaceAccessIPEntity;

/**
 * web bridge access ip 请求 接口
 */
public interface JsAccessIpService {

    /**
     * 获取bridge接口ip地址
     */
    void requestAccessIp(ListResponseHandler<JsInterFaceAccessIPEntity> handler);
}
