/*
 * Holds every setting of one HTTP call as public, mutable fields. A request is filled either
 * directly or through the nested HttpRequestBuilder, which edits one instance and returns that
 * same object from build. A RemoteService receives it in requestString or requestFile, and tag is
 * handed back to the callback. The headers, params and files collections start out empty rather
 * than null. The builder keeps this true for headers and files by replacing a null argument with a
 * new empty collection.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

import com.pelnevel.android.lyyd.report.baselibrary.framework.polymerization.PolymerizationAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.InverseGeocodingAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.InverseTxAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.LocationChangeAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.TxLocationChangeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一次网络请求的全部参数
 */
public class NetRequest {
    public String url;
    public HttpRequestType requestType;
    /**
     * 原样回传给回调的标记
     */
    public Object tag;
    public HashMap<String, String> headers = new HashMap<>();
    /**
     * GET/DELETE的查询参数，表单及multipart的文本字段，POST_JSON的内容
     */
    public HashMap<String, String> params = new HashMap<>();
    /**
     * POST_CONTENT/PUT_CONTENT/WSDL的请求体
     */
    public String body;
    public String contentType;
    /**
     * Both timeouts are in milliseconds: 15000 to connect and 50000 to read.
     */
    public int connectTimeout = 15 * 1000;
    public int readTimeout = 50 * 1000;
    public ArrayList<SubmitFileBean> files = new ArrayList<>();
    /**
     * 需要登录态：请求头与请求体加密、返回的data解密
     */
    public boolean needAuth;
    public boolean encryptRequest;
    public boolean decryptResponse;
    /**
     * cacheEnabled, interceptable and showLoading start as true. anonymous and the three auth
     * flags start as false.
     */
    public boolean cacheEnabled = true;
    public boolean interceptable = true;
    public boolean anonymous;
    public boolean showLoading = true;
    /**
     * 设置后按数据异常处理
     */
    public Object responseFilter;
    public Object responseHook;
    /**
     * 把第三方接口的返回转换为{code,msg,data}
     */
    public PolymerizationAdapter polymerizationAdapter;
    /**
     * Optional converters for location-service replies, alongside polymerizationAdapter. They stay
     * null unless assigned.
     */
    public TxLocationChangeAdapter txLocationChangeAdapter;
    public LocationChangeAdapter locationChangeAdapter;
    public InverseTxAdapter inverseTxAdapter;
    public InverseGeocodingAdapter inverseGeocodingAdapter;

    /**
     * Each setter changes the single wrapped NetRequest and returns the builder for chaining.
     * Calling build twice returns the same object, so a setter called after build also changes a
     * request that was already handed out.
     */
    public static class HttpRequestBuilder {
        private final NetRequest request = new NetRequest();

        public HttpRequestBuilder requestType(HttpRequestType type) {
            request.requestType = type;
            return this;
        }

        public HttpRequestBuilder connectTimeout(int millis) {
            request.connectTimeout = millis;
            return this;
        }

        public HttpRequestBuilder readTimeout(int millis) {
            request.readTimeout = millis;
            return this;
        }

        public HttpRequestBuilder headers(HashMap<String, String> headers) {
            // Replacing null with a new map means later puts on request.headers never hit null.
            request.headers = headers == null ? new HashMap<String, String>() : headers;
            return this;
        }

        /**
         * Sets all three flags together. The builder has no separate setter for encryption or
         * decryption alone, so a request that needs only one of them must change that field on the
         * built object.
         */
        public HttpRequestBuilder needAuth(boolean needAuth) {
            request.needAuth = needAuth;
            request.encryptRequest = needAuth;
            request.decryptResponse = needAuth;
            return this;
        }

        public HttpRequestBuilder url(String url) {
            request.url = url;
            return this;
        }

        /**
         * Sets only body, not contentType. params has no builder setter and is filled on the built
         * object.
         */
        public HttpRequestBuilder content(String body) {
            request.body = body;
            return this;
        }

        public HttpRequestBuilder files(ArrayList<SubmitFileBean> files) {
            // A null list is replaced with an empty one, so code that iterates files never sees
            // null.
            request.files = files == null ? new ArrayList<SubmitFileBean>() : files;
            return this;
        }

        public NetRequest build() {
            return request;
        }
    }
}
