/*
 * Supplies the three path segments from which an endpoint address is built.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

/**
 * 接口地址的路径段：服务器地址之后依次拼接 sonServer/year/semester
 */
public interface UrlPathConfig {

    String getSonServer();

    String getYear();

    String getSemester();
}
