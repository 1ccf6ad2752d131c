/*
 * Turns an image path into a full URL.
 */
package com.pelnevel.android.lyyd.base;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class ImageUrls {
    /**
     * 返回图片地址，如果传进来的imagePath是http开头的，则原路返回;
     * 否则的话，会用服务器地址加上该相对路径作为最终的图片url
     */
    public static String buildImageUrl(String imagePath){
        // "a/b.png" becomes the school server URL + "/mobileapi_ydxy/open/image/a/b.png"; empty
        // paths also take this branch, and anything starting with "http" is returned unchanged.
        String imageUrl = TextUtils.isEmpty(imagePath) || !imagePath.startsWith("http")
                ? ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/open/image/" + imagePath
                : imagePath;
        return imageUrl;
    }
}
