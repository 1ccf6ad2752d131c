/*
 * Builds loadable image URLs from image IDs or access keys and holds the shared default display
 * options. Each builder returns an empty string for an empty ID and returns an ID that already is
 * a URL unchanged; otherwise it joins a base server, an API segment and a fixed path. The base is
 * the override set through the setters when non-empty, else a ServerUrls default: picture URLs
 * fall back to the Lianyi server and image URLs to the school server.
 */
package com.pelnevel.android.lyyd.report.baseapp.helper;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;

/**
 * 图片地址辅助类
 */
public class ImageUrls extends ImageUtils {

    private static final Object configLock = new Object();

    /**
     * Guards the one-time build of defaultOptions.
     */
    private static final Object optionsLock = new Object();
    /**
     * Overrides for the picture and image base URLs; null or empty means fall back to ServerUrls.
     */
    private static String pictureServerUrl;
    private static String imageServerUrl;
    private static DisplayOptions defaultOptions;

    public static boolean isNetUrl(String url) {
        // Keys with the net- prefix have an original-size variant addressed by appending -origin,
        // as getOriginPictureUrl does.
        if (url != null && url.startsWith("net-")) {
            return true;
        }
        return false;
    }

    public static void setPictureServerUrl(String pictureServerUrl) {
        ImageUrls.pictureServerUrl = pictureServerUrl;
    }

    public static void setImageServerUrl(String imageServerUrl) {
        ImageUrls.imageServerUrl = imageServerUrl;
    }

    public static DisplayOptions getDefaultOptions() {
        if (defaultOptions == null) {
            // Double-checked so only the first caller builds the options and later calls skip the
            // lock.
            synchronized (optionsLock) {
                if (defaultOptions == null) {
                    // Built lazily, with ic_empty for all three resource arguments.
                    defaultOptions = buildDisplayOptions(0,
                            R.mipmap.ic_empty,
                            R.mipmap.ic_empty,
                            R.mipmap.ic_empty, true);
                }
            }
        }
        return defaultOptions;
    }

    public static String getPictureServerUrl() {
        return pictureServerUrl;
    }

    public static String getImageServerUrl() {
        return imageServerUrl;
    }

    /**
     * 获取图片地址
     * @param imageId 图片ID
     * @return 可加载的 Uri 路径
     */
    public static String getPictureUrl(final String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            return "";
        }
        if (StringUtils.isUrl(imageId)) {
            return imageId;
        }
        // The API segment comes from the mobile_api string resource, e.g. ID abc gives
        // <base>/<mobile_api>/open/common/post/picture?uuid=abc.
        String url = (TextUtils.isEmpty(getPictureServerUrl()) ? ServerUrls.getLianyiServerUrl() : getPictureServerUrl())
                + "/" + BaselibarayApplication.getApplication().getString(R.string.mobile_api)
                + "/open/common/post/picture?uuid=" + imageId;
        return url;
    }

    public static String getImageUrl(final String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            return "";
        }
        if (StringUtils.isUrl(imageId)) {
            return imageId;
        }
        // Same pattern with the image base and path /open/image/, e.g.
        // <base>/<mobile_api>/open/image/abc.
        String url = (TextUtils.isEmpty(getImageServerUrl()) ? ServerUrls.getSchoolServerUrl() : getImageServerUrl())
                + "/" + BaselibarayApplication.getApplication().getString(R.string.mobile_api) + "/open/image/" + imageId;

        return url;
    }

    public static String getOriginPictureUrl(String accessKey) {
        if (TextUtils.isEmpty(accessKey)) {
            return "";
        }
        if (StringUtils.isUrl(accessKey)) {
            return accessKey;
        }
        // For net- keys the -origin suffix selects the original picture, e.g. net-7f gives
        // ...?uuid=net-7f-origin; other keys get the plain picture URL.
        if (isNetUrl(accessKey)) {
            // Unlike getPictureUrl, this and the builders below use the literal segment mobileapi,
            // not the string resource.
            String url = (TextUtils.isEmpty(getPictureServerUrl()) ? ServerUrls.getLianyiServerUrl() : getPictureServerUrl())
                    + "/" + "mobileapi" + "/open/common/post/picture?uuid=" + accessKey + "-origin";
            return url;
        }
        String url = (TextUtils.isEmpty(getPictureServerUrl()) ? ServerUrls.getLianyiServerUrl() : getPictureServerUrl())
                + "/" + "mobileapi" + "/open/common/post/picture?uuid=" + accessKey;
        return url;
    }

    public static String getMobileApiPictureUrl(String accessKey) {
        if (TextUtils.isEmpty(accessKey)) {
            return "";
        }
        if (StringUtils.isUrl(accessKey)) {
            return accessKey;
        }

        // Same URL as the non-net branch of getOriginPictureUrl, with no -origin handling.
        String url = (TextUtils.isEmpty(getPictureServerUrl()) ? ServerUrls.getLianyiServerUrl() : getPictureServerUrl())
                + "/" + "mobileapi" + "/open/common/post/picture?uuid=" + accessKey;
        return url;
    }

    public static String getPictureUrlOrOrigin(String accessKey, boolean isOrigin) {
        if (TextUtils.isEmpty(accessKey)) {
            return "";
        }
        if (StringUtils.isUrl(accessKey)) {
            return accessKey;
        }
        if (isOrigin) {

            String url = (TextUtils.isEmpty(getPictureServerUrl()) ? ServerUrls.getLianyiServerUrl() : getPictureServerUrl())
                    + "/" + "mobileapi" + "/open/common/post/picture?uuid=" + accessKey;
            return url;
        }

        String url = (TextUtils.isEmpty(getPictureServerUrl()) ? ServerUrls.getLianyiServerUrl() : getPictureServerUrl())
                + "/" + "mobileapi" + "/open/common/post/picture?uuid=" + accessKey + "-origin";
        return url;

    }

    public static String getMobileImageUrl(final String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            return "";
        }
        if (StringUtils.isUrl(imageId)) {
            return imageId;
        }
        // Like getImageUrl but with the literal mobileapi segment, e.g.
        // <base>/mobileapi/open/image/abc.
        String url = (TextUtils.isEmpty(getImageServerUrl()) ? ServerUrls.getSchoolServerUrl() : getImageServerUrl())
                + "/" + "mobileapi" + "/open/image/" + imageId;

        return url;
    }

}
