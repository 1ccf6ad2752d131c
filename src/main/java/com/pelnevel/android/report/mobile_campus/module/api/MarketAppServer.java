/*
 * Gives the base URL builder the app-store values "appstores", "open" and "market". It also offers
 * a static factory for the app-list fragment.
 */
package com.pelnevel.android.report.mobile_campus.module.api;

import androidx.fragment.app.Fragment;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;
import com.pelnevel.android.report.mobile_campus.module.app.view.AppFragmentV2;

public class MarketAppServer extends ServerUrlBuilder {

    /**
     * The argument is ignored; each call returns a new AppFragmentV2.
     */
    public static Fragment createFragment(String str) {
        return AppFragmentV2.newInstance();
    }

    @Override
    public String getYear() {
        return "open";
    }

    @Override
    public String getSemester() {
        return "market";
    }

    @Override
    public String getSonServer() {
        return "appstores";
    }
}
