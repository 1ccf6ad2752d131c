package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.impl.common;

import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.SumbitCommonEntity;

/**
 * 单点登录提交参数
 */
public class CommonLoginBySSOSumbitEntity extends SumbitCommonEntity {
    private String userId;
    private String appId;
    private String token;
    private String signature;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
