/*
 * Gives the main-screen fragments a shared way to open an app: openApp sends the app's YYID to
 * AppStatistics, then hands the app to AppJumpHelper. Screens can also attach a Callback2 through
 * setCallback.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.statistics.StatisticsCallback;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;

public abstract class BaseMainFragment extends BaseFragmentEx{
    private Callback2 callback ;

    /**
     * The statistics event goes out before the jump, so it is sent even if the jump fails. The
     * second argument to send is always an empty string.
     */
    protected void openApp(AppBean app) {
        StatisticsCallback analytics = AppStatistics.instance;
        analytics.send(app.getYYID(), "");
        AppJumpHelper.jumpToAppPage(getActivity(), app);
    }
    public interface Callback2 {
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }
}
