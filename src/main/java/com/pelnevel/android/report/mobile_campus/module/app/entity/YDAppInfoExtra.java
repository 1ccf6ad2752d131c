/*
 * Bundles one YDAPPInfo with an AppAdapterV2 through plain getters and setters, so a caller can
 * pass both as a single object. Neither field is set at construction, and both start null.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppAdapterV2;

import java.io.Serializable;

/**
 * 用于携带adapter和业务数据
 */

public class YDAppInfoExtra implements INotProguard, Serializable {
    private YDAPPInfo info;
    private AppAdapterV2 adapterV2;

    public YDAPPInfo getInfo() {
        return info;
    }

    public void setInfo(YDAPPInfo info) {
        this.info = info;
    }

    public AppAdapterV2 getAdapterV2() {
        return adapterV2;
    }

    public void setAdapterV2(AppAdapterV2 adapterV2) {
        this.adapterV2 = adapterV2;
    }
}
