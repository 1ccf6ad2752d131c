/*
 * Handles taps on MainList.AppInfoBean items. The bean opens through the fragment at once, unless
 * a user is signed in and the cached school id is "CDJS". In that case a loading dialog is shown,
 * and MainAppLaunchCallback answers a security request for the bean's YYID, opening the bean after
 * lock verification.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.view.View;

import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickCallback;

class MainAppClickListener implements ItemClickCallback<MainList.AppInfoBean> {

    final WMHFragment fragment;

    MainAppClickListener(WMHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, MainList.AppInfoBean bean, int position) {
        if (UserSession.getCurrentUser() != null) {
            // the "CDJS" school checks the app and verifies before opening it
            if ("CDJS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
                // The dialog stays up until MainAppLaunchCallback dismisses it in onFinish.
                UiUtils.showLoading3(fragment.getContext());
                fragment.appService.getApplicationSecurity(bean.getYYID(),
                        new MainAppLaunchCallback(this, String.class, bean));
            } else {
                fragment.openApp(bean);
            }
        } else {
            fragment.openApp(bean);
        }
    }

}
