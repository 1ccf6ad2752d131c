/*
 * Implements RemoteService on top of xUtils3. Each request is checked, mapped to a ReturnType from
 * its HTTP verb and from whether a String or a File is wanted, and turned into RequestParams
 * carrying headers, body and redirect handling before it is sent through x.http(). The Cancelable
 * for each send is kept in pendingRequests until the response callback's onFinished removes it, so
 * cancelAll can stop whatever is still tracked. init sets up xUtils, the hostname verifier and the
 * SSL socket factory that the request methods rely on. Checks that fail before sending report
 * onFailure then onFinish with codes -10 to -14; transport errors go through TextResponseCallback
 * or FileDownloadCallback, and socket timeouts are passed to BaiduUtil's probe.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.impl;

import android.app.Application;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequestType;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.RemoteService;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.getBaiduUtil.BaiduUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.xutils.common.Callback;
import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.app.DefaultParamsBuilder;
import org.xutils.http.app.RedirectHandler;
import org.xutils.http.body.RequestBody;
import org.xutils.http.request.UriRequest;
import org.xutils.x;

/**
 * xutils3.0网络访问实现类
 */

public class BaseRemoteXUtils3Impl implements RemoteService{
    /**
     * Keyed by the NetRequest, so requests that compare equal share one entry and the later put
     * replaces the earlier. Every access goes through a synchronized method.
     */
    private HashMap<NetRequest, Cancelable> pendingRequests = new HashMap<NetRequest, Cancelable>();
    /**
     * Built once in init. It is null when no X509 trust manager or TLS context could be obtained,
     * and buildRequestParams then passes no custom params builder.
     */
    private SSLSocketFactory sslSocketFactory;
    /**
     * Read by the hostname verifier and by the wrapping trust manager at each check, so setting it
     * through acceptInvalidCertificates affects later handshakes even though the factory was built
     * earlier.
     */
    private boolean ignoreSslErrors;

    @Override
    public void init(Application application) {
        x.Ext.init(application);
        x.Ext.setDebug(false);

        // Accepts a host when the platform's default verifier accepts it or when ignoreSslErrors
        // is set. The default verifier is captured once, when init runs.
        x.Ext.setDefaultHostnameVerifier(new HostnameVerifier() {
            private HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return defaultVerifier.verify(s, sslSession) || ignoreSslErrors;
            }
        });

