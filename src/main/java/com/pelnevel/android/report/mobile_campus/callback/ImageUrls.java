/*
 * Builds an image address from the sso_url string resource, then /appstores/common/image/, then
 * srcUrlStr unchanged; string concatenation turns a null srcUrlStr into the text null.
 */
package com.pelnevel.android.report.mobile_campus.callback;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.report.mobile_campus.R;

public class ImageUrls extends com.pelnevel.android.lyyd.base.ImageUrls{

    /**
     * 拼接图片地址
     * @param srcUrlStr 图片地址
     */
    public static String getImageUrl(String srcUrlStr){
        return BaselibarayApplication.getApplication().getResources().getString(R.string.sso_url)+
                "/appstores/common/image/"+srcUrlStr;
    }
}
