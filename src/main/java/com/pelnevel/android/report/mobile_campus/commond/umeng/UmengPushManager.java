package com.pelnevel.android.report.mobile_campus.commond.umeng;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.cache.privacy.PrivacyCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 友盟推送初始化。Stand-in: there is no push service here, so both steps only log; registration
 * waits for the privacy consent.
 */
public class UmengPushManager {

    public static void preInitUmeng(Context context) {
        LogUtil.d(UmengPushManager.class, "push pre-init " + context.getPackageName());
    }

    public static void initPushAsync(Context context) {
        if (!PrivacyCache.isAgreePrivacyPolicy()) {
            return;
        }
        LogUtil.d(UmengPushManager.class, "push registered " + context.getPackageName());
    }
}
