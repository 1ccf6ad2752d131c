package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.location.callback.LocationListener2;

/**
 * 一个定位平台
 */
public interface LocationSdk {
    boolean isStarted();

    void init(Context context);

    void requestLocation(LocationListener2 listener);

    void stop();
}
