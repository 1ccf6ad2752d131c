package com.pelnevel.android.lyyd.report.baseapp.navigation.executor;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

/**
 * 请求处理接口
 *
 */

public interface RequestExecutor {

    /**
     * 执行请求
     * @param request 请求对象
     * @param callback 回调处理
     */
    void execute(NetRequest request, ObjectResponseHandler callback);
}
