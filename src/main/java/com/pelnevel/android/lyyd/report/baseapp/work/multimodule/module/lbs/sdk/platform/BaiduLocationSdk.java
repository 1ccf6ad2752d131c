package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.platform;

/**
 * 百度定位：百度定位SDK未接入，同样取系统定位
 */
public class BaiduLocationSdk extends AmapLocationSdk {
}
