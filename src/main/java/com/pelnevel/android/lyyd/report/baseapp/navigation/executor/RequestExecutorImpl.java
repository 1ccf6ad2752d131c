/*
 * Implements RequestExecutor by passing any prepared NetRequest unchanged to the
 * executeObjectRequest inherited from BaseNetRequest; the callback receives the outcome.
 */
package com.pelnevel.android.lyyd.report.baseapp.navigation.executor;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

/**
 * 请求执行器的具体实现
 *
 */

public class RequestExecutorImpl extends BaseNetRequest implements RequestExecutor {

    @Override
    public void execute(NetRequest request, ObjectResponseHandler callback) {
        executeObjectRequest(request, callback);
    }
}
