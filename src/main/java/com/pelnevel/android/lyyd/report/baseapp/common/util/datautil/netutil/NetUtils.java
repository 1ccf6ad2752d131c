/*
 * Sends the app's HTTP requests through NetManager and turns their text responses into handler
 * callbacks. requestForString substitutes a logging handler for a null one and hands off to
 * executeRequest. executeRequest checks connectivity and AES-encrypts the token header, body and
 * GET/multipart params in place on the NetRequest before sending. handleResponse runs the
 * request's optional adapters and parses the code/msg/data JSON. It then decrypts data with the
 * session AES key and routes the result to handleObjectResponse/handleListResponse or to
 * dispatchError. Client-side failures reach ObjectResponseHandler or ListResponseHandler through
 * onError with negative codes (-10, -15, -2010, -3010, -5010).
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import android.app.Application;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.config.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange.CacheManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.polymerization.PolymerizationAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.BaseResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequestType;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.impl.NetDefaults;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.InverseGeocodingAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.InverseTxAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.LocationChangeAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.TxLocationChangeAdapter;

import java.io.File;

import org.json.JSONObject;

/**
 * Http 网络访问封装类
 */
public class NetUtils {

    /**
     * Invoked by dispatchError for codes 1000, 1003 and 1006, right before the stored user is
     * replaced by an empty UserEntity.
     */
    public static void clearSession() {
        NetManager.start();
    }


    /** 默认字符串回调接口 */
    private static ObjectResponseHandler<String> stringCallback = new ObjectResponseHandler<String>(String.class) {


        // Fallback handler that requestForString uses when the caller passes no handler; it only
        // logs success and failure, and onComplete does nothing.
        @Override
        public void onSuccess(String code, String msg, String data, String result, Object tag) {
            LogUtil.e(NetUtils.class, "-onSuccess--回调接口为null，收到的返回信息是：code=" + code + ",msg=" + msg + ",data=0" + data + ",responseResult=" + result);
        }

        @Override
        public void onError(String errorCode, String errorMessage, String result, Object tag) {
            LogUtil.e(NetUtils.class, "-onFail--回调接口为null，收到的返回信息是：errorCode=" + errorCode + ",message=" + errorMessage + ",result=" + result);
        }

        @Override
        public void onComplete(Object tag) {

        }
    };

    /**
     * Success means exactly the string "0"; TextUtils.equals also returns false for null, so a
     * null code is treated as a failure here.
     */
    private static boolean isSuccessCode(String code) {
        return TextUtils.equals("0", code);
    }

    private static boolean isKickedOut(String code) {
        return TextUtils.equals("1006",code);
    }

    /**
     * These ten codes get a generic server-error text from dispatchError instead of the server's
     * own msg and data.
     */
    private static boolean isServerError(String code) {
        return TextUtils.equals("0001",code) || TextUtils.equals("0002",code) || TextUtils.equals("0004",code) || TextUtils.equals("0005",code) || TextUtils.equals("0007",code) || TextUtils.equals("0008",code)
                || TextUtils.equals("0009",code) || TextUtils.equals("0011",code) || TextUtils.equals("0012",code) || TextUtils.equals("0013",code);
    }

    /**
     * Code 0006 makes dispatchError reset the cached AES key, unless the request URL contains
     * getNoReadCount.
     */
    private static boolean isNoReadCountError(String code) {
        return TextUtils.equals("0006",code);
    }

    private static boolean isSessionExpired(String code) {
        return TextUtils.equals("1000",code);
    }

    private static boolean isAuthError(String code) {
        return TextUtils.equals("1003",code);
    }

    /**
     * Collapses null, "" and the literal text "null" to "". Callers can then test emptiness with
     * one check before deciding whether to decrypt.
     */
    private static String emptyIfNull(String data) {
        if (TextUtils.isEmpty(data) || "null".equals(data)) {
            return "";
        } else {
            return data;
        }
    }

    /**
     * Returns the plaintext, or null after an error has already been sent through
     * notifyConnectionError. On null, handleResponse must return at once so that no second
     * callback fires. A missing key is checked first so that decryptText is never called without
     * one.
     */
    private static String decryptData(String data, NetRequest request, BaseResponseHandler callback) {
        String result = null;
        try {
            if (UserSession.isAesKeyMissing()) {
                LogUtil.e(BaseNetRequest.class, "AES decode failed :randomBase64AESKey is null");
                notifyConnectionError("AES decode failed :randomBase64AESKey is null", request, callback);
                return null;
            }
            result = AesCrypto.decryptText(data, UserSession.getAesKey(null, false));
        } catch (Exception exception) {
            String error = exception.toString();
            LogUtil.e(BaseNetRequest.class, "AES decode failed :" + error);
            notifyConnectionError("AES decode failed :" + exception.toString(), request, callback);
        }
        return result;
    }

