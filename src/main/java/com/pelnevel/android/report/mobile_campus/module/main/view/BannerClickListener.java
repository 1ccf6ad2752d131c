/*
 * Opens the AppBean behind a tapped banner item and sends an AppStatistics entry for its YYID just
 * before each direct open. For a signed-in user whose cached school id is "CDJS", it instead shows
 * a loading dialog and sends a security request. In that case both the statistic and the open wait
 * for BannerLaunchCallback and the lock verifier.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.view.View;

import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.AppItemClickListener;

class BannerClickListener implements AppItemClickListener {

    final WMHFragment fragment;

    BannerClickListener(WMHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, AppBean bean, int position) {
        if (UserSession.getCurrentUser() != null) {
            // the "CDJS" school checks the app and verifies before opening it
            if ("CDJS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
                // No statistic is sent on this path; BannerLaunchAuthorizedListener sends it only
                // after verification succeeds.
                UiUtils.showLoading3(fragment.getContext());
                fragment.appService.getApplicationSecurity(bean.getYYID(),
                        new BannerLaunchCallback(this, String.class, bean));
            } else {
                AppStatistics.instance.send(bean.getYYID(), "");
                fragment.openApp(bean);
            }
        } else {
            AppStatistics.instance.send(bean.getYYID(), "");
            fragment.openApp(bean);
        }
    }

}
