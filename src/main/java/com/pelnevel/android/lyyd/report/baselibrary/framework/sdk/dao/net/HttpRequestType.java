/*
 * Lists the HTTP verb and body style of a request. The field comments in NetRequest say which
 * fields each style reads.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

/**
 * 请求方式及请求体形式
 */
public enum HttpRequestType {
    GET, POST_FORM, POST_CONTENT, POST_JSON, POST_MULTIPART, POST_MULTIPART_EXTRA,
    DELETE, PUT_FORM, PUT_CONTENT, PUT_JSON, PUT_MULTIPART, WSDL
}