    /**
     * Only ObjectResponseHandler and ListResponseHandler receive the error; a null callback or any
     * other BaseResponseHandler type gets nothing, and onComplete is not called here.
     */
    private static void callbackFail(BaseResponseHandler callback, String errorCode, String message, String result, Object tag) {
        if (callback == null)
            return;

        if (callback instanceof ObjectResponseHandler) {
            ObjectResponseHandler handler = (ObjectResponseHandler) callback;
            handler.onError("" + errorCode, message, result, tag);

        } else if (callback instanceof ListResponseHandler) {
            ListResponseHandler handler = (ListResponseHandler) callback;
            handler.onError("" + errorCode, message, result, tag);
        }
    }

    /**
     * Returns true only when code is non-empty and both msg and data are non-null. Otherwise it
     * reports -5010 and returns false. The message is detailed in debug mode, generic when the
     * mobile_api resource equals "mobileapi", and NetDefaults.empty() in other builds.
     */
    private static boolean checkResponseFields(String code, String msg, String data, NetRequest request, BaseResponseHandler callback) {
        if (!TextUtils.isEmpty(code) && msg != null) {
            if (data != null) {
                return true;
            }
        }
        if (AppPaths.debugMode) {
            callbackFail(callback, "-5010", "校验后台返回的参数有误，没有code,msg或者data", "校验后台返回的参数有误，没有code,msg或者data", request.tag);
        } else if (BaselibarayApplication.getApplication().getString(R.string.mobile_api).equals("mobileapi")) {
            callbackFail(callback, "-5010", "服务器丢了个错误", "服务器丢了个错误", request.tag);
        } else {
            callbackFail(callback, "-5010", NetDefaults.empty(), NetDefaults.empty(), request.tag);
        }
        return false;
    }

    /**
     * Handles every non-"0" code. For the three session-ending codes the callback gets no onError
     * at all; instead the stored user is cleared and event 19 is posted carrying the code (for
     * example 1000). For 0006 on a getNoReadCount URL nothing is reported either. All other codes
     * end in callbackFail.
     */
    private static void dispatchError(String code, String msg, String data, BaseResponseHandler callback, NetRequest request) {
        if (isAuthError(code)) {
            clearSession();
            UserSession.saveCurrentUser(new UserEntity());
            EventBusHelper.postEvent(19, 1003);
        } else if (isSessionExpired(code)) {
            clearSession();
            UserSession.saveCurrentUser(new UserEntity());
            EventBusHelper.postEvent(19, 1000);


        } else if (isKickedOut(code)) {
            clearSession();
            UserSession.saveCurrentUser(new UserEntity());
            EventBusHelper.postEvent(19, 1006);

        } else if (isNoReadCountError(code)) {
            // The failure report and key reset happen only when the URL does not contain
            // getNoReadCount, so an unread-count poll that returns 0006 is dropped silently.
            if (!request.url.contains("getNoReadCount")) {
                if (AppPaths.debugMode) {
                    callbackFail(callback, code, msg + ",请重试", data, request.tag);
                } else {
                    callbackFail(callback, code, "获取数据失败,请重试", data, request.tag);
                }

                // Runs after the handler has been told to retry, so the retried request picks up a
                // fresh key.
                CacheManager.resetAesKey();
            }

        } else if (isServerError(code)) {
            if (BaselibarayApplication.getApplication().getString(R.string.mobile_api).equals("mobileapi")) {
                callbackFail(callback, code, "服务器丢了个错误", "服务器丢了个错误", request.tag);
            } else {
                callbackFail(callback, code, NetDefaults.empty(), NetDefaults.empty(), request.tag);
            }
        } else {
            // Codes not matched above pass the server's own msg and data straight through to the
            // handler.
            callbackFail(callback, code, msg, data, request.tag);
        }
    }

