/*
 * Turns a string response into one T and hands it to onSuccess. Failures go to onError with -6010
 * when onSuccess throws and -4010 when parsing yields null. For a String target the raw content is
 * passed through, and any other class is parsed with the shared Gson. As in the list handler, the
 * error text depends on AppPaths.debugMode and on the mobile_api resource.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.BaseResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.impl.NetDefaults;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public abstract class ObjectResponseHandler<T> extends BaseResponseHandler {
    public void handleObjectResponse(NetRequest request, String status, String msg, String content) {
        T data = null;
        Gson gson = JsonUtils.getGson();
        Class<T> cls = clazz;
        // The check compares simple class names, so the content is cast without parsing whenever
        // the target's simple name is String.
        if (cls.getSimpleName().equals(String.class.getSimpleName())) {
            data = (T) content;
        }else {
            // Gson returns null for null or empty content, which takes the -4010 branch. Malformed
            // JSON throws here, outside the try, to the caller.
            data = gson.fromJson(content, cls);
        }
        if (data != null){
            try {
                onSuccess(status, msg, content, data, request.tag);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(ObjectResponseHandler.class
                        , "请检查该url的onsuccess方法的业务逻辑，url=" + request.url + ",异常：" + e.toString());
                // onError runs inside the catch, so an exception thrown by onError itself escapes
                // to the caller.
                if (AppPaths.debugMode) {
                    onError("-6010", "onSuccess发生了异常", "onSuccess发生了异常", request.tag);
                } else {
                    if (BaselibarayApplication.getApplication().getString(R.string.mobile_api).equals("mobileapi")) {
                        onError("-6010", "服务器丢了个错误", "服务器丢了个错误", request.tag);
                    } else {
                        onError("-6010", NetDefaults.empty(), NetDefaults.empty(), request.tag);
                    }
                }
            }
        }else {
            // Reached for a null parse result, including null content with a String target;
            // onSuccess is not called in this case.
            LogUtil.e(ObjectResponseHandler.class
                    , "请检查该url的onsuccess方法的业务逻辑，url=" + request.url
                            + ",数据解析异常：onSuccess 解析有问题，解析结果为null");
            if (AppPaths.debugMode) {
                onError("-4010", "onSuccess 解析有问题，解析结果为null"
                        , "onSuccess 解析有问题，解析结果为null", request.tag);
            } else {
                if (BaselibarayApplication.getApplication().getString(R.string.mobile_api).equals("mobileapi")) {
                    onError("-4010", "服务器丢了个错误", "服务器丢了个错误", request.tag);
                } else {
                    onError("-4010", NetDefaults.empty(), NetDefaults.empty(), request.tag);
                }
            }
        }
    }

    private Class<T> clazz;

    public ObjectResponseHandler(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onSuccess(String status, String msg, String content, T data, Object reqCode);

    public abstract void onError(String value_code, String msg, String content, Object reqCode);
}
