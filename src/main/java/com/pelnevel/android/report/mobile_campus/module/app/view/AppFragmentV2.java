/*
 * Workbench variant of AppFragment. It adds a factory that attaches an empty argument bundle,
 * reads the cached app list from AppListRepository, and turns the parent's apps-loaded callback
 * into an AppCountListener.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.os.Bundle;

import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.appcache.AppListRepository;

import java.util.ArrayList;

/**
 * 工作台中的应用页
 */
public class AppFragmentV2 extends AppFragment {

    public interface AppCountListener {
        void onResult(boolean isChildLess60);
    }

    public static AppFragmentV2 newInstance() {
        AppFragmentV2 fragment = new AppFragmentV2();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public ArrayList<YDAPPInfo> getCachedAppInfos() {
        // Builds a new repository on each call and returns the list it yields.
        return new AppListRepository().getAppList();
    }

    /**
     * The parent's hasManyApps flag is passed on unchanged as isChildLess60. A null listener would
     * throw once the callback fires.
     */
    public void setAppCountListener(final AppCountListener listener) {
        setOnAppsLoadedListener(new OnAppsLoadedListener() {
            @Override
            public void onAppListUpdated(boolean hasManyApps) {
                listener.onResult(hasManyApps);
            }
        });
    }
}
