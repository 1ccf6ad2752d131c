package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk;

import android.content.Context;

/**
 * 定位业务组件
 */
public interface LBSSdk {
    void init(Context context);
}
