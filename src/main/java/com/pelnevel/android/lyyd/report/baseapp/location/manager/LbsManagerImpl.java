/*
 * Holds the single location SDK that the manager drives, starting with the Baidu implementation.
 * Initialisation is skipped while the current SDK reports it is started, so the provider can only
 * be swapped before it starts. setListener and stop are passed straight to whichever SDK is
 * current.
 */
package com.pelnevel.android.lyyd.report.baseapp.location.manager;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.location.callback.LocationListener2;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.ILBSSdkFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.LBSSdk;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.LocationSdk;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.platform.AmapLocationSdk;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.platform.BaiduLocationSdk;

/**
 * 定位业务组件内部实现
 */
public class LbsManagerImpl implements LBSSdk {

    private LocationSdk sdk = new BaiduLocationSdk();

    @Override
    public void init(Context context) {
        if (!sdk.isStarted()) {
            sdk.init(context);
        }
    }

    public void startWithType(Context context, ILBSSdkFactory.LSBTYPE type) {
        if (!sdk.isStarted()) {
            // The provider is replaced only here and only while not started; an unlisted type
            // keeps the current SDK but still initialises it.
            switch (type) {
                case AMAP:
                    sdk = new AmapLocationSdk();
                    break;
                case BAIDUMAP:
                    sdk = new BaiduLocationSdk();
                    break;
                default:
                    break;
            }
            sdk.init(context);
        }
    }

    public void setListener(LocationListener2 listener) {
        // Registering the listener is what requests location updates from the SDK.
        sdk.requestLocation(listener);
    }

    public void stop() {
        sdk.stop();
    }
}
