/*
 * Turns a string response into a list of T and reports it through onSuccess, and routes any
 * exception thrown by onSuccess to onError with code -6010. The element class is fixed at
 * construction and used for every array element. Subclasses implement both callbacks, and the
 * error text they receive depends on AppPaths.debugMode and on the mobile_api resource.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.BaseResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.impl.NetDefaults;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;

public abstract class ListResponseHandler<T> extends BaseResponseHandler {

    public void handleListResponse(NetRequest request, String status, String msg, String content) {
        Class<T> cls = clazz;
        ArrayList<T> data = new ArrayList<>();
        // Null or empty content yields an empty list rather than an error. Otherwise the content
        // must be a JSON array, or the parse throws to the caller before onSuccess runs.
        if (!TextUtils.isEmpty(content)) {
            Gson gson = JsonUtils.getGson();
            JsonElement element = new JsonParser().parse(content);
            JsonArray list = element.getAsJsonArray();
            for (JsonElement json : list) {
                // A JSON null element becomes a null entry in the list.
                T object = gson.fromJson(json, cls);
                data.add(object);
            }
        }

        try {
            onSuccess(status, msg, content, data, request.tag);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(ObjectResponseHandler.class
                    , "请检查该url的onsuccess方法的业务逻辑，url=" + request.url + ",异常：" + e.toString());
            // Debug builds pass on the failure text. Release builds send a generic message only
            // when mobile_api equals mobileapi, and NetDefaults.empty() otherwise.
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
    }

    private Class<T> clazz;

    public ListResponseHandler(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * 成功返回data
     */
    public abstract void onSuccess(String status, String msg, String content, ArrayList<T> data, Object reqCode);

    /**
     * 出错信息返回
     */
    public abstract void onError(String value_code, String msg, String content, Object reqCode);
}
