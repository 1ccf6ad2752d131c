package com.pelnevel.android.lyyd.report.baseapp.navigation;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;

public interface ActivityNavigator {

    /**
     * @param cxt     上下文
     * @param intent  目标Activity的intent
     * @param handler 错误处理接口
     * @param appLinkResponse 回调
     */
    void navigate(BaseActivity cxt, Intent intent, ErrorHandler handler, ObjectResponseHandler appLinkResponse);
}
