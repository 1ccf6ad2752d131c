/*
 * Decides where the app goes at start-up, opens one of three launch routes and then closes itself.
 * handleIntent stores any push extra from the incoming intent. initData picks the route. A return
 * from background forwards that extra to the logged-in launch. Otherwise the school chooser opens
 * with isFirst set when school resources are switched on and no school is stored. In every other
 * case the common launch opens.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;
import android.os.Bundle;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.config.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;

/**
 * 单校版首页activity
 */

public class CampusFirstActivity extends BaseActivityEx {
    private JPushExtraBean jpushExtra;

    @Override
    protected int getLayoutId() {
        // Resource ids are never 0, so this names no layout; the activity only routes in initData
        // and finishes.
        return 0;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        //不校验应用开关
        checkSystemSwitch = false;
        kickOutEnabled = false;

        if (SessionHelper.isBackToFront()) {
            // 从后台到前台
            Bundle bundle = new Bundle();
            // Forwards whatever handleIntent read, which is null when the launching intent carried
            // no "jpush_extra".
            bundle.putSerializable("jpush_extra", jpushExtra);
            bundle.putString("from", "backToFront");
            navigateToRoute(activityContext, MobileCampusStrings.loginedLaunch, bundle);
        } else {
            // The chooser opens only when both hold: the resource switch is on and no school
            // entity is stored yet.
            if (AppConfig.schoolResourcesSwitch && SchoolEntityUtils.isEntityMissing()) {
                // 选择学校
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFirst", true);
                navigateToRoute(activityContext, MobileCampusStrings.chosenLaunch, bundle);
            } else {
                navigateToRoute(activityContext, MobileCampusStrings.commonLaunch, null);
            }
        }
        // Finishing right after routing keeps this screen off the back stack.
        finish();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        jpushExtra = (JPushExtraBean) intent.getSerializableExtra("jpush_extra");
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }


}
