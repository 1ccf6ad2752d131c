/*
 * Fetches the JS bridge access-IP list through JsAccessIpService and, on success, passes it to the
 * global AccessIpCache. Each loader creates its own JsAccessIpServiceImpl. loadAccessIp returns at
 * once, and the result arrives later through the response handler.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.loader;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.entity.JsInterFaceAccessIPEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.request.JsAccessIpService;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.request.JsAccessIpServiceImpl;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.AccessIpCache;

import java.util.ArrayList;

/**
 * webview 中 js bridge 服务 需要的 ip 数据服务 加载
 */
public class AccessIpLoader {

    private JsAccessIpService service;

    public AccessIpLoader() {
        service = new JsAccessIpServiceImpl();
    }

    /**
     * 加载接口ip 数据
     */
    public void loadAccessIp() {
        // The handler is built for JsInterFaceAccessIPEntity, so the list response is parsed into
        // those entities.
        service.requestAccessIp(new ListResponseHandler<JsInterFaceAccessIPEntity>(JsInterFaceAccessIPEntity.class) {

            @Override
            public void onComplete(Object tag) {

            }

            @Override
            public void onSuccess(String code, String msg, String cache, ArrayList<JsInterFaceAccessIPEntity> entities, Object tag) {
                // A null list leaves the cache as it is. Errors and completion are ignored, so a
                // failed request keeps whatever IPs were cached before.
                if (entities != null) {
                    AccessIpCache.updateAccessIps(entities);
                }
            }

            @Override
            public void onError(String code, String msg, String cache, Object tag) {

            }
        });
    }
}
