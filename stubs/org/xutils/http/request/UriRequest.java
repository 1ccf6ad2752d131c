// Stand-in for xUtils3 (org.xutils): a sent request and its reply headers.
package org.xutils.http.request;

import org.xutils.http.RequestParams;

import java.net.HttpURLConnection;

/**
 * Pairs params with a connection to read reply headers.
 */
public class UriRequest {
    private final RequestParams params;
    private final HttpURLConnection connection;

    public UriRequest(RequestParams params, HttpURLConnection connection) {
        this.params = params;
        this.connection = connection;
    }

    public RequestParams getParams() {
        return params;
    }

    public String getResponseHeader(String name) {
        return connection.getHeaderField(name);
    }
}
