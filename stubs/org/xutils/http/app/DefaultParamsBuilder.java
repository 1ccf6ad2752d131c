// Stand-in for xUtils3 (org.xutils): per-request settings; null means the platform's SSL factory.
package org.xutils.http.app;

import javax.net.ssl.SSLSocketFactory;

public class DefaultParamsBuilder {
    public SSLSocketFactory getSSLSocketFactory() {
        return null;
    }
}
