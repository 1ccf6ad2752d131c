package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.content.Intent;

/**
 * activity 处理 intent 的能力
 */
public interface IntentHandler extends LifecycleInitializer {

    /**
     * 处理intent
     *
     * @param intent
     */
    boolean handleIntent(Intent intent);

}
