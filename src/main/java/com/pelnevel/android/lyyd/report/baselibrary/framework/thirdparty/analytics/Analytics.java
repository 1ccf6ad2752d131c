package com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.analytics;

import android.content.Context;

import java.io.File;
import java.util.Map;

/**
 * 数据分析接口
 *
 */
public interface Analytics {
    /**
     * 用户登录
     *
     * @param phoneNum 用户标识
     * @param source   登录来源
     */
    void signIn(String phoneNum, String source);

    /**
     * 用户登出
     */
    void signOff();

    /**
     * session暂停
     *
     * @param context 上下文
     */
    void pauseSession(Context context);

    /**
     * session启动
     *
     * @param context 上下文
     */
    void resumeSession(Context context);

    /**
     * 页面开始
     *
     * @param activityName 页面名称
     */
    void startPage(String activityName);

    /**
     * 页面结束
     *
     * @param activityName 页面名称
     */
    void endPage(String activityName);

    /**
     * 结束进程前保存统计数据
     *
     * @param context 上下文
     */
    void killProcess(Context context);

    /**
     * 计数事件
     *
     * @param context   上下文
     * @param eventCode 事件代码
     */
    void countEvent(Context context, String eventCode);


    /**
     * 记录事件信息
     *
     * @param file  日志文件
     * @param eventCode 事件代码
     */
    void logEvent(File file, String eventCode);

    /**
     * 计数事件
     *
     * @param context   上下文
     * @param eventCode 事件ID
     * @param map 数据
     */
    void countEventWithAttributes(Context context, String eventCode, Map<String, String> map);
}