    /**
     * Mutates requestParams in place and returns whether the request may be sent. Passing the same
     * NetRequest to executeRequest again therefore encrypts already-encrypted values.
     */
    private static boolean encryptRequest(NetRequest requestParams, BaseResponseHandler handler) {

        String dataKey = UserSession.getAesKey(new RequestCallbackPair(requestParams, handler), true);
        // Requests that carry a userAuthType header use this fixed key, and further down their
        // body is left unencrypted. The Access-Token and params are still encrypted.
        if (requestParams.headers.containsKey("userAuthType")) {
            dataKey = "VmxNbUkzTkRBdE5UWmpNaQ==";
        }
        String uniqueCode = UserSession.getOnlyCode();

        // An empty key returns false without calling the handler, so executeRequest just stops.
        // Nothing is sent and no callback fires from here.
        if (TextUtils.isEmpty(dataKey)) {
            return false;
        } else {
            requestParams.headers.put("Unique-Code", uniqueCode);
            requestParams.headers.put("AppType", "ydxy");

            try {
                // Always true here, since Unique-Code and AppType were just put into the headers.
                if (requestParams.headers.size() > 0) {
                    String accessToken = requestParams.headers.get("Access-Token");
                    //先加密AccessToken
                    DebugPrinter.print("接口请求_加密前Access-Token", "url = " + requestParams.url + "\nAccess-Token = " + (TextUtils.isEmpty(accessToken) ? accessToken : "******"));
                    if (!TextUtils.isEmpty(accessToken)) {
                        // Only the Access-Token header value is encrypted; Unique-Code and AppType
                        // travel as plain text.
                        accessToken = AesCrypto.encryptText(accessToken, dataKey);
                        requestParams.headers.put("Access-Token", accessToken);
                    }

                    String uniqueCodeHeader = requestParams.headers.get("Unique-Code");
                    if (!TextUtils.isEmpty(uniqueCodeHeader)) {
                        requestParams.headers.put("Unique-Code", uniqueCodeHeader);
                    }
                }

                //然后加密body里面的参数
                DebugPrinter.print("接口请求_Post请求参数", "url = " + requestParams.url + "\nparam = " + requestParams.body);
                if (!TextUtils.isEmpty(requestParams.body)) {
                    if (!requestParams.headers.containsKey("userAuthType")) {
                        requestParams.body = AesCrypto.encryptText(requestParams.body, dataKey);
                    }
                    DebugPrinter.print("接口请求_bodyContent", "url = " + requestParams.url + "\nbodyContent(加密后的) = " + requestParams.body);
                }

                //最后加密param
                if ((HttpRequestType.GET == requestParams.requestType || HttpRequestType.POST_MULTIPART == requestParams.requestType)
                        && requestParams.params.size() > 0) {
                    String paramsJson = JsonUtils.object2JsonString(requestParams.params);
                    String encryptedParams = AesCrypto.encryptText(paramsJson, dataKey);
                    requestParams.params.clear();
                    requestParams.params.put("data", encryptedParams);
                    DebugPrinter.print("接口请求_Get_OR_MULTIPART请求参数", "url = " + requestParams.url + "\nparam = " + paramsJson + "\ndata = " + encryptedParams);
                }

                return true;
            } catch (Exception exception) {
                String error = exception.toString();
                LogUtil.e(BaseNetRequest.class, "method setAESEncode()  bodyContent encoding aeskey failed " + error);
                notifyConnectionFailure(requestParams, handler);
                return false;
            }
        }
    }

