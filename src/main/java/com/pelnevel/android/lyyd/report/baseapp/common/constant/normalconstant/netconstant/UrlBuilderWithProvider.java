/*
 * Extends the slash-joined URL building with a process-wide hook. When a UrlProvider is
 * registered, buildUrl here delegates to it. Otherwise the base URL and the non-empty segments are
 * joined with slashes.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

import android.text.TextUtils;

/**
 * 允许灵活定制的API url基类（默认是按照'拼斜杠'的方式），也可自行定义拼接规则
 */
public abstract class UrlBuilderWithProvider extends ServerUrlBuilder {

    public static String customBaseUrl = null;

    /**
     * 可自行定制扩展api url的提供者
     */
    private static UrlProvider provider;

    public static UrlProvider getProvider() {
        return provider;
    }

    /**
     * Replaces the single static provider shared by all builders; passing null restores the
     * default slash joining.
     */
    public static void setProvider(UrlProvider provider) {
        UrlBuilderWithProvider.provider = provider;
    }

    @Override
    protected String buildUrl(ServerType type, String endUrl) {
        if (getProvider() != null) {
            // The provider receives endUrl before the son-server, year and semester values.
            return getProvider().buildUrl(type, endUrl, getSonServer(), getYear(), getSemester());
        }
        StringBuilder sb = new StringBuilder();
        switch (type) {
            case LIANYI:
                sb.append(ServerUrls.getLianyiServerUrl());
                break;
            case SCHOOL:
                sb.append(ServerUrls.getSchoolServerUrl());
                break;
            default:
                return "";
        }
        // Follows the same rule as joinPath: a null or empty segment is left out together with its
        // slash.
        if (!TextUtils.isEmpty(getSonServer()))
            sb.append('/').append(getSonServer());
        if (!TextUtils.isEmpty(getYear()))
            sb.append('/').append(getYear());
        if (!TextUtils.isEmpty(getSemester()))
            sb.append('/').append(getSemester());
        if (!TextUtils.isEmpty(endUrl))
            sb.append('/').append(endUrl);
        return sb.toString();
    }

    public interface UrlProvider {
        String buildUrl(ServerType type, String endUrl, String sonAddress, String year, String semester);
    }
}
