// Stand-in for xUtils3 (org.xutils): builds the request that follows a 3xx reply.
package org.xutils.http.app;

import org.xutils.http.RequestParams;
import org.xutils.http.request.UriRequest;

public interface RedirectHandler {
    RequestParams getRedirectParams(UriRequest request) throws Throwable;
}
