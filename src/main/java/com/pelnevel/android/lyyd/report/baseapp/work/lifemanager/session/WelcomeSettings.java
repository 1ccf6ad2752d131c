package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;

/**
 * 欢迎页设置：系统开关配置了欢迎页时展示远程欢迎图
 */
public class WelcomeSettings {

    public static boolean shouldShowWelcome() {
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        return systemSwitch != null && (!TextUtils.isEmpty(systemSwitch.getApp_welcome_page_url_new())
                || !TextUtils.isEmpty(systemSwitch.getApp_welcome_page_url()));
    }
}
