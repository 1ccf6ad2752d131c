/*
 * Three handlers for one tracking event given its flag and app id, where report also receives a
 * device id.
 */
package com.pelnevel.android.lyyd.base.statistics;

public interface StatisticsCallback {
    //埋点数据保存到本地
    public void store(String flag, String appId);

    //立即上传埋点数据
    public void report(String flag, String appId, String deviceId);

    //发送埋点数据给第三方应用
    public void send(String flag, String appId);
}
