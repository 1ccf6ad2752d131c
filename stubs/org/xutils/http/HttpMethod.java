// Stand-in for xUtils3 (org.xutils): request methods.
package org.xutils.http;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
