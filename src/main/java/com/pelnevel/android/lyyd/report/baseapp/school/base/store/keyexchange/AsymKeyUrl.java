/*
 * Builds the URL of the asymmetric key-exchange endpoint. It uses the selected school's server,
 * and falls back to a system property, then a string resource, when no school server is set.
 */
package com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

public class AsymKeyUrl {
    public static final String getAsymKeyUrl() {
        String server = ServerUrls.getSchoolServerUrl();
        // 尚未选择学校（选择学校页）时，与学校列表所在的云端服务交换密钥；选定学校后密钥重置
        if (TextUtils.isEmpty(server)) {
            server = System.getProperty("ydxy_url_release", BaselibarayApplication.getApplication().getString(R.string.ydxy_url_release));
        }
        // Both exchange calls in AsymKeyRequest use this one path: server S gives
        // S/<mobileApi>/open/security/asym/key.
        return server + "/" + ApiConstants.mobileApi + "/open/security/asym/key";
    }
}