        sslSocketFactory = createSslSocketFactory();
    }

    @Override
    public void requestString(NetRequest netRequest, NetCallback<String> callback) {
        ReturnType returnType = resolveReturnType(ReturnContentType.STRING, netRequest, callback);
        // A null ReturnType means resolveReturnType has already sent onFailure and onFinish, so
        // nothing more is done here.
        if (returnType == null) return;
        dispatchRequest(returnType, null, netRequest, callback);
    }

    @Override
    public void requestFile(String filepath, NetRequest netRequest, NetCallback<File> callback) {
        ReturnType returnType = resolveReturnType(ReturnContentType.FILE, netRequest, callback);
        if (returnType == null) return;
        // The filepath is where the response is saved; dispatchRequest rejects an empty one for
        // every file ReturnType.
        dispatchRequest(returnType, filepath, netRequest, callback);
    }

    /**
     * 调用此方法，SSL证书验证失败也将被接受
     */
    @Override
    public void acceptInvalidCertificates() {
        ignoreSslErrors = true;
    }

    /**
     * 取消所有的网络请求
     */
    @Override
    public synchronized void cancelAll() {
        // Cancels each tracked Cancelable that is not yet cancelled and skips null entries.
        // Exceptions are swallowed, and the map is cleared only if every cancel returns normally.
        try {
            Iterator<NetRequest> keySet = pendingRequests.keySet().iterator();
            while (keySet.hasNext()) {
                Cancelable cancelable = pendingRequests.get(keySet.next());
                if (cancelable != null && !cancelable.isCancelled()) {
                    cancelable.cancel();
                }
            }
            pendingRequests.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Called by executeRequest after each send. A null Cancelable is stored as well; cancelAll
     * skips it.
     */
    public synchronized void trackRequest(NetRequest netRequest, Cancelable cancelable) {
        pendingRequests.put(netRequest, cancelable);
    }

    public synchronized void untrackRequest(NetRequest netRequest) {
        try {
            // Removes an entry only when a non-null Cancelable is stored under it, so an entry
            // holding null stays until cancelAll clears the map.
            if (null != pendingRequests.get(netRequest)) {
                pendingRequests.remove(netRequest);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 创建用于https
     */
    private SSLSocketFactory createSslSocketFactory() {

        // Takes the platform's default X509 trust manager, built from the system key store by
        // passing null, and wraps it. Server chains are then checked by that manager unless
        // ignoreSslErrors is set, while client checks and accepted issuers pass straight through.
        // Returns null if no such manager or TLS context is available.
        TrustManagerFactory trustManagerFactory = null;
        try {
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        if (trustManagerFactory == null) return null;
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        X509TrustManager x509TrustManager = null;
        // Only the first X509TrustManager in the array is used.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                x509TrustManager = (X509TrustManager) trustManager;
                break;
            }
        }
        if (x509TrustManager == null) return null;
        final X509TrustManager manager = x509TrustManager;
        TrustManager[] customTrustManagers = new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                manager.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // The flag is read on every check, not when the factory is built; while it is
                // true, any server chain passes.
                if (!ignoreSslErrors) {
                    manager.checkServerTrusted(chain, authType);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return manager.getAcceptedIssuers();
            }
        }};
        SSLSocketFactory sslSocketFactory = null;
        try {
            // A null key manager array and a null random source make the context use its defaults.
            // Any failure is swallowed and leaves the factory null.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, customTrustManagers, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Throwable t) {
        }
        return sslSocketFactory;
    }

    /**
     * Each value pairs an HTTP verb with the wanted result. RETURN_XML_POST has no file form and
     * is sent like a string POST.
     */
    public enum ReturnType {
        RETURN_STRING_GET, RETURN_STRING_POST, RETURN_FILE_GET, RETURN_FILE_POST, RETURN_STRING_DELETE, RETURN_FILE_DELETE, RETURN_STRING_PUT, RETURN_FILE_PUT, RETURN_XML_POST
    }

    public enum ReturnContentType {
        STRING, FILE
    }

    /**
     * Determines the ReturnType to use in dispatching the net request
     */
    private ReturnType resolveReturnType(ReturnContentType contentType, final NetRequest netRequest, final NetCallback callback) {
        // Example: a PUT_JSON request made through requestFile maps to RETURN_FILE_PUT. WSDL
        // always yields RETURN_XML_POST, even from requestFile, and the filepath is then never
        // used. A null request, a null requestType or an unlisted type reports -10 followed by
        // onFinish and returns null.
        if (netRequest != null && netRequest.requestType != null) {
            switch (netRequest.requestType) {
                case GET:
                    return contentType == ReturnContentType.STRING ? ReturnType.RETURN_STRING_GET : ReturnType.RETURN_FILE_GET;
                case POST_FORM:
                case POST_CONTENT:
                case POST_JSON:
                case POST_MULTIPART_EXTRA:
                case POST_MULTIPART:
                    return contentType == ReturnContentType.STRING ? ReturnType.RETURN_STRING_POST : ReturnType.RETURN_FILE_POST;
                case DELETE:
                    return contentType == ReturnContentType.STRING ? ReturnType.RETURN_STRING_DELETE : ReturnType.RETURN_FILE_DELETE;
                case PUT_FORM:
                case PUT_CONTENT:
                case PUT_JSON:
                case PUT_MULTIPART:
                    return contentType == ReturnContentType.STRING ? ReturnType.RETURN_STRING_PUT : ReturnType.RETURN_FILE_PUT;
                case WSDL:
                    return ReturnType.RETURN_XML_POST;
                default:
                    if (callback != null) {
                        callback.onFailure(-10, "请求异常", "请求异常",netRequest.tag);
                        callback.onFinish(netRequest.tag);
                    }
                    return null;
            }
        }
        if (callback != null) {
            callback.onFailure(-10, "请求异常", "请求异常", netRequest == null ? null : netRequest.tag);
            callback.onFinish(netRequest == null ? null : netRequest.tag);
        }
        return null;
    }

    /**
     * Dispatches the NetRequest for processing according to the ReturnType determined
     */
    private void dispatchRequest(ReturnType returnType, String filepath, NetRequest netRequest, NetCallback callback) {
        // Checks run in order: a missing request or an empty URL gives -11, then a file result
        // with no save path gives -12. Each reports onFailure then onFinish and stops before
        // anything is sent.
        if (netRequest == null || TextUtils.isEmpty(netRequest.url)) {
            if (callback != null) {
                callback.onFailure(-11, "请求异常", "请求异常", netRequest == null ? null : netRequest.tag);
                callback.onFinish(netRequest == null ? null : netRequest.tag);
            }
            return;
        }
        if ((returnType == ReturnType.RETURN_FILE_GET || returnType == ReturnType.RETURN_FILE_POST
                || returnType == ReturnType.RETURN_FILE_DELETE || returnType == ReturnType.RETURN_FILE_PUT) && TextUtils.isEmpty(filepath)) {
            if (callback != null) {
                callback.onFailure(-12, "请求异常", "请求异常",netRequest.tag);
                callback.onFinish(netRequest.tag);
            }
            return;
        }

        // buildRequestParams reports its own -13 failure before returning null, so a null here
        // needs no further callback.
        RequestParams params = buildRequestParams(netRequest, callback);
        if (params == null) return;

        executeRequest(returnType, filepath, params, netRequest, callback);
    }

    /**
     * Builds a RequestParams
     */
    private RequestParams buildRequestParams(final NetRequest netRequest, final NetCallback callback) {

        // The custom params builder is passed only when a socket factory exists, so HTTPS requests
        // then use the wrapping trust manager.
        RequestParams params = new RequestParams(netRequest.url, sslSocketFactory == null ? null : new DefaultParamsBuilder() {
            @Override
            public SSLSocketFactory getSSLSocketFactory() {
                return sslSocketFactory;
            }
        }, null, null);
        params.setConnectTimeout(netRequest.connectTimeout);
        params.setReadTimeout(netRequest.readTimeout);
        // On each redirect the new target comes from the Location header. Access-Token and
        // Unique-Code are kept only when the target's host matches the original request URL's
        // host; otherwise they are set to empty. The response's Set-Cookie value is sent back as
        // Cookie. Example: a relative Location such as /next resolves onto the same host and keeps
        // both tokens.
        params.setRedirectHandler(new RedirectHandler() {
            @Override
            public RequestParams getRedirectParams(UriRequest uriRequest) throws Throwable {
                RequestParams params = uriRequest.getParams();
                String location = uriRequest.getResponseHeader("Location");
                // Computed before setUri replaces the URI, because a relative Location is resolved
                // against the URI being redirected from.
                boolean sameHost = isSameHost(params.getUri(), location, netRequest.url);
                params.setUri(location);
                params.setHeader("Access-Token", sameHost ? netRequest.headers.get("Access-Token") : "");
                params.setHeader("Unique-Code", sameHost ? netRequest.headers.get("Unique-Code") : "");
                params.setHeader("Cookie", uriRequest.getResponseHeader("Set-Cookie"));
                return params;
            }
        });
        applyHeaders(params, netRequest);
        try {
            // The iterator is taken before the switch, so netRequest.params must be non-null even
            // for body-only types such as WSDL. A null map throws here and is reported below as
            // -13.
            Iterator<String> keySet = netRequest.params.keySet().iterator();
            switch (netRequest.requestType) {
                case GET:
                case DELETE:
                    while (keySet.hasNext()) {
                        String key = keySet.next();
                        String value = netRequest.params.get(key);
                        // A null or empty value is sent as an empty string, never dropped.
                        params.addQueryStringParameter(key, TextUtils.isEmpty(value) ? "" : value);
                    }
                    break;
                case WSDL:
                    // The body string is encoded with the platform default charset each time it is
                    // measured or written, so the reported length matches the bytes written. The
                    // stream is closed after writing.
                    params.setRequestBody(new RequestBody() {
                        @Override
                        public long getContentLength() {
                            return netRequest.body.getBytes().length;
                        }

                        @Override
                        public void writeTo(OutputStream outputStream) throws IOException {
                            outputStream.write(netRequest.body.getBytes(), 0, netRequest.body.getBytes().length);
                            outputStream.close();
                        }

                        @Override
                        public String getContentType() {
                            return "text/xml";
                        }

                        @Override
                        public void setContentType(String s) {

                        }
                    });
                    break;
                case POST_FORM:
                case PUT_FORM:
                    while (keySet.hasNext()) {
                        String key = keySet.next();
                        String value = netRequest.params.get(key);
                        params.addBodyParameter(key, TextUtils.isEmpty(value) ? "" : value);
                    }
                    break;
                case POST_CONTENT:
                case PUT_CONTENT:
                    // With no body, CONTENT types are sent like FORM. Otherwise the raw body goes
                    // out as text/plain unless the request sets a contentType.
                    if (netRequest.body == null) {
                        // No body: the params go as form fields.
                        while (keySet.hasNext()) {
                            String key = keySet.next();
                            params.addBodyParameter(key, TextUtils.isEmpty(netRequest.params.get(key)) ? "" : netRequest.params.get(key));
                        }
                        break;
                    }
                    params.setRequestBody(new RequestBody() {
                        @Override
                        public long getContentLength() {
                            return netRequest.body.getBytes().length;
                        }

                        @Override
                        public String getContentType() {
                            return TextUtils.isEmpty(netRequest.contentType) ? "text/plain" : netRequest.contentType;
                        }

                        @Override
                        public void writeTo(OutputStream outputStream) throws IOException {
                            outputStream.write(netRequest.body.getBytes(), 0, netRequest.body.getBytes().length);
                            outputStream.close();
                        }

                        @Override
                        public void setContentType(String s) {
                        }
                    });
                    break;
                case POST_JSON:
                case PUT_JSON:
                    // The whole params map is serialised into a single JSON object that forms the
                    // body; request files are not sent for JSON types.
                    params.setAsJsonContent(true);
                    params.setBodyContent(JsonUtils.object2JsonString(netRequest.params));
                    break;
                case POST_MULTIPART_EXTRA:
                case POST_MULTIPART:
                case PUT_MULTIPART:
                    // Text fields are added before files. A file entry without a stream is opened
                    // from its path, and a missing path becomes an empty path whose
                    // FileInputStream constructor throws, which ends in the -13 branch below.
                    params.setMultipart(true);
                    // Add any text params first
                    while (keySet.hasNext()) {
                        String key = keySet.next();
                        String value = netRequest.params.get(key);
                        params.addBodyParameter(key, TextUtils.isEmpty(value) ? "" : value);
                    }
                    // Add params for files to post
                    for (SubmitFileBean submitFile : netRequest.files) {
                        params.addBodyParameter(
                                submitFile.getKeyName(),
                                submitFile.getFileInputStream() == null ?
                                        new FileInputStream(new File(TextUtils.isEmpty(submitFile.getFilePath()) ? "" : submitFile.getFilePath())) :
                                        submitFile.getFileInputStream(),
                                TextUtils.isEmpty(submitFile.getMimeType()) ? "" : submitFile.getMimeType(),
                                submitFile.getFileName());
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception raised while the params are built, such as an upload file that cannot
            // be opened, is reported as -13 followed by onFinish.
            if (callback != null) {
                callback.onFailure(-13, "请求异常", "请求异常",netRequest.tag);
                callback.onFinish(netRequest.tag);
            }
            return null;
        }
        return params;
    }

    /**
     * Resolves the Location against the current URI so relative redirects keep its host, then
     * compares that host with the original URL's host, ignoring case. A null host or any parse
     * error counts as a different host. Comparing against the original URL means each step in a
     * redirect chain is checked against the first request.
     */
    private static boolean isSameHost(String baseUrl, String location, String originalUrl) {
        try {
            String host = new URI(baseUrl).resolve(location).getHost();
            return host != null && host.equalsIgnoreCase(new URI(originalUrl).getHost());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Adds headers to the Request
     */
    private void applyHeaders(RequestParams params, NetRequest netRequest) {
        // With no headers map, no headers are added and nothing is printed.
        if (netRequest.headers == null) return;
        Iterator<String> keys = netRequest.headers.keySet().iterator();
        // A linked map keeps insertion order for the debug dump, so the URL line comes first and
        // the headers follow in the order they were read.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("url", netRequest.url);
        while (keys.hasNext()) {
            String key = keys.next();
            String value = netRequest.headers.get(key);
            params.addHeader(key, TextUtils.isEmpty(value) ? "" : value);
            // 令牌不写入调试输出
            headers.put(key, "Access-Token".equals(key) && !TextUtils.isEmpty(value) ? "***" : (TextUtils.isEmpty(value) ? "" : value));
        }
        // Joined as key = value lines, and the final newline is cut before printing. Example: the
        // URL plus one header X with value 1 print as two lines. The map always holds the url
        // entry, so the text is never empty by this point.
        String text = "";
        for (String key : headers.keySet()) {
            text += key + " = " + headers.get(key) + "\n";
        }
        DebugPrinter.print("接口请求_请求头", !TextUtils.isEmpty(text) ? text.substring(0, text.length() - 1) : text);
    }

    /**
     * Handles dispatching the NetRequest for specific ReturnType
     */
    private Cancelable executeRequest(ReturnType returnType, String filepath, RequestParams params, final NetRequest netRequest, final NetCallback callback) {
        Cancelable cancelable = null;
        if (returnType == null) {
            callback.onFailure(-14, "请求异常", "请求异常", netRequest.tag);
            callback.onFinish(netRequest.tag);
            return null;
        }
        // String types use TextResponseCallback. File types set the save path, resume from a
        // partial file and allow renaming, then use FileDownloadCallback. DELETE and PUT go
        // through the generic request call with an explicit HttpMethod.
        switch (returnType) {
            case RETURN_XML_POST:
                cancelable = x.http().post(params, new TextResponseCallback(netRequest, callback));
                break;
            case RETURN_STRING_POST:
                cancelable = x.http().post(params, new TextResponseCallback(netRequest, callback));
                break;
            case RETURN_STRING_GET:
                cancelable = x.http().get(params, new TextResponseCallback(netRequest, callback));
                break;
            case RETURN_STRING_DELETE:
                cancelable = x.http().request(HttpMethod.DELETE, params, new TextResponseCallback(netRequest, callback));
                break;
            case RETURN_STRING_PUT:
                cancelable = x.http().request(HttpMethod.PUT, params, new TextResponseCallback(netRequest, callback));
                break;
            case RETURN_FILE_GET:
                params.setSaveFilePath(filepath);
                params.setAutoResume(true);
                params.setAutoRename(true);
                cancelable = x.http().get(params, new FileDownloadCallback(netRequest, callback));
                break;
            case RETURN_FILE_POST:
                params.setSaveFilePath(filepath);
                params.setAutoResume(true);
                params.setAutoRename(true);
                cancelable = x.http().post(params, new FileDownloadCallback(netRequest, callback));
                break;
            case RETURN_FILE_DELETE:
                params.setSaveFilePath(filepath);
                params.setAutoResume(true);
                params.setAutoRename(true);
                cancelable = x.http().request(HttpMethod.DELETE, params, new FileDownloadCallback(netRequest, callback));
                break;
            case RETURN_FILE_PUT:
                params.setSaveFilePath(filepath);
                params.setAutoResume(true);
                params.setAutoRename(true);
                cancelable = x.http().request(HttpMethod.PUT, params, new FileDownloadCallback(netRequest, callback));
                break;
            default:
                break;
        }
        // Stored under the NetRequest so that cancelAll can reach it; the callback's onFinished
        // removes it again.
        trackRequest(netRequest, cancelable);
        return cancelable;
    }

    /**
     * Bridges xUtils String callbacks to a NetCallback and keeps the request for its tag.
     * onWaiting is sent from the constructor, before the request is handed to x.http().
     */
    public class TextResponseCallback implements CommonCallback<String> {

        private NetRequest netRequest;
        private NetCallback callback;

        public TextResponseCallback(NetRequest request, NetCallback callback) {
            this.netRequest = request;
            this.callback = callback;
            callback.onWaiting(request.tag);
        }

        @Override
        public void onSuccess(String result) {
            callback.onSuccess(result, netRequest.tag);
        }

        @Override
        public void onFinished() {
            // The request is untracked before the caller's onFinish, so cancelAll no longer sees
            // it once the caller is told the request is finished.
            untrackRequest(netRequest);
            callback.onFinish(netRequest.tag);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // An HTTP error reports its status code. When the mobile_api string resource equals
            // mobileapi, a fixed message is used; otherwise NetDefaults.empty() supplies the text.
            // A 404 passes the server's result as the detail.
            DebugPrinter.print("接口请求_onError", ex.toString());
            if (ex instanceof HttpException) {
                HttpException httpEx = (HttpException) ex;
                DebugPrinter.print("接口请求_onError", "code = " + httpEx.getCode() + "\n" + "message = " + httpEx.getMessage() + "\n" + "result = " + httpEx.getResult());
                if (404 == httpEx.getCode()) {
                    if (BaselibarayApplication.getApplication().getString(R.string.mobile_api).equals("mobileapi"))
                        callback.onFailure(httpEx.getCode(), "服务器丢了个错误", httpEx.getResult(), netRequest.tag);
                    else callback.onFailure(httpEx.getCode(), NetDefaults.empty(), httpEx.getResult(), netRequest.tag);
                } else {
                    if (BaselibarayApplication.getApplication().getString(R.string.mobile_api).equals("mobileapi"))
                        callback.onFailure(httpEx.getCode(), "服务器丢了个错误", "服务器丢了个错误", netRequest.tag);
                    else callback.onFailure(httpEx.getCode(), NetDefaults.empty(), NetDefaults.empty(), netRequest.tag);
                }

            }else if (ex instanceof SocketTimeoutException){

                // A socket timeout reports nothing here. The probe calls onFailure later,
                // asynchronously, after this callback has returned.
                BaiduUtil.INSTANCE.getBaiduUtil(netRequest.tag,callback);


            } else {
                // Any other error is reported with code -1 and the same choice of message.
                if (BaselibarayApplication.getApplication().getString(R.string.mobile_api).equals("mobileapi"))
                    callback.onFailure(-1, "服务器丢了个错误", "服务器丢了个错误", netRequest.tag);
                else callback.onFailure(-1, NetDefaults.empty(), NetDefaults.empty(), netRequest.tag);
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {
            // Cancellation is reported with the exception's text, not as a failure.
            callback.onCancelled(cex.toString(), netRequest.tag);
        }

    }

    /**
     * Same error mapping for file results, plus progress events. Unlike TextResponseCallback,
     * onWaiting comes from the xUtils callback, and a 404 always uses a fixed message whatever
     * mobile_api holds.
     */
    public class FileDownloadCallback implements Callback.ProgressCallback<File> {

        private NetRequest request;
        private NetCallback callback;

        public FileDownloadCallback(NetRequest request, NetCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void onSuccess(File file) {
            callback.onSuccess(file, request.tag);
        }

        @Override
        public void onFinished() {
            untrackRequest(request);
            callback.onFinish(request.tag);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            if (ex instanceof HttpException) {
                HttpException httpEx = (HttpException) ex;
                LogUtil.print(18," httpEx.getCode() " + httpEx.getCode()+"\n"+" httpEx.getMsg() " + httpEx.getMessage()+"\n"+" httpEx.getResult() " + httpEx.getResult());
                if (404 == httpEx.getCode())
                    callback.onFailure(httpEx.getCode(), "地址不可访问", httpEx.getResult(), request.tag);
                else {
                    if (BaselibarayApplication.getApplication().getString(R.string.mobile_api).equals("mobileapi"))
                        callback.onFailure(httpEx.getCode(), "服务器丢了个错误", "服务器丢了个错误", request.tag);
                    else callback.onFailure(httpEx.getCode(), NetDefaults.empty(), NetDefaults.empty(), request.tag);
                }

            } else if (ex instanceof SocketTimeoutException){

                SocketTimeoutException socketTimeoutException = (SocketTimeoutException) ex;

                // As in TextResponseCallback, the probe reports the failure later; this branch
                // calls nothing on the callback itself.
                BaiduUtil.INSTANCE.getBaiduUtil(request.tag,callback);



            }else {
                if (BaselibarayApplication.getApplication().getString(R.string.mobile_api).equals("mobileapi"))
                    callback.onFailure(-1, "服务器丢了个错误", "服务器丢了个错误", request.tag);
                else callback.onFailure(-1, NetDefaults.empty(), NetDefaults.empty(), request.tag);
            }


        }

        @Override
        public void onCancelled(CancelledException cex) {
            callback.onCancelled(cex.toString(), request.tag);
        }

        @Override
        public void onWaiting() {
            // Forwarded from the xUtils onWaiting event, unlike the text path, which sends it at
            // construction.
            callback.onWaiting(request.tag);
        }

        @Override
        public void onStarted() {
            callback.onStart(request.tag);
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // Passes the xUtils progress values through unchanged, adding the request tag.
            callback.onProgress(total, current, isDownloading, request.tag);
        }

    }
}