    /**
     * Converters run in a fixed order, each one taking the previous one's output. A request
     * normally sets at most one, but several would chain. Any exception, including JSONException
     * when code, msg or data is absent, ends in a -15 failure carrying the exception text as msg
     * and "数据异常" as result.
     */
    private static void handleResponse(BaseResponseHandler callback, NetRequest request, String content) {
        try {
            PolymerizationAdapter polymerizationAdapter = request.polymerizationAdapter;
            if (polymerizationAdapter != null) {
                content = polymerizationAdapter.convert(content);
                DebugPrinter.print("聚合认证接口", content);
            }

            TxLocationChangeAdapter txLocationChangeAdapter = request.txLocationChangeAdapter;
            if (txLocationChangeAdapter != null) {
                content = txLocationChangeAdapter.convertTxLocationChange(content);
                DebugPrinter.print("腾讯Web Api 坐标转化接口", content);
            }

            LocationChangeAdapter locationChangeAdapter = request.locationChangeAdapter;
            if (locationChangeAdapter != null) {
                content = locationChangeAdapter.convertLocationChange(content);
                DebugPrinter.print("高德Web Api 坐标转化接口", content);
            }

            InverseTxAdapter inverseTxAdapter = request.inverseTxAdapter;
            if (inverseTxAdapter != null) {
                content = inverseTxAdapter.convertInverseTx(content);
                DebugPrinter.print("腾讯Web Api 逆地理编码接口", content);
            }

            InverseGeocodingAdapter inverseGeocodingAdapter = request.inverseGeocodingAdapter;
            if (inverseGeocodingAdapter != null) {
                content = inverseGeocodingAdapter.convertInverseGeocoding(content);
                DebugPrinter.print("高德Web Api 逆地理编码接口", content);
            }

            //设置了 responseFilter 或 responseHook 时抛出异常，按数据异常处理
            if (request.responseFilter != null) {
                throw null;
            }

            if (request.responseHook != null) {
                throw null;
            }
            //入口判断登录过期
            JSONObject object = new JSONObject(content);
            String code = object.getString("code");
            String msg = object.getString("msg");
            String data = object.getString("data");

            if (checkResponseFields(code, msg, data, request, callback)) {
                data = emptyIfNull(data);
                // Decryption happens before the code is checked, so non-success responses with
                // encrypted data are decrypted too. Responses whose data is empty skip decryption
                // and reach the handler as "".
                if (!TextUtils.isEmpty(data) && request.decryptResponse) {
                    data = decryptData(data, request, callback);
                    if (null == data) {
                        return;
                    }
                }
                DebugPrinter.print("接口请求_data_解析后", "url = " + request.url + "\ndata = " + data);
                // On code "0", only ObjectResponseHandler and ListResponseHandler get the parsed
                // data; other handler types receive nothing.
                if (isSuccessCode(code)) {
                    if (callback instanceof ObjectResponseHandler) {
                        ObjectResponseHandler handler = (ObjectResponseHandler) callback;
                        handler.handleObjectResponse(request, code, msg, data);

                    } else if (callback instanceof ListResponseHandler) {
                        ListResponseHandler handler = (ListResponseHandler) callback;
                        handler.handleListResponse(request, code, msg, data);

                    }
                } else {
                    dispatchError(code, msg, data, callback, request);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            callbackFail(callback, "-15", exception.toString(), "数据异常", request.tag);
        }

    }


    /**
     * Uses message both as msg and as responseResult. A null requestParams passes a null tag,
     * which notifyRequestError relies on.
     */
    private static void notifyError(int errorCode, String message, NetRequest requestParams, BaseResponseHandler callback) {
        if (callback instanceof ObjectResponseHandler) {
            ((ObjectResponseHandler) callback).onError("" + errorCode, message, message, requestParams != null ? requestParams.tag : null);

        } else if (callback instanceof ListResponseHandler) {
            ((ListResponseHandler) callback).onError("" + errorCode, message, message, requestParams != null ? requestParams.tag : null);
        }
    }

    /**
     * Reports -2010 and then fires onComplete. This order lets handlers that close loading UI in
     * onComplete see the error first.
     */
    public static void notifyConnectionFailure(NetRequest requestParams, BaseResponseHandler callback) {
        if (callback == null) {
            return;
        }

        if (AppPaths.debugMode) {
            notifyError(-2010, "数据库连接错误", requestParams, callback);
        } else if (BaselibarayApplication.getApplication().getString(R.string.mobile_api).equals("mobileapi")) {
            notifyError(-2010, "服务器丢了个错误", requestParams, callback);
        } else {
            notifyError(-2010, NetDefaults.empty(), requestParams, callback);
        }

        callback.onComplete(requestParams == null ? null : requestParams.tag);
    }

    //网络不稳定
    private static void notifyNetworkUnstable(NetRequest requestParams, BaseResponseHandler callback) {
        if (callback == null) {
            return;
        }

        notifyError(-3010, "网络好像有点问题，过一会再试吧", requestParams, callback);

        callback.onComplete(requestParams == null ? null : requestParams.tag);
    }

    /**
     * Unlike the other notify methods, this does not call onComplete. In debug mode the real
     * exception text goes in msg and a fixed text in responseResult.
     */
    private static void notifyConnectionError(String errorMessage, NetRequest requestParams, BaseResponseHandler callback) {
        if (callback == null) {
            return;
        }

        if (AppPaths.debugMode) {
            if (callback instanceof ObjectResponseHandler) {
                ((ObjectResponseHandler) callback).onError("-2010", errorMessage, "数据库连接错误", (requestParams != null ? requestParams.tag : null));
            } else if (callback instanceof ListResponseHandler) {
                ((ListResponseHandler) callback).onError("-2010", errorMessage, "数据库连接错误", (requestParams != null ? requestParams.tag : null));
            }
        } else if (BaselibarayApplication.getApplication().getString(R.string.mobile_api).equals("mobileapi")) {
            notifyError(-2010, "服务器丢了个错误", requestParams, callback);
        } else {
            notifyError(-2010, NetDefaults.empty(), requestParams, callback);
        }
    }

    //http 请求参数为空处理
    private static void notifyRequestError(NetRequest requestParams, BaseResponseHandler callback) {
        // Called with a null request from requestForString, so the handler gets a null tag.
        if (callback == null) {
            return;
        }

        if (AppPaths.debugMode) {
            notifyError(-10, "请求参数为空", requestParams, callback);
        } else {
            notifyError(-10, "请求异常", requestParams, callback);
        }

        callback.onComplete(requestParams == null ? null : requestParams.tag);
    }

    /**
     * 初始化 http 网络封装
     */
    public static void init(Application app) {
        // Must run before any request, since executeRequest and downloadFile go through
        // NetManager.
        NetManager.init(app);

        // Only the exact string "true" triggers cancelAll; any other value, including null, skips
        // it.
        if ("true".equals(AppConfig.httpsVerify)) {
            NetManager.cancelAll();
        }
    }

    /**
     * get 、post(表单） 、包括上传文件
     */
    public static void executeRequest(final NetRequest request, final BaseResponseHandler callback) {
        //先加密请求中的参数
        if (request.encryptRequest) {
            // Connectivity is checked only for requests that encrypt or decrypt. Plain requests go
            // straight to NetManager.
            if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)) {
                notifyNetworkUnstable(request, callback);
                return;
            }

            // Both branches encrypt, so a request with only decryptResponse set still has its
            // token, body and params encrypted.
            if (!encryptRequest(request, callback)) {
                return;
            }

        } else if (request.decryptResponse) {
            if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)) {
                notifyNetworkUnstable(request, callback);
                return;
            }

