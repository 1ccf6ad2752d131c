package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;

/**
 * 欢迎页设置：系统开关已有时展示欢迎页（开关配置的欢迎图，否则问候语）
 */
public class WelcomeSettings {

    public static boolean shouldShowWelcome() {
        return GlobalParamInfo.getInstance().getSystemSwitch() != null;
    }
}
