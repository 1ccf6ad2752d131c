/*
 * Callback contract for location results: it receives each new position as a LocationEntity, or a
 * signal that location cannot be obtained.
 */
package com.pelnevel.android.lyyd.report.baseapp.location.callback;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;

public interface LocationListener2 {

    /**
     * 定位坐标变化时回调
     *
     * @param locationEntity 定位信息
     */
    void onLocationChanged(LocationEntity locationEntity);

    /**
     * 定位不可用时回调
     */
    void onLocationUnavailable();
}
