/*
 * Holds the Tencent coordinate conversion reply: a status, a message and a list of converted
 * points, all with Lombok accessors.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 腾讯坐标转换返回
 */
@Getter
@Setter
public class TxLocationChangeBean implements INotProguard {
    /**
     * A primitive int, so a missing status reads as 0.
     */
    private int status;
    private String message;
    /**
     * Each entry holds lat and lng as doubles.
     */
    private List<TxLatlngBean> locations;

    @Getter
    @Setter
    public static class TxLatlngBean implements INotProguard {
        private double lat;
        private double lng;
    }
}
