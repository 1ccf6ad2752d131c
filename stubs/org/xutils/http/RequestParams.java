// Stand-in for xUtils3 (org.xutils): what one request sends and where a download goes.
package org.xutils.http;

import org.xutils.http.app.DefaultParamsBuilder;
import org.xutils.http.app.RedirectHandler;
import org.xutils.http.body.RequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one request's settings in package fields for the engine to read.
 */
public class RequestParams {
    String uri;
    final DefaultParamsBuilder builder;
    int connectTimeout = 15000;
    int readTimeout = 15000;
    RedirectHandler redirectHandler;
    final List<String[]> headers = new ArrayList<>();
    final List<String[]> queryParams = new ArrayList<>();
    final List<Object[]> bodyParams = new ArrayList<>();
    RequestBody requestBody;
    boolean asJsonContent;
    String bodyContent;
    boolean multipart;
    String saveFilePath;
    boolean autoResume;
    boolean autoRename;

    /**
     * xUtils3 keeps signs and cacheKeys and swaps a null builder for a DefaultParamsBuilder; this
     * stub drops the first two and stores builder as given.
     */
    public RequestParams(String uri, DefaultParamsBuilder builder, String[] signs, String[] cacheKeys) {
        this.uri = uri;
        this.builder = builder;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setConnectTimeout(int connectTimeout) {
        if (connectTimeout > 0) this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        if (readTimeout > 0) this.readTimeout = readTimeout;
    }

    public void setRedirectHandler(RedirectHandler redirectHandler) {
        this.redirectHandler = redirectHandler;
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    /**
     * Replaces every earlier value of the header.
     */
    public void setHeader(String name, String value) {
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (headers.get(i)[0].equalsIgnoreCase(name)) headers.remove(i);
        }
        addHeader(name, value);
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Object[]{name, value, null, null});
    }

    /**
     * value is a File or an InputStream, sent as a file part of a multipart body.
     */
    public void addBodyParameter(String name, Object value, String contentType, String fileName) {
        bodyParams.add(new Object[]{name, value, contentType, fileName});
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void setAsJsonContent(boolean asJsonContent) {
        this.asJsonContent = asJsonContent;
    }

    public void setBodyContent(String bodyContent) {
        this.bodyContent = bodyContent;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }
}
