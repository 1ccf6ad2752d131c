/*
 * Routes a tap on an app-list item. A throttled click is dropped; otherwise the AppBean at that
 * position either opens at once or, for a signed-in user whose cached school id is "CDJS", first
 * goes through a security request and lock verification. The reply to that request arrives in
 * AppLaunchCallback.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.view.View;

import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle.ClickThrottle;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppAdapterV2;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.util.List;

class AppListClickListener implements AppAdapterV2.OnItemClickListener {

    final WMHFragment fragment;

    /**
     * A raw list read by position: the item at a tapped position must exist and be an AppBean, or
     * the get or the cast fails.
     */
    final List apps;

    AppListClickListener(WMHFragment fragment, List apps) {
        this.fragment = fragment;
        this.apps = apps;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Drops taps that ClickThrottle reports as too fast, before any list access or request.
        if (ClickThrottle.isFastClick()) { return; }
        AppBean bean = (AppBean) apps.get(position);
        if (UserSession.getCurrentUser() != null) {
            // the "CDJS" school checks the app and verifies before opening it
            if ("CDJS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
                UiUtils.showLoading3(fragment.getContext());
                fragment.appService.getApplicationSecurity(bean.getYYID(),
                        new AppLaunchCallback(this, String.class, bean));
            } else {
                fragment.openApp(bean);
            }
        } else {
            fragment.openApp(bean);
        }
    }

}
