package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.os.Bundle;

/**
 * fragment 参数验证器
 */
public interface ArgumentChecker extends LifecycleInitializer {

    /**
     * 检查Arguments
     *
     * @return true 参数ok，否则false
     */
    boolean checkArguments(Bundle bundle);
}
