package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk;

/**
 * 定位SDK类型
 */
public interface ILBSSdkFactory {
    enum LSBTYPE {
        AMAP, BAIDUMAP
    }
}