            if (!encryptRequest(request, callback)) {
                return;
            }
        }

        // Every callback below dereferences callback, so direct callers of executeRequest must
        // pass a non-null handler. requestForString guarantees this by substituting
        // stringCallback.
        NetManager.requestText(request, new NetCallback<String>() {
            @Override
            public void onWaiting(Object tag) {
                // onWaiting is mapped to onStart as well, so a handler may see onStart more than
                // once per request.
                callback.onStart(tag);
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                callback.onStart(tag);
            }

            @Override
            public void onProgress(long progress, long contentLength, boolean done, Object tag) {
                super.onProgress(progress, contentLength, done, tag);
                callback.onProgress(progress, contentLength, done, tag);
            }

            @Override
            public void onCancelled(String msg, Object tag) {
                super.onCancelled(msg, tag);
                DebugPrinter.print("接口请求_onCancelled", "url = " + request.url + "\nreason = " + msg);
                callback.onCancelled(msg, tag);
            }

            @Override
            public void onSuccess(final String content, Object tag) {
                DebugPrinter.print("接口请求_onSuccess_解析前", "url = " + request.url + "\ncontent = " + content);
                // Parsing, decryption and dispatch to the handler all happen inside this call.
                handleResponse(callback, request, content);
            }

            @Override
            public void onFailure(final int errorCode, final String message, String content, Object tag) {
                DebugPrinter.print("接口请求_onFail", "url = " + request.url + "\nerrorCode = " + errorCode + "\nmessage = " + message);
                // Transport failures skip parsing; NetManager's integer code is turned into a
                // string, for example 404 becomes "404", and the raw content is passed as
                // responseResult.
                callbackFail(callback, errorCode + "", message, content, tag);
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                callback.onFinish(tag);
            }

            @Override
            public void onComplete(Object tag) {
                callback.onComplete(tag);
            }
        });
    }

    /**
     * Passes straight through to NetManager with no connectivity check or encryption.
     */
    public static void downloadFile(final String filePath, NetRequest netRequest, NetCallback<File> callback) {
        NetManager.downloadFile(filePath, netRequest, callback);
    }


    /**
     * get 、post(表单） 、包括上传文件
     */
    public static void requestForString(NetRequest requestParams, BaseResponseHandler handler) {

        //请求参数为空
        if (null == requestParams) {
            // A null request cannot be sent, so the handler gets -10 and onComplete instead.
            LogUtil.e(NetUtils.class, "NetUtils.class method requestForString()  null == requestParams ");
            notifyRequestError(null, handler);
            return;
        }


        // A null handler is replaced by stringCallback, so the response is still parsed and the
        // outcome is logged.
        executeRequest(requestParams, (handler == null ? stringCallback : handler));
    }
}
