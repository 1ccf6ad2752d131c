/*
 * Handles taps on MainList.Data5Bean module items. The fragment opens the bean directly, unless a
 * user is signed in and the cached school id is "CDJS". In that case a loading dialog is shown,
 * and a security request for the bean's YYID goes out with a ModuleLaunchCallback that opens the
 * bean after lock verification.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.view.View;

import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ModuleDisplayAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

class ModuleClickListener implements ModuleDisplayAdapter.ModuleDisplayClickListener {

    final WMHFragment fragment;

    ModuleClickListener(WMHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, MainList.Data5Bean bean, int position) {
        if (UserSession.getCurrentUser() != null) {
            // the "CDJS" school checks the app and verifies before opening it
            if ("CDJS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
                // ModuleLaunchCallback dismisses this dialog in onFinish.
                UiUtils.showLoading3(fragment.getContext());
                fragment.appService.getApplicationSecurity(bean.getYYID(),
                        new ModuleLaunchCallback(this, String.class, bean));
            } else {
                fragment.openApp(bean);
            }
        } else {
            fragment.openApp(bean);
        }
    }

}
