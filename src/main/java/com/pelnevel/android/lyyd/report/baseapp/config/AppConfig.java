/*
 * Build switches read across the app. All are compile-time constants except schoolResourcesSwitch,
 * the one field that code can change at run time.
 */
package com.pelnevel.android.lyyd.report.baseapp.config;

/**
 * 应用构建配置
 */
public class AppConfig {

    //应用名，用作存储目录名
    public static final String appName = "ydxy";

    //"true" 时初始化网络后取消全部请求
    public static final String httpsVerify = "false";

    //是否需要选择学校
    public static boolean schoolResourcesSwitch = false;

    //测试包不检查更新
    public static final boolean TEST_BUILD = false;

    public static final boolean scheduleDateClickable = true;

    //"1"：未登录时先进入登录页
    public static final String unLoginFirstActivityTag = "1";

    //js接口是否校验域名
    public static final boolean hostCheckEnabled = true;

    public static final boolean ENABLE_X5_WEBVIEW_LOG = false;

    //Toast样式
    public static final String TOAST_BG_COLOR = "mobile_campus";
}
