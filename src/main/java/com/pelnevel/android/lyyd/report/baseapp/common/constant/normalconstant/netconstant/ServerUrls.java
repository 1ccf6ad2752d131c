/*
 * Chooses the platform base URL once, when the class is first initialized, and keeps the school
 * entity's cached server URL in line with it. The choice reads resources through the application
 * object, so the application must exist before first access. The getters expose the release and
 * debug URLs, which a system property can override, and the server URL held by SchoolEntityUtils'
 * entity, which buildServerUrl uses for both server types.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;

/**
 * 服务器地址类
 */
public class ServerUrls {

    /**
     * Each field is read from resources when this interface is first initialized.
     */
    public interface UrlStrings {
        /* 开发者服务器地址 */
        String developerUrl = BaselibarayApplication.getApplication().getString(R.string.developer_url);

        String tempOfficialUrl = BaselibarayApplication.getApplication().getString(R.string.temp_official_url);

        /* 正式服务器地址 */
        String officialUrl = BaselibarayApplication.getApplication().getString(R.string.official_url);

        String lianyiReleaseUrl = BaselibarayApplication.getApplication().getString(R.string.lianyi_url_release);
        String lianyiDebugUrl = BaselibarayApplication.getApplication().getString(R.string.lianyi_url_debug);
    }

    private static String baseUrl = "http://portal.campus.example:326";

    static {
        // A cached dev-version URL is used only when the dev-version flag is set and that URL is
        // non-empty. Otherwise a debug APK takes the developer URL, and any other build takes the
        // temporary official one.
        if (BaselibarayApplication.getApplication().getResources().getBoolean(R.bool.mobile_campus_is_dev_version) &&
                !TextUtils.isEmpty(SchoolInfoCache.getPlatformUrlByDevVersion())){
            baseUrl = SchoolInfoCache.getPlatformUrlByDevVersion();
        } else {
            if (IntentUtil.isDebugApk(BaselibarayApplication.application)) {
                baseUrl = UrlStrings.developerUrl;
            } else {
                baseUrl = UrlStrings.tempOfficialUrl;
            }
        }

        // Writes the chosen URL to the cache only when the entity's current server URL is empty or
        // differs from it, so an unchanged value is not written again.
        if(TextUtils.isEmpty(ServerUrls.getLianyiServerUrl())
                || !baseUrl.equals(ServerUrls.getLianyiServerUrl())){
            SchoolInfoCache.updatePlatformUrl(baseUrl);
        }

    }

    public static String getLianyiReleaseUrl(){
        return System.getProperty("lianyi_url_release", UrlStrings.lianyiReleaseUrl);
    }

    public static String getLianyiDebugUrl(){
        return System.getProperty("lianyi_url_release", UrlStrings.lianyiDebugUrl);
    }

    public static String getLianyiServerUrl(){
        return SchoolEntityUtils.getEntity().getServerUrl();
    }

    public static String getSchoolServerUrl(){
        return SchoolEntityUtils.getEntity().getServerUrl();
    }
}
